package qs921.deepsea.exit;

import android.content.DialogInterface;

import qs921.third.base.SdkCallback;

final class ExitCallbackListener
  implements DialogInterface.OnClickListener
{
  private SdkCallback callback;

  ExitCallbackListener(SdkCallback paramSdkCallback)
  {
    this.callback = paramSdkCallback;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    this.callback.onExitCallBack(true, "exitGame");
  }
}
