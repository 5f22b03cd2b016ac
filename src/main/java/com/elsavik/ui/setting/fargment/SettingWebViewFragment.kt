/*
 * Shows a web page in a WebView, with JavaScript and DOM storage turned on. The page address is a
 * fixed base address followed by the uri navigation argument.
 */
package com.elsavik.ui.setting.fargment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.elsavik.R

class SettingWebViewFragment : Fragment() {
    val args by navArgs<SettingWebViewFragmentArgs>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webview_swtting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is appended as is, so a uri of about/terms loads the base address followed
        // by about/terms.
        requireView().findViewById<WebView>(R.id.wv_setting)
            .loadUrl("https://books.example/" + args.uri)
        requireView().findViewById<WebView>(R.id.wv_setting).settings.javaScriptEnabled =
            true
        requireView().findViewById<WebView>(R.id.wv_setting).settings.domStorageEnabled =
            true
    }
}
