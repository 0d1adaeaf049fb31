package cn.teltevex.player.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import cn.teltevex.player.ui.WdVideoActivity;

/**
 * What the full-screen player screen (WdVideoActivity) plays: the address (path), the title shown, and a start
 * progress. Handed to the screen as the Parcelable extra "config"; the screen returns the position it reached in
 * the result extra "playCurrentPosition".
 */
public class Config implements Parcelable {
    public static final int REQUEST_CODE = 0x5d1;

    public String path;
    public String title;
    public int progress;
    private transient Context context;

    public Config(Context context) {
        this.context = context;
    }

    public Config setTitle(String title) {
        this.title = title;
        return this;
    }

    public Config setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    /** Opens WdVideoActivity on path, for a result when started from an activity. */
    public void playForResult(String path) {
        this.path = path;
        Intent intent = new Intent(context, WdVideoActivity.class);
        intent.putExtra("config", this);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    protected Config(Parcel in) {
        path = in.readString();
        title = in.readString();
        progress = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);
        dest.writeInt(progress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
