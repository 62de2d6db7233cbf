/*
 * Carries a mouth action's id and active flag and makes it Parcelable by writing both as ints and
 * reading them back in that order.
 */
package com.peldalix.jokefaces.api.models

import android.os.Parcel
import android.os.Parcelable

class MouthAction(val id: Int,
                  val is_active: Boolean):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The boolean goes into the parcel as an int: true becomes 1 and false becomes 0.
        dest.writeInt(if (is_active) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<MouthAction> {
        override fun createFromParcel(parcel: Parcel):MouthAction {
            return MouthAction(
                id = parcel.readInt(),
                is_active = (parcel.readInt() != 0)
            )
        }
        override fun newArray(size: Int): Array<MouthAction?> {
            return arrayOfNulls(size)
        }
    }
}
