/*
 * Holds a comment's writer, content, rating and date; all default to empty or zero.
 */
package com.elsavik.model

class BookComment(

        var writer: String? = "",
        var content: String? = "",
        var rate: Int? = 0,
        var date: String? = ""
)
