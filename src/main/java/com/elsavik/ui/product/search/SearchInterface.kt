/*
 * Declares keyword search reporting a completion flag and matched locators.
 */
package com.elsavik.ui.product.search

import org.readium.r2.shared.publication.Locator

interface SearchInterface {
    fun search(keyword: String, callback: (Pair<Boolean, List<Locator>>) -> Unit)
}
