/*
 * Dialog for real-name certification, whose static widgets must be set before onClick runs.
 * Clicking bt_cer checks that the name and ID number are non-empty, packs them with the game code,
 * channel code and token through ParamBuilder, Base64-encodes the result and posts it to
 * userExt/act_realname, where CertifyCallback handles the reply. Close and cancel only dismiss,
 * and switch mode dismisses and opens the CertificationDialogHelper dialog.
 */
package qs921.deepsea.certification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import qs921.deepsea.SecondUi.fragment.CertificationDialogHelper;
import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorButton;

/*实名认证*/
public final class IdCertificationDialog extends Dialog implements View.OnClickListener {

    public static IdCertificationDialog instance;
    /**
     * Written by every constructor call and read by CertifyCallback, so the context of the most
     * recently constructed dialog is the one used.
     */
    static Context context;
    public static ImageView closeView;
    public static TextView titleView;
    public static LimitEditText realNameInput;
    public static EditText idNumberInput;
    public static ColorButton certButton;
    public static ColorButton uncertButton;

    public IdCertificationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == ResourceUtil.getId(context, "iv_close")) {
            dismiss();
        } else if (v.getId() == ResourceUtil.getId(context, "et_id_input")) {
            // 点击输入框不做处理
        } else if (v.getId() == ResourceUtil.getId(context, "tv_switch_mode")) {
            dismiss();
            // This dialog is dismissed before the alternative certification dialog is shown.
            new CertificationDialogHelper(context).Create().show();
        } else if (v.getId() == ResourceUtil.getId(context, "bt_uncer")) {
            dismiss();
        } else if (v.getId() == ResourceUtil.getId(context, "bt_cer")) {
            String realName = realNameInput.getEditableText().toString();
            String idNumber = idNumberInput.getEditableText().toString();
            // Only emptiness is checked here, and the ID number gets no format check; the name is
            // tested before the ID number, so only one toast shows per click.
            if (realName == null || realName.equals("")) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_sh_input_realname")));
            } else if (idNumber == null || idNumber.equals("")) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_sh_id_certification_fail_tip")));
            } else {
                String encode = ParamBuilder.getRegisterAndLoginParams(new String[]{
                                SdkConfig.gameCode,
                                SdkConfig.channelCode, SdkConfig.token, realName, idNumber},
                        new String[]{}, null, true);

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("param", Utils.getBase64(encode));

                // context must be an Activity, or this cast throws ClassCastException.
                HttpUtil.doPostAsync(1, "userExt/act_realname", params, new CertifyCallback(IdCertificationDialog.this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "nto_sh_id_certification_ing"))));
            }
        }
    }
}
