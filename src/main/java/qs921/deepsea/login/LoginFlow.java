/*
 * Carries one login attempt from the login screen to LoginLogic and reacts to its outcome. login
 * keeps the context and dialog and delegates the request. LoginRequestCallback later calls
 * RequestResult with the server code. Code 0 dismisses the dialog. Every third -1 replaces the
 * dialog content with an error tip, whose buttons lead to password recovery or back to a rebuilt
 * login screen.
 */
package qs921.deepsea.login;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.usercenter.FindPwdDialog;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.widget.ColorButton;
import qs921.third.base.SdkCallback;

/**
 * <p/>
 * Description：请求前的逻辑处理
 */

public final class LoginFlow implements View.OnClickListener, LoginRequester {
    private LoginDialog dialog;
    private Context context;

    private static ColorButton confirmButton;//找回密码
    private static ColorButton cancelButton;//重新登陆
    /**
     * Static so that the count survives the new LoginFlow created on each login tap; it is reset
     * only on reaching 3, not by a successful login.
     */
    private static int inputErrorTime = 0;


    public LoginFlow() {
    }

    @Override
    public final void login(HashMap<String, Object> arg, Context context,
                            SdkCallback callback) {
        this.context = context;
        String un = (String) arg.get("uname");
        String pwd = (String) arg.get("pwd");
        dialog = (LoginDialog) arg.get("loginDialog");
        LoginLogic.loginLogic(this, context, un, pwd, callback);
    }

    @Override
    public final void RequestResult(int responseCode) {
        switch (responseCode) {
            case -1:
                // For example, three -1 results give counts of 1, 2 and 3; the third resets the
                // count to 0 and shows the error tip.
                inputErrorTime++;
                if (inputErrorTime == 3) {
                    inputErrorTime = 0;
                    // 调用方法,处理登录页面的逻辑
                   gotoFindPwd();
                }
                break;
            case 0:
                // 0 falls through to default, which does nothing more; other codes leave the
                // dialog as it is.
                dialog.dismiss();
            default:
                break;
        }
    }

    public final void gotoFindPwd() {
        // Relies on login having run first, since dialog and context are set there.
        dialog.setContentView(ResourceUtil.getLayoutId(context, "nto_sh_login_error_tip_dialog"));
        confirmButton = (ColorButton) dialog.findViewById(ResourceUtil.getId(context, "find_pwd_confirm_btn"));
        cancelButton = (ColorButton) dialog.findViewById(ResourceUtil.getId(context, "find_pwd_cancel_btn"));
        ConfigUtil.isShowLogo(dialog, context);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtil.getId(context, "find_pwd_confirm_btn")) {
            FindPwdDialog forgetPassword = new FindPwdDialog();
            forgetPassword
                    .onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_find_pwd_dialog"));
        } else if (id == ResourceUtil.getId(context, "find_pwd_cancel_btn")) {
            // A new helper restores the login layout, prefills and listeners on this same dialog.
            new LoginDialogHelper(dialog, ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));

        }
    }
}
