// Stand-in for the maker SDK's init response base class (com.teldetro.ares.helper.AresInitResponse).
package com.teldetro.ares.helper

/**
 * Base of the app's own init response; the app's subclass declares meta and data, which Gson
 * fills from the init reply.
 */
open class AresInitResponse
