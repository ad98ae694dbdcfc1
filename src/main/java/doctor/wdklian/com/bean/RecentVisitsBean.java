/*
 * Holds one visit record made of a member nickname, a template name and a creation time, with
 * plain accessors only.
 */
package doctor.wdklian.com.bean;

public class RecentVisitsBean {
    private String member_nickname;
    private String template_name;
    /**
     * A long, so large time values fit without the overflow an int would hit past 2147483647.
     */
    private long create_time;

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
