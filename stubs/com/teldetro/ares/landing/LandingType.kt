// Stand-in for the maker SDK's landing kinds (com.teldetro.ares.landing.LandingType).
package com.teldetro.ares.landing

enum class LandingType {
    OTHER
}
