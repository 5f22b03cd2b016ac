/*
 * Stand-in for the e-book toolkit (not served by any registry), written from the app's calls:
 * the DRM a container is protected with (the parser sets it for LCP-protected EPUBs).
 */
package org.readium.r2.libra.drm

class DRM(val brand: Brand) {
    enum class Brand { lcp }
}
