/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the kinds of resource the streamer injects into served pages, and the reader CSS names.
 */
package org.readium.r2.shared

/** What a custom resource is; rawValue also names the folder the app keeps UserProperties.json in. */
enum class Injectable(val rawValue: String) {
    Script("scripts"),
    Style("styles")
}

/** The reader's CSS user properties, by the ref the app registers them under in UserProperties. */
enum class ReadiumCSSName(val ref: String) {
    fontSize("--USER__fontSize"),
    fontFamily("--USER__fontFamily"),
    fontOverride("--USER__fontOverride"),
    appearance("--USER__appearance"),
    scroll("--USER__scroll"),
    publisherDefault("--USER__advancedSettings"),
    textAlignment("--USER__textAlign"),
    columnCount("--USER__colCount"),
    wordSpacing("--USER__wordSpacing"),
    letterSpacing("--USER__letterSpacing"),
    pageMargins("--USER__pageMargins"),
    lineHeight("--USER__lineHeight")
}
