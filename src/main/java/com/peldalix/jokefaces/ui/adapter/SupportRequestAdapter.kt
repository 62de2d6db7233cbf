/*
 * Binds a list of support requests to data-bound rows, each summarised by its last message.
 * onCreateViewHolder inflates the row binding and wraps it in ViewHolder. onBindViewHolder picks
 * the icon and text weight from the request's expired and read flags and from who sent the last
 * message, then fills in the text and time. Tapping a row reports the request id to the category
 * listener.
 */
package com.peldalix.jokefaces.ui.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.models.Message
import com.peldalix.jokefaces.databinding.SupportRowLayoutBinding
import com.peldalix.jokefaces.helper.Communication
import com.peldalix.jokefaces.helper.CustomOnClickListener
import com.peldalix.jokefaces.model.SupportDetail

class SupportRequestAdapter(private val supportDetails: List<SupportDetail>,
                            private val categoryListener: Communication.CategoryListener) :
        RecyclerView.Adapter<SupportRequestAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<SupportRowLayoutBinding>(LayoutInflater.from(parent.context),
                R.layout.support_row_layout, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val detail = supportDetails[position]

        var message: Message? = null
        if (detail.messages != null) {
            // The last element is the newest message shown; message stays null when messages is
            // null, which later blanks the text and time.
            message = detail.messages!![detail.messages!!.size - 1]
        }

        // Expired requests clear the icon and its background and use normal text, whatever their
        // read state.
        if (detail.is_expired) {
            holder.binding.messageIcon.setImageDrawable(null)
            holder.binding.messageIcon.setBackgroundResource(0)
            holder.binding.messageContent.setTypeface(null, Typeface.NORMAL)
        } else {
            // A read request whose last message came from the user shows the waiting icon; a null
            // message fails this test because null is not equal to 1.
            if (detail.is_read==1 && message?.is_user_message == 1) {
                holder.binding.messageIcon.setImageResource(R.mipmap.joke_waiting)
                holder.binding.messageContent.setTypeface(null, Typeface.NORMAL)
            } else {
                // not read yet
                if (detail.is_read==0 && message?.is_user_message != 1) {
                    holder.binding.messageIcon.setImageResource(R.mipmap.joke_unread)
                    holder.binding.messageContent.setTypeface(null, Typeface.BOLD)
                } else {
                    holder.binding.messageIcon.setImageResource(R.mipmap.joke_read)
                    holder.binding.messageContent.setTypeface(null, Typeface.NORMAL)
                }
            }
        }

        holder.binding.messageContent.text = message?.message
        holder.binding.time.text = message?.created_at

        holder.binding.row.setOnClickListener(object : CustomOnClickListener() {
            override fun customClick(v: View) {
                // Only the request id identifies the tap; the empty second argument is passed as
                // it is.
                categoryListener.onCategoryClicked(detail.id!!, "")
            }
        })
    }


    override fun getItemCount(): Int {
        return supportDetails.size
    }

    class ViewHolder(internal val binding: SupportRowLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
