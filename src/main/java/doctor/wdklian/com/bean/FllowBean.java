/*
 * Holds the reply to a follow action: an int status, a msg string, and ints following and
 * follower. Nothing here ties those two values to status; each is set independently and reads 0
 * until set.
 */
package doctor.wdklian.com.bean;

public class FllowBean {
    private int status;
    private String msg;
    private int following;
    private int follower;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getFollower() {
        return follower;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }
}
