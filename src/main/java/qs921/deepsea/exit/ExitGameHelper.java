package qs921.deepsea.exit;

import android.app.Activity;
import android.app.Dialog;

import qs921.deepsea.floatingView.DialogBuilder;
import qs921.third.base.SdkCallback;

public final class ExitGameHelper
{
  public static void exitGame(Activity paramActivity, SdkCallback paramSdkCallback)
  {
    DialogBuilder dialogBuilder = new DialogBuilder(paramActivity);
    dialogBuilder.setPositiveButton(new ExitCallbackListener(paramSdkCallback));
    dialogBuilder.setnegativeButton(new DismissListener());
    Dialog localDialog = dialogBuilder.Create();
    localDialog.show();
  }
}
