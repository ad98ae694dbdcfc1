/*
 * Combines a topic header, made of a picture and a count, with a list of WeiBoBean posts, so any
 * change to WeiBoBean's fields also changes what this holds.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class TopicDetailBean {
    private DetailBean detail;
    private List<WeiBoBean> data;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public List<WeiBoBean> getData() {
        return data;
    }

    public void setData(List<WeiBoBean> data) {
        this.data = data;
    }

    public static class DetailBean {
        private String pic;
        /**
         * count is set on its own and is not tied to the length of data.
         */
        private int count;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
