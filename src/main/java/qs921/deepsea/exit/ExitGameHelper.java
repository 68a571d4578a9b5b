/*
 * Builds and shows an exit confirmation dialog. Confirming reports the exit to the SDK callback,
 * and cancelling only dismisses the dialog.
 */
package qs921.deepsea.exit;

import android.app.Activity;

import qs921.deepsea.floatingView.DialogBuilder;
import qs921.third.base.SdkCallback;

public final class ExitGameHelper
{
  public static void exitGame(Activity activity, SdkCallback callback)
  {
    DialogBuilder dialogBuilder = new DialogBuilder(activity);
    dialogBuilder.setPositiveButton(new ExitCallbackListener(callback));
    dialogBuilder.setNegativeButton(new DismissListener());
    dialogBuilder.Create().show();
  }
}
