/*
 * Makes an animation template Parcelable by writing its id, then the two URL strings, then each
 * list as a count followed by its elements. createFromParcel reads the same fields in the same
 * order, so any change to writeToParcel needs the matching change there. Each nested item writes
 * itself with its own writeToParcel and is read back through its own CREATOR.
 */
package com.peldalix.jokefaces.api.models

import android.os.Parcel
import android.os.Parcelable

data class TemplateAnimation(
    val id: Int,
    val json_file_url: String,
    val preview_image_url: String,
    val mouth_actions: ArrayList<MouthAction> ,
    val images: ArrayList<TemplateImage>
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(json_file_url)
        dest.writeString(preview_image_url)
        val dataList = this.mouth_actions
        // The size prefix tells the reader how many elements to decode; for example, writing 2
        // means two mouth actions follow, each taking two ints.
        dest.writeInt(dataList.size)
        for ( item in dataList) {
            item.writeToParcel(dest, 0)
        }
        val imageList = this.images
        dest.writeInt(imageList.size)
        for ( item in imageList) {
            item.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR: Parcelable.Creator<TemplateAnimation> {
        override fun createFromParcel(parcel: Parcel):TemplateAnimation {
            return TemplateAnimation(
                id = parcel.readInt(),
                json_file_url = parcel.readString()!!,
                preview_image_url = parcel.readString()!!,
                mouth_actions = ArrayList<MouthAction>().apply {
                    val size = parcel.readInt()
                    repeat(size){add(MouthAction.createFromParcel(parcel))}
                },
                images = ArrayList<TemplateImage>().apply {
                    val size = parcel.readInt()
                    repeat(size){add(TemplateImage.CREATOR.createFromParcel(parcel))}
                }
            )
        }
        override fun newArray(size: Int): Array<TemplateAnimation?> {
            return arrayOfNulls(size)
        }
    }
}
