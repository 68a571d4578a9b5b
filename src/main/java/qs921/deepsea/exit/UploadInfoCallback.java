/*
 * Handles the reply to a role info upload. Only code 0 reports success to the SDK callback; other
 * codes and network errors are only logged.
 */
package qs921.deepsea.exit;

import android.app.Activity;

import qs921.deepsea.log.Sdk;
import qs921.deepsea.util.HttpCallback;
import qs921.third.base.SdkCallback;

final class UploadInfoCallback extends HttpCallback
{
  private SdkCallback callback;

  UploadInfoCallback(Activity activity, String message, SdkCallback callback)
  {
    // The activity argument is not passed up, so the base class gets null together with the
    // message.
    super(null, message);

    this.callback = callback;
  }

  public final void onSuccess(int code, String msg) {
    Sdk.i("code=" + code + ",msg=" + msg);

    if (code == 0)
      this.callback.onUploadInfoCallback(true, "requestUploadUserInfo");
  }

  public final void onError(int code, String msg) {
    Sdk.e("code=" + code + ";msg=" + msg);
  }
}
