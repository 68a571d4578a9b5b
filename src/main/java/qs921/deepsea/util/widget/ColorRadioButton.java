/*
 * A RadioButton whose text color follows its checked state: the configured secondary color when
 * checked, and a grey color resource otherwise.
 */
package qs921.deepsea.util.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class ColorRadioButton extends RadioButton {

	public ColorRadioButton(Context context) {
		super(context);
		initColors(context);
	}
	
	public ColorRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColors(context);
	}
	
	public ColorRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initColors(context);
	}

	private void initColors(Context context) {
		ColorStateList csl = ColorShapes.createColorStateList(context);
		setTextColor(csl);
		// A CompoundButton holds only one checked-change listener, so any listener set later
		// replaces this one.
		setOnCheckedChangeListener(new CheckedChangeListener(this));
	}
}
