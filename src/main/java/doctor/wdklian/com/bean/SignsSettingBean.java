/*
 * Holds a minimum and a maximum as Strings. Compare them only after parsing, because as text "10"
 * sorts before "9".
 */
package doctor.wdklian.com.bean;

public class SignsSettingBean {
    private String min_value;
    private String max_value;

    public String getMin_value() {
        return min_value;
    }

    public void setMin_value(String min_value) {
        this.min_value = min_value;
    }

    public String getMax_value() {
        return max_value;
    }

    public void setMax_value(String max_value) {
        this.max_value = max_value;
    }
}
