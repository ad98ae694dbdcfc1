/*
 * Holds a list of log entries, each tying a member and a group to one recorded value with its
 * parameter name, setting id and log time. Only the nested DataBean is Serializable, so single
 * entries can go through Java serialization but the outer wrapper cannot.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;
import java.util.List;

public class SignsLogAllBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * member_id, group_id and setting_id are primitive ints that read 0 when unset.
         */
        private int member_id;
        private int group_id;
        private String group_name;
        private String param_name;
        private int setting_id;
        /**
         * A double, so values keep their fractions; compare them with a tolerance rather than ==
         * when checking for a specific reading.
         */
        private double vs_value;
        /**
         * A long, so time values beyond the int range fit.
         */
        private long log_time;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getParam_name() {
            return param_name;
        }

        public void setParam_name(String param_name) {
            this.param_name = param_name;
        }

        public int getSetting_id() {
            return setting_id;
        }

        public void setSetting_id(int setting_id) {
            this.setting_id = setting_id;
        }

        public double getVs_value() {
            return vs_value;
        }

        public void setVs_value(double vs_value) {
            this.vs_value = vs_value;
        }

        public long getLog_time() {
            return log_time;
        }

        public void setLog_time(long log_time) {
            this.log_time = log_time;
        }
    }
}
