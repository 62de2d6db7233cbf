// Stand-in for the maker SDK's call failure (com.teldetro.ares.network.AresApiCallException).
package com.teldetro.ares.network

/**
 * A call that got no usable reply. message is "timeout" when the server did not answer in time;
 * code is the HTTP status when there was a reply, else 0.
 */
class AresApiCallException(message: String, val code: Int = 0) : Exception(message)
