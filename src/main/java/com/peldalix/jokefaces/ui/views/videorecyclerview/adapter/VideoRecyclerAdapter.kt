/*
 * Holds the templates of a grid and binds each one to a ViewHolder whose layout depends on the
 * template type. Items are only ever appended, through addItems. Every holder gets the parent list
 * as its OnPlayerVisibleListener, so the adapter must be attached to a RecyclerView that
 * implements that interface, such as AutoPlayVideoRecyclerView. Any other parent makes the cast in
 * onCreateViewHolder throw. Taps go to the listener set through setOnAnimationClickedListener.
 */
package com.peldalix.jokefaces.ui.views.videorecyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.models.VideoTemplate
import com.peldalix.jokefaces.api.models.ViewTypeForAnimation
import com.peldalix.jokefaces.helper.PosterHelper
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.ui.adapter.TemplateGroupsPreviewListAdapter
import com.peldalix.jokefaces.ui.views.videorecyclerview.adapter.holder.ViewHolder

/**
 * The template grid of a category. VIDEO templates ("GIF") get a cell with a player, the others a
 * poster cell. The list it is attached to hears which cell player is active. A tap opens a
 * template only once its poster files are on disk.
 */
class VideoRecyclerAdapter : RecyclerView.Adapter<ViewHolder>() {

    private val videoTemplates = ArrayList<VideoTemplate>()
    private var onAnimationClickedListener: TemplateGroupsPreviewListAdapter.OnAnimationClickedListener? = null

    fun addItems(items: List<VideoTemplate>) {
        // The inserted range starts at the old size: with 10 items, adding 5 notifies positions 10
        // to 14.
        val start = videoTemplates.size
        videoTemplates.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun setOnAnimationClickedListener(listener: TemplateGroupsPreviewListAdapter.OnAnimationClickedListener) {
        onAnimationClickedListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // The template's type string is compared with VIDEO's response value. Any other value,
        // including an unknown one, gets the poster layout.
        return if (videoTemplates[position].type == ViewTypeForAnimation.VIDEO.response)
            ViewTypeForAnimation.VIDEO.type
        else
            ViewTypeForAnimation.POSTER.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == ViewTypeForAnimation.VIDEO.type) R.layout.item_template_video else R.layout.item_template_poster
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ViewHolder(view, parent as ViewHolder.OnPlayerVisibleListener)
    }

    override fun getItemCount(): Int = videoTemplates.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val videoTemplate = videoTemplates[position]
        // The poster files are checked when the tap happens, not at bind time. A tap before they
        // are on disk, or with no listener set, does nothing.
        holder.itemView.customOnClickListener {
            if (PosterHelper(videoTemplate, it.context).isPosterReady()) {
                onAnimationClickedListener?.onAnimationClicked(videoTemplate)
            }
        }
        holder.bind(videoTemplate)
    }
}
