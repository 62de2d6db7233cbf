/*
 * Carries a reduced video template through Android Parcels: type, free flag, local background
 * path, directory name, background URL and animations. writeToParcel writes five scalars, then the
 * animation count, then each TemplateAnimation. CREATOR reads them back in that order, so both
 * must be changed together.
 */
package com.peldalix.jokefaces.api.models

import android.os.Parcel
import android.os.Parcelable

data class VideoTemplateLite(
        val type: String,
        val isFree: Boolean,
        var backGroundImagePath: String,
        val directoryName: String,
        val background_image_url: String,
        val animations: ArrayList<TemplateAnimation>): Parcelable {

    /**
     * Gives the third slash-separated segment of background_image_url, computed apart from
     * directoryName. The URL needs at least two slashes or the indexing throws.
     */
    val dirName: String get(){
        return background_image_url.split("/")[2]
    }

    /**
     * Gives the text after the last slash, or the whole URL when it has none.
     */
    val videoFileName: String get(){
        val list: List<String> = background_image_url.split("/")
        return list.get(list.size -1)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoTemplateLite> =
                object : Parcelable.Creator<VideoTemplateLite> {
                    override fun createFromParcel(source: Parcel): VideoTemplateLite {
                        val type = source.readString()!!
                        // A nonzero int means free, matching the 1 or 0 written below.
                        val free = source.readInt() != 0
                        val backGroundPath = source.readString()!!
                        val dir = source.readString()!!
                        val backGroundImageUrl = source.readString()!!

                        val animations: ArrayList<TemplateAnimation> = arrayListOf()
                        // The loop reads exactly this many nested animations before the
                        // constructor runs.
                        var sizeOfAnimation = source.readInt()
                        while(sizeOfAnimation != 0) {
                            animations.add(TemplateAnimation.CREATOR.createFromParcel(source))
                            sizeOfAnimation--
                        }

                        return VideoTemplateLite( type, free, backGroundPath, dir, backGroundImageUrl, animations)
                    }
                    override fun newArray(size: Int): Array<VideoTemplateLite?> {
                        return arrayOfNulls(size)
                    }
                }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(if(isFree) 1 else 0)
        // backGroundImagePath is a var, so the value written is whatever it holds when the object
        // is parcelled.
        parcel.writeString(backGroundImagePath)
        parcel.writeString(directoryName)
        parcel.writeString(background_image_url)
        parcel.writeInt(animations.size)
        animations.forEach { animation ->
            animation.writeToParcel(parcel, 0)
        }
    }
}
