/*
 * Wraps a single next-link string and makes it Parcelable as one string.
 */
package com.peldalix.jokefaces.api.models

import android.os.Parcel
import android.os.Parcelable

data class TemplateGroupLink(val next: String):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(next)

    }

    companion object CREATOR: Parcelable.Creator<TemplateGroupLink> {
        override fun createFromParcel(parcel: Parcel):TemplateGroupLink {
            return TemplateGroupLink(
                next = parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<TemplateGroupLink?> {
            return arrayOfNulls(size)
        }
    }
}
