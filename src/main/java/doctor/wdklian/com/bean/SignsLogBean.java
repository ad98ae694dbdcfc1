/*
 * Pairs a name with a list of logged readings, where each reading carries a group id, a time, a
 * numeric value and an alarm flag.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class SignsLogBean {
    private String vital_signs_name;
    /**
     * Null until set, so code that walks it must check first.
     */
    private List<DataBean> log_list;

    public String getVital_signs_name() {
        return vital_signs_name;
    }

    public void setVital_signs_name(String vital_signs_name) {
        this.vital_signs_name = vital_signs_name;
    }

    public List<DataBean> getLog_list() {
        return log_list;
    }

    public void setLog_list(List<DataBean> log_list) {
        this.log_list = log_list;
    }

    public static class DataBean {
        private int group_id;
        private long log_time;
        /**
         * A double, so readings keep their fractions.
         */
        private double vs_value;
        /**
         * A primitive boolean, so it reads false when never set, and an unset flag looks the same
         * as a false one.
         */
        private boolean alarm;

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public long getLog_time() {
            return log_time;
        }

        public void setLog_time(long log_time) {
            this.log_time = log_time;
        }

        public double getVs_value() {
            return vs_value;
        }

        public void setVs_value(double vs_value) {
            this.vs_value = vs_value;
        }

        public boolean isAlarm() {
            return alarm;
        }

        public void setAlarm(boolean alarm) {
            this.alarm = alarm;
        }
    }
}
