/*
 * Carries a template image id and image string through Android Parcels: writeToParcel writes the
 * int and then the string, and CREATOR reads them back in that same order.
 */
package com.peldalix.jokefaces.api.models

import android.os.Parcel
import android.os.Parcelable

data class TemplateImage(val id: Int, val image: String): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateImage> =
                object : Parcelable.Creator<TemplateImage> {
                    override fun createFromParcel(source: Parcel): TemplateImage {
                        // The !! throws if the string slot read from the parcel holds null.
                        return TemplateImage(source.readInt(), source.readString()!!)
                    }

                    override fun newArray(size: Int): Array<TemplateImage?> {
                        return arrayOfNulls(size)
                    }
                }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
    }
}
