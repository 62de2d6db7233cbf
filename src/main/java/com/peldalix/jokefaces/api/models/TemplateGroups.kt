/*
 * Makes a template group Parcelable by writing its id, its name, the nested link, then a count
 * followed by each template; createFromParcel reads them back in the same order.
 */
package com.peldalix.jokefaces.api.models

import android.os.Parcel
import android.os.Parcelable

class TemplateGroups(
    val id: Int,
    val name: String,
    val links: TemplateGroupLink,
    val templates: ArrayList<VideoTemplate>
) : Parcelable {
    /**
     * This flag is not written to the parcel, so a recreated group starts with isSelected false.
     */
    var isSelected = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // The link is written inline with no marker, so the reader must call
        // TemplateGroupLink.createFromParcel at exactly this point.
        links.writeToParcel(dest, 0)
        val dataList = this.templates
        dest.writeInt(dataList.size)
        for ( item in dataList) {
            item.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR: Parcelable.Creator<TemplateGroups> {
        override fun createFromParcel(parcel: Parcel):TemplateGroups {
            return TemplateGroups(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                links = TemplateGroupLink.createFromParcel(parcel),
                templates = ArrayList<VideoTemplate>().apply {
                    val size = parcel.readInt()
                    // Reads as many templates as the preceding count says, so a count of 0 yields
                    // an empty list.
                    repeat(size){add(VideoTemplate.CREATOR.createFromParcel(parcel))}
                }
            )
        }
        override fun newArray(size: Int): Array<TemplateGroups?> {
            return arrayOfNulls(size)
        }
    }
}
