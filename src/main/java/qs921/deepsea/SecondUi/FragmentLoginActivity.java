/*
 * Hosts the login screen. It shows a head layout with no title bar, then picks the first fragment
 * from the saved username, and it closes with no exit animation.
 */
package qs921.deepsea.SecondUi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import qs921.deepsea.SecondUi.fragment.CertificationDialogHelper;
import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.Utils;

public class FragmentLoginActivity  extends Activity {

    
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(ResourceUtil.getLayoutId(this, "nto_sh_login_fragment_head"));
		String name=Utils.getSharedPreferences(FragmentLoginActivity.this, "deepsea_self", "username");
		// An empty stored username opens registration; any other value opens the login layout.
		if (name.equals("")) {
			CertificationDialogHelper.replaceFragment(this, ResourceUtil.getLayoutId(this, "nto_sh_login_fragment_register"));
		}else {
			CertificationDialogHelper.replaceFragment(this, ResourceUtil.getLayoutId(this, "nto_sh_login_ui_second"));
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Passing zero for both animations turns off the closing transition.
		overridePendingTransition(0, 0);
	}

}
