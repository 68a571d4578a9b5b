package qs921.deepsea.exit;

import android.view.View;

import qs921.deepsea.floatingView.DialogBuilder;

public final class PositiveClickListener
  implements View.OnClickListener
{
  private DialogBuilder builder;

  public PositiveClickListener(DialogBuilder paramDialogBuilder)
  {
    this.builder = paramDialogBuilder;
  }

  public final void onClick(View paramView) {
    this.builder.positiveListener.onClick(ExitDialog.dialog, -1);
  }
}
