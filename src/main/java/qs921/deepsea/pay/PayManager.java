/*
 * Sends a payment order. requestInitPay packs the game code, channel code, token and the order (as
 * JSON) into a JSON array, Base64-encodes it as the form field "param", and posts it to pay/init
 * in one try while a pay progress message shows. Both outcomes end in onPayCallback.
 */
package qs921.deepsea.pay;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashMap;

import qs921.deepsea.util.HttpCallback;
import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;
import qs921.third.base.SdkCallback;

/**
 * 支付：把订单发给服务器，结果交给onPayCallback
 */
public final class PayManager {

	public static void requestInitPay(HashMap<String, Object> params, Activity act,
			final SdkCallback callback) {
		// The server reads these values by position, so their order must not change.
		String param = ParamBuilder.getDecodeParams(new String[] { SdkConfig.gameCode,
				SdkConfig.channelCode, SdkConfig.token, new JSONObject(params).toString() });
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("param", Utils.getBase64(param));
		HttpUtil.doPostAsync(1, "pay/init", paramMap, new HttpCallback(act,
				act.getString(ResourceUtil.getStringId(act, "nto_shsdk_pay_ing"))) {
			@Override
			public void onSuccess(int code, String data) {
				// A reply with a nonzero code still arrives here but is reported as a failure,
				// with the data text as the message.
				callback.onPayCallback(code == 0, data);
			}

			@Override
			public void onError(int code, String message) {
				callback.onPayCallback(false, message);
			}
		});
	}
}
