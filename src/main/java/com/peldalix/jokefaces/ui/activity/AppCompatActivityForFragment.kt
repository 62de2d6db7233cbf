/*
 * Serves as a base activity that places fragments in a container, tagged by class name, and
 * handles Back through the fragment back stack. It also builds an error dialog whose retry button
 * shakes while offline and restarts the activity once a network is available. addOrReplaceFragment
 * is the entry point: it reuses a fragment already registered under the class name, or creates one
 * by reflection and hands it to initFragment. The dialog is kept in a companion field shared by
 * every instance, and onStop and onDestroy dismiss it and hide the loading indicator.
 */
package com.peldalix.jokefaces.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.helper.Loading
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.ui.fragment.BaseFragment
import com.peldalix.jokefaces.ui.views.BaseViewModel
import com.teldetro.ares.helper.withContext

import io.reactivex.disposables.Disposable

open class AppCompatActivityForFragment : AppCompatActivity() {

    private var internetDisposable: Disposable? = null
    private var listenLanguage: Disposable? = null
    private var baseViewModel: BaseViewModel? = null

    /**
     * The fragment's class name is used as both the transaction tag and the back-stack name, and
     * that tag is what addOrReplaceFragment searches for. A dontBack of null or false adds a
     * back-stack entry, and only true skips it. commitAllowingStateLoss lets the commit go through
     * after state is saved without throwing, and nothing is committed once the activity is
     * finishing.
     */
    fun initFragment(targetFragment: BaseFragment, bindingFragmentContainerId: Int, dontBack: Boolean? = null) {
        val targetFragmentName: String = targetFragment.javaClass.name
        val transaction: FragmentTransaction? = supportFragmentManager?.beginTransaction()
            ?.replace(
                bindingFragmentContainerId,
                targetFragment,
                targetFragmentName
            )
        if (dontBack != true) {
            transaction?.addToBackStack(targetFragmentName)
        }
        if (!isFinishing) {
            transaction?.commitAllowingStateLoss()
        }
    }

    /**
     * This re-attaches the instance already found under the tag without adding a back-stack entry.
     * It does nothing when no fragment has that tag or the activity is finishing.
     */
    private fun replaceFragment(targetFragmentTag: String, bindingFragmentContainerId: Int) {
        val existingFragment: Fragment? = supportFragmentManager?.findFragmentByTag(targetFragmentTag)
        if (existingFragment != null && !isFinishing) {
            supportFragmentManager?.beginTransaction()
                ?.replace(bindingFragmentContainerId, existingFragment, targetFragmentTag)
                ?.commitAllowingStateLoss()
        }
    }

    /**
     * The class must be a BaseFragment with a no-argument constructor. The listed instantiation
     * failures are printed and swallowed, which leaves the container unchanged. When a fragment
     * with that tag already exists, bundle and dontBack are ignored.
     */
    fun addOrReplaceFragment(targetFragmentClazz: Class<*>, bindingFragmentContainerId: Int, bundle: Bundle? = null, dontBack: Boolean? = null) {
        if (supportFragmentManager?.findFragmentByTag(targetFragmentClazz.name) == null) {
            try {
                val fragment: BaseFragment = targetFragmentClazz.newInstance() as BaseFragment
                fragment.arguments = bundle
                initFragment(fragment, bindingFragmentContainerId, dontBack)
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        } else {
            replaceFragment(targetFragmentClazz.name, bindingFragmentContainerId)
        }
    }

    override fun onBackPressed() {
        // With exactly one entry left, the activity finishes instead of popping to an empty
        // container. With more entries it pops the top one, and with none it falls back to the
        // default behaviour.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    fun setBaseViewModel(baseViewModel: BaseViewModel) {
        this.baseViewModel = baseViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        observeInternetConnection()
    }

    private fun observeInternetConnection() {
    }

    /**
     * This is a no-op in this class; subclasses supply the behaviour.
     */
    open fun nowOnline() {
        // Override me
    }

    var tryAgainForAds = 0
    private var errorDialogView: View? = null
    var ad: Any? = null

    companion object {
        /**
         * Each errorDialog call overwrites this field, and onDestroy in any instance sets it to
         * null.
         */
        var errorDialog: Dialog? = null
    }

    private val linearInterpolator = LinearInterpolator()
    /**
     * The property runs from 0 to 5 and back. A repeatCount of 7 in REVERSE mode gives 8 passes of
     * 50 ms, 400 ms in total, and the even pass count ends at 0.
     */
    private fun shakeAnimator(target: Any?, propertyName: String?): ObjectAnimator {
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(target, propertyName, 0.0f, 5.0f) // 设置移动幅度
        animator.repeatMode = ValueAnimator.REVERSE //设置重复模式
        animator.repeatCount = 7
        animator.duration = 50
        animator.interpolator = linearInterpolator
        return animator
    }

    /**
     * Each call builds a new dialog on the given context, or on this activity when none is given.
     * It returns the dialog without showing it, so the caller must call show().
     */
    fun errorDialog(text: String, buttonText: String, context: Context? = null): Dialog? {
        errorDialogView = layoutInflater.inflate(R.layout.dialog_error, null, true)
        errorDialog = Dialog(context ?: this, R.style.AlertDialog_AppCompat_Light)
        errorDialog?.window?.attributes?.windowAnimations = R.style.PauseDialogAnimation
        errorDialog?.setContentView(errorDialogView!!)
        errorDialogView!!.findViewById<Button>(R.id.retry_button).text = buttonText
        errorDialogView!!.findViewById<TextView>(R.id.textView).text = text
        errorDialogView?.findViewById<Button>(R.id.retry_button)?.setOnClickListener {
            if (!Utils.isNetworkAvailable()) {
                // While offline, the retry button rotates and slides sideways at the same time
                // instead of retrying.
                val animator: AnimatorSet = AnimatorSet()
                animator.play(shakeAnimator(errorDialogView!!.findViewById(R.id.retry_button), "rotation"))
                    .with(
                        shakeAnimator(
                            errorDialogView!!.findViewById(
                                R.id.retry_button
                            ),
                            "translationX"
                        )
                    )
                animator.start()
            } else {
                // The intent is read before finish so the new instance starts with the same
                // extras.
                val intent = getIntent()
                finish()
                startActivity(intent)
            }
        }
        return errorDialog
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onStop() {
        // The progress dialog and the error dialog are dismissed so that neither stays up while
        // the activity is not visible.
        withContext { Loading().hideProgressDialog() }
        errorDialog?.dismiss()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        errorDialog?.dismiss()
        withContext { Loading().hideProgressDialog() }
        // The view and dialog references are cleared so the shared companion field does not keep
        // this activity's dialog.
        errorDialogView = null
        errorDialog = null
    }
}
