/*
 * Themed Dialog whose static fields hold a shared dialog and its buttons; the click listeners pass
 * ExitDialog.dialog on to the builder's listeners.
 */
package qs921.deepsea.exit;

import android.app.Dialog;
import android.content.Context;

import qs921.deepsea.util.widget.ColorButton;

public final class ExitDialog extends Dialog
{
  public static ColorButton positiveButton;
  public static ColorButton negativeButton;
  public static ExitDialog dialog;

  public ExitDialog(Context context, int themeResId)
  {
    super(context, themeResId);
  }
}
