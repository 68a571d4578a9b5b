/*
 * Drives the second-style login page. It inflates the layout, prefills account and password from
 * the deepsea_self preferences, and routes every click by comparing the clicked view's id with ids
 * resolved by name. Navigation clicks swap the page through
 * CertificationDialogHelper.replaceFragment, and some first check a tab in groupList. Enter-game
 * packs the inputs into a map for LoginLogic, and RequestResult with 0 finishes the activity.
 * listShown and pwdVisible are toggles that must stay in step with the dropdown visibility and the
 * password masking.
 */
package qs921.deepsea.SecondUi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import qs921.deepsea.login.AccountAdapter;
import qs921.deepsea.login.LoginLogic;
import qs921.deepsea.login.LoginRequester;
import qs921.deepsea.sdk.SDKEntry;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.widget.ColorButton;
import qs921.deepsea.util.widget.MarqueTextView;
import qs921.third.base.SdkCallback;

public final class LoginFragment extends BaseLoginFragment implements
		View.OnClickListener, LoginRequester {
	private Button enterCenterButton;
	private ColorButton quickRegisterButton;
	private Button forgetPwdButton;
	private Button customerServiceButton;
	private ColorButton enterGameButton;
	/**
	 * Package-private, like pwdInput and accountAdapter, so that AccountItemClickListener can fill
	 * and read them.
	 */
	EditText accountInput;
	EditText pwdInput;
	private ListView accountListView;
	private ImageView dropdownButton;
	private ImageView showPwdButton;
	/**
	 * Only the dropdown branch of onClick and hideAccountList change this, so visibility should be
	 * changed through them to keep it accurate.
	 */
	private boolean listShown = false;
	private boolean pwdVisible = false;
	AccountAdapter accountAdapter;
	private Activity act;
	private TextView listTextView;

	@Override
	public View initContent(Activity act, LayoutInflater inflater) {
		this.act = act;
		View loginLayout = inflater.inflate(
				ResourceUtil.getLayoutId(this.act, "nto_sh_login_ui_second"),
				null);
		enterCenterButton = (Button) loginLayout.findViewById(ResourceUtil
				.getId(act, "bt_enter_center"));
		quickRegisterButton = (ColorButton) loginLayout.findViewById(ResourceUtil.getId(
				act, "bt_quick_register"));
		forgetPwdButton = (Button) loginLayout.findViewById(ResourceUtil.getId(
				act, "bt_forget_pwd"));
		customerServiceButton = (Button) loginLayout.findViewById(ResourceUtil
				.getId(act, "bt_customer_service"));
		enterGameButton = (ColorButton) loginLayout.findViewById(ResourceUtil.getId(
				act, "bt_enter_game"));
		accountInput = (EditText) loginLayout.findViewById(ResourceUtil.getId(
				act, "et_input_account"));
		pwdInput = (EditText) loginLayout.findViewById(ResourceUtil.getId(act,
				"et_input_pwd"));
		listTextView = (TextView) loginLayout.findViewById(ResourceUtil.getId(
				act, "list_text"));
		MarqueTextView lbMarqueTextView = (MarqueTextView) loginLayout
				.findViewById(ResourceUtil.getId(act, "mtv_lb"));
		// equals is called on the title, so announcementTitle must not be null. The title decides
		// visibility, but the marquee shows announceContent; an empty title leaves it hidden and
		// with no click listener.
		if (SdkConfig.announcementTitle.equals("")) { //判断有无通知和公告
			lbMarqueTextView.setVisibility(View.GONE);
		} else {
			lbMarqueTextView.setText(SdkConfig.announceContent);
			lbMarqueTextView.setOnClickListener(this);
		}
		if (!SdkConfig.showCustomerService) { // 判断是否显示客服信息
			customerServiceButton.setVisibility(View.GONE);
		}
		isShowHead(false);
		enterCenterButton.setOnClickListener(this);
		quickRegisterButton.setOnClickListener(this);
		forgetPwdButton.setOnClickListener(this);
		// setFlags overwrites every paint flag, so anti-alias has to be passed along with
		// underline.
		forgetPwdButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		forgetPwdButton.getPaint().setAntiAlias(true);
		customerServiceButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		customerServiceButton.getPaint().setAntiAlias(true);
		accountListView = (ListView) loginLayout.findViewById(ResourceUtil
				.getId(act, "account_listview"));
		dropdownButton = (ImageView) loginLayout.findViewById(ResourceUtil
				.getId(act, "down_btn"));
		showPwdButton = (ImageView) loginLayout.findViewById(ResourceUtil
				.getId(act, "down_btn1"));
		showPwdButton.setOnClickListener(this);
		customerServiceButton.setOnClickListener(this);
		enterGameButton.setOnClickListener(this);
		dropdownButton.setOnClickListener(this);

		// 自动填充用户名和密码
		SharedPreferences sharedPreferences = act.getSharedPreferences(
				"deepsea_self", Context.MODE_PRIVATE);
		// A missing key falls back to an empty input.
		accountInput.setText(sharedPreferences.getString("username", ""));
		pwdInput.setText(sharedPreferences.getString("password", ""));

		// The adapter is given listTextView, the label that stands in for an empty list.
		accountAdapter = new AccountAdapter(listTextView, act);
		accountListView.setAdapter(accountAdapter);
		accountListView
				.setOnItemClickListener(new AccountItemClickListener(this));
		return loginLayout;
	}

	@Override
	public void onClick(View v) {
		// Each branch resolves its id by name again on every click.
		if (v.getId() == ResourceUtil.getId(act, "bt_enter_center")) {
			//跳到用户中心页面
			groupList.check(ResourceUtil.getId(act, "rl_1"));
			CertificationDialogHelper
					.replaceFragment(
							act,
							ResourceUtil.getId(
									act,
									"rl_1"));

		} else if (v.getId() == ResourceUtil.getId(act, "bt_quick_register")) {
			//跳到个人注册页面
			CertificationDialogHelper.replaceFragment(act,
					ResourceUtil.getLayoutId(act, "nto_sh_login_fragment_register"));
		} else if (v.getId() == ResourceUtil.getId(act, "bt_forget_pwd")) {
			// Same pattern as the user-centre branch, but with the rl_2 tab.
			groupList.check(ResourceUtil.getId(act, "rl_2"));
			CertificationDialogHelper.replaceFragment(act,
					ResourceUtil.getId(act, "rl_2"));
		} else if (v.getId() == ResourceUtil.getId(act, "bt_customer_service")) {
			CertificationDialogHelper.replaceFragment(act,
					ResourceUtil.getLayoutId(act, "nto_sh_login_fragment_kf"));
		} else if (v.getId() == ResourceUtil.getId(act, "bt_enter_game")) {
			// Inputs go in unchecked under the keys uname and pwd, which login reads back; an
			// empty field sends an empty string.
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("uname", accountInput.getText().toString());
			param.put("pwd", pwdInput.getText().toString());
			login(param, act, SDKEntry.getSdkInstance().getCallBack());
		} else if (v.getId() == ResourceUtil.getId(act, "down_btn")) {
			// With no accounts, only the hint text appears and the list stays hidden. listShown
			// becomes true in both cases, so the next tap hides whichever one is showing.
			if (!listShown) {
				if (accountAdapter.accounts.size() == 0) {
					listTextView.setVisibility(View.VISIBLE);
				} else {
					accountListView.setVisibility(View.VISIBLE);
					listTextView.setVisibility(View.GONE);
				}
				listShown = true;
			} else {
				hideAccountList();
			}
		} else if (v.getId() == ResourceUtil.getId(act, "down_btn1")) {
			if (!pwdVisible) {
				//设置TextView的密码可见
				pwdVisible = true;
				// HideReturnsTransformationMethod shows the password as plain text, and the icon
				// is swapped to match each state.
				pwdInput.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(act,
						"nto_sh_show_pwd"));
			} else {
				//	设置TextView的密码隐藏
				pwdVisible = false;
				pwdInput.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				showPwdButton.setImageResource(ResourceUtil.getDrawableId(act,
						"nto_sh_hide_pwd"));
			}
		} else if (v.getId() == ResourceUtil.getId(act, "mtv_lb")) {
			// Tapping the announcement marquee opens the full notice page.
			CertificationDialogHelper.replaceFragment(act,
					ResourceUtil.getLayoutId(act, "nto_sh_lb_content_dialog"));
		}
	}

	/**
	 * Also called by AccountItemClickListener once an account has been picked.
	 */
	void hideAccountList() {
		accountListView.setVisibility(View.GONE);
		listTextView.setVisibility(View.GONE);
		listShown = false;
	}

	@Override
	public void login(HashMap<String, Object> param, Context context,
			SdkCallback callback) {
		// The casts assume that the map holds Strings under uname and pwd, as onClick builds it.
		// This fragment goes to LoginLogic as the LoginRequester.
		LoginLogic.loginLogic(this, context, (String) param.get("uname"),
				(String) param.get("pwd"), callback);
	}

	@Override
	public void RequestResult(int result) {
		// Only 0 finishes the hosting activity; any other value leaves the page open for another
		// attempt.
		switch (result) {
		case 0:
			this.act.finish();
			break;
		default:
			break;
		}
	}

}
