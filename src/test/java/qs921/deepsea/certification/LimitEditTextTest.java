/*
 * Checks that LimitEditText's input connection takes only commits made entirely of Chinese
 * characters. Rejected commits return false, leave the text unchanged and show the real-name tip
 * toast.
 */
package qs921.deepsea.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LimitEditTextTest {

	@Test
	public void onlyWholeChineseCommitsAreTaken() {
		Application app = RuntimeEnvironment.getApplication();
		LimitEditText field = new LimitEditText(app);
		InputConnection ic = field.onCreateInputConnection(new EditorInfo());
		// An accepted commit returns true and appears in the field.
		assertTrue(ic.commitText("张三", 1));
		assertEquals("张三", field.getText().toString());
		String tip = app.getString(app.getResources().getIdentifier("nto_sh_input_realname_tip", "string", app.getPackageName()));
		// Latin letters, mixed text, digits and an empty commit must all be refused.
		for (String bad : new String[] {"abc", "李a", "1", ""}) {
			// Toasts are reset each time so the tip read below comes from this commit only.
			ShadowToast.reset();
			assertFalse(bad, ic.commitText(bad, 1));
			assertEquals(tip, ShadowToast.getTextOfLatestToast());
		}
		// The refused commits must have left the accepted text untouched.
		assertEquals("张三", field.getText().toString());
	}
}
