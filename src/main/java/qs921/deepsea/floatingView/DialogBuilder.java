/*
 * Builds the exit dialog: Create makes a new ExitDialog with a style and layout looked up by name,
 * and stores the dialog and its two ColorButtons in ExitDialog's static fields. Each button gets a
 * click listener that is handed this builder. The builder's public fields hold the listeners given
 * through setPositiveButton and setNegativeButton.
 */
package qs921.deepsea.floatingView;

import android.content.Context;
import android.content.DialogInterface;

import qs921.deepsea.exit.ExitDialog;
import qs921.deepsea.exit.NegativeClickListener;
import qs921.deepsea.exit.PositiveClickListener;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.widget.ColorButton;

public class DialogBuilder
{
  private Context context;
  public DialogInterface.OnClickListener positiveListener;
  public DialogInterface.OnClickListener negativeListener;

  public DialogBuilder(Context context)
  {
    this.context = context;
  }

  public final void setPositiveButton(DialogInterface.OnClickListener listener)
  {
    this.positiveListener = listener;
  }

  public final void setNegativeButton(DialogInterface.OnClickListener listener)
  {
    this.negativeListener = listener;
  }

  public final ExitDialog Create()
  {
    // Each Create replaces ExitDialog.dialog, so the static fields always refer to the latest
    // dialog built.
    ExitDialog.dialog = new ExitDialog(this.context, ResourceUtil.getStyleId(this.context, "nto_sh_dialog"));
    ExitDialog.dialog.setContentView(ResourceUtil.getLayoutId(this.context, "nto_sh_exit_dialog"));
    // findViewById returns null when the layout has no view with this id, and the calls below
    // would then throw.
    ExitDialog.positiveButton = (ColorButton)ExitDialog.dialog.findViewById(ResourceUtil.getId(this.context, "exit_confirm_btn"));
    ExitDialog.negativeButton = (ColorButton)ExitDialog.dialog.findViewById(ResourceUtil.getId(this.context, "exit_cancel_btn"));
    ExitDialog.positiveButton.setOnClickListener(new PositiveClickListener(this));
    ExitDialog.negativeButton.setOnClickListener(new NegativeClickListener(this));
    return ExitDialog.dialog;
  }
}
