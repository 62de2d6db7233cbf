package com.peldalix.jokefaces.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.peldalix.jokefaces.databinding.ItemIntroPageBinding

/**
 * One intro page per item: the item's header and detail texts over the page layout.
 */
class IntroPagerAdapter(private val items: ArrayList<PagerFeedItem>, private val context: Context) : PagerAdapter() {

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemIntroPageBinding.inflate(LayoutInflater.from(context), container, false)
        val item = items[position]
        binding.introHeaderTV.text = item.headerText
        binding.introDescTV.text = item.detailText
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
