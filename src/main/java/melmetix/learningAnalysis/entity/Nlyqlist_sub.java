/*
 * Holds one ability requirement of a student's ability index as a name plus a max value, both
 * Strings that Gson sets from the keys name and max.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 学生能力指数-能力要求集合(实体类)
 */
public class Nlyqlist_sub implements Serializable {
    @SerializedName("max")
    private String max;

    @SerializedName("name")
    private String name;

    public void set_max(String max) {
        this.max = max;
    }

    public String get_max() {
        return max;
    }

    public void set_name(String name) {
        this.name = name;
    }

    public String get_name() {
        return name;
    }
}
