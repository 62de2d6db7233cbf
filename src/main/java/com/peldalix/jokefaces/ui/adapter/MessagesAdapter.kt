/*
 * Renders a support conversation held in one SupportDetail. Each message's is_user_message value
 * is used directly as the RecyclerView view type: 1 gives a sent bubble, 3 gives a footer and any
 * other value gives an incoming bubble. onCreateViewHolder inflates the matching data-binding
 * layout, ViewHolder picks that binding's root by the same code, and onBindViewHolder casts the
 * binding back using itemViewType. These three places must agree on the codes, or a cast fails.
 * The footer takes up a message position, and it shows the expired marker from is_expired.
 */
package com.peldalix.jokefaces.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.databinding.ComingMessageLayoutBinding
import com.peldalix.jokefaces.databinding.MessagesFooterBinding
import com.peldalix.jokefaces.databinding.SentMessageLayoutBinding
import com.peldalix.jokefaces.model.SupportDetail

class MessagesAdapter(
    private val supportDetail: SupportDetail
) : RecyclerView.Adapter<MessagesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> {
                val binding: SentMessageLayoutBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.sent_message_layout, parent, false
                )
                ViewHolder(binding, viewType)
            }

            3 -> {
                val binding: MessagesFooterBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.messages_footer, parent, false
                )
                ViewHolder(binding, viewType)
            }

            else -> {
                val binding: ComingMessageLayoutBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.coming_message_layout, parent, false
                )
                // Any type other than 1 or 3 is passed on as 2, so ViewHolder's else branch takes
                // the root of the incoming binding.
                ViewHolder(binding, 2)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // messages must not be null here. The footer row still reads its entry, though it uses
        // none of the entry's fields.
        val message = supportDetail.messages!![position]

        if (holder.itemViewType == 1) {
            //Sent message
            val binding = holder.binding as SentMessageLayoutBinding
            binding.message.text = message.message
            binding.time.text = message.created_at

        } else if (holder.itemViewType == 3) {
            //End of messages
            val binding = holder.binding as MessagesFooterBinding
            // Both views are set in each branch, so a recycled footer does not keep the expired
            // marker.
            if (supportDetail.is_expired) {
                binding.imgExpired.visibility = View.VISIBLE
                binding.shadowExpire.visibility = View.VISIBLE
            } else {
                binding.imgExpired.visibility = View.GONE
                binding.shadowExpire.visibility = View.GONE
            }
        } else {
            //Incoming message
            val binding = holder.binding as ComingMessageLayoutBinding
            binding.message.text = message.message
            binding.time.text = message.created_at
        }
    }

    override fun getItemViewType(position: Int): Int {
        // is_user_message must not be null for any entry. A null throws NullPointerException as
        // soon as RecyclerView asks for that position's type.
        return supportDetail.messages!![position].is_user_message!!
    }

    override fun getItemCount(): Int = supportDetail.messages!!.size

    /**
     * The binding is stored as Any? and cast again at bind time. viewType only chooses which cast
     * gives the root view handed to the superclass.
     */
    class ViewHolder(val binding: Any?, viewType: Int) :
        RecyclerView.ViewHolder(
            when (viewType) {
                1 -> {
                    (binding as SentMessageLayoutBinding).root
                }
                3 -> {
                    (binding as MessagesFooterBinding).root
                }
                else -> {
                    (binding as ComingMessageLayoutBinding).root
                }
            }
        )
}
