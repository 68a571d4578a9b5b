/*
 * Holds the validation and request steps shared by the registration screens, plus a local record
 * of new accounts and the countdown shown on the code button. Each entry point checks the form,
 * builds a parameter string with ParamBuilder, Base64-encodes it under the single key "param" and
 * posts it asynchronously with a callback that reports back to the AccountListener. Phone
 * registration takes three calls in order: getRegistCodeLogic, then registByPhoneNext (which
 * yields a token), then phoneSetPwd. Every request casts the context to Activity, so callers must
 * pass an Activity.
 */
package qs921.deepsea.account;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import qs921.deepsea.util.DbUtil;
import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;

public final class RegistLogic
{
	public static void registLogic(AccountListener listener, Context context, CheckBox agreeCheckBox, EditText accountEdit, EditText pwdEdit)
	{
		boolean isAgree = agreeCheckBox.isChecked();
		if (!isAgree)
		{
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_should_agree_regist_terms")));
		}
		else
		{
			String account = accountEdit.getText().toString();
			String pwd = pwdEdit.getText().toString();
			// The password is checked before the account, so when both are wrong only the password
			// toast appears; lengths 6 through 15 pass, so "abc12" (5) fails and a 15-character
			// value passes.
			if ((pwd.length() < 6) || (pwd.length() > 15))
			{
				ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_regist_pwd_error")));
			}
			else
			{
				if ((account.length() < 6) || (account.length() > 15))
				{
					ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_sh_regist_account_error")));
				}
				else
				{
					// Game, channel, device, platform and version values come from SdkConfig and
					// must already be set before registration runs.
					String[] types = { SdkConfig.gameCode, SdkConfig.channelCode, SdkConfig.deviceId, "android", SdkConfig.version };
					String[] content = { account, pwd };
					String param = ParamBuilder.getRegisterAndLoginParams(null, content, types, true);
					HashMap<String, String> paramMap = new HashMap<>();
					paramMap.put("param", Utils.getBase64(param));
					// The callback keeps both the password field and the password string, and it
					// reports the outcome to the listener through RequestResult.
					HttpUtil.doPostAsync(1, "user/register", paramMap, new RegistResultCallback((Activity) context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_init_regist_ing")), context, pwdEdit, pwd, listener));
				}
			}
		}
	}

	public static void getRegistCodeLogic(AccountListener listener, Context context, EditText phoneEdit, Button getCodeButton)
	{
		String phone = phoneEdit.getEditableText().toString();
		// Only the trimmed length is checked, so any 11-character input passes regardless of its
		// content.
		if (phone.trim().length() != 11)
		{
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_sh_input_your_number")));
		}
		else
		{
			String[] types = { SdkConfig.gameCode, SdkConfig.channelCode };
			String[] contents = { phone };
			String[] functions = { "register" };
			String param = ParamBuilder.getRegisterAndLoginParams(types, contents, functions, false);
			HashMap<String, String> paramMap = new HashMap<>();
			paramMap.put("param", Utils.getBase64(param));
			HttpUtil.doPostAsync(1, "user/get_pin2", paramMap, new GetCodeCallback((Activity) context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_get_phone_code")), context, getCodeButton, listener));
		}
	}

	public static void registByPhoneNext(AccountListener listener, Context context, CheckBox checkBox, EditText phoneEdit, EditText codeEdit)
	{
		boolean isAgree = checkBox.isChecked();
		if (!isAgree)
		{
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_should_agree_regist_terms")));
		}
		else
		{
			String phone = phoneEdit.getEditableText().toString();
			String code = codeEdit.getEditableText().toString();
			if (phone.trim().length() != 11)
				ToastUtil.show(context, "请输入11位手机号码");
			else
			{
				// An empty or whitespace-only code is rejected here without contacting the server.
				if ((code.equals("")) || (code.trim().length() == 0))
					ToastUtil.show(context, "请输入验证码");
				else
				{
					String[] contents = { phone };
					String[] functions = { "register", code };
					String param = ParamBuilder.getRegisterAndLoginParams(null, contents, functions, false);
					HashMap<String, String> paramMap = new HashMap<>();
					paramMap.put("param", Utils.getBase64(param));
					// The verify reply's message body later becomes the token that phoneSetPwd
					// expects, and it reaches the screen through VerifySuccess.
					HttpUtil.doPostAsync(1, "user/verify_pin", paramMap, new VerifyCodeCallback((Activity) context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_get_phone_code")), context, listener));
				}
			}
		}
	}

	public static void phoneSetPwd(AccountListener listener, Context context, String phone, String token, EditText pwdEdit)
	{
		String password = pwdEdit.getEditableText().toString();
		if ((password == null) || (password.equals("")) || (password.length() < 6) || (password.length() > 15))
		{
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_regist_pwd_error")));
		}
		else
		{
			// The token argument is a JSON text whose "token" field is extracted; if parsing
			// fails, jsonStr stays null and the request is still sent.
			String jsonStr = null;
			try
			{
				JSONObject json = new JSONObject(token);
				jsonStr = json.getString("token");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			String[] types = { SdkConfig.gameCode, SdkConfig.channelCode, SdkConfig.deviceId, "android", SdkConfig.version };
			String[] info = { phone, password };
			String param = ParamBuilder.getPhoneRegistParams(info, types, jsonStr, false);
			HashMap<String, String> paramMap = new HashMap<>();
			paramMap.put("param", Utils.getBase64(param));
			HttpUtil.doPostAsync(1, "user/phone_register", paramMap,
					new RegistCallback((Activity) context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_init_regist_ing")), context, password, listener));
		}
	}

	public static void addInfo2Sql(Context context, String name, String password, String regTime)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("insert into user");
		sql.append("(name,pwd,time,restime,logincount)");
		// The registration time is stored twice, once as the raw millisecond string in time and
		// once as whole seconds in restime, so "12345678" becomes 12345; logincount starts at 0.
		// regTime must parse as a long or the insert is never run.
		sql.append(" values('" + escapeQuotes(name) + "','" + escapeQuotes(password) + "','" + escapeQuotes(regTime) + "','"
				+ Long.parseLong(regTime) / 1000 + "'," + 0 + ")");
		DbUtil.excuteSql(context, sql.toString());
	}

	// doubles single quotes so values can be placed inside SQL string literals
	private static String escapeQuotes(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Counts down on a code button and shows a timer label until it finishes, then restores the
	 * button's normal label and lets it be pressed again.
	 */
	public static final class CodeCountDownTimer extends CountDownTimer
	{
		private Button button;
		private Context context;

		public CodeCountDownTimer(Context context, Button btn, long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
			this.button = btn;
			this.context = context;
		}

		@Override
		public final void onFinish()
		{
			this.button.setEnabled(true);
			this.button.setText("");
			int btn = ResourceUtil.getStringId(this.context, "nto_sh_get_code");
			this.button.setText(btn);
		}

		@Override
		public final void onTick(long millisUntilFinished)
		{
			StringBuilder sb = new StringBuilder();
			int tip = ResourceUtil.getStringId(this.context, "nto_sh_get_code_time");
			sb.append(this.context.getString(tip));
			// Integer division drops the fraction, so 59400 ms remaining shows as the tip text
			// followed by "59s".
			sb.append(millisUntilFinished / 1000L).append("s");
			this.button.setText(sb.toString());
		}
	}
}
