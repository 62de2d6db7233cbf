package com.peldalix.jokefaces.viewmodel

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.model.SupportResponse
import com.teldetro.ares.network.AresNetworkResponseListener
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.ares.network.Utils
import okhttp3.Response

class SupportViewModel : BaseObservable() {

    var data = MutableLiveData<SupportResponse>()

    init {
        supportRequests()
    }

    fun supportRequests() {

        // The call passes no headers or parameters.
        BaseApplication.mInstance.getNetworkFactory().call("supports/my", NetworkFactory.RequestType.GET, null, null, null, object : AresNetworkResponseListener {
            override fun OnSuccess(response: Response) {
                super.OnSuccess(response)
                val body = response.body()
                // string() reads the body, so it can be consumed only once.
                val json = body?.string()
                val supportResponse = Utils.gson.fromJson(json, SupportResponse::class.java)
                setValue(supportResponse)
            }
        })

    }

    fun setValue(supportResponse: SupportResponse?) {
        // postValue can be called from any thread; observers get the latest value on the main
        // thread. An empty body parses to null, which observers take as no requests.
        data.postValue(supportResponse)
    }
}
