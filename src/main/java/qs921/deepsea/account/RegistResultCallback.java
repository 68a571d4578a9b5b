/*
 * Handles the reply to an account-name registration. On code 0 it reads the uname from the JSON
 * reply, saves the name and password to the private "deepsea_self" preferences, and inserts a
 * local user row stamped with the current time through RegistLogic.addInfo2Sql. Codes -4 and -99
 * show their own toasts.
 */
package qs921.deepsea.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class RegistResultCallback extends HttpCallback
{
	private EditText passwordEdit;
	private Context context;
	private String password;
	private AccountListener listener;

	RegistResultCallback(Activity activity, String msg, Context context, EditText pwdEdit, String pwd, AccountListener listener)
	{
		super(activity, msg);
		this.context = context;
		this.passwordEdit = pwdEdit;
		this.password = pwd;
		this.listener = listener;
	}

	@Override
	public final void onSuccess(int code, String msg)
	{
		System.out.println("code=" + code + ",msg=" + msg);
		if (code == 0)
		{
			try
			{
				JSONObject json = new JSONObject(msg);
				// The value is discarded, but getString throws when the key is absent, so a reply
				// without uid or uname goes to the failure toast and nothing is stored.
				json.getString("uid");
				String uname = json.getString("uname");
				SharedPreferences preferences = this.context.getSharedPreferences("deepsea_self", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("username", uname);
				editor.putString("password", this.passwordEdit.getText().toString());
				editor.commit();
				String regTime = System.currentTimeMillis() + "";
				RegistLogic.addInfo2Sql(this.context, uname, this.password, regTime);
			}
			catch (JSONException e)
			{
				Toast.makeText(this.context, "注册失败！" + e.toString(), Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}
		else if (code == -4)
		{
			ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_shsdk_user_exited")));
		}
		else if (code == -99)
		{
			ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_sh_register_fail_tip")));
		}

		// The listener is told the code for every reply, including when JSON parsing failed;
		// transport errors in onError do not reach it.
		this.listener.RequestResult(code);
	}

	@Override
	public final void onError(final int errorcode, final String msg)
	{
		ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "nto_shsdk_request_time_out_tip")));
	}
}
