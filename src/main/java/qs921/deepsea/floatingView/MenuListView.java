/*
 * Row of image buttons shown beside the floating icon. A user center button comes first, then one
 * button for each URL list entry whose type is msg, gift, zone or bbs; each of these opens
 * UserCenterActivity with its URL. Entries of any other type add nothing. After the buttons are
 * added, ScreenAdapter rescales the whole view with the smaller screen scale.
 */
package qs921.deepsea.floatingView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Map;

import qs921.deepsea.certification.ScreenAdapter;
import qs921.deepsea.floatingView.dialog.AlertDialogBuilder;
import qs921.deepsea.util.ResourceUtil;

public class MenuListView extends LinearLayout
{
  /**
   * Each field keeps only the last button of its type; duplicate entries of a type all still add a
   * button to the view.
   */
  private ImageView msgButton;
  private ImageView bbsButton;
  private ImageView giftButton;
  private ImageView zoneButton;
  private ImageView userButton;

  public MenuListView(Context context)
  {
    super(context);
  }

  public MenuListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public MenuListView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public MenuListView(Activity activity, int iconHeight, float minSize, float screenWidth, WindowManager windowManager, WindowManager.LayoutParams layoutParams, int side, FloatingWindow owner)
  {
    super(activity);

    buildMenu(activity, iconHeight, minSize);
  }

  private void buildMenu(final Activity activity, int iconHeight, float minSize) {
    // The height is the icon height divided by the scale; e.g. a 90 px icon with scale 0.75 gives
    // 120 px.
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(iconHeight / minSize)));
    setGravity(Gravity.CENTER);

    setBackgroundResource(ResourceUtil.getDrawableId(activity, "nto_sh_radius_rect_btn_white"));

    // This single LayoutParams object is shared by every button.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    this.userButton = new ImageView(activity);
    this.userButton.setLayoutParams(layoutParams);
    this.userButton.setImageResource(ResourceUtil.getDrawableId(activity, "nto_sh_btn_user_selector"));
    this.userButton.setOnClickListener(new UserCenterClickListener(this, activity));
    addView(this.userButton);
    // showLeftMenu sizes its offset by the whole list size, counting entries of unknown type that
    // add no button here.
    for (int i = 0; i < AlertDialogBuilder.getURLLIST().size(); i++)
    {
      // A missing type or url key gives null, and the toString call then throws.
      Map<String, Object> map = AlertDialogBuilder.getJsonData(AlertDialogBuilder.getURLLIST().get(i));
      String type = map.get("type").toString();
      String url = map.get("url").toString();

      // Matching is case-sensitive, and unknown types are skipped.
      if (type.equals("msg")) {
        this.msgButton = new ImageView(activity);
        this.msgButton.setOnClickListener(new MsgClickListener(this, url, activity));
        this.msgButton.setImageResource(ResourceUtil.getDrawableId(activity, "nto_sh_btn_msg_selector"));
        this.msgButton.setLayoutParams(layoutParams);
        addView(this.msgButton);
      }
      else if (type.equals("gift")) {
        this.giftButton = new ImageView(activity);
        this.giftButton.setOnClickListener(new GiftClickListener(this, url, activity));
        this.giftButton.setImageResource(ResourceUtil.getDrawableId(activity, "nto_sh_btn_gift_selector"));
        this.giftButton.setLayoutParams(layoutParams);
        addView(this.giftButton);
      }
      else if (type.equals("zone")) {
        this.zoneButton = new ImageView(activity);
        this.zoneButton.setOnClickListener(new ZoneClickListener(this, url, activity));
        this.zoneButton.setImageResource(ResourceUtil.getDrawableId(activity, "nto_sh_btn_zone_selector"));
        this.zoneButton.setLayoutParams(layoutParams);
        addView(this.zoneButton);
      }
      else if (type.equals("bbs")) {
        this.bbsButton = new ImageView(activity);
        this.bbsButton.setOnClickListener(new BbsClickListener(this, url, activity));
        this.bbsButton.setImageResource(ResourceUtil.getDrawableId(activity, "nto_sh_btn_bbs_selector"));
        this.bbsButton.setLayoutParams(layoutParams);
        addView(this.bbsButton);
      }
    }

    // widthScale is overwritten with the smaller screen scale before the adapter resizes this
    // view.
    ScreenAdapter screenAdapter = new ScreenAdapter();
    screenAdapter.widthScale = minSize;
    screenAdapter.resetViewWithScale(this);
  }

  public void startAnimation(Animation animation)
  {
    super.startAnimation(animation);
    // Asks for a redraw right after the animation starts, and can be called from any thread.
    postInvalidate();
  }

  // Side of the floating icon the menu opens on, kept as int constants.
  public static final class MenuSide
  {
    /**
     * Values for the side argument; showLeftMenu passes LEFT and showRightMenu passes RIGHT.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    private static final int[] VALUES = { LEFT, RIGHT };

    public static int[] values()
    {
      // Returns a copy, so callers cannot change the shared array.
      return VALUES.clone();
    }

    protected MenuSide()
    {
    }
  }
}
