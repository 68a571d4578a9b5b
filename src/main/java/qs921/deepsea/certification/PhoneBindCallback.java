/*
 * Handles the userExt/act_bind_phone reply sent by PhoneBindDialog in the same pattern as
 * CertifyCallback. State 0 dismisses the dialog and shows the success string that is also used for
 * ID certification, state -1 shows the bind failure toast, and a request error shows the timeout
 * toast. Any other state is only printed.
 */
package qs921.deepsea.certification;

import android.app.Activity;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class PhoneBindCallback extends HttpCallback {
    private PhoneBindDialog dialog;

    PhoneBindCallback(PhoneBindDialog dialog, Activity act, String msg) {
        super(act, msg);
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(int stateCode, String msg) {
        System.out.println("code=" + stateCode + ",msg=" + msg);
        if (stateCode == 0) {
            dialog.dismiss();
            ToastUtil.show(PhoneBindDialog.context, PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_sh_id_certification_suc")));
        } else if (stateCode == -1) {
            ToastUtil.show(PhoneBindDialog.context, PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_band_phone_fail")));
        }
    }

    @Override
    public final void onError(int error, String msg) {
        ToastUtil.show(PhoneBindDialog.context, PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_request_time_out_tip")));
    }
}
