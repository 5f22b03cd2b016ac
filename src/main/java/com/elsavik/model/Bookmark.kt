package com.elsavik.model

import java.util.Calendar

import org.readium.r2.libra.publication.Locator

/**
 * creationDate defaults to construction time in epoch milliseconds. id stays null until assigned.
 */
class Bookmark (
        val bookId: String,
        val publicationId: String,
        val resourceIndex: Long,
        val resourceHref: String,
        val resourceType: String,
        val resourceTitle: String,
        val location: Locator.Locations,
        val locatorText: Locator.Text,
        var creationDate: Long = Calendar.getInstance().timeInMillis,
        var id: Int? = null
)
