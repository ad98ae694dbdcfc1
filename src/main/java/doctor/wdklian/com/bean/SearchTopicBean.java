/*
 * Holds one topic name, null until set, with a plain getter and setter.
 */
package doctor.wdklian.com.bean;

public class SearchTopicBean {
    private String topic_name;

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }
}
