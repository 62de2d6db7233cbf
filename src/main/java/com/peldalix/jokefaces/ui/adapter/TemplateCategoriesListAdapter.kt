/*
 * Shows template groups as selectable category labels whose selected state lives in each
 * TemplateGroups isSelected flag, not in the adapter. Binding colours each row from that flag and
 * stores the item in the label's tag. A tap marks the tagged item selected, tells
 * onCategoryClickedListener, clears the flag on every item with a different id and rebinds all
 * rows. simulateClickByIndex only sets one flag and rebinds, without clearing the others or
 * calling the listener.
 */
package com.peldalix.jokefaces.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.models.TemplateGroups
import com.peldalix.jokefaces.helper.customOnClickListener

import java.util.ArrayList

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

class TemplateCategoriesListAdapter(
    val categories: ArrayList<TemplateGroups>
    , val context: Context) : RecyclerView.Adapter<TemplateCategoriesListAdapter.CategoryViewHolder>() {

    var onCategoryClickedListener: OnCategoryClickedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_template_group_category, parent, false)

        return CategoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    fun simulateClickByIndex(index: Int){
        categories[index].apply { this.isSelected=true }
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val categoryItem = categories[position]
        holder.nameTV.text = categoryItem.name
        // The tag carries the bound item, so the click handler reads the current item from the
        // view instead of a captured position.
        holder.nameTV.setTag(categoryItem)


        if (categoryItem.isSelected) {
            holder.categoryItemBgRL.backgroundDrawable = context.getDrawable(R.drawable.tamplate_category_selected_bg)
            holder.nameTV.textColor = context.resources.getColor(R.color.settingsTextColor)
        } else {
            holder.categoryItemBgRL.backgroundDrawable = context.getDrawable(R.drawable.tamplate_category_unselected_bg)
            holder.nameTV.textColor = context.resources.getColor(R.color.white)
        }

        holder.nameTV.customOnClickListener {
            val selectedCategory = it.tag as TemplateGroups
            selectedCategory.isSelected = true
            // The listener runs before the other items are deselected, so during the callback
            // earlier selections still have isSelected true.
            onCategoryClickedListener?.OnCategoryClicked(selectedCategory)
            for (item in categories) {
                // Matching is by id. With ids 1, 2 and 3 and item 1 selected, tapping 2 leaves
                // only 2 selected. Items that share the tapped id stay selected.
                if (item.id != selectedCategory.id) {
                    item.isSelected = false
                }

            }
            notifyDataSetChanged()
        }
    }


    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTV: TextView
        val categoryItemBgRL: RelativeLayout

        init {
            nameTV = itemView.findViewById(R.id.categoryNameTV)
            categoryItemBgRL = itemView.findViewById(R.id.categoryItemBgRL)
        }
    }

    interface OnCategoryClickedListener {
        fun OnCategoryClicked(category: TemplateGroups)
    }
}
