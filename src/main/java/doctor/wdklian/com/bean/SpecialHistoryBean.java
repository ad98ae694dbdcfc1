/*
 * Holds a list of records, each with an id, a template name and a creation time, plus a separate
 * total count.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class SpecialHistoryBean {
    private List<DataBean> data;
    /**
     * Set apart from data, so it can be larger or smaller than data.size(); nothing here keeps the
     * two equal.
     */
    private int data_total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getData_total() {
        return data_total;
    }

    public void setData_total(int data_total) {
        this.data_total = data_total;
    }

    public static class DataBean {
        private int id;
        private String template_name;
        /**
         * A long, so large time values fit.
         */
        private long create_time;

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

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
