/*
 * Runs the app's activities under Robolectric as a device would. One BackendServer serves every
 * driver in the JVM, and each driver keeps a stack of Screens, each an ActivityController with the
 * request that started it. settle() advances the main looper in 50 ms steps and calls follow(),
 * which opens in-app activities that the top screen started and answers or notes outside ones. It
 * also drops finished screens and hands a finished top's result to the screen under it. Callers
 * read current, view(), texts() and busy(). With logging on, report() and show() print each screen
 * once it has settled, optionally as a PNG with its dialogs. launch() must come first: it prepares
 * the device and opens the launcher activity.
 */
package com.peldalix.jokefaces.host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.EditText
import android.widget.TextView
import com.peldalix.jokefaces.helper.getActivity
import com.teldetro.backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.time.Duration

/**
 * Does Android's part for the app under Robolectric, and no more: starts the backend stand-in on a
 * free loopback port (the app's base-URL setting points at it), launches the launcher activity, and
 * when an activity starts another (or finishes with a result) creates the next one from that intent
 * and delivers the result. Used by the start command (AppHost) and by the tests.
 */
class AppDriver(private val pickedImage: File? = null, private val screensDir: File? = null, private val log: Boolean = System.getProperty("jokefaces.log") != null) {
    /**
     * request is null for the launcher activity; follow() reads its request code to decide whether
     * a finishing screen's result goes back.
     */
    private class Screen(val controller: ActivityController<out Activity>, val request: ShadowActivity.IntentForResult?)

    /**
     * Bottom to top; the last entry is the screen in front, and current throws while the stack is
     * empty.
     */
    private val stack = ArrayList<Screen>()
    /**
     * Numbers saved PNGs in order, as in 01-MainActivity.png.
     */
    private var shots = 0
    /**
     * Intents sent outside the app, in order; only a gallery pick gets an answer.
     */
    val external = ArrayList<Intent>()
    /** Every start the driver followed, in order, with its request code. */
    val requests = ArrayList<ShadowActivity.IntentForResult>()

    val current: Activity get() = stack.last().controller.get()

    companion object {
        // Set once by startServer() and shared by every driver in the JVM.
        var server: BackendServer? = null
        // Every driver made since the last closeAll(), so that closeAll() can reach their screens.
        private val live = ArrayList<AppDriver>()
        /** The device's shared storage, one root a JVM (FileProvider keeps the roots it first sees): what the app saves there stays to be seen. */
        private val storage by lazy { Files.createDirectories(File("target/storage").absoluteFile.toPath()) }

        /** Destroys every screen still open, as the end of a run would. */
        fun closeAll() {
            // Top screen first, each one paused, stopped and destroyed.
            for (driver in live) driver.stack.reversed().forEach { it.controller.pause().stop().destroy() }
            live.clear()
        }

        /** One server for the whole JVM; the base-URL setting is a system property. */
        fun startServer(): BackendServer = server ?: BackendServer().also {
            // start(0) has the server take a free port; what it returns becomes the base-URL
            // property the app reads.
            System.setProperty("ares.base.url", it.start(0))
            server = it
        }
    }

    /**
     * Each driver makes sure the server runs and registers itself for closeAll().
     */
    init {
        startServer()
        live.add(this)
    }

    fun launch(): AppDriver {
        val app = RuntimeEnvironment.getApplication()
        // A device has an id and mounted storage, and its user grants what the app asks for.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        // Grants every permission the manifest requests, so no runtime prompt stops the run; the
        // !! requires the manifest to request at least one, since the list is null when none is
        // requested.
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
        // Its player knows each video by the file itself (HostMedia).
        ShadowMediaPlayer.setMediaInfoProvider(HostMedia::mediaInfo)
        // Frames come at a display's pace, as the clock advances: an animation that repeats forever
        // (the posters' Lottie) then can't keep one idleFor from returning.
        ShadowChoreographer.setPaused(true)
        // With frames paused, each 16 ms of looper clock yields one frame, about 60 a second.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // The package must declare a launcher activity, or the !! throws.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(intent, null)
        return settle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent, request: ShadowActivity.IntentForResult?) {
        // Loads the class by the component's name, so only explicit intents to this app's
        // activities can arrive here.
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // The screen below is paused and stopped first, then setup() creates, starts and resumes
        // the new one.
        stack.lastOrNull()?.controller?.pause()?.stop()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(Screen(controller, request))
        report(controller.get())
    }

    /** Runs the main looper (and so the app's timers) for up to [ms] of wall time, following screens. */
    fun settle(ms: Long = 3000, until: (AppDriver) -> Boolean = { false }): AppDriver {
        // The limit is wall time, not looper time: each round idles 50 ms of looper clock and
        // sleeps 20 ms of real time. 3000 ms therefore allows at most about 150 rounds, up to 7.5
        // s of app clock. until is checked before each round.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !until(this)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            follow()
            Thread.sleep(20)
        }
        return this
    }

    /**
     * Gives null when no cls screen came to the front within ms.
     */
    fun <T : Activity> waitFor(cls: Class<T>, ms: Long = 15000): T? {
        settle(ms) { stack.isNotEmpty() && cls.isInstance(current) }
        return if (cls.isInstance(current)) cls.cast(current) else null
    }

    private fun follow() {
        if (stack.isEmpty()) return
        val top = stack.last()
        // Reading the next started activity consumes it, so one start is handled per round and a
        // second waits for the next round.
        val started = shadowOf(top.controller.get()).nextStartedActivityForResult
        if (started != null) {
            requests.add(started)
            val intent = started.intent
            // Only starts naming a component in this app's package are opened; implicit intents
            // and other apps' components go to answerExternal.
            if (intent.component != null && intent.component!!.packageName == RuntimeEnvironment.getApplication().packageName) {
                open(intent, started)
            } else answerExternal(top, started)
        }
        // An activity that finished under the one it started is gone, as on a device.
        stack.dropLast(1).filter { it.controller.get().isFinishing }.forEach {
            stack.remove(it)
            it.controller.pause().stop().destroy()
        }
        val activity = top.controller.get()
        // A top screen that started something this round is left until the next round. Otherwise,
        // once it is finishing, it is destroyed and the screen below is brought back.
        if (started == null && activity.isFinishing) {
            val shadow = shadowOf(activity)
            stack.removeAt(stack.size - 1)
            top.controller.pause().stop().destroy()
            val caller = stack.lastOrNull() ?: return
            // Restart, then the result, then resume, the order Android follows: onActivityResult
            // comes before onResume.
            caller.controller.restart()
            // A result is delivered only to a screen started for one; a plain start carries a
            // negative request code.
            top.request?.takeIf { it.requestCode >= 0 }?.let {
                shadowOf(caller.controller.get()).receiveResult(it.intent, shadow.resultCode, shadow.resultIntent)
            }
            caller.controller.resume()
            report(caller.controller.get())
        }
    }

    /** The gallery picker answers with the image named on the command line; other apps are only noted. */
    private fun answerExternal(top: Screen, started: ShadowActivity.IntentForResult) {
        val intent = started.intent
        external.add(intent)
        if (log) println("-> outside the app: ${intent.action} ${intent.type ?: ""} ${intent.data ?: ""}")
        // Only ACTION_GET_CONTENT with an image given answers, with RESULT_OK and the file's Uri,
        // delivered to the screen that asked. Every other outside start gets no result at all.
        if (intent.action == Intent.ACTION_GET_CONTENT && pickedImage != null) {
            val data = Intent().setData(Uri.fromFile(pickedImage))
            shadowOf(top.controller.get()).receiveResult(intent, Activity.RESULT_OK, data)
        }
    }

    fun view(idName: String): View {
        val app = RuntimeEnvironment.getApplication()
        // Resolves the id by its resource name, so tests and AppHost can name views as plain
        // strings.
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        // Fails with the id's name and the screen's class when the current screen has no such
        // view.
        return current.findViewById(id) ?: error("no view $idName on ${current.javaClass.simpleName}")
    }

    /**
     * Every tap is followed by a second of settling.
     */
    fun click(idName: String): AppDriver {
        view(idName).performClick()
        return settle(1000)
    }

    /** The views shown under [root], [root] first, depth first. */
    private fun shown(root: View): List<View> =
        if (!root.isShown) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())

    /**
     * An empty EditText contributes its hint, and blank texts are dropped: a label "Title" and an
     * empty field hinted "Name" give [Title, Name].
     */
    fun texts(root: View = current.window.decorView): List<String> = shown(root).filterIsInstance<TextView>().mapNotNull { v ->
        (if (v is EditText && v.text.isEmpty()) v.hint else v.text)?.toString()?.trim()?.takeIf { it.isNotEmpty() }
    }

    /** A spinner shows in a dialog: the app is still at work (loading, rendering). */
    fun busy(): Boolean = dialogs().any { dialog -> shown(dialog.window!!.decorView).any { it is ProgressBar } }

    /** The dialogs showing over [activity]. */
    private fun dialogs(activity: Activity = current): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.getActivity() === activity }

    /**
     * The screen waiting to be printed. It is shown when another screen comes up or show() is
     * called, so each screen prints once, after its own settling.
     */
    private var pending: Activity? = null
    /**
     * Toast count at the last show(), so each toast is printed once.
     */
    private var toasts = 0

    /** A screen came to the front: with logging on, it is shown once it has settled (see [show]). */
    private fun report(activity: Activity) {
        // Idles the main looper so the new screen's posted work runs before anything reads it,
        // even with logging off.
        shadowOf(Looper.getMainLooper()).idle()
        if (!log) return
        // The earlier pending screen has settled in the meantime and is printed now; the same
        // activity again only stays pending.
        pending?.takeIf { it !== activity }?.let { show(it) }
        pending = activity
    }

    /** Prints what [activity] (by default the screen that last came to the front) shows, and saves its PNG. */
    fun show(activity: Activity = pending ?: current) {
        pending = null
        if (activity.isDestroyed) return
        println("== ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
        val over = dialogs(activity)
        for (dialog in over) println("   dialog: ${texts(dialog.window!!.decorView)}")
        if (ShadowToast.shownToastCount() > toasts) println("   toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        screensDir?.let { dir ->
            dir.mkdirs()
            val root = activity.window.decorView
            // A screen not yet laid out has no size to draw, so no PNG is saved and shots does not
            // advance.
            if (root.width == 0 || root.height == 0) return
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            // Each dialog over the screen, centred as a dialog's window is, on the dimmed screen.
            for (dialog in over) {
                val window = dialog.window!!
                // A dialog that dims behind paints black at its dimAmount: 0.6 gives alpha 153.
                if (window.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((window.attributes.dimAmount * 255).toInt(), 0, 0, 0))
                val view = window.decorView
                canvas.save()
                // Centres the dialog: a screen 1080 wide and a dialog 900 wide give an x offset of
                // 90.
                canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
                view.draw(canvas)
                canvas.restore()
            }
            // The count is padded to two digits: the third shot, of MainActivity, is
            // 03-MainActivity.png.
            val file = File(dir, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   saved ${file.path}")
        }
    }
}
