/*
 * Groups two lists and one single object that Gson decodes from a JSON object: zzkjEjztList and
 * zzkjKcxxList are read from JSON arrays of objects, while zzkjYjztList is read from one JSON
 * object.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Zzkj implements Serializable {

    /**
     * A key missing from the JSON leaves its list null rather than empty, so callers should check
     * for null before iterating.
     */
    @SerializedName("zzkjEjztList")
    private ArrayList<ZzkjEjztList_sub> zzkjEjztList;
    @SerializedName("zzkjKcxxList")
    private ArrayList<ZzkjKcxxList_sub> zzkjKcxxList;
    /**
     * Typed as one ZzkjYjztList rather than a list, so Gson expects a JSON object under this key
     * and decoding fails if it finds an array.
     */
    @SerializedName("zzkjYjztList")
    private ZzkjYjztList zzkjYjztList;

    public void set_zzkjEjztList(ArrayList<ZzkjEjztList_sub> zzkjEjztList) {
        this.zzkjEjztList = zzkjEjztList;
    }

    public ArrayList<ZzkjEjztList_sub> get_zzkjEjztList() {
        return this.zzkjEjztList;
    }

    public void set_zzkjKcxxList(ArrayList<ZzkjKcxxList_sub> zzkjKcxxList) {
        this.zzkjKcxxList = zzkjKcxxList;
    }

    public ArrayList<ZzkjKcxxList_sub> get_zzkjKcxxList() {
        return this.zzkjKcxxList;
    }

    public void set_zzkjYjztList(ZzkjYjztList zzkjYjztList) {
        this.zzkjYjztList = zzkjYjztList;
    }

    public ZzkjYjztList get_zzkjYjztList() {
        return this.zzkjYjztList;
    }

}
