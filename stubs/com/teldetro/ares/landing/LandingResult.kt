// Stand-in for the maker SDK's landing result (com.teldetro.ares.landing.LandingResult).
package com.teldetro.ares.landing

/**
 * Published on the bus as AresModelWrapper("LandingResult", this) when a landing ends.
 */
data class LandingResult(val status: LANDINGSTATUS, val place: String, val type: LandingType)
