// Stand-in for the maker SDK's bus payload (com.teldetro.ares.data.model.AresModelWrapper).
package com.teldetro.ares.data.model

/**
 * A named event on the bus. model is the reply as the SDK got it: the raw JSON text for
 * "InitResponse" and "STATIC_KEYS_RESPONSE", a LandingResult for "LandingResult", null for
 * "LandingReady".
 */
data class AresModelWrapper(val name: String, val model: Any?)
