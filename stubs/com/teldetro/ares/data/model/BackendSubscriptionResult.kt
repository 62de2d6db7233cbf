// Stand-in for the maker SDK's subscription state (com.teldetro.ares.data.model.BackendSubscriptionResult).
package com.teldetro.ares.data.model

/**
 * The subscription state after a purchase. Published on the bus, it reaches
 * AresActivity.listenSubscriptionState.
 */
data class BackendSubscriptionResult(
    val isPremium: Boolean,
    val expire: String,
    val productCode: String? = null
)
