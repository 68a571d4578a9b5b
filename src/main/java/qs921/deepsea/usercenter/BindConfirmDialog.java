/*
 * Builds the bind-confirm dialog and exposes its confirm button through a static field.
 */
package qs921.deepsea.usercenter;

import android.app.Dialog;
import android.content.Context;

import qs921.deepsea.init.ConfigUtil;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.widget.ColorButton;

public final class BindConfirmDialog extends Dialog {
	public static ColorButton confirmButton;
	public static BindConfirmDialog instance;

	public BindConfirmDialog(Context context, int themeResId) {
		super(context, themeResId);
		setContentView(ResourceUtil.getLayoutId(context, "nto_sh_bind_confirm_dialog"));
		// The static field is overwritten by every new instance, so it refers to the button of the
		// most recently built dialog.
		confirmButton = (ColorButton) findViewById(ResourceUtil.getId(context,
				"bind_confirm_btn"));
		ConfigUtil.isShowLogo(this, context);
	}
}
