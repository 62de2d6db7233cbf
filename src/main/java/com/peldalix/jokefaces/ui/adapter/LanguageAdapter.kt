/*
 * Supplies rows to an AdapterView from a list of application languages. Each row is inflated from
 * language_row_layout through data binding and shows the entry's name. Item ids are simply the
 * positions.
 */
package com.peldalix.jokefaces.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.response.JokeInitResponse
import com.peldalix.jokefaces.databinding.LanguageRowLayoutBinding

class LanguageAdapter(private val languageList: List<JokeInitResponse.ApplicationLanguage>) : BaseAdapter() {

    private var binding: LanguageRowLayoutBinding? = null

    /**
     * A new row is inflated on every call and the passed-in view is never reused. The binding
     * field keeps only the latest row's binding. If an entry's name is null, the row keeps the
     * text set in the layout.
     */
    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?) : View? {

        binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup?.context),
            R.layout.language_row_layout, viewGroup, false)

        binding?.let { bind ->
            languageList[position].name?.let { bind.language.text = it }
        }

        return binding?.root
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): Any {
        return languageList[position]
    }

    override fun getCount(): Int {
        return languageList.size
    }
}
