/*
 * Sends a game role's details to the server once all eight string arguments pass
 * Utils.judgeStrNull; if any argument fails, only a missing-parameter toast is shown. The type
 * code only picks a log line. The last four string arguments are checked but not sent. The request
 * carries the role JSON, Base64-encoded and then URL-encoded, together with an MD5 signature over
 * the same fields. The reply goes to UploadInfoCallback.
 */
package qs921.deepsea.exit;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import qs921.deepsea.log.Sdk;
import qs921.deepsea.util.HttpUtil;
import qs921.deepsea.util.Md5Util;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.ToastUtil;
import qs921.deepsea.util.Utils;
import qs921.third.base.SdkCallback;

public final class UserInfoUploader
{
  public static void uploadUserInfo(int type, Activity activity, String roleId, String roleName, String level, String serverId, String paramString5, String paramString6, String paramString7, String paramString8, SdkCallback callback)
  {
    Sdk.i("sdk uploadUserInfo");
    if ((!Utils.judgeStrNull(roleId)) && (!Utils.judgeStrNull(roleName)) && (!Utils.judgeStrNull(level)) && (!Utils.judgeStrNull(serverId)) && (!Utils.judgeStrNull(paramString5)) && (!Utils.judgeStrNull(paramString6)) && (!Utils.judgeStrNull(paramString7)) && (!Utils.judgeStrNull(paramString8))) {
      // Codes 101 to 104 only choose the log message; any other type still uploads.
      if (type == 101) {
        Sdk.i("sdk uploadUserInfo--CREATEROLE");
      } else if (type == 102) {
        Sdk.i("sdk uploadUserInfo--ENTERGAME");
      }
      else {
        if (type == 104) {
          Sdk.i("sdk uploadUserInfo--EXITGAME");
        }
        else if (type == 103) {
          Sdk.i("sdk uploadUserInfo--LEVELUP");
        }
      }
      // Keys are in alphabetical order and values are inserted raw, so the signature covers
      // exactly these seven fields, including the user name stored by the SDK.
      String signText = "channel_code=" + SdkConfig.channelCode + "&game_code=" + SdkConfig.gameCode + "&level=" + level + "&role_id=" + roleId + "&role_name=" + roleName + "&server_id=" + serverId + "&uname=" + SdkConfig.userName;
      String sign = Md5Util.getMD5(signText);
      JSONObject roleInfo = new JSONObject();
      try {
        roleInfo.put("game_code", SdkConfig.gameCode);
        roleInfo.put("channel_code", SdkConfig.channelCode);
        roleInfo.put("uname", SdkConfig.userName);
        roleInfo.put("role_id", roleId);
        roleInfo.put("role_name", roleName);
        roleInfo.put("server_id", serverId);
        roleInfo.put("level", level);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      String base64 = Utils.getBase64(roleInfo.toString());
      String encoded = Utils.toURLEncoded(base64);
      HashMap<String, String> params = new HashMap<>();
      params.put("role_info", encoded);
      params.put("sign", sign);
      HttpUtil.doPostAsync(2, "api/role_info.php", params, new UploadInfoCallback(null, activity.getString(ResourceUtil.getStringId(activity, "nto_shsdk_upload_ing")), callback));
    }
    else {
      ToastUtil.show(activity, activity.getString(ResourceUtil.getStringId(activity, "nto_shsdk_param_miss")));
    }
  }
}
