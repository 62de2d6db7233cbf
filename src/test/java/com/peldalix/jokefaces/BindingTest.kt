/*
 * Finds bound layouts by reflection over R.layout and inflates each through DataBindingUtil. Each
 * binding must be attached to its root, with no public view field left null. The second test
 * changes a static key behind the main screen's view model and watches the text follow, then moves
 * an email through a form binding in both directions.
 */
package com.peldalix.jokefaces

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.peldalix.jokefaces.databinding.FragmentSupportFormBinding
import com.peldalix.jokefaces.helper.Communication
import com.peldalix.jokefaces.host.AppDriver
import com.peldalix.jokefaces.ui.activity.MainActivity
import com.peldalix.jokefaces.viewmodel.SendFormViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The checked-in bindings on the hand-written runtime: every layout binds, and values flow both ways. */
class BindingTest : AppTestBase() {

    @Test
    fun everyBoundLayoutInflatesIntoItsBindingWithEveryViewSet() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val layouts = R.layout::class.java.fields.filter { f ->
            val xml = app.resources.getLayout(f.getInt(null))
            // Advances to the first start tag, which is the root; data binding tags a bound
            // layout's root with a value starting layout/.
            generateSequence { xml.next().takeIf { it != org.xmlpull.v1.XmlPullParser.END_DOCUMENT } }
                .firstOrNull { it == org.xmlpull.v1.XmlPullParser.START_TAG }
            (0 until xml.attributeCount).any { xml.getAttributeName(it) == "tag" && xml.getAttributeValue(it).startsWith("layout/") }
        }
        // The count is exact, so adding or removing a bound layout changes it.
        assertEquals(27, layouts.size)
        for (layout in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout.getInt(null), null, false)
            assertNotNull(layout.name, binding)
            // The same object comes back from the root, which shows the binding registered itself
            // there.
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding!!.root))
            var type: Class<*> = binding.javaClass
            // Climbs to ViewDataBinding because generated view fields can sit on the base binding
            // class as well as on its subclass.
            while (type != ViewDataBinding::class.java) {
                type.declaredFields.filter { View::class.java.isAssignableFrom(it.type) && java.lang.reflect.Modifier.isPublic(it.modifiers) }
                    .forEach { assertNotNull("${layout.name}.${it.name}", it.get(binding)) }
                type = type.superclass
            }
        }
    }

    @Test
    fun aChangedPropertyReachesItsViewAndTypedTextReachesTheViewModel() {
        returningUser()
        val main = AppDriver().launch().waitFor(MainActivity::class.java)!!
        assertEquals(key("HOMEPAGE_DELETE_FACE"), main.binding.deleteHead.text.toString())
        BaseApplication.mInstance.cacheManager.saveStaticKeys(mapOf("HOMEPAGE_DELETE_FACE" to "Remove"))
        main.binding.vm!!.notifyPropertyChanged(BR.delete)
        // The rebind is scheduled rather than immediate, so the looper is idled before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Remove", main.binding.deleteHead.text.toString())

        val form = FragmentSupportFormBinding.inflate(LayoutInflater.from(main))
        val vm = SendFormViewModel(object : Communication.Form {
            override fun onError(message: String) {}
            override fun onLoading() {}
        })
        form.formViewModel = vm
        vm.email.set("first@example.com")
        form.executePendingBindings()
        assertEquals("first@example.com", form.emailEditText.text.toString())
        form.emailEditText.setText("typed@example.com")
        // No idle is needed here: the text reaches the view model during setText.
        assertEquals("typed@example.com", vm.email.get())
    }
}
