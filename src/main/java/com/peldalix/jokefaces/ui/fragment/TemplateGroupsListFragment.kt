/*
 * Shows the templates of one TemplateGroups in an AutoPlayVideoRecyclerView. newInstance packs the
 * group into the arguments bundle, onCreate unpacks it into templateGroups, and onCreateView then
 * hands its templates to a VideoRecyclerAdapter. The fragment must therefore be created through
 * newInstance before its view is built. Taps on an item go to the hosting MainActivity.
 */
package com.peldalix.jokefaces.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.models.TemplateGroups
import com.peldalix.jokefaces.api.models.VideoTemplate
import com.peldalix.jokefaces.helper.SpeedyLinearLayoutManager
import com.peldalix.jokefaces.ui.activity.MainActivity
import com.peldalix.jokefaces.ui.adapter.TemplateGroupsPreviewListAdapter
import com.peldalix.jokefaces.ui.views.videorecyclerview.adapter.VideoRecyclerAdapter
import com.peldalix.jokefaces.ui.views.videorecyclerview.player.views.AutoPlayVideoRecyclerView

class TemplateGroupsListFragment : Fragment() {

    val TAG: String = "GroupsListFragment"
    /**
     * Set only in onCreate from the arguments; without arguments it stays unset and reading its
     * templates in onCreateView throws.
     */
    lateinit var templateGroups: TemplateGroups
    lateinit var adapter : VideoRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast fails if the bundle holds no TemplateGroups under ARG_GROUP, so the
            // arguments must come from newInstance.
            templateGroups = it.getParcelable<TemplateGroups>(ARG_GROUP) as TemplateGroups
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_template_groups_list, container, false)

        val layoutManager = SpeedyLinearLayoutManager(context, 2)

        // After a scroll or fling ends, the item nearest the centre of the list is snapped into
        // the centre.
        val snapHelper = GravitySnapHelper(Gravity.CENTER)
        snapHelper.attachToRecyclerView(view.findViewById<AutoPlayVideoRecyclerView>(R.id.tamplePreviewsRV))
        // Each inch of snap scrolling takes 50 ms, and a fling may travel up to the full size of
        // the list (fraction 1.0) before snapping.
        val scrollMsPerInch = 50f
        val maxFlingSizeFraction = 1.0f
        snapHelper.setScrollMsPerInch(scrollMsPerInch)
        snapHelper.setMaxFlingSizeFraction(maxFlingSizeFraction)

        view.findViewById<AutoPlayVideoRecyclerView>(R.id.tamplePreviewsRV).layoutManager =  layoutManager
        view.findViewById<AutoPlayVideoRecyclerView>(R.id.tamplePreviewsRV)
            .setHasFixedSize(true)
        // Keeps up to 12 off-screen item views bound outside the pool. The new pool keeps this
        // list's views from being shared with other lists.
        view.findViewById<AutoPlayVideoRecyclerView>(R.id.tamplePreviewsRV).setItemViewCacheSize(12)
        view.findViewById<AutoPlayVideoRecyclerView>(R.id.tamplePreviewsRV).setRecycledViewPool(RecyclerView.RecycledViewPool())
        adapter =
            VideoRecyclerAdapter()
        adapter.addItems(templateGroups.templates)
        // With the as? cast, taps are dropped when the host activity is not a MainActivity.
        adapter.setOnAnimationClickedListener(object : TemplateGroupsPreviewListAdapter.OnAnimationClickedListener{
            override fun onAnimationClicked(videoTamplate: VideoTemplate) {
                (activity as? MainActivity)?.onAnimationClicked(videoTamplate)
            }
        })

        view.findViewById<AutoPlayVideoRecyclerView>(R.id.tamplePreviewsRV).adapter = adapter

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    companion object {
        private const val ARG_GROUP = "group"

        @JvmStatic
        fun newInstance(templateGroups: TemplateGroups) =
            TemplateGroupsListFragment().apply {
                // Stores the group under ARG_GROUP so that onCreate can read it back, also when
                // the fragment is recreated from its saved arguments.
                arguments = Bundle().apply {
                    putParcelable(ARG_GROUP, templateGroups)
                }
            }
    }
}
