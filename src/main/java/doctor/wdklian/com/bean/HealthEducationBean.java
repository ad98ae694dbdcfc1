/*
 * Holds a page of health education articles: a data list plus a separate data_total count. Each
 * entry has an int id, face and care_health_advert_path_name strings, a title, a summary and a
 * create_time long. The list is null until set.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class HealthEducationBean {
    private List<HealthEducationBeanChildBean> data;
    /**
     * Stored apart from data and never derived from data.size() here.
     */
    private int data_total;

    public List<HealthEducationBeanChildBean> getData() {
        return data;
    }

    public void setData(List<HealthEducationBeanChildBean> data) {
        this.data = data;
    }

    public int getData_total() {
        return data_total;
    }

    public void setData_total(int data_total) {
        this.data_total = data_total;
    }

    /**
     * Static nested, so a reflective JSON binder can create entries without an enclosing instance.
     */
    public static class HealthEducationBeanChildBean {
        private int id;
        private String face;
        private String care_health_advert_path_name;
        private String title;
        private String summary;
        /**
         * A long, so large timestamp values fit; it reads 0 when never set.
         */
        private long create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getCare_health_advert_path_name() {
            return care_health_advert_path_name;
        }

        public void setCare_health_advert_path_name(String care_health_advert_path_name) {
            this.care_health_advert_path_name = care_health_advert_path_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
