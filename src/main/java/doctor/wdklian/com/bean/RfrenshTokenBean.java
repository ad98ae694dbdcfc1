/*
 * Holds the tokens and their timeouts returned by a token refresh, using camelCase field names
 * where LoginBean uses snake_case for the same kind of data.
 */
package doctor.wdklian.com.bean;

public class RfrenshTokenBean {
    private String accessToken;
    private String refreshToken;
    /**
     * Integer timeouts read null when unset, and unboxing one into an int then throws
     * NullPointerException.
     */
    private Integer accessTokenTimeout;
    private Integer refreshTokenTimeout;
    /**
     * Typed as the nested subclass, so a plain LoginBean.SnsJsonBean instance cannot be assigned
     * here, although this value can be passed wherever a LoginBean.SnsJsonBean is expected.
     */
    private SnsJsonBean snsJson;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Integer getAccessTokenTimeout() {
        return accessTokenTimeout;
    }

    public void setAccessTokenTimeout(Integer accessTokenTimeout) {
        this.accessTokenTimeout = accessTokenTimeout;
    }

    public Integer getRefreshTokenTimeout() {
        return refreshTokenTimeout;
    }

    public void setRefreshTokenTimeout(Integer refreshTokenTimeout) {
        this.refreshTokenTimeout = refreshTokenTimeout;
    }

    public SnsJsonBean getSnsJson() {
        return snsJson;
    }

    public void setSnsJson(SnsJsonBean snsJson) {
        this.snsJson = snsJson;
    }

    /**
     * 字段同 LoginBean.SnsJsonBean
     */
    public static class SnsJsonBean extends LoginBean.SnsJsonBean {
    }
}
