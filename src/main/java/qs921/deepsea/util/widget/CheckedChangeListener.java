package qs921.deepsea.util.widget;

import android.graphics.Color;
import android.widget.CompoundButton;

import qs921.deepsea.util.SdkConfig;

/**
 * Gives a ColorRadioButton tab its look: checked, white text on the secondary color; unchecked,
 * no background and the button's own text colors again.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	private ColorRadioButton button;

	public CheckedChangeListener(ColorRadioButton button) {
		this.button = button;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// secondaryColor is read at every check, so a color set later applies to tabs checked
			// after that.
			button.setBackground(ColorShapes.generateTextViewshare(button.getContext(), SdkConfig.secondaryColor));
			button.setTextColor(Color.WHITE);
		} else {
			button.setBackground(null);
			button.setTextColor(ColorShapes.createColorStateList(button.getContext()));
		}
	}
}
