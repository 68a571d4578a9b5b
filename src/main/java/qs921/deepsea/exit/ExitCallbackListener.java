/*
 * Dialog button handler that reports an exit to the SDK callback with true and the tag exitGame,
 * without dismissing the dialog.
 */
package qs921.deepsea.exit;

import android.content.DialogInterface;

import qs921.third.base.SdkCallback;

final class ExitCallbackListener
  implements DialogInterface.OnClickListener
{
  private SdkCallback callback;

  ExitCallbackListener(SdkCallback callback)
  {
    this.callback = callback;
  }

  public final void onClick(DialogInterface dialog, int which) {
    this.callback.onExitCallBack(true, "exitGame");
  }
}
