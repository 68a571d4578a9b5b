/*
 * The login Dialog. Its constructors hand it to LoginDialogHelper, which sets the login layout and
 * wires each control. The helper reads callback when a login starts; callback stays null with the
 * one-argument constructor. gotoRegistItem swaps in a registration item layout, and onClick here
 * handles its back button by opening a RegistDialog.
 */
package qs921.deepsea.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.account.RegistDialog;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.widget.ColorButton;
import qs921.third.base.SdkCallback;

public final class LoginDialog extends Dialog implements View.OnClickListener {

    private ColorButton backButton;
    public SdkCallback callback; // 回调函数入口

    public Context context;

    public LoginDialog(Context context) {
        super(context);
        this.context = context;
        new LoginDialogHelper(this, ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));
    }


    public LoginDialog(Context context, int theme, SdkCallback callback) {
        super(context, theme);
        this.context = context;
        this.callback = callback;
        new LoginDialogHelper(this, ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));
    }

    public final void initLogin() {
        show();
    }


    @Override
    public final void onClick(View view) {
        // Only the back button set up in gotoRegistItem routes here; the login controls are
        // handled by LoginDialogHelper.
        if (view.getId() == ResourceUtil.getId(context, "reg_item_back_btn")) {
            new RegistDialog(context, this, ResourceUtil.getLayoutId(context,
                    "nto_sh_regist_dialog"));
        }

    }

    public final void gotoRegistItem() {
        this.setContentView(ResourceUtil.getLayoutId(context, "nto_sh_regist_item"));
        ConfigUtil.isShowLogo(this, context);

        backButton = (ColorButton) this.findViewById(ResourceUtil.getId(context, "reg_item_back_btn"));
        backButton.setOnClickListener(this);

    }
}
