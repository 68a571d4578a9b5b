/*
 * Builds and sends the SDK activation request and returns at once; the result reaches callback
 * through InitCallback.
 */
package qs921.deepsea.init;

import android.app.Activity;

import java.util.HashMap;

import qs921.deepsea.log.Sdk;
import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.Md5Util;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.Utils;
import qs921.third.base.SdkCallback;

public final class InitRequester {
    public static boolean requestInit(Activity act, SdkCallback callback) {
        String ifa = SdkConfig.deviceId;
        String version = SdkConfig.version;
        Sdk.i("---------package_code-" + SdkConfig.packageCode + "---------game_code-" + SdkConfig.gameCode + "-channel_code-" + SdkConfig.channelCode + "-ifa-" + ifa + "-sys_ver-" + version);

        // The param value is the URL-encoded field list, then a comma, then the MD5 of that list
        // with SIGN_KEY appended, and the whole string is Base64-encoded.
        String encode = ParamBuilder.getURLEncoded(new String[]{SdkConfig.gameCode, SdkConfig.channelCode, ifa, "android", version});
        encode += "," + Md5Util.getMD5(encode + ParamBuilder.SIGN_KEY);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param", Utils.getBase64(encode));

        HttpUtil.doPostAsync(1, "index/activate", params, new InitCallback(act, act.getString(ResourceUtil.getStringId(act,"nto_shsdk_init_ing")),callback,act));
        // true means only that the request was queued.
        return true;

    }
}
