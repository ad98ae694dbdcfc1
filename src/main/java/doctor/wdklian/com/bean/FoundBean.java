/*
 * Holds the discovery page as five independent lists: banners, weibas, topics, channels and
 * information items, each with its own nested element type. Every list stays null until set, so a
 * section missing from a response leaves null rather than an empty list. The nested types carry
 * only display fields such as ids, names, titles and image strings.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class FoundBean {
    private List<BannerBean> banner;
    private List<WeibasBean> weibas;
    private List<TopicsBean> topics;
    private List<ChannelsBean> channels;
    /**
     * Like the other four lists, this is read and set on its own; the lists do not refer to each
     * other.
     */
    private List<InformationBean> information;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<WeibasBean> getWeibas() {
        return weibas;
    }

    public void setWeibas(List<WeibasBean> weibas) {
        this.weibas = weibas;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public List<InformationBean> getInformation() {
        return information;
    }

    public void setInformation(List<InformationBean> information) {
        this.information = information;
    }

    /**
     * Each banner keeps only an image string, with no id or link.
     */
    public static class BannerBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * weiba_id is the only numeric key. weiba_name, title and avatar_big are display strings.
     */
    public static class WeibasBean {
        private int weiba_id;
        private String weiba_name;
        private String title;
        private String avatar_big;

        public int getWeiba_id() {
            return weiba_id;
        }

        public void setWeiba_id(int weiba_id) {
            this.weiba_id = weiba_id;
        }

        public String getWeiba_name() {
            return weiba_name;
        }

        public void setWeiba_name(String weiba_name) {
            this.weiba_name = weiba_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvatar_big() {
            return avatar_big;
        }

        public void setAvatar_big(String avatar_big) {
            this.avatar_big = avatar_big;
        }
    }

    /**
     * Topics have no id field, so topic_name is the only value that identifies one.
     */
    public static class TopicsBean {
        private String topic_name;
        private String pic;

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * Carries title and pic like topics, plus an int channel_category_id, the same field name used
     * in AllChannelBean.
     */
    public static class ChannelsBean {
        private int channel_category_id;
        private String title;
        private String pic;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * url is kept as a plain string alongside id, subject and pic; it is not parsed or checked
     * here.
     */
    public static class InformationBean {
        private int id;
        private String subject;
        private String pic;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
