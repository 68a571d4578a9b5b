/*
 * A RelativeLayout whose background, set in every constructor, is a solid shape in the configured
 * secondary color with 2dp rounded corners.
 */
package qs921.deepsea.util.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import qs921.deepsea.util.SdkConfig;

public class ColorRelativeLayout extends RelativeLayout {

	public ColorRelativeLayout(Context context) {
		super(context);
		initBackground(context);
	}
	
	public ColorRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBackground(context);
	}
	
	public ColorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBackground(context);
	}

	private void initBackground(Context context) {
		// GradientDrawable takes radii in pixels, so 2dp is converted first; at a density of 3
		// this gives 6px.
		Drawable btn = ColorShapes.generateButtonshare(DensityUtil.dip2px(context, 2), SdkConfig.secondaryColor);
		setBackground(btn);
	}
}
