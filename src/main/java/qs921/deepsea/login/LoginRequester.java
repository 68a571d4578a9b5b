package qs921.deepsea.login;

import android.content.Context;

import java.util.HashMap;

import qs921.third.base.SdkCallback;

/**
 * <p/>
 * Description：登录接口请求前的逻辑处理<br/>
 */
public interface LoginRequester {
    // 请求对外提供的接口
    public void login(HashMap<String, Object> map, Context context,
                      SdkCallback callback);

    // 对登录请求的结果进行处理
    public void RequestResult(int resultCode);
}
