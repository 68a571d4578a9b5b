/*
 * Does two jobs: static helpers swap the fragment in the container with id fl_usercenter for one
 * that FragmentFactory builds from an id, and an instance builder assembles a PhoneBindDialog from
 * the certification layout. The builder writes the dialog and each of its views into
 * PhoneBindDialog's static fields, so Create must run before dialogDismiss or any code that reads
 * those fields, and each call overwrites the previous dialog. The dialog is registered as the
 * click listener for each of its five controls.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import qs921.deepsea.certification.PhoneBindDialog;
import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.widget.ColorButton;

public class CertificationDialogHelper {
    public Context context;

    public CertificationDialogHelper() {
    }

    /**
     * Callers pass layout ids in some places and view ids such as rl_1 in others, and
     * FragmentFactory resolves both. The transaction is never added to the back stack, so Back
     * does not return to the replaced page.
     */
    public static void replaceFragment(Activity context, int layId){
            FragmentTransaction fragmentTransaction = context.getFragmentManager().beginTransaction();
            Fragment fragment = FragmentFactory.getInstanceById(context ,layId);
            // commit only schedules the swap, so it has not happened yet when this method returns.
            fragmentTransaction.replace(ResourceUtil.getId(context, "fl_usercenter"), fragment);
            fragmentTransaction.commit();
    }

    /**
     * Same swap, but the bundle is attached before commit so that the new fragment can read it in
     * initContent, as SetPwdFragment does with phone and token.
     */
    public static void replaceFragment(Activity context, int layId, Bundle bundle){
        FragmentTransaction fragmentTransaction = context.getFragmentManager().beginTransaction();
        Fragment fragment = FragmentFactory.getInstanceById(context ,layId);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(ResourceUtil.getId(context, "fl_usercenter"), fragment);
        fragmentTransaction.commit();
    }
    /**
     * Create needs this constructor, because the no-argument one leaves context null.
     */
    public CertificationDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Acts on whichever dialog the most recent Create call stored.
     */
    public void dialogDismiss(){
        PhoneBindDialog.instance.dismiss();
    }
    public PhoneBindDialog Create() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Storing the dialog in the static field lets dialogDismiss and other code reach it
        // without a reference to this helper.
        PhoneBindDialog.instance = new PhoneBindDialog(context, ResourceUtil.getStyleId(context, "nto_sh_dialog"));
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "nto_sh_certification_dialog"), null);
        // The layout was inflated with no parent, so its size is given here as WRAP_CONTENT.
        PhoneBindDialog.instance.addContentView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ConfigUtil.isShowLogo(PhoneBindDialog.instance, context);

        PhoneBindDialog.phoneInput = ((EditText) PhoneBindDialog.instance.findViewById(ResourceUtil
                .getId(context, "et_phone_input")));
        PhoneBindDialog.codeInput = ((EditText) PhoneBindDialog.instance.findViewById(ResourceUtil
                .getId(context, "et_code_input")));

        PhoneBindDialog.codeButton = ((TextView) PhoneBindDialog.instance.findViewById(ResourceUtil
                .getId(context, "tv_get_code")));
        PhoneBindDialog.titleView = ((TextView) PhoneBindDialog.instance.findViewById(ResourceUtil
                .getId(context, "tv_switch_mode")));
        PhoneBindDialog.uncertButton = ((ColorButton) PhoneBindDialog.instance.findViewById(ResourceUtil
                .getId(context, "bt_uncer")));
        PhoneBindDialog.certButton = ((ColorButton) PhoneBindDialog.instance.findViewById(ResourceUtil
                .getId(context, "bt_cer")));
        PhoneBindDialog.closeView = ((ImageView) PhoneBindDialog.instance.findViewById(ResourceUtil
                .getId(context, "iv_close")));

        // setFlags replaces all existing paint flags, so anti-alias is passed together with
        // underline to draw the switch-mode text underlined.
        PhoneBindDialog.titleView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        PhoneBindDialog.titleView.getPaint().setAntiAlias(true);
        // The dialog handles all five clicks itself and tells them apart by view id.
        PhoneBindDialog.codeButton.setOnClickListener(PhoneBindDialog.instance);
        PhoneBindDialog.uncertButton.setOnClickListener(PhoneBindDialog.instance);
        PhoneBindDialog.certButton.setOnClickListener(PhoneBindDialog.instance);
        PhoneBindDialog.titleView.setOnClickListener(PhoneBindDialog.instance);
        PhoneBindDialog.closeView.setOnClickListener(PhoneBindDialog.instance);

        return PhoneBindDialog.instance;
    }

}
