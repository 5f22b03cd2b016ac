package com.elsavik.model

/**
 * time defaults to epoch milliseconds at construction; id stays null unless assigned.
 */
class Logging(
    var id: Int? = null,
    var action: String,
    var attribute: String,
    var time: Long? = System.currentTimeMillis()
)
