/*
 * Shows the page at link in a WebView that is inflated once and kept for the fragment's life. Once
 * the view exists, it turns on JavaScript, keeps every navigation inside this WebView and loads
 * link. A page that finishes with a null URL makes it load link again. onDestroy tears down the
 * cache, the WebView databases and the WebView.
 */
package com.peldalix.jokefaces.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.peldalix.jokefaces.R

class PdfFragment: Fragment() {

    private var rootView: View? = null
    private var webView: WebView? = null
    /**
     * Must be set before onViewCreated, which loads it.
     */
    var link = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView?.settings?.javaScriptEnabled = true

        webView?.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {

                // Loading the URL here and returning true keeps navigation inside this WebView.
                webView?.loadUrl(request?.url.toString(), null)
                return true
            }

            // Older form of the same callback, taking a URL string.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {

                webView?.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                if (url == null)
                    loadUrl()
                super.onPageFinished(view, url)
            }
        }

        loadUrl()
    }

    private fun loadUrl() {
        webView?.loadUrl(link)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only on the first call. Later calls return the same view, so the WebView and
        // its page carry over.
        if (rootView == null) {
            rootView = LayoutInflater.from(activity!!).inflate(R.layout.fragment_pdf, container, false)
            webView = rootView!!.findViewById(R.id.webview)

        }
        return rootView
    }

    /**
     * Clears the WebView cache and deletes these named databases, then destroys the retained
     * WebView, before the fragment is destroyed.
     */
    override fun onDestroy() {
        webView?.clearCache(true)
        context?.deleteDatabase("webview.db");
        context?.deleteDatabase("webviewCache.db");
        webView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
