package com.peldalix.jokefaces.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.ui.fragment.SupportFormFragment
import com.peldalix.jokefaces.ui.fragment.SupportFragment
import com.peldalix.jokefaces.ui.fragment.SupportMessagesFragment

/**
 * Support requests, opened from settings' contact us: the list of the user's requests, the form for
 * a new one and the conversation of one. All three share one container and the back stack, so the
 * list is the last screen before the activity closes.
 */
class SupportActivity : AppCompatActivityForFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)
        findViewById<TextView>(R.id.supportTitleTV).text = Utils.getStaticString("SUPPORT_LISTING_TITLE")
        findViewById<ImageView>(R.id.supportBackIV).customOnClickListener {
            onBackPressed()
        }
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            initFragment(SupportFragment(), R.id.supportContainerFL)
        }
    }

    fun openForm() {
        initFragment(SupportFormFragment(), R.id.supportContainerFL)
    }

    fun openMessages(id: Int) {
        val fragment = SupportMessagesFragment()
        val args = Bundle()
        args.putInt("id", id)
        fragment.arguments = args
        initFragment(fragment, R.id.supportContainerFL)
    }

    /**
     * Drops every screen above the list; the list reads the requests again when its view returns.
     */
    fun backToList() {
        supportFragmentManager.popBackStack(SupportFragment::class.java.name, 0)
    }
}
