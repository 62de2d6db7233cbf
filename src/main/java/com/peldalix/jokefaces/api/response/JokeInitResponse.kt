/*
 * Models a response as plain data: JokeInitResponse extends AresInitResponse and adds a nullable
 * meta block and a nullable data payload. The meta block, InitAppResponseMeta, draws its product,
 * language, search-option and ad-event entries from the nested classes below. A few fields instead
 * point at same-named types in the com.teldetro.ares.network package. No method here builds,
 * checks or reads these values. GoogleDeepLink and GoogleAdEvents stand apart, with every field
 * optional.
 */
package com.peldalix.jokefaces.api.response

import com.teldetro.ares.helper.AresInitResponse
import com.teldetro.ares.network.InitResponseData

/**
 * The nested data classes are not properties of this class; only meta and data below are added to
 * what AresInitResponse provides.
 */
class JokeInitResponse : AresInitResponse() {
    /**
     * The setter is private and nothing in this class assigns it, so outside code can only read
     * meta and must handle the null it starts with.
     */
    var meta: InitAppResponseMeta ?= null
        private set
    /**
     * Typed with the imported network-package InitResponseData rather than a nested class, and,
     * like meta, read-only from outside and null until assigned.
     */
    var data: InitResponseData ?= null
        private set

    /**
     * user_language, current_subscription_expiration_date and updated_static_keys are var and can
     * be reassigned after construction. Because data-class equals and hashCode read every
     * property, such a change alters equality. Unqualified InAppProduct, ApplicationLanguage,
     * ImageSearchOption and AddEventSettings resolve to the nested classes here. user_language is
     * qualified with the network package, so it and the languages entries are different types.
     * updated_static_keys is the only nullable field. Positional construction and destructuring
     * follow declaration order, so reordering parameters breaks such callers.
     */
    data class InitAppResponseMeta(
        val api_token: String,
        val force_update: Boolean,
        var user_language: com.teldetro.ares.network.ApplicationLanguage,
        val soft_update: Boolean,
        var current_subscription_expiration_date: String,
        val current_subscription_expiry_date: String,
        val update_link: String,
        val clean_cache_date: String,
        val clean_price_cache_date: String,
        val show_ads: Boolean,
        val rate_us_status: Boolean,
        val show_landing_page: Boolean,
        val show_landing_page_at_startup: Boolean,
        val landing_page_close_button_delay: Int,
        val landing_page_not_now_button_delay: Int,
        val landing_page_show_first_page: Boolean,
        val landing_page_show_line_over_price: Boolean,
        val show_rate_popup_for_premium_gift: Boolean,
        val premium_gift_days: Int,
        val remarketing_premium_gift_days: Int,
        val products: List<InAppProduct>,
        val languages: List<ApplicationLanguage>,
        val lang_file_updated_date: String,
        var updated_static_keys: HashMap<String, String>?,
        val google_dev_token: String,
        val google_link_id: String,
        val client_ip: String,
        val native_ad_provider: String,
        val interstitial_ad_provider: String,
        val android_ad_interval: Int,
        val ios_ad_interval: Int,
        val close_native_ads: Boolean,
        val close_interstitial_ads: Boolean,
        val close_rewarded_ads: Boolean,
        val enable_referral_banner: Boolean,
        val adjust_enabled: Boolean,
        val adjust_syncronization_enabled: Boolean,
        val ad_interval: Int,
        val show_landing_page_at_startup_for_deeplink: Int,
        val default_product_code: String,
        val default_static_key: String,
        val timestamp: Long,
        val show_pop_alert_before_landing: Boolean,
        val free_trial_days: Int,
        val enable_ads: Boolean,
        val enable_interstitial_ads: Boolean,
        val enable_rewarded_ads: Boolean,
        val enable_native_ads: Boolean,
        val interstitial_ads_interval: Int,
        val use_getdeeplinkconfig: Boolean,
        val base_art_style_image_url: String,
        val base_art_style_category_image_url: String,
        val base_background_image_url: String,
        val base_cover_image_url: String,
        val base_fonts_url: String,
        val base_fonts_images_url: String,
        val base_country_flag_url: String,
        val base_image_url: String,
        val image_search_options: List<ImageSearchOption>,
        val ad_events_settings: AddEventSettings,
        val colors: List<Int>,
        val show_intro_after_landing: Boolean,
        val ploutos_enabled: Boolean,
        val kairos_enabled: Boolean
    )

    /**
     * Beyond its own fields from id through price_with_currency, it repeats most of
     * InitAppResponseMeta's fields and adds the four force_ad_after_landing and start_delay
     * fields. Unlike the meta block, its products, languages, image_search_options and
     * ad_events_settings use the com.teldetro.ares.network types, and its updated_static_keys is
     * non-null. is_active, is_renewal and is_default are Int, not Boolean, so code must compare
     * them as numbers.
     */
    data class InAppProduct(
        val id: Int,
        val app_platform: String,
        val code: String,
        val price: Double,
        val free_days: Int,
        val is_active: Int,
        val is_renewal: Int,
        val duration: Int,
        val duration_type: String,
        val alias: String,
        val is_default: Int,
        val localized_price_key: String,
        val order: Int,
        val visibility: Int,
        val price_with_currency: String,
        val user_language: com.teldetro.ares.network.ApplicationLanguage,
        val api_token: String,
        val force_update: Boolean,
        val soft_update: Boolean,
        val current_subscription_expiration_date: String,
        val current_subscription_expiry_date: String,
        val update_link: String,
        val clean_cache_date: String,
        val clean_price_cache_date: String,
        val show_ads: Boolean,
        val rate_us_status: Boolean,
        val show_landing_page: Boolean,
        val show_landing_page_at_startup: Boolean,
        val landing_page_close_button_delay: Int,
        val landing_page_not_now_button_delay: Int,
        val landing_page_show_first_page: Boolean,
        val landing_page_show_line_over_price: Boolean,
        val show_rate_popup_for_premium_gift: Boolean,
        val premium_gift_days: Int,
        val remarketing_premium_gift_days: Int,
        val products: List<com.teldetro.ares.network.InAppProduct>,
        val languages: List<com.teldetro.ares.network.ApplicationLanguage>,
        val lang_file_updated_date: String,
        val updated_static_keys: HashMap<String, String>,
        val google_dev_token: String,
        val google_link_id: String,
        val client_ip: String,
        val native_ad_provider: String,
        val interstitial_ad_provider: String,
        val android_ad_interval: Int,
        val ios_ad_interval: Int,
        val close_native_ads: Boolean,
        val close_interstitial_ads: Boolean,
        val close_rewarded_ads: Boolean,
        val enable_referral_banner: Boolean,
        val adjust_enabled: Boolean,
        val adjust_syncronization_enabled: Boolean,
        val ad_interval: Int,
        val show_landing_page_at_startup_for_deeplink: Int,
        val default_product_code: String,
        val default_static_key: String,
        val timestamp: Long,
        val show_pop_alert_before_landing: Boolean,
        val free_trial_days: Int,
        val enable_ads: Boolean,
        val enable_interstitial_ads: Boolean,
        val enable_rewarded_ads: Boolean,
        val enable_native_ads: Boolean,
        val interstitial_ads_interval: Int,
        val use_getdeeplinkconfig: Boolean,
        val base_art_style_image_url: String,
        val base_art_style_category_image_url: String,
        val base_background_image_url: String,
        val base_cover_image_url: String,
        val base_fonts_url: String,
        val base_fonts_images_url: String,
        val base_country_flag_url: String,
        val image_search_options: List<com.teldetro.ares.network.ImageSearchOption>,
        val ad_events_settings: com.teldetro.ares.network.AddEventSettings,
        val colors: List<Int>,
        val show_intro_after_landing: Boolean,
        val force_ad_after_landing: Boolean,
        val force_ad_after_landing_deeplink: Boolean,
        val start_delay_on_interstitial_ads: Int,
        val start_delay_on_interstitial_ads_deeplink: Int
    )

    /**
     * Used only for InitAppResponseMeta.languages. It is a separate type from the network
     * package's ApplicationLanguage used by user_language and InAppProduct, so values do not pass
     * between them without conversion.
     */
    data class ApplicationLanguage(
        val name: String,
        val code: String
    )

    /**
     * is_free and is_default are Int rather than Boolean, matching the Int flags in InAppProduct.
     */
    data class ImageSearchOption(
        val key: String,
        val name: String,
        val is_free: Int,
        val is_default: Int
    )

    /**
     * Holds button_enable and button_interval plus one Boolean per screen transition named in the
     * fields. Only InitAppResponseMeta refers to this nested version; InAppProduct uses the
     * network package's AddEventSettings.
     */
    data class AddEventSettings(
        val button_enable: Boolean,
        val button_interval: Int,
        val photo_selection_to_crop_page: Boolean,
        val crop_page_click_cross_to_back_photo_selection: Boolean,
        val crop_page_click_next_to_edit_page: Boolean,
        val edit_page_click_restart_popup_yes_no: Boolean,
        val edit_page_click_next_to_share_page: Boolean,
        val share_page_click_cross_to_back_edit_page: Boolean,
        val photo_selection_to_home_page: Boolean,
        val home_page_to_photo_selection_page: Boolean,
        val share_page_click_cross_to_back_photo_selection_page: Boolean
    )

    /**
     * Every field defaults to null, so Kotlin on the JVM also generates a no-argument constructor
     * and an instance with nothing set is valid. Readers must null-check ad_events, errors and
     * attributed.
     */
    data class GoogleDeepLink(
        val ad_events: List<GoogleAdEvents>? = null,
        val errors: List<String>? = null,
        val attributed: Boolean? = null
    )

    /**
     * All fields are nullable and default to null. campaign_id, external_customer_id, location,
     * ad_group_id and creative_id are Long. timestamp here is a String, unlike the Long timestamp
     * in InitAppResponseMeta.
     */
    data class GoogleAdEvents(
        val ad_event_id: String? = null,
        val conversion_metric: String? = null,
        val interaction_type: String? = null,
        val campaign_type: String? = null,
        val campaign_id: Long? = null,
        val campaign_name: String? = null,
        val ad_type: String? = null,
        val external_customer_id: Long? = null,
        val location: Long? = null,
        val network_type: String? = null,
        val network_subtype: String? = null,
        val video_id: String? = null,
        val keyword: String? = null,
        val match_type: String? = null,
        val placement: String? = null,
        val ad_group_id: Long? = null,
        val creative_id: Long? = null,
        val timestamp: String? = null
    )
}
