/*
 * Handles the userExt/act_realname reply sent by IdCertificationDialog. State 0 closes that dialog
 * and shows a success toast, state -1 shows the failure tip, any other state is only printed, and
 * a request error shows the timeout toast. Every message is resolved through
 * IdCertificationDialog's static context, so a dialog must have been constructed first.
 */
package qs921.deepsea.certification;

import android.app.Activity;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class CertifyCallback extends HttpCallback {
    private IdCertificationDialog dialog;

    CertifyCallback(IdCertificationDialog dialog, Activity act, String msg) {
        super(act, msg);
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(int stateCode, String msg) {
        System.out.println("code=" + stateCode + ",msg=" + msg);
        if (stateCode == 0) {
            dialog.dismiss();
            ToastUtil.show(IdCertificationDialog.context, IdCertificationDialog.context.getString(ResourceUtil.getStringId(IdCertificationDialog.context, "nto_sh_id_certification_suc")));
        } else if (stateCode == -1) {
            ToastUtil.show(IdCertificationDialog.context, IdCertificationDialog.context.getString(ResourceUtil.getStringId(IdCertificationDialog.context, "nto_sh_id_certification_fail_tip")));
        }
    }

    @Override
    public final void onError(int error, String msg) {
        ToastUtil.show(IdCertificationDialog.context, IdCertificationDialog.context.getString(ResourceUtil.getStringId(IdCertificationDialog.context, "nto_shsdk_request_time_out_tip")));
    }
}
