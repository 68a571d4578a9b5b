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
  public static void uploadUserInfo(int paramInt, Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, SdkCallback paramSdkCallback)
  {
    Sdk.i("sdk uploadUserInfo");
    if ((!Utils.judgeStrNull(paramString1)) && (!Utils.judgeStrNull(paramString2)) && (!Utils.judgeStrNull(paramString3)) && (!Utils.judgeStrNull(paramString4)) && (!Utils.judgeStrNull(paramString5)) && (!Utils.judgeStrNull(paramString6)) && (!Utils.judgeStrNull(paramString7)) && (!Utils.judgeStrNull(paramString8))) {
      if (paramInt == 101) {
        Sdk.i("sdk uploadUserInfo--CREATEROLE");
      } else if (paramInt == 102) {
        Sdk.i("sdk uploadUserInfo--ENTERGAME");
      }
      else {
        if (paramInt == 104) {
          Sdk.i("sdk uploadUserInfo--EXITGAME");
        }
        else if (paramInt == 103) {
          Sdk.i("sdk uploadUserInfo--LEVELUP");
        }
      }
      String str1 = "channel_code=" + SdkConfig.channelCode + "&game_code=" + SdkConfig.gameCode + "&level=" + paramString3 + "&role_id=" + paramString1 + "&role_name=" + paramString2 + "&server_id=" + paramString4 + "&uname=" + SdkConfig.userName;
      String str2 = Md5Util.getMD5(str1);
      JSONObject localObject = new JSONObject();
      try {
        localObject.put("game_code", SdkConfig.gameCode);
        localObject.put("channel_code", SdkConfig.channelCode);
        localObject.put("uname", SdkConfig.userName);
        localObject.put("role_id", paramString1);
        localObject.put("role_name", paramString2);
        localObject.put("server_id", paramString4);
        localObject.put("level", paramString3);
      } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
      }
      String str3 = Utils.getBase64(localObject.toString());
      String str4 = Utils.toURLEncoded(str3);
      HashMap<String, String> localHashMap = new HashMap<>();
      localHashMap.put("role_info", str4);
      localHashMap.put("sign", str2);
      String str5 = "api/role_info.php";
      HttpUtil.doPostAsync(2, str5, localHashMap, new UploadInfoCallback(null, paramActivity.getString(ResourceUtil.getStringId(paramActivity, "nto_shsdk_upload_ing")), paramSdkCallback));
    }
    else {
      ToastUtil.show(paramActivity, paramActivity.getString(ResourceUtil.getStringId(paramActivity, "nto_shsdk_param_miss")));
    }
  }
}
