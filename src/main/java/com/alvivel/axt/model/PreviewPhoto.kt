/*
 * Parcelable holder for the Uri of a photo to preview, so it can be passed between Android
 * components. writeToParcel and the parcel constructor write and read the same single Uri.
 */
package com.alvivel.axt.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class PreviewPhoto() : Parcelable {
    var photoUri: Uri? = null

    /**
     * The path or url is parsed as given; setUri below returns this so calls can be chained.
     */
    fun setPath(path: String) {
        photoUri = Uri.parse(path)
    }

    fun setUri(uri: Uri): PreviewPhoto {
        photoUri = uri
        return this
    }

    constructor(parcel: Parcel) : this() {
        photoUri = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(photoUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR as Parcelable requires, so Android can rebuild instances and arrays from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<PreviewPhoto> {
        override fun createFromParcel(parcel: Parcel): PreviewPhoto {
            return PreviewPhoto(parcel)
        }

        override fun newArray(size: Int): Array<PreviewPhoto?> {
            return arrayOfNulls(size)
        }
    }

}
