package doctor.wdklian.com.bean;

/**
 * 只在 RetrofitService.getSearchBooks 的返回类型里出现，没有调用者读取它的字段
 */
public class Book {
}
