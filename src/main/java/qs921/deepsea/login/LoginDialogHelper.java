/*
 * Builds and runs the login screen inside a LoginDialog. The constructor sets the dialog's content
 * view and looks up each control by resource name. It then applies the SdkConfig switches for
 * phone registration, announcement and customer service. It also prefills the last saved login
 * from the deepsea_self preferences and attaches an AccountAdapter for the saved-account dropdown.
 * onClick routes taps by view id: login starts a new LoginFlow, other buttons open registration,
 * user center, password recovery, customer service or announcement views on the same dialog, and
 * two toggles flip the dropdown and password visibility. Building a new helper on the dialog
 * rebuilds the screen from scratch and resets both toggles.
 */
package qs921.deepsea.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.account.RegistDialog;
import qs921.deepsea.account.RegistPhoneDialog;
import qs921.deepsea.sdk.SDKEntry;
import qs921.deepsea.usercenter.AnnouncementView;
import qs921.deepsea.usercenter.FindPwdDialog;
import qs921.deepsea.usercenter.ServiceContactView;
import qs921.deepsea.usercenter.UserCenterPage;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.widget.ColorButton;
import qs921.deepsea.util.widget.MarqueTextView;

public final class LoginDialogHelper implements View.OnClickListener {
    private Context context;
    private LoginDialog dialog;
    private ColorButton enterButton, regButton; // 登录按钮 , 注册按钮
    private ColorButton userCenterButton; // 个人中心按钮
    private ImageView downButton, showPwdButton; // 下拉按钮，查看按钮
    private Button forgetButton, customerServiceButton; // 忘记密码按钮 ，客服中心按钮
    /**
     * Package-private so that AccountItemClickListener can fill them from a chosen account.
     */
    EditText pwdEdit, userEdit; // 密码输入，用户名输入
    /**
     * Bound to the same pwd_edit view as pwdEdit, so the visibility toggle affects the field that
     * login reads.
     */
    private EditText passwordInput; // 密码
    private ListView accountListView; // 帐号密码列表
    AccountAdapter accountAdapter; // 账号密码列表管理
    /**
     * Both flags start false and last only as long as this helper.
     */
    private boolean dropdownOpen = false; // 下拉列表是否打开
    private boolean passwordVisible = false; // 密码是否可见
    private TextView listText; // 列表提示文本
    private LoginRequester loginHandler;

    public LoginDialogHelper(LoginDialog dialog, int layoutId) {
        this.context = dialog.context;

        // Setting the content view first is what lets this constructor rebuild the login screen
        // over another layout, as LoginFlow does after its error tip.
        dialog.setContentView(ResourceUtil.getLayoutId(context, "nto_sh_login_dialog"));
        this.dialog = dialog;
        enterButton = (ColorButton) dialog.findViewById(ResourceUtil.getId(context, "enter_btn"));
        regButton = (ColorButton) dialog.findViewById(ResourceUtil.getId(context, "reg_btn"));
        // With phone registration on, the register button gets phone-register text and background,
        // and onClick opens RegistPhoneDialog instead of RegistDialog.
        if (SdkConfig.phoneRegister) {
            regButton.setText(context.getString(ResourceUtil.getStringId(context, "nto_sh_phone_register")));
            regButton.setBackgroundResource(ResourceUtil.getDrawableId(context, "nto_sh_radius_rect_btn"));
        }
        userCenterButton = (ColorButton) dialog.findViewById(ResourceUtil.getId(context, "usercenter_btn"));

        userEdit = (EditText) dialog.findViewById(ResourceUtil.getId(context, "user_edit"));
        accountListView = (ListView) dialog.findViewById(ResourceUtil.getId(context, "account_listview"));
        downButton = (ImageView) dialog.findViewById(ResourceUtil.getId(context, "down_btn"));
        pwdEdit = (EditText) dialog.findViewById(ResourceUtil.getId(context, "pwd_edit"));
        forgetButton = (Button) dialog.findViewById(ResourceUtil.getId(context, "forget_text"));
        customerServiceButton = (Button) dialog.findViewById(ResourceUtil.getId(context, "bt_customer_service"));
        listText = (TextView) dialog.findViewById(ResourceUtil.getId(context, "list_text"));
        MarqueTextView mtv_bl = (MarqueTextView) dialog.findViewById(ResourceUtil.getId(context, "mtv_lb"));
        // The marquee is hidden when announceContent is empty; otherwise it shows
        // announcementTitle, and a tap opens the announcement.
        if (SdkConfig.announceContent.equals("")) {
            mtv_bl.setVisibility(View.GONE);
        } else {
            mtv_bl.setText(SdkConfig.announcementTitle);
            mtv_bl.setOnClickListener(this);
        }

        if (!SdkConfig.showCustomerService) {
            customerServiceButton.setVisibility(View.GONE);
        }

        ConfigUtil.isShowLogo(dialog, context);

        // Underlines the two text links; setFlags replaces the paint's existing flags, so
        // antialiasing is included in the same mask.
        forgetButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        forgetButton.getPaint().setAntiAlias(true);

        customerServiceButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        customerServiceButton.getPaint().setAntiAlias(true);

        showPwdButton = (ImageView) dialog.findViewById(ResourceUtil.getId(context, "down_btn1"));
        showPwdButton.setOnClickListener(this);
        passwordInput = (EditText) dialog.findViewById(ResourceUtil.getId(context, "pwd_edit"));


        downButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        regButton.setOnClickListener(this);
        userCenterButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
        customerServiceButton.setOnClickListener(this);

        // LoginRequestCallback writes these keys after a successful login, and DeleteClickListener
        // removes them; missing keys give empty fields.
        SharedPreferences sp = context.getSharedPreferences("deepsea_self", Activity.MODE_PRIVATE);
        String userName = sp.getString("username", "");
        String pwd = sp.getString("password", "");

        userEdit.setText(userName);
        pwdEdit.setText(pwd);

        // listText also serves as the adapter's empty view, shown when the last saved account is
        // deleted.
        accountAdapter = new AccountAdapter(listText, context);
        accountListView.setAdapter(accountAdapter); // 下拉显示出账号密码
        accountListView.setOnItemClickListener(new AccountItemClickListener(this));
    }

    @Override
    public final void onClick(View view) {
        // Each id is resolved by name through ResourceUtil at every comparison rather than being
        // cached.
        int id = view.getId();
        if (id == ResourceUtil.getId(context, "enter_btn")) {
            String uname = userEdit.getText().toString();
            String pwd = pwdEdit.getText().toString();
            // A new LoginFlow is created on each tap and registered on the SDK entry instance; its
            // failure counter is static, so counts carry across taps.
            loginHandler = new LoginFlow();
            SDKEntry.getSdkInstance().loginRequester = loginHandler;
            // LoginFlow.login reads uname, pwd and loginDialog from this map.
            HashMap<String, Object> arg = new HashMap<String, Object>();
            arg.put("uname", uname);
            arg.put("pwd", pwd);
            arg.put("loginType", "1");
            arg.put("loginDialog", dialog);
            loginHandler.login(arg, context, dialog.callback);

        } else if (id == ResourceUtil.getId(context, "reg_btn")) {
            if (SdkConfig.phoneRegister) {
                new RegistPhoneDialog(dialog, ResourceUtil.getLayoutId(context,
                        "nto_sh_regist_phone_dialog"));
            } else {
                new RegistDialog(context, dialog, ResourceUtil.getLayoutId(context,
                        "nto_sh_regist_dialog"));
            }
        } else if (id == ResourceUtil.getId(context, "usercenter_btn")) {
            UserCenterPage userCenter = new UserCenterPage();
            userCenter.onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_modify_pwd_dialog"));
        } else if (id == ResourceUtil.getId(context, "down_btn")) {
            // Opening shows the list, or only the hint text when there are no saved accounts;
            // closing goes through hideAccountList, which also clears the flag.
            if (!dropdownOpen) {
                downButton.setImageResource(ResourceUtil.getDrawableId(context, "nto_sh_account_up"));
                if (accountAdapter.accounts.size() == 0) {
                    listText.setVisibility(View.VISIBLE);
                } else {
                    accountListView.setVisibility(View.VISIBLE);
                    listText.setVisibility(View.GONE);
                }
                dropdownOpen = true;
            } else {
                downButton.setImageResource(ResourceUtil.getDrawableId(context, "nto_sh_down_account"));
                hideAccountList();
            }
        } else if (id == ResourceUtil.getId(context, "forget_text")) {
            FindPwdDialog forgetPassword = new FindPwdDialog();
            forgetPassword
                    .onShow(dialog, ResourceUtil.getLayoutId(context, "nto_sh_user_center_find_pwd_dialog"));
        } else if (id == ResourceUtil.getId(context, "bt_customer_service")) {
            new ServiceContactView(dialog, ResourceUtil.getLayoutId(context,
                    "nto_sh_kf_dialog"));
        } else if (id == ResourceUtil.getId(context, "down_btn1")) {
            // HideReturnsTransformationMethod shows the password as plain text;
            // PasswordTransformationMethod masks it again.
            if (!passwordVisible) {
                passwordVisible = true;
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPwdButton.setImageResource(ResourceUtil.getDrawableId(context, "nto_sh_show_pwd"));
            } else {
                passwordVisible = false;
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPwdButton.setImageResource(ResourceUtil.getDrawableId(context, "nto_sh_hide_pwd"));
            }
        } else if (id == ResourceUtil.getId(context, "mtv_lb")) {
            new AnnouncementView(dialog,
                    ResourceUtil.getLayoutId(context, "nto_sh_lb_content_dialog"));
        }

    }

    /**
     * Shared by the dropdown toggle and AccountItemClickListener; it resets the arrow icon and the
     * open flag so the next down_btn tap opens the list again.
     */
    final void hideAccountList() {

        accountListView.setVisibility(View.GONE);
        listText.setVisibility(View.GONE);
        dropdownOpen = false;
        downButton.setImageResource(ResourceUtil.getDrawableId(context, "nto_sh_down_account"));
    }
}
