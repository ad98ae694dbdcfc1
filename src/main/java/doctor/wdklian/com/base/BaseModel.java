/*
 * Holds the status code and message shared by responses. Before they are set, code reads 0 and
 * message reads null.
 */
package doctor.wdklian.com.base;

/**
 * 接口返回的公共外壳：状态码与提示信息
 */
public class BaseModel {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
