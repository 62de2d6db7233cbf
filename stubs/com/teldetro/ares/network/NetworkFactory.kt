// Stand-in for the maker SDK's HTTP client (com.teldetro.ares.network.NetworkFactory): real calls with
// OkHttp to the backend whose base URL the system property "ares.base.url" names (default
// http://127.0.0.1:8080/); only the members the app calls.
package com.teldetro.ares.network

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.aresbus.AresBus
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Every request carries the device id, the chosen language and, once init has answered, the user
 * token as a Bearer Authorization header; headers given to call() replace these.
 */
class NetworkFactory(context: Context) {
    private val context: Context = context.applicationContext
    val utils = Utils(this.context)
    private val cacheManager = CacheManager(this.context)
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    enum class RequestType { GET, POST, PUT, DELETE }

    /**
     * Read on every request, so a changed property applies to the next call. Always ends in '/'.
     */
    val baseUrl: String
        get() {
            val url = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
            return if (url.endsWith("/")) url else "$url/"
        }

    /**
     * Posts the device's details to the backend. The reply text is published on the bus as
     * AresModelWrapper("InitResponse", text), after its user token and static keys are stored. A
     * call that fails publishes an AresApiCallException instead.
     */
    fun init() {
        val device: Map<String, Any> = mapOf(
            "device_id" to utils.readDeviceUDID(),
            "language" to cacheManager.language,
            "country" to utils.mobileCountryCode(),
            "platform" to "android",
            "os_version" to Build.VERSION.RELEASE,
            "device_model" to Build.MODEL,
            "app_package" to context.packageName
        )
        client.newCall(request(INIT_PATH, RequestType.POST, null, null, device)).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val text = response.body()?.string() ?: ""
                if (response.isSuccessful) {
                    rememberInit(text)
                    AresBus.publish(AresModelWrapper(INIT_RESPONSE, text))
                } else {
                    AresBus.publish(AresApiCallException("HTTP ${response.code()}", response.code()))
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                AresBus.publish(exceptionFor(e))
            }
        })
    }

    /**
     * Fetches the static keys of language code. They are stored, then published as
     * AresModelWrapper("STATIC_KEYS_RESPONSE", text of the JSON object of keys). A call that fails
     * publishes an AresApiCallException instead.
     */
    fun getNewLanguage(code: String) {
        client.newCall(request(LANGUAGE_PATH + code, RequestType.GET, null, null, null)).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val text = response.body()?.string() ?: ""
                if (response.isSuccessful) {
                    cacheManager.saveStaticKeys(Utils.gson.fromJson(text, HashMap::class.java))
                    AresBus.publish(AresModelWrapper(STATIC_KEYS_RESPONSE, text))
                } else {
                    AresBus.publish(AresApiCallException("HTTP ${response.code()}", response.code()))
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                AresBus.publish(exceptionFor(e))
            }
        })
    }

    /**
     * Calls path (relative to the base URL). params go into the query string; postMap is sent as a
     * form body (values as text) with POST and PUT.
     */
    fun call(
        path: String,
        requestType: RequestType,
        headers: Map<String, String>? = null,
        params: Map<String, String>? = null,
        postMap: Map<String, Any>? = null,
        responseListener: AresNetworkResponseListener
    ) {
        client.newCall(request(path, requestType, headers, params, postMap)).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                responseListener.OnSuccess(response)
            }

            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper()).post {
                    if (isUnreachable(e)) responseListener.OnNetworkError() else responseListener.OnFail(exceptionFor(e))
                }
            }
        })
    }

    private fun request(
        path: String,
        requestType: RequestType,
        headers: Map<String, String>?,
        params: Map<String, String>?,
        postMap: Map<String, Any>?
    ): Request {
        val url = HttpUrl.get(baseUrl + path.trimStart('/')).newBuilder()
        params?.forEach { (name, value) -> url.addQueryParameter(name, value) }
        val builder = Request.Builder().url(url.build())
            .header("Accept", "application/json")
            .header("Accept-Language", cacheManager.language)
            .header("X-Device-Id", utils.readDeviceUDID())
        val token = utils.readUserToken()
        if (token.isNotEmpty()) builder.header("Authorization", "Bearer $token")
        headers?.forEach { (name, value) -> builder.header(name, value) }
        val form = FormBody.Builder()
        postMap?.forEach { (name, value) -> form.add(name, value.toString()) }
        when (requestType) {
            RequestType.GET -> builder.get()
            RequestType.POST -> builder.post(form.build())
            RequestType.PUT -> builder.put(form.build())
            RequestType.DELETE -> builder.delete(form.build())
        }
        return builder.build()
    }

    /**
     * Keeps the reply's meta.api_token and meta.updated_static_keys. Text that is not the expected
     * JSON is left for the screens to judge.
     */
    private fun rememberInit(text: String) {
        val meta: JsonObject = try {
            JsonParser.parseString(text).asJsonObject.getAsJsonObject("meta") ?: return
        } catch (e: JsonSyntaxException) {
            return
        } catch (e: IllegalStateException) {
            return
        }
        val token = meta.get("api_token")
        if (token != null && token.isJsonPrimitive) utils.saveUserToken(token.asString)
        val keys = meta.get("updated_static_keys")
        if (keys != null && keys.isJsonObject) cacheManager.saveStaticKeys(Utils.gson.fromJson(keys, HashMap::class.java))
    }

    private fun isUnreachable(e: IOException) =
        e is ConnectException || e is UnknownHostException || e is NoRouteToHostException

    private fun exceptionFor(e: IOException) =
        AresApiCallException(if (e is SocketTimeoutException) "timeout" else (e.message ?: e.javaClass.simpleName))

    companion object {
        const val BASE_URL_PROPERTY = "ares.base.url"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"
        const val INIT_PATH = "api/devices/init"
        const val LANGUAGE_PATH = "api/languages/"
        const val INIT_RESPONSE = "InitResponse"
        const val STATIC_KEYS_RESPONSE = "STATIC_KEYS_RESPONSE"
    }
}
