package qs921.deepsea.util.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line TextView that scrolls its text (marquee) without needing the focus.
 */
public class MarqueTextView extends TextView {

	public MarqueTextView(Context context) {
		super(context);
		initMarquee();
	}

	public MarqueTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMarquee();
	}

	public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initMarquee();
	}

	private void initMarquee() {
		// A marquee needs a single line; with several lines the text would wrap instead of
		// scrolling.
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without end.
		setMarqueeRepeatLimit(-1);
	}

	// a marquee runs only in a focused view, so this one always says it is
	@Override
	public boolean isFocused() {
		return true;
	}
}
