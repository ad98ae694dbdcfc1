/*
 * Wraps a data list of information items, each with an id, subject, abstract text, an untyped
 * image and a url.
 */
package doctor.wdklian.com.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

public class InformationDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String subject;
        /**
         * abstract is a Java keyword, so the annotation maps the JSON key "abstract" onto the
         * field abstractX.
         */
        @JSONField(name = "abstract")
        private String abstractX;
        /**
         * Typed as Object, so any shape received is kept untyped and must be checked and cast by
         * readers.
         */
        private Object image;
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

        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public Object getImage() {
            return image;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
