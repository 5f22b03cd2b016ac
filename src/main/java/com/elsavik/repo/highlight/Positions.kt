package com.elsavik.repo.highlight

/**
 * syntheticPageList holds JSON text that is expected to contain a "pageList" array of href,
 * progression and pageNumber entries.
 */
class Positions(
    var id: Int? = null,
    var bookId: Int? = null,
    var syntheticPageList: String? = null
)
