package com.peldalix.jokefaces.utils

/**
 * Java code sees these top-level consts as static fields of ConstantsKt.
 */
const val EVENT_LANGUAGE_CHANGE="languageChanged"
const val LANDING_REQUEST_CODE=105
const val ANIMATION_DETAIL_REQUEST_CODE=106
const val NEW_FACE_REQUEST_CODE=107
const val GET_IMAGE_FROM_GALLERY_CODE=108
const val EDIT_IMAGE_ACTIVITY_CODE=109
const val PLAYSTORE_RETURN=110
const val SHAREANIMATION_REQUEST_CODE=111
const val OTHERS_REQUEST_CODE=113
const val DEBUG_REQUEST_CODE=112

/**
 * Has no members; the shared constants are the top-level values above.
 */
class Constants
