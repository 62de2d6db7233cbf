// Stand-in for the maker SDK's helper object (com.teldetro.ares.helper.Utils): only what the app
// calls.
package com.teldetro.ares.helper

import com.google.gson.Gson

object Utils {
    @JvmField
    val gson: Gson = Gson()
}
