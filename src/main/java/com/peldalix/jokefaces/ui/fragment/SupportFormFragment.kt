package com.peldalix.jokefaces.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.databinding.FragmentSupportFormBinding
import com.peldalix.jokefaces.helper.Communication
import com.peldalix.jokefaces.helper.Dialogs
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.ui.activity.SupportActivity
import com.peldalix.jokefaces.viewmodel.SendFormViewModel

/**
 * A new support request: name, email and message, checked and posted by SendFormViewModel.
 */
class SupportFormFragment : BaseFragment(), Communication.Form, Dialogs {

    private lateinit var binding: FragmentSupportFormBinding
    private lateinit var formViewModel: SendFormViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSupportFormBinding.inflate(inflater, container, false)
        binding.staticKeys = BaseApplication.mInstance.staticKeys
        formViewModel = SendFormViewModel(this)
        binding.formViewModel = formViewModel
        formViewModel.formRequest.observe(viewLifecycleOwner, Observer { sent ->
            hideProgress()
            // A sent request shows in the list; a refused one offers a retry.
            if (sent) {
                (activity as SupportActivity).backToList()
            } else {
                (activity as SupportActivity).errorDialog(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"),
                        Utils.getStaticString("SERVER_TIMEOUT_RETRY"))?.show()
            }
        })
        return binding.root
    }

    override fun onError(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onLoading() {
        showProgress(requireActivity())
    }
}
