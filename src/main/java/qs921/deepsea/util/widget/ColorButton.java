/*
 * A Button whose background is a solid, rounded shape, with its color and corner radius read from
 * two custom attributes that are looked up by name at runtime. The radius defaults to 2dp. A
 * bt_tag of 1 or 2 swaps in one of the configured SDK colors.
 */
package qs921.deepsea.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;

public class ColorButton extends Button {

	/**
	 * Without attributes, no custom background is applied, so the button keeps its default style.
	 */
	public ColorButton(Context context) {
		super(context);
	}
	
	public ColorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}
	
	public ColorButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		int bt_tag = ResourceUtil.getAttrId(context,"bt_tag");
		int radius_size = ResourceUtil.getAttrId(context,"radius_size");
		// The order of this array sets the indexes read below: 0 is bt_tag and 1 is radius_size.
		TypedArray attrArray = context.obtainStyledAttributes(attrs, new int[] {bt_tag,radius_size});
		float radius_value = attrArray.getDimension(1, DensityUtil.dip2px(context, 2));
		String color = attrArray.getString(0);
		// bt_tag 1 and 2 select one of the two configured colors instead of a literal color
		int tag = attrArray.getInt(0, 1);
		// When bt_tag is absent, getInt falls back to 1, so the primary color is used.
		if(tag == 1){
			color = SdkConfig.primaryColor;
		}else if(tag == 2){
			color = SdkConfig.secondaryColor;
		}
		// The TypedArray is released only after every value has been read from it.
		attrArray.recycle();
		Drawable shape = ColorShapes.generateButtonshare(radius_value,color);
		setBackground(shape);
	}


}
