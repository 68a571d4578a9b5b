/*
 * Turns a view click into a call to the builder's positive dialog listener with the shared
 * ExitDialog.dialog and BUTTON_POSITIVE, so that static field must be set before any click.
 */
package qs921.deepsea.exit;

import android.content.DialogInterface;
import android.view.View;

import qs921.deepsea.floatingView.DialogBuilder;

public final class PositiveClickListener
  implements View.OnClickListener
{
  private DialogBuilder builder;

  public PositiveClickListener(DialogBuilder builder)
  {
    this.builder = builder;
  }

  public final void onClick(View v) {
    this.builder.positiveListener.onClick(ExitDialog.dialog, DialogInterface.BUTTON_POSITIVE);
  }
}
