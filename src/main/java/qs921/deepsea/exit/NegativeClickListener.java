package qs921.deepsea.exit;

import android.view.View;

import qs921.deepsea.floatingView.DialogBuilder;

public final class NegativeClickListener
  implements View.OnClickListener
{
  private DialogBuilder builder;

  public NegativeClickListener(DialogBuilder paramDialogBuilder)
  {
    this.builder = paramDialogBuilder;
  }

  public final void onClick(View paramView) {
    this.builder.negativeListener.onClick(ExitDialog.dialog, -2);
  }
}
