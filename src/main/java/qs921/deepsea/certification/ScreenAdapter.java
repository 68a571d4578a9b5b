/*
 * Scales SDK layouts to the screen and decides whether to show the reminder dialog. init reads the
 * display size and sets widthScale to screenWidth / 480. resetViewWithScale then walks a view tree
 * depth-first, and resetView multiplies each view's padding, positive width and height, and
 * margins by widthScale, rounding half up and lifting tiny positive values to 1. The static
 * methods work apart from that: checkUserInfo posts the token to userExt/info, UserInfoCallback
 * calls openDialog only when no phone or mail is bound, and openDialog shows the Sdk dialog if its
 * stored checks pass.
 */
package qs921.deepsea.certification;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import qs921.deepsea.log.Sdk;
import qs921.deepsea.util.DbUtil;
import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;

/*
* 工具类：按屏幕分辨率缩放SDK页面
* */
public class ScreenAdapter {
    public float widthScale;//横向比例：屏幕分辨率/480
    public float heightScale;//纵向比例：屏幕分辨率/480
    public DisplayMetrics displayMetrics;
    public int screenWidth;//屏幕分辨率
    public int screenHeight;//屏幕分辨率
    /**
     * Set to true by the first resetViewWithScale call; the constructor that takes an Activity
     * starts it at false.
     */
    public boolean adapted;

    /**
     * Leaves both scales at 0, so init must run before resetViewWithScale, or every positive size
     * and padding becomes 0.
     */
    public ScreenAdapter(){

    }

    public ScreenAdapter(Activity context) {
        this.adapted = false;
        init(context);
    }
    /*校验用户是否绑定信息，判断是否要弹出弹窗*/
    public static void checkUserInfo(Context context,String logincount){
        HashMap<String, String> params = new HashMap<String, String>();
        // The request carries only the token; UserInfoCallback handles the reply and keeps context
        // so it can pass it to openDialog.
        String encode = ParamBuilder.getDecodeParams(new String[]{SdkConfig.token});
        params.put("param", Utils.getBase64(encode));
        HttpUtil.doPostAsync(1, "userExt/info", params, new UserInfoCallback(null
                ,context.getString(ResourceUtil.getStringId(context,"nto_shsdk_modify_pwd_ing")),context));
    }

    /*初始化*/
    public void init(Activity context) {
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.screenWidth = this.displayMetrics.widthPixels;
        this.screenHeight = this.displayMetrics.heightPixels;
        // Example: a 1080 x 1920 portrait screen gives widthScale 2.25 and heightScale 4.0.
        this.heightScale = this.screenHeight / 480f;
        this.widthScale = this.screenWidth / 480f;
    }

    /*
    * 修改界面布局参数，根据屏幕分辨率进行适配
    * */
    public void resetViewWithScale(View v) {
        if (v == null) {
            return;
        } else {
            if (!this.adapted) {
                this.adapted = true;
            }
            this.resetView(v);
            if (v instanceof ViewGroup) {
                View[] childs = null;
                try {
                    // Children are read from ViewGroup's private mChildren array by reflection; if
                    // the lookup or the read fails, childs stays null and only v itself is scaled.
                    Field childrenField = ViewGroup.class.getDeclaredField("mChildren");
                    childrenField.setAccessible(true);
                    childs = (View[]) childrenField.get(v);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                if (childs != null) {
                    int count = childs.length;

                    for (int index = 0; index < count; ++index) {
                        View child = childs[index];
                        // Null slots in the array are skipped by the null check at the top of the
                        // recursive call.
                        this.resetViewWithScale(child);
                    }
                }

            }
        }
    }

    /*convertFloatToInt*/
    public int convertFloatToInt(float fl) {
        BigDecimal b = new BigDecimal(fl);
        // HALF_UP rounding makes 2.5 give 3. Any positive value below 1 becomes 1, so a
        // non-zero size never collapses to zero.
        return fl > 0.0F && fl < 1.0D ? 1 : b.setScale(0, RoundingMode.HALF_UP).intValue();
    }
    /*resetView*/
    public void resetView(View v) {
        // With widthScale 2.25, a padding of 10 px gives 22.5, which rounds half up to 23; a
        // padding of 0 stays 0.
        int paddingLeft = this.convertFloatToInt(v.getPaddingLeft() * this.widthScale);
        if (v.getPaddingLeft() * this.widthScale > 0.0F && v.getPaddingLeft() * this.widthScale < 0.5D) {
            paddingLeft = 1;
        }

        int paddingRight = this.convertFloatToInt(v.getPaddingRight() * this.widthScale);
        if (v.getPaddingRight() * this.widthScale > 0.0F && v.getPaddingRight() * this.widthScale < 0.5D) {
            paddingRight = 1;
        }

        // Vertical padding, height and the top and bottom margins are also multiplied by
        // widthScale, so every dimension follows the screen width.
        int paddingTop = this.convertFloatToInt(v.getPaddingTop() * this.widthScale);
        if (v.getPaddingTop() * this.widthScale > 0.0F && v.getPaddingTop() * this.widthScale < 0.5D) {
            paddingTop = 1;
        }

        int paddingBottom = this.convertFloatToInt(v.getPaddingBottom() * this.widthScale);
        if (v.getPaddingBottom() * this.widthScale > 0.0F && v.getPaddingBottom() * this.widthScale < 0.5D) {
            paddingBottom = 1;
        }

        v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            // Only positive sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative constants
            // and stay unchanged.
            if (lp.width > 0) {
                lp.width = this.convertFloatToInt(lp.width * this.widthScale);
            }

            if (lp.height > 0) {
                lp.height = this.convertFloatToInt(lp.height * this.widthScale);
            }

            // Only MarginLayoutParams carry margins; other params get just the size changes.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                // A scaled margin between 0 and 0.5 becomes 1, and any other value goes through
                // convertFloatToInt, so a negative -4.5 rounds half up, away from zero, to -5.
                if (mlp.leftMargin * this.widthScale > 0.0F && mlp.leftMargin * this.widthScale < 0.5D) {
                    mlp.leftMargin = 1;
                } else {
                    mlp.leftMargin = this.convertFloatToInt(mlp.leftMargin * this.widthScale);
                }

                if (mlp.rightMargin * this.widthScale > 0.0F && mlp.rightMargin * this.widthScale < 0.5D) {
                    mlp.rightMargin = 1;
                } else {
                    mlp.rightMargin = this.convertFloatToInt(mlp.rightMargin * this.widthScale);
                }

                if (mlp.topMargin * this.widthScale > 0.0F && mlp.topMargin * this.widthScale < 0.5D) {
                    mlp.topMargin = 1;
                } else {
                    mlp.topMargin = this.convertFloatToInt(mlp.topMargin * this.widthScale);
                }

                if (mlp.bottomMargin * this.widthScale > 0.0F && mlp.bottomMargin * this.widthScale < 0.5D) {
                    mlp.bottomMargin = 1;
                } else {
                    mlp.bottomMargin = this.convertFloatToInt(mlp.bottomMargin * this.widthScale);
                }
            }
        }

    }
    /*打开弹窗*/
    public static  void openDialog(Context context){
        Long now = System.currentTimeMillis() / 1000;
        long restime;
        DbUtil dbUtil = new DbUtil(context);
        String sqlSelect = "select restime from user where name='" + String.valueOf(SdkConfig.userName).replace("'", "''") +"'";
        restime = dbUtil.getLongData(sqlSelect);
        // Integer division drops the remainder: 172859 seconds since restime gives 2880 minutes,
        // which does not pass the test, while 172860 gives 2881, which does.
        Long minutes = (now - restime) / 60;
        // The prompt appears only when more than 48 hours (2880 minutes) have passed since the
        // last dismissal, and never again once the user picked tv_untip (logincount -1).
        if (minutes > 2880 && dbUtil.getLongData("select logincount from user where name = ?", String.valueOf(SdkConfig.userName)) != -1) {
            new Sdk(context).Create().show();
        }
    }
}
