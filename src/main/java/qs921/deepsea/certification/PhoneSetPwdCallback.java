package qs921.deepsea.certification;

import android.app.Activity;
import android.content.Context;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

final class PhoneSetPwdCallback extends HttpCallback
{
	private PhoneBindDialog owner;

	PhoneSetPwdCallback(PhoneBindDialog paramPhoneBindDialog, Activity context, String message)
	{
		super(context, message);
		this.owner = paramPhoneBindDialog;
	}

	@Override
	public final void onSuccess(int code, String msg2)
	{
		System.out.println("code=" + code + ",msg=" + msg2);
		if (code == 0)
		{
			PhoneBindDialog.startCountDown(this.owner);
			return;
		}
		if (code == -1)
		{
			Context localObject = PhoneBindDialog.context;
			String code2 = PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_get_phone_code_fail"));
			ToastUtil.show(localObject, code2);
			return;
		}
		if (code == -7)
		{
			Context localObject = PhoneBindDialog.context;
			String code2 = PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_band_phone_hasband"));
			ToastUtil.show(localObject, code2);
			return;
		}
		if (code == -8)
		{
			Context localObject = PhoneBindDialog.context;
			String code2 = PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_band_account_hasband"));
			ToastUtil.show(localObject, code2);
			return;
		}
		if (code == -9)
		{
			Context localObject = PhoneBindDialog.context;
			String code2 = PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_band_pwd_error"));
			ToastUtil.show(localObject, code2);
			return;
		}
	}

	@Override
	public final void onError(final int errorcode, final String msg)
	{
		Context localObject = PhoneBindDialog.context;
		final String code = PhoneBindDialog.context.getString(ResourceUtil.getStringId(PhoneBindDialog.context, "nto_shsdk_request_time_out_tip"));
		ToastUtil.show(localObject, code);
	}
}
