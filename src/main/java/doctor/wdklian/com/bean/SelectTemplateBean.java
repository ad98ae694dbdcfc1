/*
 * Holds a list of templates, each an id and a template name; data is null until set, so check it
 * before iterating.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class SelectTemplateBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int, so an unset id reads 0.
         */
        private int id;
        private String template_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }
    }
}
