/*
 * Holds a video template's fields and moves it through Android Parcels. writeToParcel writes
 * fourteen scalar fields, then the animation count, then each TemplateAnimation. CREATOR reads
 * them back in exactly that order, so the two sides must change together. The mutable
 * animationJson, backGroundImagePath and isPosterReady are not written, so a copy rebuilt from a
 * parcel gets their defaults.
 */
package com.peldalix.jokefaces.api.models

import android.os.Parcel
import android.os.Parcelable

data class VideoTemplate(val id: Int,
                         val type: String,
                         val background_image_url: String,
                         val preview_image_url: String,
                         val frame_size: String,
                         val frame_duration: Double,
                         val frame_rate: Int,
                         val is_published: Boolean,
                         val is_new: Boolean,
                         val is_free: Boolean,
                         val is_default: Boolean,
                         val is_promoted: Boolean,
                         val is_sound: String,
                         val order: Int,
                         val animations: ArrayList<TemplateAnimation>): Parcelable {

    /**
     * Takes the third segment of the URL split on slashes, so "a/b/c/d.mp4" gives "c". A URL with
     * fewer than two slashes makes the index throw.
     */
    val dirName: String get() {
        return background_image_url.split("/")[2]
    }

    /**
     * Takes the segment after the last slash, so "a/b/c/d.mp4" gives "d.mp4". A URL with no slash
     * returns itself, and a trailing slash yields an empty string.
     */
    val videoFileName: String get() {
        val list: List<String> = background_image_url.split("/")
        return list.get(list.size - 1)
    }


    /**
     * These three are declared in the body, so they are outside the data class's equals, hashCode
     * and copy, and outside the parcel.
     */
    var animationJson: String = ""
    var backGroundImagePath: String = ""
    var isPosterReady: Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoTemplate> =
                object : Parcelable.Creator<VideoTemplate> {
                    override fun createFromParcel(source: Parcel): VideoTemplate {
                        val id: Int = source.readInt()
                        val type: String = source.readString()!!
                        val background_image_url: String = source.readString()!!
                        val preview_image_url: String = source.readString()!!
                        val frame_size: String = source.readString()!!
                        val frame_duration: Double = source.readDouble()
                        val frame_rate: Int = source.readInt()
                        // Booleans travel as ints, and any nonzero value reads as true.
                        val is_published: Boolean = source.readInt() != 0
                        val is_new: Boolean = source.readInt() != 0
                        val is_free: Boolean = source.readInt() != 0
                        val is_default: Boolean = source.readInt() != 0
                        val is_promoted: Boolean = source.readInt() != 0
                        val is_sound: String = source.readString()!!
                        val order: Int = source.readInt()

                        val animations: ArrayList<TemplateAnimation> = arrayListOf()
                        // This count is written by writeToParcel. Each loop step reads one
                        // TemplateAnimation, so its reader must consume exactly what its
                        // writeToParcel wrote.
                        var sizeOfAnimation = source.readInt()
                        while(sizeOfAnimation != 0) {
                            animations.add(TemplateAnimation.CREATOR.createFromParcel(source))
                            sizeOfAnimation--
                        }
                        return VideoTemplate(id, type, background_image_url, preview_image_url, frame_size, frame_duration, frame_rate, is_published, is_new, is_free, is_default, is_promoted, is_sound, order, animations)
                    }
                    override fun newArray(size: Int): Array<VideoTemplate?> {
                        return arrayOfNulls(size)
                    }
                }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(background_image_url)
        parcel.writeString(preview_image_url)
        parcel.writeString(frame_size)
        parcel.writeDouble(frame_duration)
        parcel.writeInt(frame_rate)
        parcel.writeInt(if (is_published) 1 else 0)
        parcel.writeInt(if(is_new) 1 else 0)
        parcel.writeInt(if(is_free) 1 else 0)
        parcel.writeInt(if(is_default) 1 else 0)
        parcel.writeInt(if(is_promoted) 1 else 0)
        parcel.writeString(is_sound)
        parcel.writeInt(order)

        // The size goes first so createFromParcel knows how many animations follow. Flags 0 is
        // passed to each nested write.
        parcel.writeInt(animations.size)
        animations.forEach { animation ->
            animation.writeToParcel(parcel, 0)
        }
    }
}
