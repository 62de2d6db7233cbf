/*
 * Sets up the intro pager when it is built. It makes three title-and-description pages from
 * localized strings, gives them to the pager adapter, links the page indicator to the pager and
 * wires the next button. The next button moves forward one page, and on the last page it reports
 * "IntroEnds" to the given listener instead. Every text getter fetches its string by key on each
 * read, so a binding refresh shows the current value.
 */
package com.peldalix.jokefaces.viewmodel

import android.view.View
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.databinding.ActivityIntroBinding
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.helper.GenericActionInterface
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.ui.activity.IntroActivity
import com.peldalix.jokefaces.ui.adapter.IntroPagerAdapter
import com.peldalix.jokefaces.ui.adapter.PagerFeedItem
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class IntroActivityViewModel(activity: IntroActivity, binding: ActivityIntroBinding, onActionListener: GenericActionInterface<Any>) : AresViewModel<BaseNavigator>() {
    private var items: ArrayList<PagerFeedItem> = ArrayList()

    init {
        notifyPropertyChanged(BR._all)
        // The page texts are fetched once, here, in the order 1, 3, 4, and the pages get those
        // strings rather than the getters.
        items.add(PagerFeedItem(INTRO_1_TITLE, INTRO_1_DESCRIPTION))
        items.add(PagerFeedItem(INTRO_3_TITLE, INTRO_3_DESCRIPTION))
        items.add(PagerFeedItem(INTRO_4_TITLE, INTRO_4_DESCRIPTION))
        binding.pager.adapter = IntroPagerAdapter(items, BaseApplication.mInstance.getApplicationContext())
        binding.jokePageIndicatorView.setViewPager(binding.pager)

        binding.nextTV.customOnClickListener { v: View ->
            if (binding.pager.getCurrentItem() == items.size - 1) {
                onActionListener.onAction("IntroEnds")
            } else {
                binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1)
            }
        }
    }

    @get:Bindable
    val INTRO_1_TITLE: String
        get() = Utils.getStaticString("INTRO_1_TITLE")

    @get:Bindable
    val INTRO_1_DESCRIPTION: String
        get() = Utils.getStaticString("INTRO_1_DESCRIPTION")

    @get:Bindable
    val INTRO_3_TITLE: String
        get() = Utils.getStaticString("INTRO_3_TITLE")

    @get:Bindable
    val INTRO_3_DESCRIPTION: String
        get() = Utils.getStaticString("INTRO_3_DESCRIPTION")

    @get:Bindable
    val INTRO_4_TITLE: String
        get() = Utils.getStaticString("INTRO_4_TITLE")

    @get:Bindable
    val INTRO_4_DESCRIPTION: String
        get() = Utils.getStaticString("INTRO_4_DESCRIPTION")

    @get:Bindable
    val nextButtonText: String
        get() = Utils.getStaticString("COMMON_NEXT_BUTTON")
}
