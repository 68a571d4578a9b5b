package qs921.deepsea.account;

public abstract interface AccountListener
{
  public abstract void GetCodeSuccess(int paramInt);

  public abstract void VerifySuccess(int paramInt, String paramString);

  public abstract void RequestResult(int paramInt);
}
