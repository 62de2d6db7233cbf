// Stand-in for the maker SDK's init reply "data" block (com.teldetro.ares.network.InitResponseData).
// Java, because the app reads is_premium both as a field and as a call (is_premium()).
package com.teldetro.ares.network;

/**
 * The user's state from the init reply. is_premium is text, as Gson reads the reply's value
 * (false gives "false"); com.teldetro.ares.helper.toBoolean reads it.
 */
public class InitResponseData {
    public String is_premium;

    public String is_premium() {
        return is_premium;
    }
}
