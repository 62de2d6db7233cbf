// Stand-in for the maker SDK's landing outcome (com.teldetro.ares.landing.LANDINGSTATUS).
package com.teldetro.ares.landing

import android.app.Activity

/**
 * How a landing ended; resultCode is the activity result code for the same outcome.
 */
enum class LANDINGSTATUS(val resultCode: Int) {
    DO_NOT_OPEN(Activity.RESULT_FIRST_USER + 1),
    CLOSED(Activity.RESULT_FIRST_USER),
    CANCELED(Activity.RESULT_CANCELED),
    BOUGHT(Activity.RESULT_OK)
}
