/*
 * Holds a single token string with a getter and setter; the token is null until it is set.
 */
package doctor.wdklian.com.bean;

public class RongYunBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
