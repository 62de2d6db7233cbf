// Stand-in for the maker SDK's init reply models (com.teldetro.ares.network: ApplicationLanguage,
// InAppProduct, ImageSearchOption, AddEventSettings), as the app's JokeInitResponse types them.
package com.teldetro.ares.network

/**
 * A language the app offers, e.g. ("English", "en").
 */
data class ApplicationLanguage(val name: String, val code: String)

/**
 * A store product the landing may sell.
 */
data class InAppProduct(val id: Int, val code: String, val price: Double, val duration: Int, val duration_type: String)

data class ImageSearchOption(val key: String, val name: String, val is_free: Int, val is_default: Int)

data class AddEventSettings(val button_enable: Boolean, val button_interval: Int)
