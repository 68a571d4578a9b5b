/*
 * Shows a draggable floating icon in an activity's window, with a button menu that opens beside
 * it. getSdkInstance keeps one current instance and replaces it when a different activity asks.
 * init then adds the icon unless the static windowManager is already set. The touch and click
 * listeners and HideEdgeTask read and write this object's package-private fields directly. Each
 * interaction re-arms a HideEdgeTask that runs 3 s later. removeAllWindow takes the icon and menu
 * down and clears windowManager so init can run again.
 */
package qs921.deepsea.floatingView;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import qs921.deepsea.certification.ScreenAdapter;
import qs921.deepsea.floatingView.dialog.AlertDialogBuilder;
import qs921.deepsea.util.ResourceUtil;

public class FloatingWindow
{
  /**
   * Status bar height in pixels; 0 means it has not been found yet.
   */
  private int statusBarHeight;
  private Activity activity;
  /**
   * Non-null together with menuView only while the menu is shown, and these two fields are what
   * the show and hide methods test.
   */
  private WindowManager.LayoutParams menuLayoutParams;
  private MenuListView menuView = null;
  private LinearLayout menuContainer;
  Handler handler = new Handler();
  int[] location = { 0, 0 };

  /**
   * Smaller of the two ScreenAdapter scales, computed once per process and shared by every
   * instance to size the menu.
   */
  private static float screenMinSize = 0.0F;
  /**
   * Static and shared by every instance; while non-null it also tells init that the icon is
   * attached and tells removeAllWindow there is something to remove.
   */
  static WindowManager windowManager;
  WindowManager.LayoutParams layoutParams;
  int lastX;
  ImageView iconView;
  /**
   * Half-icon drawables that HideEdgeTask swaps in; the right one is used while the icon is on the
   * left half.
   */
  int rightHalfIcon;
  int leftHalfIcon;
  int iconRes;
  float downRawX;
  float downRawY;
  float touchX;
  float touchY;
  /**
   * Finger position inside the icon at press time; init seeds both with 60 for HideEdgeTask runs
   * that come before any press.
   */
  float offsetX;
  float offsetY;
  SharedPreferences prefs;
  int screenWidth = 0;

  Runnable runnable = new HideEdgeTask(this);

  private static volatile FloatingWindow instance = null;

  /**
   * Double-checked locking on the volatile field; a call with a new activity builds a new instance
   * and clears windowManager so that its init adds the icon to that activity's window.
   */
  public static FloatingWindow getSdkInstance(Activity activity) {
    if (instance == null || instance.activity != activity) {
      synchronized (FloatingWindow.class) {
        if (instance == null || instance.activity != activity) {
          // a later activity gets an icon in its own window, not in the one of the activity before
          windowManager = null;
          instance = new FloatingWindow(activity);
        }
      }
    }
    return instance;
  }

  public FloatingWindow(Activity activity) {
    this.activity = activity;
  }

  /**
   * Position comes from saved prefs, and the first hide task is scheduled 3 s after the icon is
   * added.
   */
  public void init()
  {
    if (windowManager == null) {
      this.rightHalfIcon = ResourceUtil.getDrawableId(this.activity, "nto_sh_user_float_half_right_view");
      this.leftHalfIcon = ResourceUtil.getDrawableId(this.activity, "nto_sh_user_float_half_left_view");
      this.iconRes = ResourceUtil.getDrawableId(this.activity, "nto_sh_user_float_view");

      windowManager = this.activity.getWindowManager();
      this.layoutParams = new WindowManager.LayoutParams();
      this.layoutParams.format = PixelFormat.RGBA_8888;
      this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
      this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
      this.iconView = new ImageView(this.activity);

      this.screenWidth = new ScreenAdapter(this.activity).screenWidth;

      if (screenMinSize == 0.0F) {
        if (new ScreenAdapter(this.activity).heightScale < new ScreenAdapter(this.activity).widthScale)
          screenMinSize = new ScreenAdapter(this.activity).heightScale;
        else
          screenMinSize = new ScreenAdapter(this.activity).widthScale;
      }

      this.iconView.setImageResource(this.iconRes);

      this.iconView.getLocationOnScreen(this.location);
      this.lastX = this.layoutParams.x;

      this.iconView.setOnTouchListener(new FloatingTouchListener(this));
      this.iconView.setOnClickListener(new FloatingClickListener(this));

      this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

      // getPreferences is per activity class, so each activity keeps its own saved icon position.
      this.prefs = this.activity.getPreferences(Context.MODE_PRIVATE);

      // Defaults put the icon at the right edge at half height; e.g. a 1080x1920 screen gives 1080
      // and 960.
      this.touchX = this.prefs.getFloat("x", new ScreenAdapter(this.activity).screenWidth);
      this.touchY = this.prefs.getFloat("y", new ScreenAdapter(this.activity).screenHeight / 2);

      this.offsetX = 60.0F;
      this.offsetY = 60.0F;

      this.layoutParams.x = (int)this.touchX;
      this.layoutParams.y = (int)this.touchY;

      windowManager.addView(this.iconView, this.layoutParams);

      this.handler.postDelayed(this.runnable, 3000L);
    }
  }

  /**
   * Toggles the menu to the left of the icon: it opens the menu when none is shown and closes it
   * otherwise, and the hide timer is re-armed either way.
   */
  protected final void showLeftMenu() {
    if ((this.menuLayoutParams == null) && (this.menuView == null)) {
      windowManager = this.activity.getWindowManager();
      this.menuLayoutParams = new WindowManager.LayoutParams();
      this.menuLayoutParams.format = PixelFormat.RGBA_8888;
      this.menuLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
      this.menuLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

      // Leaves one slot of 0.86 icon widths for the user button and for each URL list entry,
      // ending one icon width from the right edge; e.g. width 1080, icon 100 and 3 entries give
      // 1080 - 344 - 100 = 636.
      this.menuLayoutParams.x = (int)(this.screenWidth - this.iconView.getWidth() * (1 + AlertDialogBuilder.getURLLIST().size()) * 0.86D - this.iconView.getWidth());

      this.menuLayoutParams.y = this.layoutParams.y;

      this.menuLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      this.menuLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

      this.menuView = new MenuListView(this.activity, this.iconView.getHeight(), screenMinSize, this.screenWidth, windowManager, this.menuLayoutParams, MenuListView.MenuSide.LEFT, this);

      this.menuContainer = new LinearLayout(this.activity);
      this.menuContainer.addView(this.menuView);

      windowManager.addView(this.menuContainer, this.menuLayoutParams);
    }
    else {
      hideMenu();
    }
    this.handler.postDelayed(this.runnable, 3000L);
  }

  /**
   * Mirror of showLeftMenu, with the menu starting one icon width from the left edge.
   */
  protected final void showRightMenu() {
    if ((this.menuLayoutParams == null) && (this.menuView == null)) {
      windowManager = this.activity.getWindowManager();
      this.menuLayoutParams = new WindowManager.LayoutParams();
      this.menuLayoutParams.format = PixelFormat.RGBA_8888;
      this.menuLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
      this.menuLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

      this.menuLayoutParams.x = this.iconView.getWidth();

      this.menuLayoutParams.y = this.layoutParams.y;

      this.menuLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      this.menuLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

      this.menuView = new MenuListView(this.activity, this.iconView.getHeight(), screenMinSize, this.screenWidth, windowManager, this.menuLayoutParams, MenuListView.MenuSide.RIGHT, this);

      this.menuContainer = new LinearLayout(this.activity);
      this.menuContainer.addView(this.menuView);

      windowManager.addView(this.menuContainer, this.menuLayoutParams);
    }
    else {
      hideMenu();
    }
    this.handler.postDelayed(this.runnable, 3000L);
  }

  /**
   * Does nothing when no menu is open; clearing both fields lets the next show call open a menu
   * again.
   */
  protected final void hideMenu() {
    if ((windowManager != null) && (this.menuView != null) && (this.menuLayoutParams != null)) {
      windowManager.removeView(this.menuContainer);
      this.menuLayoutParams = null;
      this.menuView = null;
    }
  }

  /**
   * Does nothing if init never ran or the icon was already removed.
   */
  public void removeAllWindow() {
    if ((this.iconView != null) && (windowManager != null)) {
      hideMenu();
      windowManager.removeView(this.iconView);
      windowManager = null;
    }
  }

  // Reads the status bar height from the internal dimension resource, cached after the first lookup.
  final int getStatusBarHeight() {
    // Any reflection failure is printed and 0 is returned, and the lookup is tried again on the
    // next call.
    if (this.statusBarHeight == 0) {
      try {
        Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
        try {
          Object dimen = dimenClass.newInstance();
          try {
            int resId = dimenClass.getField("status_bar_height").getInt(dimen);
            this.statusBarHeight = this.activity.getResources().getDimensionPixelSize(resId);
          }
          catch (NoSuchFieldException e)
          {
            e.printStackTrace();
          }
        }
        catch (InstantiationException e)
        {
          e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }
      }
      catch (ClassNotFoundException e)
      {
        e.printStackTrace();
      }
    }
    return this.statusBarHeight;
  }
}
