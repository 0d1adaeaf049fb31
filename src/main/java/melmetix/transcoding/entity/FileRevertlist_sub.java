/*
 * One entry of the GetFileRevertPathList request list, pairing a fileid with a filetype. Both are
 * plain strings that Gson writes under the keys named in the annotations.
 */
package melmetix.transcoding.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileRevertlist_sub implements Serializable {

    @SerializedName("fileid")
    private String _fileid;

    public void set_fileid(String _fileid) {
        this._fileid = _fileid;
    }

    public String get_fileid() {
        return _fileid;
    }

    @SerializedName("filetype")
    private String _filetype;

    public void set_filetype(String _filetype) {
        this._filetype = _filetype;
    }

    public String get_filetype() {
        return _filetype;
    }
}
