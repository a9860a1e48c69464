/*
 * Parcelable video item built on BaseVideoUnit. It sends nine inherited fields (id, name, url,
 * cover, albumId, position, moduleUrl, readingCount, readingStatisticsId) through a Parcel as
 * strings and ints, and CREATOR rebuilds the item from them.
 */
package com.alvivel.android.centershow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvivel.android.library.model.BaseVideoUnit;

/**
 * 作品介绍
 */
public class CenterShowVideoUnit extends BaseVideoUnit implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, field by
        // field. If a field is added or moved on one side only, every value after it is read from
        // the wrong slot.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.cover);
        dest.writeInt(this.albumId);
        dest.writeInt(this.position);
        dest.writeString(this.moduleUrl);
        dest.writeInt(this.readingCount);
        dest.writeInt(this.readingStatisticsId);
    }

    public CenterShowVideoUnit() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: four strings, two ints, one string, then two
     * ints.
     */
    protected CenterShowVideoUnit(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.cover = in.readString();
        this.albumId = in.readInt();
        this.position = in.readInt();
        this.moduleUrl = in.readString();
        this.readingCount = in.readInt();
        this.readingStatisticsId = in.readInt();
    }

    public static final Creator<CenterShowVideoUnit> CREATOR = new Creator<CenterShowVideoUnit>() {

        @Override
        public CenterShowVideoUnit createFromParcel(Parcel source) {
            return new CenterShowVideoUnit(source);
        }

        @Override
        public CenterShowVideoUnit[] newArray(int size) {
            return new CenterShowVideoUnit[size];
        }
    };


    @Override
    public int describeContents() {
        // Zero, because nothing written holds file descriptors.
        return 0;
    }

}
