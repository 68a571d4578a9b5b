/*
 * Handler that puts a message's payload into the bind-phone page's code field, but only while that
 * page is waiting for a code.
 */
package qs921.deepsea.usercenter;

import android.os.Handler;
import android.os.Message;

final class CodeMessageHandler extends Handler {
  private UserCenterBandPhone phonePage;
  
  public final void handleMessage(Message msg){
    switch (msg.what){
      case 10000: 
        if (this.phonePage.awaitingSmsCode)
        {
          String code = msg.obj.toString();
          this.phonePage.etCodeInput.setText(code);
          // Clearing the flag makes later messages ignored until another successful code request
          // sets it again.
          this.phonePage.awaitingSmsCode = false;
        }
        break;
    }
  }
  
  CodeMessageHandler(UserCenterBandPhone page){
	super();
	this.phonePage = page;
  }
}
