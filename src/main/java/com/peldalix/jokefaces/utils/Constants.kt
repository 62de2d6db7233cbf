package com.peldalix.jokefaces.utils

/**
 * Has no members; the shared constants are top-level values in ConstantsKt.
 */
class Constants
