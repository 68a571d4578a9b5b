/*
 * Does two unrelated jobs. A static lookup turns a tab view id or a layout id into a new
 * login-area fragment, and instance methods build and dismiss the identity certification dialog.
 * The dialog and its views live in static fields of IdCertificationDialog, so Create must run
 * before dialogDismiss, and a later Create replaces the earlier dialog.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import qs921.deepsea.certification.IdCertificationDialog;
import qs921.deepsea.certification.LimitEditText;
import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.widget.ColorButton;

public class FragmentFactory {

	/**
	 * Used only by Create; it stays null when the no-argument constructor is used.
	 */
	public Context context;

	public FragmentFactory() {

	}

	public FragmentFactory(Context context) {
		this.context = context;
	}

	/**
	 * The type may be a view id (the rl_1 to rl_4 tabs, as passed from TabCheckedListener) or a
	 * layout id (as passed when switching screens), and both kinds are compared against the one
	 * value. Checks run in order and the first match wins. Each call creates a fresh fragment, and
	 * null comes back when nothing matches.
	 */
	public static Fragment getInstanceById(Activity activity, int type) {

		BaseLoginFragment fragment = null;

		if (type == ResourceUtil.getId(activity, "rl_1")) {
			fragment = new ModifyPwdFragment();

		} else if (type == ResourceUtil.getId(activity, "rl_2")) {
			fragment = new FindPwdFragment();

		} else if (type == ResourceUtil.getId(activity, "rl_3")) {
			fragment = new EmailBindFragment();

		} else if (type == ResourceUtil.getId(activity, "rl_4")) {
			fragment = new PhoneBindFragment();

		} else if (type == ResourceUtil.getLayoutId(activity, "nto_sh_login_fragment_register")) {
			fragment = new RegisterFragment();

		} else if (type == ResourceUtil.getLayoutId(activity, "nto_sh_login_ui_second")) {
			fragment = new LoginFragment();

		} else if (type == ResourceUtil.getLayoutId(activity, "nto_sh_login_fragment_register_phone")) {
			fragment = new PhoneRegisterFragment();

		} else if (type == ResourceUtil.getLayoutId(activity, "nto_sh_login_fragment_kf")) {
			fragment = new CustomerServiceFragment();

		} else if (type == ResourceUtil.getLayoutId(activity, "nto_sh_login_fragment_register_item")) {
			fragment = new RegisterItemFragment();

		} else if (type == ResourceUtil.getLayoutId(activity, "nto_sh_login_fragment_set_pwd")) {
			fragment = new SetPwdFragment();
		} else if (type == ResourceUtil.getLayoutId(activity, "nto_sh_lb_content_dialog")) {
			fragment = new NoticeFragment();
		}

		return fragment;
	}

	/**
	 * Acts on whichever dialog the last Create stored, not on one tied to this factory.
	 */
	public void dialogDismiss() {
		IdCertificationDialog.instance.dismiss();
	}

	public IdCertificationDialog Create() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Overwrites the static instance, so from now on dialogDismiss acts on this new dialog.
		IdCertificationDialog.instance = new IdCertificationDialog(context, ResourceUtil.getStyleId(context, "nto_sh_dialog"));
		View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "nto_sh_id_certification_dialog"), null);

		IdCertificationDialog.instance.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ConfigUtil.isShowLogo(IdCertificationDialog.instance, context);

		// Each view goes into a static field of IdCertificationDialog rather than into this
		// factory.
		IdCertificationDialog.realNameInput = (LimitEditText) IdCertificationDialog.instance.findViewById(ResourceUtil.getId(context, "et_name_input"));
		IdCertificationDialog.idNumberInput = (EditText) IdCertificationDialog.instance.findViewById(ResourceUtil.getId(context, "et_id_input"));
		IdCertificationDialog.titleView = (TextView) IdCertificationDialog.instance.findViewById(ResourceUtil.getId(context, "tv_switch_mode"));
		IdCertificationDialog.uncertButton = (ColorButton) IdCertificationDialog.instance.findViewById(ResourceUtil.getId(context, "bt_uncer"));
		IdCertificationDialog.certButton = (ColorButton) IdCertificationDialog.instance.findViewById(ResourceUtil.getId(context, "bt_cer"));
		IdCertificationDialog.closeView = (ImageView) IdCertificationDialog.instance.findViewById(ResourceUtil.getId(context, "iv_close"));
		// setFlags replaces all paint flags with underline plus anti-aliasing; the next line sets
		// anti-aliasing again.
		IdCertificationDialog.titleView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		IdCertificationDialog.titleView.getPaint().setAntiAlias(true);

		// The dialog itself handles clicks on all four views.
		IdCertificationDialog.uncertButton.setOnClickListener(IdCertificationDialog.instance);
		IdCertificationDialog.certButton.setOnClickListener(IdCertificationDialog.instance);
		IdCertificationDialog.titleView.setOnClickListener(IdCertificationDialog.instance);
		IdCertificationDialog.closeView.setOnClickListener(IdCertificationDialog.instance);

		return IdCertificationDialog.instance;
	}
}
