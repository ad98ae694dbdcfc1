/*
 * Holds a page of doctor advice: a data list plus a data_total int stored apart from the list.
 * Each entry carries content, the doctor's name, a face string and a publish_time long.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class DoctorAdviceBean {
    private List<DataBean> data;
    /**
     * Filled independently of data; nothing here keeps it equal to data.size().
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

    /**
     * Static nested, so JSON binding can create entries without a DoctorAdviceBean instance.
     */
    public static class DataBean {
        private String content;
        private String doctor_name;
        private String face;
        /**
         * A long, so timestamp values beyond the int range fit.
         */
        private long publish_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public long getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(long publish_time) {
            this.publish_time = publish_time;
        }
    }
}
