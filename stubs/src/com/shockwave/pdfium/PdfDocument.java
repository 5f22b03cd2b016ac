/*
 * Stand-in for pdfium-android's PdfDocument (see PdfiumCore.java): an open document, here a PDFBox
 * document with its renderer, and the outline entries and links read from it.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;
import java.util.ArrayList;
import java.util.List;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument {
    final PDDocument document;
    final PDFRenderer renderer;

    PdfDocument(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }

    /** An outline entry: its title, the index of the page it points to and its own entries. */
    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() { return children; }

        public boolean hasChildren() { return !children.isEmpty(); }

        public String getTitle() { return title; }

        public long getPageIdx() { return pageIdx; }
    }

    /** A link annotation: its rectangle in page coordinates and where it leads (a page or a URI). */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() { return destPageIdx; }

        public String getUri() { return uri; }

        public RectF getBounds() { return bounds; }
    }
}
