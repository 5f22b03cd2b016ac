/*
 * Stand-in for the android.support.v4 ArrayMap (support-compat is not usable with this AndroidX set),
 * written from the calls of the served pdfium-android binding (PdfDocument keeps its pages in one):
 * the androidx.collection ArrayMap under the old name.
 */
package android.support.v4.util;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
    public ArrayMap() {
    }
}
