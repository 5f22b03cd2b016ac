/*
 * A mutable data class wrapping one highlight string.
 */
package com.elsavik.model

data class EpubHighlightModel(var highlight: String)
