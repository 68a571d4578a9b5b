package qs921.deepsea.floatingView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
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
  private ImageView msgButton;
  private ImageView bbsButton;
  private ImageView giftButton;
  private ImageView zoneButton;
  private ImageView userButton;

  public MenuListView(Context paramContext)
  {
    super(paramContext);
  }

  public MenuListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public MenuListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public MenuListView(Activity paramActivity, int paramInt, float paramFloat1, float paramFloat2, WindowManager paramWindowManager, WindowManager.LayoutParams paramLayoutParams, int paramMenuSide, FloatingWindow paramFloatingWindow)
  {
    super(paramActivity);

    buildMenu(paramActivity, paramInt, paramFloat1);
  }

  private void buildMenu(final Activity activity, int iconHeight, float minSize) {
    setLayoutParams(new LinearLayout.LayoutParams(-2, (int)(iconHeight / minSize)));
    setGravity(17);

    setBackgroundResource(ResourceUtil.getDrawableId(activity, "nto_sh_radius_rect_btn_white"));

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);

    this.userButton = new ImageView(activity);
    this.userButton.setLayoutParams(layoutParams);
    this.userButton.setImageResource(ResourceUtil.getDrawableId(activity, "nto_sh_btn_user_selector"));
    this.userButton.setOnClickListener(new UserCenterClickListener(this, activity));
    addView(this.userButton);
    for (int i = 0; i < AlertDialogBuilder.getURLLIST().size(); i++)
    {
      Map map = AlertDialogBuilder.getJsonData((String)AlertDialogBuilder.getURLLIST().get(i));
      String str1 = map.get("type").toString();
      String str2 = map.get("url").toString();

      if (str1.equals("msg")) {
        this.msgButton = new ImageView(activity);
        this.msgButton.setOnClickListener(new MsgClickListener(this, str2, activity));
        this.msgButton.setImageResource(ResourceUtil.getDrawableId(activity, "nto_sh_btn_msg_selector"));
        this.msgButton.setLayoutParams(layoutParams);
        addView(this.msgButton);
      }
      else if (str1.equals("gift")) {
        this.giftButton = new ImageView(activity);
        this.giftButton.setOnClickListener(new GiftClickListener(this, str2, activity));
        this.giftButton.setImageResource(ResourceUtil.getDrawableId(activity, "nto_sh_btn_gift_selector"));
        this.giftButton.setLayoutParams(layoutParams);
        addView(this.giftButton);
      }
      else if (str1.equals("zone")) {
        this.zoneButton = new ImageView(activity);
        this.zoneButton.setOnClickListener(new ZoneClickListener(this, str2, activity));
        this.zoneButton.setImageResource(ResourceUtil.getDrawableId(activity, "nto_sh_btn_zone_selector"));
        this.zoneButton.setLayoutParams(layoutParams);
        addView(this.zoneButton);
      }
      else if (str1.equals("bbs")) {
        this.bbsButton = new ImageView(activity);
        this.bbsButton.setOnClickListener(new BbsClickListener(this, str2, activity));
        this.bbsButton.setImageResource(ResourceUtil.getDrawableId(activity, "nto_sh_btn_bbs_selector"));
        this.bbsButton.setLayoutParams(layoutParams);
        addView(this.bbsButton);
      }
    }

    ScreenAdapter screenAdapter = new ScreenAdapter();
    screenAdapter.widthScale = minSize;
    screenAdapter.resetViewWithScale(this);
  }

  public void startAnimation(Animation paramAnimation)
  {
    super.startAnimation(paramAnimation);
    postInvalidate();
  }

  // Side of the floating icon the menu opens on, kept as int constants.
  public static final class MenuSide
  {
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    private static final int[] VALUES = { LEFT, RIGHT };

    public static int[] values()
    {
      return (int[])VALUES.clone();
    }

    protected MenuSide()
    {
    }
  }
}
