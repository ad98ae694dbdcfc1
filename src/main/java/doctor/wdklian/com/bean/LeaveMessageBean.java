/*
 * Carries a page of messages plus a total count. Each DataBean reports through getItemType whether
 * the current user sent it, and a multi-item list adapter uses that value to pick a layout.
 */
package doctor.wdklian.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import doctor.wdklian.com.util.SpUtil;
import java.util.List;

public class LeaveMessageBean {
    private List<DataBean> data;
    /**
     * Set separately from data, so it can differ from data.size(); nothing here links the two.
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

    public static class DataBean implements MultiItemEntity {
        /**
         * Has a setter but no getter, and getItemType is the only code that reads it.
         */
        private String from_id;
        private String msg_type;
        private String msg_text;
        private String msg_image_src;
        private String msg_voice_src;
        private String from_face;
        private long create_time;

        public void setFrom_id(String from_id) {
            this.from_id = from_id;
        }

        public String getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(String msg_type) {
            this.msg_type = msg_type;
        }

        public String getMsg_text() {
            return msg_text;
        }

        public void setMsg_text(String msg_text) {
            this.msg_text = msg_text;
        }

        public String getMsg_image_src() {
            return msg_image_src;
        }

        public void setMsg_image_src(String msg_image_src) {
            this.msg_image_src = msg_image_src;
        }

        public String getMsg_voice_src() {
            return msg_voice_src;
        }

        public void setMsg_voice_src(String msg_voice_src) {
            this.msg_voice_src = msg_voice_src;
        }

        public String getFrom_face() {
            return from_face;
        }

        public void setFrom_face(String from_face) {
            this.from_face = from_face;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        /**
         * 1 = 医生自己发出的留言（发送布局），2 = 收到的留言（接收布局）
         */
        @Override
        public int getItemType() {
            // Computed on every call rather than stored, so it follows the current value of
            // SpUtil.getUID(). The null check keeps equals from being called on a missing from_id,
            // and that case falls to 2. Example: from_id "12" with getUID() returning "12" gives
            // 1, and with getUID() returning "7" gives 2.
            return from_id != null && from_id.equals(SpUtil.getUID()) ? 1 : 2;
        }
    }
}
