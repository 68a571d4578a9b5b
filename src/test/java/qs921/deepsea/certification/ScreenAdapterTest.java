/*
 * Tests how ScreenAdapter turns floats into pixel counts, how it derives width and height scale
 * factors from the screen, and how it rescales a view tree. The rounding test needs no Android
 * context. The scale test builds a Robolectric activity under a fixed screen qualifier. The reset
 * test sets both scale fields by hand, so every expected number follows exactly from the width
 * scale.
 */
package qs921.deepsea.certification;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenAdapterTest {

	@Test
	public void convertRoundsHalfUpAndKeepsSmallPositivesAtOne() {
		ScreenAdapter a = new ScreenAdapter();
		// 2.5 gives 3 and 2.49 gives 2, so halves round up; 0.3 and 0.99 both give 1, so a
		// positive value below one is kept at one, while 0 stays 0.
		assertEquals(3, a.convertFloatToInt(2.5f));
		assertEquals(2, a.convertFloatToInt(2.49f));
		assertEquals(1, a.convertFloatToInt(0.3f));
		assertEquals(1, a.convertFloatToInt(0.99f));
		assertEquals(0, a.convertFloatToInt(0f));
	}

	@Test
	@Config(qualifiers = "w1080dp-h720dp-mdpi")
	public void scaleFollowsTheWidthOnA480Base() {
		ScreenAdapter a = new ScreenAdapter(Robolectric.buildActivity(android.app.Activity.class).get());
		// At mdpi one dp is one pixel, so 1080 / 480 = 2.25 and 720 / 480 = 1.5.
		assertEquals(2.25f, a.widthScale, 0f);
		assertEquals(1.5f, a.heightScale, 0f);
	}

	@Test
	public void resetScalesPaddingSizesAndMarginsByWidthOfEveryChild() {
		ScreenAdapter a = new ScreenAdapter();
		a.widthScale = 2.5f;
		// The height scale is set to a very different value so that any dimension scaled by height
		// instead of width would show up in the expected numbers.
		a.heightScale = 9f;
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		parent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		View child = new View(parent.getContext());
		MarginLayoutParams mlp = new FrameLayout.LayoutParams(10, 0);
		mlp.setMargins(1, 2, 3, 0);
		parent.addView(child, mlp);
		child.setPadding(1, 2, 3, 0);
		a.resetViewWithScale(parent);
		// The parent's MATCH_PARENT and WRAP_CONTENT markers must come through resetViewWithScale
		// unchanged rather than being multiplied.
		assertEquals(LayoutParams.MATCH_PARENT, parent.getLayoutParams().width);
		assertEquals(LayoutParams.WRAP_CONTENT, parent.getLayoutParams().height);
		// Padding 1,2,3,0 times 2.5 is 2.5,5,7.5,0, which rounds half up to 3,5,8,0.
		assertEquals("3,5,8,0", child.getPaddingLeft() + "," + child.getPaddingTop() + ","
				+ child.getPaddingRight() + "," + child.getPaddingBottom());
		// 10 × 2.5 = 25, and a height of 0 stays 0.
		assertEquals(25, mlp.width);
		assertEquals(0, mlp.height);
		assertEquals("3,5,8,0", margins(mlp));

		// At scale 0.1, padding 4 gives 0.4 and becomes 1; the width, already 25, gives 2.5 and
		// becomes 3; margins 4,20,0,7 give 0.4,2,0,0.7 and become 1,2,0,1.
		a.widthScale = 0.1f;
		mlp.setMargins(4, 20, 0, 7);
		child.setPadding(4, 0, 0, 0);
		// resetView is called on the single child here, not on its parent group.
		a.resetView(child);
		assertEquals(1, child.getPaddingLeft());
		assertEquals(3, mlp.width);
		assertEquals("1,2,0,1", margins(mlp));
	}

	private static String margins(ViewGroup.MarginLayoutParams m) {
		return m.leftMargin + "," + m.topMargin + "," + m.rightMargin + "," + m.bottomMargin;
	}
}
