/*
 * Shows icons for four social networks. Each click tries to open that network's page in its own
 * app and otherwise hands the web address to a Context extension.
 */
package com.elsavik.ui.setting.fargment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.elsavik.R
import com.elsavik.utils.initial
import com.elsavik.utils.openSite

class SocialMediaFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setting_social_media, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initial()
        // Each listener passes the network app's package name and the page address to the private
        // openSite below.
        requireView().findViewById<ImageView>(R.id.img_instagram).setOnClickListener { openSite("com.instagram.android","http://instagram.com/_u/example_books") }
        requireView().findViewById<ImageView>(R.id.img_twitter).setOnClickListener { openSite("com.twitter.android","https://twitter.com/example_books") }
        requireView().findViewById<ImageView>(R.id.img_facebook).setOnClickListener { openSite("com.facebook.katana","https://www.facebook.com/example_books") }
        requireView().findViewById<ImageView>(R.id.img_linkedin).setOnClickListener { openSite("com.linkedin.android","https://www.linkedin.com/company/example-company/") }
    }

    // Tries the native app first, falls back to the browser when it is not installed
    private fun openSite(packageName: String, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Limiting the intent to one package makes startActivity throw ActivityNotFoundException
        // when that app is not installed, which triggers the fallback.
        intent.setPackage(packageName)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Called on a Context, this resolves to the imported extension rather than this
            // fragment's two-argument member, and it receives only the url.
            requireContext().openSite(url)
        }

    }
}
