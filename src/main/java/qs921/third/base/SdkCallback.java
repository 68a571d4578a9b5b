package qs921.third.base;

import qs921.deepsea.login.LoginResult;

/**
 * The game's callback: the SDK reports each job's result here.
 */
public interface SdkCallback {
	void onInitCallback(boolean success, String message);

	/**
	 * code 0 means the player is signed in, which is how GameActivity reads it. result may be
	 * null.
	 */
	void onLoginCallback(int code, LoginResult result, String message);

	void onLogOutCallback(boolean success, String message);

	void onExitCallBack(boolean success, String message);

	void onUploadInfoCallback(boolean success, String message);

	/**
	 * success is true only when the server answers with code 0. message is then the answer's data.
	 */
	void onPayCallback(boolean success, String message);
}
