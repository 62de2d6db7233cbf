/*
 * Backs a contact form in which three observable fields hold the name, email and message. A button
 * click validates them and posts them to the "supports" endpoint. Each failed check sends a
 * localized message to the form listener and stops. When every check passes, the listener gets
 * onLoading, and a RequestForm is filled and sent. formRequest becomes true only for a successful
 * HTTP response, and false in every other case.
 */
package com.peldalix.jokefaces.viewmodel

import android.os.SystemClock
import android.util.Patterns
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.api.models.RequestForm
import com.peldalix.jokefaces.helper.Communication
import com.peldalix.jokefaces.helper.Utils
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.AresNetworkResponseListener
import com.teldetro.ares.network.NetworkFactory
import okhttp3.Response

class SendFormViewModel(private val formListener: Communication.Form) : BaseObservable() {

    private var form: RequestForm? = null

    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds; it starts at 0.
     */
    private var mLastClickTime: Long = 0

    var userName: ObservableField<String> = ObservableField("")
    var email: ObservableField<String> = ObservableField("")
    var message: ObservableField<String> = ObservableField("")

    /**
     * The failure callbacks assign this directly, while the success callback posts it through
     * setValue.
     */
    var formRequest: MutableLiveData<Boolean> = MutableLiveData()

    private fun sendRequestForm() {
        // Does nothing if no form has been built; the non-null assertions rely on
        // onSendFormButtonClick having filled all three fields.
        form?.let {
            val params: HashMap<String, Any> =
                hashMapOf(
                    "email" to it.email!!,
                    "name" to it.name!!,
                    "message" to it.message!!
                )

            BaseApplication.mInstance.networkFactory.call(
                "supports", NetworkFactory.RequestType.POST,
                null,
                null,
                params, object : AresNetworkResponseListener {
                    override fun OnFail(aresApiCallException: AresApiCallException) {
                        super.OnFail(aresApiCallException)
                        formRequest.value = false
                    }

                    override fun OnNetworkError() {
                        super.OnNetworkError()
                        // An unreachable server reports false too.
                        formRequest.value = false
                    }

                    override fun OnSuccess(response: Response) {
                        super.OnSuccess(response)
                        if (response.isSuccessful) {
                            // Only a 2xx status counts as sent; any other status on a completed
                            // call reports false.
                            this@SendFormViewModel.setValue(true)
                        } else {
                            this@SendFormViewModel.setValue(false)
                        }
                    }
                })
        }
    }

    fun setValue(value: Boolean) {
        formRequest.postValue(value)
    }

    fun onSendFormButtonClick() {
        // Ignores a click that comes within one second of the last accepted one: a click at 5400
        // ms after one at 4800 ms returns here. The time is recorded before validation, so a
        // rejected form also starts the one-second window.
        if (SystemClock.elapsedRealtime() < mLastClickTime + 1000) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        if (!Utils.isNetworkAvailable()) {
            formListener.onError(Utils.getStaticString("COMMON_INTERNET_CONNECTION_ALERT_MESSAGE_DESCRIPTION"))
            return
        }

        // The checks run in order and stop at the first failure: network, a name of at least two
        // characters, the email pattern, then a message of at least two characters.
        if (userName.get()!!.length < 2) {
            formListener.onError(Utils.getStaticString("CONTACT_US_NAME_SURNAME_CHARACTER_COUNT_ALERT_MESSAGE_DESCRIPTION"))
            return
        }

        if (!validEmail(email.get())) {
            formListener.onError(Utils.getStaticString("CONTACT_US_MAIL_ADRESS_ALERT_MESSAGE_DESCRIPTION"))
            return
        }

        if (message.get()!!.length < 2) {
            formListener.onError(Utils.getStaticString("CONTACT_US_MESSAGE_CHARACTER_COUNT_ALERT_MESSAGE_DESCRIPTION"))
            return
        }

        formListener.onLoading()
        form = RequestForm()
        form!!.let {
            it.email = email.get()!!
            it.message = message.get()!!
            it.name = userName.get()!!
        }

        sendRequestForm()
    }

    private fun validEmail(email: String?): Boolean {
        val emailPattern = Patterns.EMAIL_ADDRESS
        return emailPattern.matcher(email!!).matches()
    }
}
