/*
 * Static builders for the widget colors: solid GradientDrawables made from color strings, and a
 * text ColorStateList that depends on the checked state.
 */
package qs921.deepsea.util.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;

public final class ColorShapes {
	
	public static Drawable generateButtonshare(float radius,String color){
		// Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name, and throws
		// IllegalArgumentException for anything else.
		int argb = Color.parseColor(color);
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(argb);
		shape.setCornerRadius(radius);
		return shape;
	}

	// rounds only the top corners
	public static Drawable generateTextViewshare(Context context,String color) {
		int argb = Color.parseColor(color);
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(argb);
		// The radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
		// the top-left corner is 5dp, the top-right is 6dp and the bottom corners stay square.
		shape.setCornerRadii(new float[]{DensityUtil.dip2px(context, 5),DensityUtil.dip2px(context, 5),DensityUtil.dip2px(context, 6),DensityUtil.dip2px(context, 6),0, 0, 0, 0});
		return shape;
	}
	
	public static ColorStateList createColorStateList(Context context) {
		int colorPressed = Color.parseColor(SdkConfig.secondaryColor);
		int color = context.getResources().getColor(ResourceUtil.getColorId(context,"nto_sh_little_grey"));
		int[][] states = new int[2][];
		states[0] = new int[] { android.R.attr.state_checked, };
		// A negative attribute id matches when that state is absent, so this entry covers every
		// unchecked state; colors pair with states by index.
		states[1] = new int[] { -android.R.attr.state_checked };
		int[] colors = new int[] { colorPressed, color };
		ColorStateList csl = new ColorStateList(states, colors);
		return csl;
	}
	
}
