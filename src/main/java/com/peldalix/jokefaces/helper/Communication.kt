/*
 * The outer class has no members and serves only as a namespace, so screens implement the nested
 * interfaces, such as Communication.Form.
 */
package com.peldalix.jokefaces.helper

/**
 * Callbacks from the support and language view models and adapters to the screens that show them.
 */
class Communication {

    /**
     * A form or conversation reports a message to show, or that its request has been sent off.
     */
    interface Form {
        fun onError(message: String)

        fun onLoading()
    }

    /**
     * A row of a list was tapped; id is the row's item id.
     */
    interface CategoryListener {
        fun onCategoryClicked(id: Int, name: String)
    }

    /**
     * Signals the end of a countdown without passing any value.
     */
    interface CountDownTimerListener {
        fun onFinished()
    }
}
