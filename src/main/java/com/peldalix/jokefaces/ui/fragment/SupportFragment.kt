/*
 * Lists the user's support requests inside SupportActivity, or shows the empty-state layout when
 * there are none. onCreateView binds the layout, creates a fresh view model and observes its data,
 * and each emission goes to showRequests. Taps on a request arrive at onCategoryClicked, and the
 * empty-state button calls openForm. Both reach the host by casting the activity, so this fragment
 * only works when SupportActivity hosts it.
 */
package com.peldalix.jokefaces.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.databinding.FragmentSupportBinding
import com.peldalix.jokefaces.helper.Communication
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.model.SupportDetail
import com.peldalix.jokefaces.ui.activity.SupportActivity
import com.peldalix.jokefaces.ui.adapter.SupportRequestAdapter
import com.peldalix.jokefaces.viewmodel.SupportViewModel

/**
 * The user's support requests, or the empty state with its button to a new request.
 */
class SupportFragment : BaseFragment(), Communication.CategoryListener {

    private lateinit var binding: FragmentSupportBinding
    private lateinit var supportViewModel: SupportViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSupportBinding.inflate(inflater, container, false)
        binding.staticKeys = BaseApplication.mInstance.staticKeys
        // A new view model asks for the list again, so a request sent from the form shows when
        // this view comes back.
        supportViewModel = SupportViewModel()
        binding.supportViewModel = supportViewModel
        binding.requestsRecyclerView.layoutManager = LinearLayoutManager(context)
        // Observing with viewLifecycleOwner ties the observer to this view's lifetime, so a view
        // recreated from the back stack does not add a second observer to a live one.
        supportViewModel.data.observe(viewLifecycleOwner, Observer {
            showRequests(it?.data)
        })
        binding.newFormButton.customOnClickListener {
            (activity as SupportActivity).openForm()
        }
        return binding.root
    }

    /**
     * A null payload and an empty list both show the empty state. Otherwise the list gets a new
     * adapter on every emission instead of an updated one, and this fragment receives its taps.
     */
    private fun showRequests(requests: List<SupportDetail>?) {
        if (requests.isNullOrEmpty()) {
            binding.noRequestLayout.visibility = View.VISIBLE
            binding.requestsRecyclerView.visibility = View.GONE
        } else {
            binding.noRequestLayout.visibility = View.GONE
            binding.requestsRecyclerView.visibility = View.VISIBLE
            binding.requestsRecyclerView.adapter = SupportRequestAdapter(requests, this)
        }
    }

    /**
     * A tapped request opens its conversation.
     */
    override fun onCategoryClicked(id: Int, name: String) {
        (activity as SupportActivity).openMessages(id)
    }
}
