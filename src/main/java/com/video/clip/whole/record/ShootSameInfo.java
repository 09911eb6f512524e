/*
 * Carries the details needed to shoot a video modeled on an existing one: the source media id, the
 * music's network address and local path, and the author's nickname. It implements Parcelable so
 * Android can pass it between components, writing its four strings to a Parcel and rebuilding them
 * through CREATOR.
 */
package com.video.clip.whole.record;

import android.os.Parcel;
import android.os.Parcelable;

public class ShootSameInfo implements Parcelable {

    public String sameMediaId;//短视频媒体id
    public String sameMusicUrl;//音乐网络地址
    public String sameMusicPath;//音乐本地路径
    public String sameAuthorName;//作者昵称

    public ShootSameInfo(String mediaId, String musicUrl, String musicPath, String authorName) {
        this.sameMediaId = mediaId;
        this.sameMusicUrl = musicUrl;
        this.sameMusicPath = musicPath;
        this.sameAuthorName = authorName;
    }

    public String getSameMediaId() {
        return sameMediaId;
    }

    public void setSameMediaId(String sameMediaId) {
        this.sameMediaId = sameMediaId;
    }

    public String getSameMusicUrl() {
        return sameMusicUrl;
    }

    public void setSameMusicUrl(String sameMusicUrl) {
        this.sameMusicUrl = sameMusicUrl;
    }

    public String getSameMusicPath() {
        return sameMusicPath;
    }

    public void setSameMusicPath(String sameMusicPath) {
        this.sameMusicPath = sameMusicPath;
    }

    public String getSameAuthorName() {
        return sameAuthorName;
    }

    public void setSameAuthorName(String sameAuthorName) {
        this.sameAuthorName = sameAuthorName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order, so any change here must
        // be matched there, or values shift into the wrong fields.
        dest.writeString(this.sameMediaId);
        dest.writeString(this.sameMusicUrl);
        dest.writeString(this.sameMusicPath);
        dest.writeString(this.sameAuthorName);
    }

    protected ShootSameInfo(Parcel in) {
        this.sameMediaId = in.readString();
        this.sameMusicUrl = in.readString();
        this.sameMusicPath = in.readString();
        this.sameAuthorName = in.readString();
    }

    /**
     * Android finds this public static field by its name when it needs to rebuild an instance from
     * a Parcel.
     */
    public static final Parcelable.Creator<ShootSameInfo> CREATOR = new Parcelable.Creator<ShootSameInfo>() {
        @Override
        public ShootSameInfo createFromParcel(Parcel source) {
            return new ShootSameInfo(source);
        }

        @Override
        public ShootSameInfo[] newArray(int size) {
            return new ShootSameInfo[size];
        }
    };
}
