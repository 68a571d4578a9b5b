/*
 * A TextView whose background, set in every constructor, is a solid shape in the configured
 * primary color with rounded top corners. The color string is read once, when each view is built,
 * so a later change to SdkConfig does not repaint existing views.
 */
package qs921.deepsea.util.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import qs921.deepsea.util.SdkConfig;

public class ColorTextView extends TextView {

    public ColorTextView(Context context) {
        super(context);
        setBackground(ColorShapes.generateTextViewshare(context, SdkConfig.primaryColor));
    }

    public ColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackground(ColorShapes.generateTextViewshare(context, SdkConfig.primaryColor));
    }

    public ColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(ColorShapes.generateTextViewshare(context, SdkConfig.primaryColor));
    }
}
