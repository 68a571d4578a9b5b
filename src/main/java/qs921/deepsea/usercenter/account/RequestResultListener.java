/*
 * Lets the account callbacks hand an integer result code back to the caller.
 */
package qs921.deepsea.usercenter.account;

public interface RequestResultListener {
	public void requestResult(int code);
}
