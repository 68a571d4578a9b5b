package qs921.deepsea.exit;

import android.app.Activity;

import qs921.deepsea.log.Sdk;
import qs921.deepsea.util.HttpCallback;
import qs921.third.base.SdkCallback;

final class UploadInfoCallback extends HttpCallback
{
  private SdkCallback callback;

  UploadInfoCallback(Activity paramActivity, String paramString, SdkCallback paramSdkCallback)
  {
    super(null, paramString);

    this.callback = paramSdkCallback;
  }

  public final void onSuccess(int paramInt, String paramString) {
    Sdk.i("code=" + paramInt + ",msg=" + paramString);

    if (paramInt == 0)
      this.callback.onUploadInfoCallback(true, "requestUploadUserInfo");
  }

  public final void onError(int paramInt, String paramString) {
    Sdk.e("code=" + paramInt + ";msg=" + paramString);
  }
}
