/*
 * Holds one channel category: an id, title, image, count and is_follow value, each behind a plain
 * getter and setter.
 */
package doctor.wdklian.com.bean;

public class AllChannelBean {
    /**
     * The snake_case field and accessor names let name-based JSON binding, such as fastjson's,
     * match response keys without annotations.
     */
    private int channel_category_id;
    private String title;
    private String image;
    private int count;
    /**
     * Kept as an int, not a boolean, so any numeric value received is stored unchanged.
     */
    private int is_follow;

    public int getChannel_category_id() {
        return channel_category_id;
    }

    public void setChannel_category_id(int channel_category_id) {
        this.channel_category_id = channel_category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
