/*
 * Dialog button handler that only closes the dialog it belongs to.
 */
package qs921.deepsea.exit;

import android.content.DialogInterface;

final class DismissListener
  implements DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
