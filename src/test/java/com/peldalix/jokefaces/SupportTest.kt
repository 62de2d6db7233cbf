/*
 * Runs the support screens against a BackendServer of its own for each test, so every request list
 * starts empty. Before starts the shared server, saves the shared ares.base.url, starts a new
 * backend on a free port and points the property at it; After puts the shared URL back and stops
 * the backend. Tests reach support through contactUs, type into fields by id name, and tap through
 * tap(). tap() moves the shadow clock, runs the main looper and returns the snackbar texts then
 * showing. What was stored is read back from backend.supportRequests().
 */
package com.peldalix.jokefaces

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.content.ContextWrapper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.jokefaces.ui.adapter.SupportRequestAdapter
import com.sun.net.httpserver.HttpServer
import com.peldalix.jokefaces.host.AppDriver
import com.peldalix.jokefaces.ui.activity.SettingsActivity
import com.peldalix.jokefaces.ui.activity.SupportActivity
import com.peldalix.jokefaces.ui.fragment.SupportFormFragment
import com.teldetro.backend.BackendServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/** Support requests from settings' contact us: the list, the new-request form and a request's conversation. */
class SupportTest : AppTestBase() {

    /** Requests are kept per device by the server: each test gets its own, so its list starts empty. */
    private lateinit var backend: BackendServer
    /**
     * The shared URL to restore; After uses !!, so the property must be set once startServer has
     * run.
     */
    private var sharedUrl: String? = null

    @Before
    fun ownServer() {
        AppDriver.startServer()
        sharedUrl = System.getProperty("ares.base.url")
        backend = BackendServer()
        // Port 0 lets the system pick a free port; start returns the base URL the app should call.
        System.setProperty("ares.base.url", backend.start(0))
    }

    @After
    fun sharedServer() {
        System.setProperty("ares.base.url", sharedUrl!!)
        // Restores the shared URL before stopping this backend, so later tests call the shared
        // server.
        backend.stop()
    }

    /** A returning user from the start to the main screen, then settings and contact us. */
    private fun contactUs(): AppDriver {
        val driver = openMain().first
        driver.click("settings").waitFor(SettingsActivity::class.java) ?: error("no settings: ${driver.current}")
        driver.click("contactUsRL").waitFor(SupportActivity::class.java) ?: error("no support: ${driver.current}")
        // Waits until either the empty placeholder or the list shows, which means the list load
        // has finished.
        return driver.settle(5000) { shown(it, R.id.noRequestLayout) || shown(it, R.id.requestsRecyclerView) }
    }

    /**
     * isShown is true only when the view and all its ancestors are visible; a missing view gives
     * false.
     */
    private fun shown(driver: AppDriver, id: Int) = driver.current.findViewById<View>(id)?.isShown == true

    /** The texts under view [id] of the current screen; none while it isn't shown. */
    private fun textsIn(driver: AppDriver, id: Int): List<String> = driver.current.findViewById<View>(id)?.let { driver.texts(it) } ?: emptyList()

    private fun type(driver: AppDriver, id: String, text: String) = (driver.view(id) as EditText).setText(text)

    /** Taps [id] a while after the last tap (the form drops taps within a second) and gives the alerts it shows at once. */
    private fun tap(driver: AppDriver, id: String): List<String> {
        // 1100 ms clears the form's one-second tap guard.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100))
        driver.view(id).performClick()
        // Running the queued main-thread work lets the snackbar attach before the walk.
        shadowOf(Looper.getMainLooper()).idle()
        val alerts = ArrayList<String>()
        // A depth-first walk from the window's root collects every snackbar_text; a snackbar still
        // attached from an earlier tap is collected too.
        fun walk(v: View) {
            if (v.id == R.id.snackbar_text) alerts.add((v as TextView).text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(driver.current.window.decorView)
        return alerts
    }

    @Suppress("UNCHECKED_CAST")
    private fun messages(request: Map<String, Any>) = (request["messages"] as List<Map<String, Any>>).map { it["message"] }

    @Test
    fun noRequestsAtFirstThenASentRequestIsListedAndItsConversationTakesMessages() {
        returningUser()
        val driver = contactUs()
        assertEquals(View.VISIBLE, driver.view("noRequestLayout").visibility)
        assertTrue(driver.texts().contains(key("SUPPORT_CREATE_PLACEHOLDER_LABEL_TITLE")))

        driver.click("newFormButton")
        type(driver, "nameEditText", "Ada Lovelace")
        type(driver, "emailEditText", "ada@example")
        type(driver, "messageEditText", "The video has no sound")
        // This email is refused with the mail alert alone, and nothing reaches the server.
        assertEquals(listOf(key("CONTACT_US_MAIL_ADRESS_ALERT_MESSAGE_DESCRIPTION")), tap(driver, "sendReqButton"))
        assertTrue(backend.supportRequests().isEmpty())

        driver.settle(3000)
        type(driver, "emailEditText", "ada@example.com")
        tap(driver, "sendReqButton")
        driver.settle(10000) { "The video has no sound" in textsIn(it, R.id.requestsRecyclerView) }
        assertTrue(textsIn(driver, R.id.requestsRecyclerView).contains("The video has no sound"))
        // The server holds exactly one request, with the name and email as typed.
        val request = backend.supportRequests().single()
        assertEquals(listOf("Ada Lovelace", "ada@example.com"), listOf(request["name"], request["email"]))

        // Tapping the row opens that request's conversation, which starts with the first message.
        driver.click("row").settle(5000) { "The video has no sound" in textsIn(it, R.id.messagesRecyclerView) }
        assertTrue(textsIn(driver, R.id.messagesRecyclerView).contains("The video has no sound"))

        // Nothing typed, then one character: both refused, nothing sent.
        assertEquals(listOf(key("COMMON_MISSING_CHARACTER_ALERT_MESSAGE_DESCRIPTION")), tap(driver, "imageView7"))
        driver.settle(3000)
        type(driver, "messageEditText", "k")
        assertEquals(listOf(key("COMMON_MISSING_CHARACTER_ALERT_MESSAGE_DESCRIPTION")), tap(driver, "imageView7"))
        driver.settle(3000)
        // Both refused sends left the conversation with only its first message.
        assertEquals(listOf("The video has no sound"), messages(backend.supportRequests().single()))

        type(driver, "messageEditText", "ok")
        tap(driver, "imageView7")
        driver.settle(10000) { "ok" in textsIn(it, R.id.messagesRecyclerView) }
        assertTrue(textsIn(driver, R.id.messagesRecyclerView).contains("ok"))
        // The accepted reply is added after the first message.
        assertEquals(listOf("The video has no sound", "ok"), messages(backend.supportRequests().single()))
    }

    @Test
    fun theFormRefusesAShortNameOrMessageWithTheirTextsAndShowsTheServersRefusal() {
        returningUser()
        val driver = contactUs()
        driver.click("newFormButton")

        type(driver, "nameEditText", "A")
        type(driver, "emailEditText", "ada@example.com")
        type(driver, "messageEditText", "Hi there")
        // A one-letter name is refused with the name length text.
        assertEquals(listOf(key("CONTACT_US_NAME_SURNAME_CHARACTER_COUNT_ALERT_MESSAGE_DESCRIPTION")), tap(driver, "sendReqButton"))
        driver.settle(3000)
        type(driver, "nameEditText", "Ada")
        type(driver, "messageEditText", "H")
        // A one-letter message is refused with the message length text.
        assertEquals(listOf(key("CONTACT_US_MESSAGE_CHARACTER_COUNT_ALERT_MESSAGE_DESCRIPTION")), tap(driver, "sendReqButton"))
        driver.settle(3000)

        // Blank name and message pass the app's length checks; the server refuses them.
        type(driver, "nameEditText", "   ")
        type(driver, "messageEditText", "   ")
        tap(driver, "sendReqButton")
        // Waits for the error dialog that carries the retry button.
        driver.settle(10000) { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.retry_button) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(driver.texts(dialog.window!!.decorView).containsAll(listOf(key("JOKEFACES_ERROR_OCCURED"), key("SERVER_TIMEOUT_RETRY"))))
        assertTrue(backend.supportRequests().isEmpty())
        // The form is still the fragment shown, so the typed fields aren't lost.
        assertTrue((driver.current as SupportActivity).supportFragmentManager.findFragmentById(R.id.supportContainerFL) is SupportFormFragment)
    }

    @Test
    fun anExpiredRequestTakesNoMessagesAndOffersANewOne() {
        returningUser()
        val driver = openMain().first
        // A request the user opened earlier, which the server has since closed.
        val token = BaseApplication.mInstance.getNetworkFactory().utils.readUserToken()
        for (question in listOf("Old question", "Open question")) {
            val form = FormBody.Builder().add("name", "Ada").add("email", "ada@example.com").add("message", question).build()
            // Creates each request by POST to supports; the server must answer 201.
            OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "supports").header("Authorization", "Bearer $token").post(form).build())
                .execute().use { assertEquals(201, it.code()) }
        }
        // The stored map is changed under the backend's monitor so server threads don't read it
        // halfway.
        synchronized(backend) { backend.supportRequests().single { messages(it) == listOf("Old question") }["is_expired"] = true }

        driver.click("settings").waitFor(SettingsActivity::class.java)
        driver.click("contactUsRL").waitFor(SupportActivity::class.java)
        driver.settle(5000) { "Old question" in textsIn(it, R.id.requestsRecyclerView) }
        // A row that showed the open request, bound again to the expired one, shows no icon.
        val list = driver.view("requestsRecyclerView") as RecyclerView
        val adapter = list.adapter as SupportRequestAdapter
        // A detached holder of its own, bound first to the open request and then to the expired
        // one.
        val holder = adapter.createViewHolder(list, 0)
        // Binds the holder to each position in turn until its messageContent shows the question;
        // first throws if none does.
        fun bind(question: String) = (0 until adapter.itemCount).first {
            adapter.bindViewHolder(holder, it)
            holder.itemView.findViewById<TextView>(R.id.messageContent).text == question
        }
        bind("Open question")
        bind("Old question")
        // Rebinding to the expired request clears the icon the open request had set.
        assertNull(holder.itemView.findViewById<ImageView>(R.id.messageIcon).drawable)

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.messageContent).text == "Old question" }.findViewById<View>(R.id.row).performClick()
        driver.settle(5000) { "Old question" in textsIn(it, R.id.messagesRecyclerView) }
        assertTrue(textsIn(driver, R.id.messagesRecyclerView).contains("Old question"))
        // An expired request hides the typing box and shows the expired notice instead.
        assertEquals(View.GONE, driver.view("typeBox").visibility)
        assertEquals(View.VISIBLE, driver.view("expiredLayout").visibility)
        assertEquals(View.VISIBLE, driver.view("imgExpired").visibility)

        // The expired notice's button replaces the conversation with the new-request form.
        driver.click("btncreatNewTask")
        assertTrue((driver.current as SupportActivity).supportFragmentManager.findFragmentById(R.id.supportContainerFL) is SupportFormFragment)
    }

    @Test
    fun anEmptyListAnswerShowsNoRequestsAndAnUnreachableServerOffersARetryOverTheForm() {
        returningUser()
        val driver = openMain().first
        driver.click("settings").waitFor(SettingsActivity::class.java)
        // A server that answers every call with an empty body.
        val empty = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // A length of -1 sends headers with no body, so every call gets 200 and nothing else.
        empty.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        empty.start()
        // Points the app at the empty server; After restores the shared URL.
        System.setProperty("ares.base.url", "http://${InetAddress.getLoopbackAddress().hostAddress}:${empty.address.port}/")
        driver.click("contactUsRL").waitFor(SupportActivity::class.java)
        // An empty answer to the list call is shown as no requests.
        driver.settle(5000) { shown(it, R.id.noRequestLayout) }
        assertTrue(shown(driver, R.id.noRequestLayout))

        driver.click("newFormButton")
        type(driver, "nameEditText", "Ada Lovelace")
        type(driver, "emailEditText", "ada@example.com")
        type(driver, "messageEditText", "The video has no sound")
        // Now nothing listens there.
        empty.stop(0)
        // stop(0) closes the server at once, so this send can't connect.
        tap(driver, "sendReqButton")
        driver.settle(10000) { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.retry_button) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(driver.texts(dialog.window!!.decorView).containsAll(listOf(key("JOKEFACES_ERROR_OCCURED"), key("SERVER_TIMEOUT_RETRY"))))
        // The dialog belongs to the screen's window, not to the application.
        assertSame(driver.current, (dialog.context as ContextWrapper).baseContext)
    }
}
