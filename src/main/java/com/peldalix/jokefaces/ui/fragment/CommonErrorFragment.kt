/*
 * Shows an error message and an OK button, both with text from the application's static key map,
 * and passes OK clicks to listener as onRetryClicked.
 */
package com.peldalix.jokefaces.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R

/**
 * A simple [Fragment] subclass.
 *
 */
class CommonErrorFragment : Fragment() {


    companion object {
        @JvmStatic
        fun newInstance(): CommonErrorFragment {
            return CommonErrorFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    /**
     * Must be assigned before OK is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: onRetryClickedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_common_error, container, false)
        val messageTV = view.findViewById<TextView>(R.id.messageTV)
        // The message text comes from a lookup key, not a string resource, so changing the wording
        // means changing the static key data.
        messageTV.text = BaseApplication.mInstance.getStaticKeys().get("COMMON_UNAUTHORIZED_ALERT_MESSAGE")

        val okTV = view.findViewById<TextView>(R.id.okTV)
        okTV.text = BaseApplication.mInstance.getStaticKeys().get("COMMON_OK_BUTTON")
        // The fragment only forwards the click and does nothing else itself.
        okTV.setOnClickListener {
            listener.onRetryClicked()
        }
        return view
    }

    /**
     * The host implements this to decide what retrying means.
     */
    interface onRetryClickedListener {
        fun onRetryClicked()
    }
}
