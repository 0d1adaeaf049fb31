/*
 * One key/value pair from a gglist entry's param list, both sides strings. Duplicate keys aren't
 * merged, because the pairs sit in a list rather than a map.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Param_sub implements Serializable {

    /**key*/
    @SerializedName("key")
    private String key;

    public void set_key(String key) {
        this.key = key;
    }

    public String get_key() {
        return key;
    }

    /**value*/
    @SerializedName("value")
    private String value;

    /**
     * Stores the value unchecked, so null and any text are accepted.
     */
    public void set_value(String value) {
        this.value = value;
    }

    public String get_value() {
        return value;
    }

}
