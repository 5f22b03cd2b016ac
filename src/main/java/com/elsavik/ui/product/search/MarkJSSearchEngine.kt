package com.elsavik.ui.product.search

import android.os.Handler
import org.json.JSONArray
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator
import org.readium.r2.navigator.IR2Activity
import org.readium.r2.navigator.pager.R2EpubPageFragment
import org.readium.r2.navigator.pager.R2PagerAdapter

/**
 * Runs markSearch in each reading-order resource's web view and reports the hits it collects.
 */
class MarkJSSearchEngine(private var listener: IR2Activity) : SearchInterface {

    override fun search(keyword: String,  callback: (Pair<Boolean, List<Locator>>) -> Unit) {

        val searchResult = mutableListOf<Locator>()
        var pending = listener.publication.readingOrder.size
        for (i in 0 until listener.publication.readingOrder.size) {
            val adapter = listener.resourcePager?.adapter as R2PagerAdapter
            val fragments = adapter.mFragments
            // If no fragment is held for index i, its script never runs; that resource only counts
            // as finished.
            val fragment = fragments[adapter.getItemId(i)] as R2EpubPageFragment?
            val link = listener.publication.readingOrder[i]
            val resourceHref = link.href
            val resourceType = link.type ?: ""
            val resourceTitle = link.title ?: ""
            // The Handler binds to the calling thread's looper, so each script runs about 500 ms
            // after search returns.
            Handler().postDelayed({
                if (fragment?.webView == null) {
                    pending--
                    if (pending == 0) callback.invoke(Pair(true, searchResult))
                }
                // Values are passed as quoted JS string literals so quotes in them cannot break the script
                fragment?.webView?.runJavaScript("markSearch(${JSONObject.quote(keyword)}, null, ${JSONObject.quote(resourceHref)}, ${JSONObject.quote(resourceType)}, ${JSONObject.quote(resourceTitle)})") { result ->
                    if (result != "null") {
                        val resultJSONArray = mutableListOf<Locator>()
                        val resultJSON = JSONArray(result)
                        if (result.isNotEmpty()) {
                            for (j in 0 until resultJSON.length()) {
                                val obj = resultJSON.getJSONObject(j)
                                // A hit missing href, type, title, locations or text makes the
                                // getter throw JSONException.
                                val locator = Locator(obj.getString("href"), obj.getString("type"), obj.getString("title"),
                                        Locator.Locations.fromJSON(obj.getJSONObject("locations")),
                                        Locator.Text.fromJSON(obj.getJSONObject("text")))
                                resultJSONArray.add(locator)
                            }
                            searchResult.addAll(resultJSONArray)
                        }
                    }
                    // searchResult is shared across resources, so each call carries every hit
                    // found so far. The flag is true only once every resource has finished,
                    // whatever order replies arrive in.
                    pending--
                    callback.invoke(
                        if (pending == 0) {
                            Pair(true, searchResult)
                        } else {
                            Pair(false, searchResult)
                        }
                    )
                }
            }, 500)
        }
    }
}
