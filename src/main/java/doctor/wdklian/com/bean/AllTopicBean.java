/*
 * Holds two topic lists, commends and lists. Their element types are separate nested classes with
 * the same two fields, topic_name and count. Either list stays null until set, so readers must
 * check before iterating.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class AllTopicBean {
    private List<CommendsBean> commends;
    private List<ListsBean> lists;

    public List<CommendsBean> getCommends() {
        return commends;
    }

    public void setCommends(List<CommendsBean> commends) {
        this.commends = commends;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * Same fields as ListsBean, but a distinct type, so a list of one cannot be passed to the
     * other's setter.
     */
    public static class CommendsBean {
        private String topic_name;
        private int count;

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Kept separate from CommendsBean even though the shape is identical; changing one does not
     * change the other.
     */
    public static class ListsBean {
        private String topic_name;
        private int count;

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
