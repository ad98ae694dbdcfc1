package doctor.wdklian.com.bean;

public class RegisterBean {
    private String uid;
    private String username;
    private String nickname;
    private String access_token;
    private String refresh_token;
    private Integer access_token_timeout;
    private Integer refresh_token_timeout;
    private String shop_disable;
    private String last_login_shopid;
    private SnsJsonBean sns_json;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public Integer getAccess_token_timeout() {
        return access_token_timeout;
    }

    public void setAccess_token_timeout(Integer access_token_timeout) {
        this.access_token_timeout = access_token_timeout;
    }

    public Integer getRefresh_token_timeout() {
        return refresh_token_timeout;
    }

    public void setRefresh_token_timeout(Integer refresh_token_timeout) {
        this.refresh_token_timeout = refresh_token_timeout;
    }

    public String getShop_disable() {
        return shop_disable;
    }

    public void setShop_disable(String shop_disable) {
        this.shop_disable = shop_disable;
    }

    public String getLast_login_shopid() {
        return last_login_shopid;
    }

    public void setLast_login_shopid(String last_login_shopid) {
        this.last_login_shopid = last_login_shopid;
    }

    public SnsJsonBean getSns_json() {
        return sns_json;
    }

    public void setSns_json(SnsJsonBean sns_json) {
        this.sns_json = sns_json;
    }

    public static class SnsJsonBean {
        private String oauth_token;
        private String oauth_token_secret;
        private int uid;
        private int status;

        public String getOauth_token() {
            return oauth_token;
        }

        public void setOauth_token(String oauth_token) {
            this.oauth_token = oauth_token;
        }

        public String getOauth_token_secret() {
            return oauth_token_secret;
        }

        public void setOauth_token_secret(String oauth_token_secret) {
            this.oauth_token_secret = oauth_token_secret;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
