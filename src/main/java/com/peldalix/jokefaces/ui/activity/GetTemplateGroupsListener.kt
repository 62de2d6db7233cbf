package com.peldalix.jokefaces.ui.activity

import android.util.Log
import com.google.gson.Gson
import com.peldalix.jokefaces.api.models.TemplateGroups
import com.peldalix.jokefaces.helper.withContext
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.AresNetworkResponseListener
import okhttp3.Response
import org.json.JSONObject
import java.util.ArrayList

/**
 * Reads the template_groups reply ({"data": [group, ...]}) and keeps the categories that have
 * templates. MainActivity gets them on the main thread; an unreadable reply, no category with
 * templates, a failed call or no network all show its error screen instead.
 */
class GetTemplateGroupsListener(val activity: MainActivity) : AresNetworkResponseListener {

    override fun OnSuccess(response: Response) {
        val validCategoryList = ArrayList<TemplateGroups>()
        try {
            val data = JSONObject(response.body()?.string() ?: "").getJSONArray("data")
            Gson().fromJson(data.toString(), Array<TemplateGroups>::class.java)
                .filterTo(validCategoryList) { !it.templates.isNullOrEmpty() }
        } catch (e: Exception) {
            Log.e("GetTemplateGroups", e.message ?: "template_groups reply unreadable")
        }
        activity.withContext {
            if (validCategoryList.isEmpty()) activity.showErrorUI() else activity.fillCategoryList(validCategoryList)
        }
    }

    override fun OnFail(exception: AresApiCallException) {
        activity.withContext { activity.showErrorUI() }
    }

    override fun OnNetworkError() {
        activity.withContext { activity.showErrorUI() }
    }
}
