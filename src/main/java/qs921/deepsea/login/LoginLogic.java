/*
 * Validates a login request and sends it. The game and channel codes come from SdkConfig, or from
 * the 921sdk.cnf file and manifest meta-data when no game code is set. If the game code is still
 * missing, or the user name or password is empty, a toast is shown and nothing is sent, so the
 * requester's RequestResult is never called. Otherwise the credentials and device fields are built
 * into one parameter string, Base64-encoded and posted asynchronously to user/login, and
 * LoginRequestCallback handles the reply.
 */
package qs921.deepsea.login;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import qs921.deepsea.log.Sdk;
import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.ParamBuilder;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;
import qs921.third.base.SdkCallback;

/**
 * <p/>
 * Description：登录逻辑处理<br/>
 */

public final class LoginLogic {
    public LoginLogic() {
    }

    public synchronized static void loginLogic(LoginRequester loginHandler, Context context, String uname, String pwd, SdkCallback callback) {


        // 用户名和密码
        String[] userInfo = {uname, pwd};
        // 游戏配置key
        // 拼接请求的参数
        String gameId = SdkConfig.gameCode;
        String channelId = SdkConfig.channelCode;
        // The channel code is replaced only together with the game code; when a game code is set,
        // SdkConfig.channelCode is kept even if it is empty.
        if (gameId == null || gameId.equals("")) {
            gameId = Utils.getParamCnfValuebyKey(context,
                    "921sdk.cnf", "NTO_GAME_ID");
            channelId = Utils.GetApplicationMetaData(context, "channel_id");
        }
        Sdk.i("pay---------game_code-" + gameId + "-channel_code-" + channelId + "-ifa-" + SdkConfig.deviceId + "-sys_ver-" + SdkConfig.version);

        // 判断，限制请求的条件
        if (gameId == null || gameId.equals("")) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_sh_unconfig_params_tip")));
        } else if (Utils.judgeStrNull(uname) || Utils.judgeStrNull(pwd)) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_shsdk_account_pwd_login_null")));
        } else {
            // 用户名和密码参数
            String loginSet = ParamBuilder.getRegisterAndLoginParams(null, userInfo, new String[]{
                            gameId, channelId, SdkConfig.deviceId, "android",
                            SdkConfig.version},
                    true);

            HashMap<String, String> postParams = new HashMap<>();
            postParams.put("param", Utils.getBase64(loginSet));
            // The context is cast to Activity here, so callers must pass an Activity.
            HttpUtil.doPostAsync(2, "user/login", postParams,
                    new LoginRequestCallback((Activity) context,
                            context.getString(ResourceUtil.getStringId(context, "nto_shsdk_login_ing")), callback, pwd, context, uname, loginHandler));
        }

    }

}
