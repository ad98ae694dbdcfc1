package doctor.wdklian.com.bean;

/**
 * 逛一逛、热帖列表的帖子，字段与WeibaReTieBean.MyBean相同
 */
public class WeibaAllBean extends WeibaReTieBean.MyBean {
}
