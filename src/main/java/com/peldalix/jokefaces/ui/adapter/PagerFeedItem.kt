/*
 * Serializable holder for a pager item's nullable header and detail text.
 */
package com.peldalix.jokefaces.ui.adapter

import java.io.Serializable

data class PagerFeedItem(var headerText: String?, var detailText: String?) : Serializable {

}
