/*
 * Base class for fragments that host child fragments in a container view, each child tagged by its
 * class name. addOrReplaceChildFragment looks up the tag. If no child has that tag, it builds one
 * by reflection and adds it through childInitFragment, which puts it on the back stack. If a child
 * already has that tag, it is placed into the container again with no back-stack entry. A
 * BaseViewModel can be handed in through setBaseViewModel.
 */
package com.peldalix.jokefaces.ui.fragment

import android.os.Bundle
import com.peldalix.jokefaces.ui.views.BaseViewModel
import com.teldetro.ares.base.AresFragment
import io.reactivex.disposables.Disposable

abstract class BaseFragment : AresFragment() {
    @JvmField protected var baseViewModel: BaseViewModel? = null
    private var listenLanguage: Disposable? = null

    fun setBaseViewModel(baseViewModel: BaseViewModel) {
        this.baseViewModel = baseViewModel
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Replaces whatever is in the container with the fragment. It uses the class name as both the
     * tag and the back-stack name, so addOrReplaceChildFragment can find the fragment again.
     * Non-null args replace the fragment's arguments first.
     */
    fun childInitFragment(fragment: BaseFragment, bindingFragmentContainerId: Int, args: Bundle? = null) {
        val tag = fragment.javaClass.name
        if (args != null) {
            fragment.arguments = args
        }
        // commitAllowingStateLoss lets this run after the host's state is saved, but the change
        // may then be lost when that state is restored.
        childFragmentManager.beginTransaction().replace(bindingFragmentContainerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss()
    }

    private fun childReplaceFragment(tag: String, bindingFragmentContainerId: Int) {
        val fragment = childFragmentManager.findFragmentByTag(tag)
        // only replace when the tagged fragment exists and this fragment is not being removed
        if (fragment != null && !isRemoving) {
            childFragmentManager.beginTransaction().replace(bindingFragmentContainerId, fragment, tag).commitAllowingStateLoss()
        }
    }

    fun addOrReplaceChildFragment(fragment: Class<*>, bindingFragmentContainerId: Int, args: Bundle? = null) {
        val existingFragment = childFragmentManager.findFragmentByTag(fragment.name)
        if (existingFragment == null) {
            try {
                // Needs a public no-arg constructor, and the cast assumes the class extends
                // BaseFragment.
                val newFragment = fragment.newInstance() as BaseFragment
                if (args != null) {
                    newFragment.arguments = args
                }
                // The arguments are already set on newFragment, so none are passed here.
                childInitFragment(newFragment, bindingFragmentContainerId)
            } catch (e: InstantiationException) {
                // The failure is only printed and no fragment is added.
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        } else {
            childReplaceFragment(fragment.name, bindingFragmentContainerId)
        }
    }


}
