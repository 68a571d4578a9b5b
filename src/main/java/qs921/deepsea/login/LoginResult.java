/*
 * Holds the uid and token of a login; the no-argument form, used on failure, leaves both null.
 */
package qs921.deepsea.login;

/**
 * <p/>
 * Description：登陆结果<br/>
 */
public class LoginResult {

    private String uid;

    private String token;

    public LoginResult() {
    }

    /**
     * Only uid and token are kept; time and uname are not stored.
     */
    public LoginResult(String uid, String time, String token, String uname) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
