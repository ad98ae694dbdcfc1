package doctor.wdklian.com.bean;

/**
 * 发帖、发微博的回复，字段与SNSBaseBean相同
 */
public class CreateWeiboBean extends SNSBaseBean {
}
