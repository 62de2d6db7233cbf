/*
 * Shows the messages of one support request and switches between the send box and the expired
 * layout. The view model is built from the "id" argument and this fragment, and it also keeps the
 * fragment as expiredStateObject for the expired button. Loading shows a progress dialog through
 * onLoading, and errors show a snackbar through onError. Each messages emission rebuilds the
 * adapter and scrolls to the newest entry, and each hideKeyboard emission closes the keyboard of
 * the message box.
 */
package com.peldalix.jokefaces.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.databinding.FragmentSupprtMessagesBinding
import com.peldalix.jokefaces.helper.Communication
import com.peldalix.jokefaces.helper.Dialogs
import com.peldalix.jokefaces.helper.showKeyboard
import com.peldalix.jokefaces.model.SupportDetail
import com.peldalix.jokefaces.ui.activity.SupportActivity
import com.peldalix.jokefaces.ui.adapter.MessagesAdapter
import com.peldalix.jokefaces.viewmodel.SupportMessagesViewModel

/**
 * The conversation of one support request (argument "id"), with the box to send a message or, once
 * the request has expired, the button to a new request.
 */
class SupportMessagesFragment : BaseFragment(), Communication.Form, Dialogs, SupportMessagesViewModel.ExpiredState {

    private lateinit var binding: FragmentSupprtMessagesBinding
    private lateinit var viewModel: SupportMessagesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSupprtMessagesBinding.inflate(inflater, container, false)
        binding.staticKeys = BaseApplication.mInstance.staticKeys
        // requireArguments throws when the fragment has no arguments, and a Bundle without the
        // "id" key reads as 0.
        viewModel = SupportMessagesViewModel(requireArguments().getInt("id"), this)
        viewModel.expiredStateObject = this
        binding.viewModel = viewModel
        binding.messagesRecyclerView.layoutManager = LinearLayoutManager(context)
        viewModel.messages.observe(viewLifecycleOwner, Observer {
            showMessages(it)
        })
        // Any emission closes the keyboard whatever value it carries, because showKeyboard(false)
        // hides it.
        viewModel.hideKeyboard.observe(viewLifecycleOwner, Observer {
            binding.messageEditText.showKeyboard(false)
        })
        return binding.root
    }

    private fun showMessages(supportDetail: SupportDetail) {
        // An expired request takes no more messages; its layout offers a new request instead.
        if (supportDetail.is_expired) {
            binding.typeBox.visibility = View.GONE
            binding.expiredLayout.visibility = View.VISIBLE
        } else {
            binding.typeBox.visibility = View.VISIBLE
            binding.expiredLayout.visibility = View.GONE
        }
        binding.messagesRecyclerView.adapter = MessagesAdapter(supportDetail)
        // The last adapter position is size - 1, so with 3 messages the list scrolls to index 2.
        // messages must be non-null here, because the !! throws otherwise.
        binding.messagesRecyclerView.scrollToPosition(supportDetail.messages!!.size - 1)
    }

    override fun onError(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onLoading() {
        showProgress(requireActivity())
    }

    /**
     * Reported by the expired layout's button: a new request replaces the expired one.
     */
    override fun expiredState(isExpired: Boolean) {
        (activity as SupportActivity).openForm()
    }
}
