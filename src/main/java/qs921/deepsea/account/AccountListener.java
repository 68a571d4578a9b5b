/*
 * Callback contract an account flow uses to report results as integer codes.
 */
package qs921.deepsea.account;

public interface AccountListener
{
  void GetCodeSuccess(int code);

  void VerifySuccess(int code, String msg);

  void RequestResult(int code);
}
