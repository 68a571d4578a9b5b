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

	RegistResultCallback(Activity contextP, String msg, Context context2, EditText eT, String pwd, AccountListener l)
	{
		super(contextP, msg);
		this.context = context2;
		this.passwordEdit = eT;
		this.password = pwd;
		this.listener = l;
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
				json.getString("uid");
				String uname = json.getString("uname");
				SharedPreferences preferences = this.context.getSharedPreferences("deepsea_self", 0);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("username", uname);
				editor.putString("password", this.passwordEdit.getText().toString());
				editor.commit();
				String rsrTime = System.currentTimeMillis() + "";
				RegistLogic.addInfo2Sql(this.context, uname, this.password, rsrTime);
			}
			catch (JSONException e)
			{
				Toast.makeText(this.context, "注册失败！" + e.toString(), Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}
		else if (code == -4)
		{
			int str = ResourceUtil.getStringId(this.context, "nto_shsdk_user_exited");
			String exited = this.context.getString(str);
			ToastUtil.show(this.context, exited);
		}
		else if (code == -99)
		{
			int regFailTip1 = ResourceUtil.getStringId(this.context, "nto_sh_register_fail_tip");
			String failTip = this.context.getString(regFailTip1);
			ToastUtil.show(this.context, failTip);
		}

		this.listener.RequestResult(code);
	}

	@Override
	public final void onError(final int errorcode, final String msg)
	{
		int str = ResourceUtil.getStringId(this.context, "nto_shsdk_request_time_out_tip");
		String resString = this.context.getString(str);
		ToastUtil.show(this.context, resString);
	}
}
