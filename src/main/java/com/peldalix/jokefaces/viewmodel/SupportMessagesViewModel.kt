/*
 * Backs one support conversation screen: the constructor fetches the thread for the given id, and
 * each successful send clears the input and fetches the thread again. Fetched threads go out
 * through the messages LiveData, typed text is held in the message ObservableField, and
 * hideKeyboard emits a signal once a send has started. Input that is too short is reported through
 * errorListener and not sent.
 */
package com.peldalix.jokefaces.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.api.models.Message
import com.peldalix.jokefaces.api.models.NewMessage
import com.peldalix.jokefaces.helper.Communication
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.model.SupportDetail
import com.teldetro.ares.network.AresNetworkResponseListener
import com.teldetro.ares.network.NetworkFactory
import okhttp3.Response

class SupportMessagesViewModel constructor(id: Int, private val errorListener: Communication.Form) : BaseObservable() {
    var messages = MutableLiveData<SupportDetail>()
    var hideKeyboard = MutableLiveData<String>()
    var message = ObservableField<String>("")
    var expiredStateObject: ExpiredState? = null
    /**
     * Kept from the constructor so the outgoing message and the reload after a send use the same
     * conversation id.
     */
    private var supportRequestId = 0

    init {
        supportRequestId = id
        getMessages(id)
    }

    @Bindable
    fun getHint() = Utils.getStaticString("COMMON_MESSAGE_PLACEHOLDER_TEXT")


    private fun getMessages(id: Int) {
        val params = hashMapOf("id" to id.toString())
        val token = BaseApplication.mInstance.getNetworkFactory().utils.readUserToken()
        val headers = hashMapOf("Authorization" to "Bearer $token")
        // GET supports/show, with the id as a query parameter and the stored user token as a
        // Bearer Authorization header.
        BaseApplication.mInstance.getNetworkFactory().call("supports/show", NetworkFactory.RequestType.GET, headers,
                params, null, object : AresNetworkResponseListener {
                    override fun OnSuccess(response: Response) {
                        super.OnSuccess(response)
                        val supportDetail = Gson().fromJson(response.body()?.string(), SupportDetail::class.java)
                        // MessagesAdapter draws its footer from a last entry with is_user_message 3.
                        supportDetail.messages = supportDetail.messages!! + Message(is_user_message = 3)
                        // postValue may be called from any thread; observers receive the latest
                        // value on the main thread.
                        messages.postValue(supportDetail)
                    }
                })
    }

    fun sendMessageButtonClick() {
        // message starts as "", so it holds a value here. Texts under 2 characters, e.g. "a", only trigger the
        // alert and are not sent.
        if (message.get()!!.length < 2) {
            errorListener.onError(Utils.getStaticString("COMMON_MISSING_CHARACTER_ALERT_MESSAGE_DESCRIPTION"))
            return
        }
        // This local shadows the message field, which is why the next lines reach the typed text
        // through this.message.
        val message = NewMessage()
        message.support_id = supportRequestId
        message.message = this.message.get()!!
        sendMessage(message)
        // Assigning the same "" every time still notifies observers, because setValue dispatches
        // on each call; the value itself carries nothing.
        hideKeyboard.value = ""
    }

    fun onClickCreateNewMessageAfterExpire() {
        // Calls back only when a listener has been assigned, and always reports false.
        expiredStateObject?.expiredState(false)
    }

    private fun sendMessage(message: NewMessage) {
        // The id and text go in the body argument; no headers or query parameters are passed.
        val params: HashMap<String, Any> = hashMapOf("support_id" to message.support_id, "message" to message.message!!)
        BaseApplication.mInstance.getNetworkFactory().call("supports/message", NetworkFactory.RequestType.POST, null,
                null, params, object : AresNetworkResponseListener {
                    override fun OnSuccess(response: Response) {
                        super.OnSuccess(response)
                        // The sent text leaves the input box and the conversation is read again with it.
                        this@SupportMessagesViewModel.message.set("")
                        getMessages(supportRequestId)
                    }
                })
    }

    interface ExpiredState {
        fun expiredState(isExpired: Boolean)

    }
}
