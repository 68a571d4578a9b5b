/*
 * Handles the three buttons of the reminder dialog and records the user's choice in the local user
 * table, which ScreenAdapter.openDialog reads before showing the reminder again. The later and
 * bind buttons stamp restime with the current time in seconds, the no-reminder button sets
 * logincount to -1, and every click then dismisses the dialog. TipKeyListener also calls
 * updateRestime when the back key closes the Sdk dialog.
 */
package qs921.deepsea.certification;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import qs921.deepsea.usercenter.UserCenterBandPhone;
import qs921.deepsea.util.DbUtil;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;
import qs921.deepsea.util.widget.ColorButton;

public final class BindTipDialog extends Dialog implements View.OnClickListener {

    public static BindTipDialog instance;
    public static TextView subtitleView;
    public static TextView tipView;
    public static ColorButton confirmButton;
    /**
     * Static state shared by all instances. context must be assigned before onClick or
     * updateRestime runs, because neither constructor sets it and both build DbUtil and resolve
     * ids from it.
     */
    public static Context context;

    public BindTipDialog(@NonNull Context context){
        super(context);
    }

    public BindTipDialog(@NonNull Context context, @StyleRes int themeResId){
        super(context, themeResId);
    }

    @Override
    public final void onClick(View v) {
        DbUtil dbUtil = new DbUtil(context);
        if (v.getId() == ResourceUtil.getId(context, "tv_next_tip")){
            // Stamping restime with the current time restarts the waiting period checked in
            // openDialog.
            updateRestime();
        }else if (v.getId() == ResourceUtil.getId(context, "tv_untip")){
            // Single quotes are doubled so the name stays inside the SQL string literal. The value
            // -1 marks this user's logincount when the user picks tv_untip; ScreenAdapter.openDialog
            // then shows this user no more reminders.
            String sqlNoReminder = "UPDATE user SET logincount= -1 WHERE name = '" + String.valueOf(SdkConfig.userName).replace("'", "''") + "'";
            dbUtil.excuteSql(context, sqlNoReminder);
        }else if (v.getId() == ResourceUtil.getId(context, "tv_band_tip")){
            updateRestime();
            // restime is stamped before UserCenterBandPhone opens, so the reminder stays away
            // while the user binds.
            Utils.startActivity(context, UserCenterBandPhone.class, null);
        }
        dismiss();
    }
    static void updateRestime() {
        DbUtil dbUtil = new DbUtil(context);
        // The time is stored in seconds, the same unit openDialog subtracts from its own now.
        String sqlUpdatetime = "UPDATE user SET restime= '" + System.currentTimeMillis() / 1000 + "' WHERE name =  '" + String.valueOf(SdkConfig.userName).replace("'", "''") + "'";
        dbUtil.excuteSql(context, sqlUpdatetime);
    }

}
