// Backend stand-in for the app's server (a small working replacement, in memory), not the real service.
// Media: the small files the stand-in serves, all generated in code (silent MP3, EPUB, PDF, PNG).
package com.elsavik.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {
    private Media() {}

    /**
     * Silent MPEG-2 Layer III, 24 kHz mono: every frame is 576 samples (24 ms), a 4-byte header and
     * all-zero side info / main data, which decodes to silence. kbps 8 gives 24-byte frames, 16 gives 48.
     */
    static byte[] silentMp3(long millis, int kbps) {
        int index = kbps >= 16 ? 2 : 1, frameLen = 72 * (index * 8000) / 24000;
        int frames = (int) Math.max(1, Math.min(millis, 600_000) / 24);
        byte[] out = new byte[frames * frameLen];
        for (int f = 0; f < frames; f++) {
            int o = f * frameLen;
            out[o] = (byte) 0xFF; out[o + 1] = (byte) 0xF3; out[o + 2] = (byte) ((index << 4) | (1 << 2)); out[o + 3] = (byte) 0xC0;
        }
        return out;
    }

    /** A small EPUB 3 (with an NCX for older readers): one XHTML file per section. */
    static byte[] epub(String id, String title, String author, String lang, boolean rtl, List<String> sections, String text) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                byte[] mime = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
                ZipEntry m = new ZipEntry("mimetype");
                m.setMethod(ZipEntry.STORED); m.setSize(mime.length); m.setCompressedSize(mime.length);
                CRC32 crc = new CRC32(); crc.update(mime); m.setCrc(crc.getValue());
                zip.putNextEntry(m); zip.write(mime); zip.closeEntry();
                put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
                StringBuilder manifest = new StringBuilder(), spine = new StringBuilder(), nav = new StringBuilder(), ncx = new StringBuilder();
                String dir = rtl ? "rtl" : "ltr";
                for (int i = 0; i < sections.size(); i++) {
                    String file = "s" + (i + 1) + ".xhtml", head = esc(sections.get(i));
                    StringBuilder body = new StringBuilder("<h1>" + head + "</h1>");
                    for (int p = 0; p < 6; p++) body.append("<p>").append(esc(text)).append("</p>");
                    put(zip, "OEBPS/" + file, "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"" + lang + "\" dir=\"" + dir + "\"><head><title>" + head + "</title></head><body>" + body + "</body></html>");
                    manifest.append("<item id=\"s").append(i + 1).append("\" href=\"").append(file).append("\" media-type=\"application/xhtml+xml\"/>");
                    spine.append("<itemref idref=\"s").append(i + 1).append("\"/>");
                    nav.append("<li><a href=\"").append(file).append("\">").append(head).append("</a></li>");
                    ncx.append("<navPoint id=\"n").append(i + 1).append("\" playOrder=\"").append(i + 1).append("\"><navLabel><text>").append(head).append("</text></navLabel><content src=\"").append(file).append("\"/></navPoint>");
                }
                put(zip, "OEBPS/nav.xhtml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\"><head><title>" + esc(title) + "</title></head><body><nav epub:type=\"toc\"><ol>" + nav + "</ol></nav></body></html>");
                put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"utf-8\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head><meta name=\"dtb:uid\" content=\"urn:elsavik:" + id + "\"/></head><docTitle><text>" + esc(title) + "</text></docTitle><navMap>" + ncx + "</navMap></ncx>");
                put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"utf-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"uid\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"uid\">urn:elsavik:" + id + "</dc:identifier><dc:title>" + esc(title) + "</dc:title><dc:creator>" + esc(author) + "</dc:creator><dc:language>" + lang + "</dc:language><meta property=\"dcterms:modified\">2024-01-01T00:00:00Z</meta></metadata><manifest><item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + manifest + "</manifest><spine toc=\"ncx\" page-progression-direction=\"" + dir + "\">" + spine + "</spine></package>");
            }
            return bytes.toByteArray();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name)); zip.write(text.getBytes(StandardCharsets.UTF_8)); zip.closeEntry();
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    /** A PDF 1.4 with one page per section, each showing the section title (ASCII text, Helvetica), and an
     *  outline with one entry per section leading to its page. */
    static byte[] pdf(String title, List<String> sections) {
        List<String> objs = new ArrayList<>();
        int n = sections.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(4 + 2 * i).append(" 0 R ");
        int outlines = 4 + 2 * n;
        objs.add("<< /Type /Catalog /Pages 2 0 R /Outlines " + outlines + " 0 R >>");
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < n; i++) {
            String text = (title + " - " + sections.get(i) + " - page " + (i + 1)).replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            String stream = "BT /F1 18 Tf 60 720 Td (" + text + ") Tj ET";
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            objs.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        objs.add("<< /Type /Outlines /First " + (outlines + 1) + " 0 R /Last " + (outlines + n) + " 0 R /Count " + n + " >>");
        for (int i = 0; i < n; i++) {
            String name = sections.get(i).replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            objs.add("<< /Title (" + name + ") /Parent " + outlines + " 0 R /Dest [" + (4 + 2 * i) + " 0 R /Fit]"
                    + (i > 0 ? " /Prev " + (outlines + i) + " 0 R" : "") + (i < n - 1 ? " /Next " + (outlines + i + 2) + " 0 R" : "") + " >>");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) { offsets.add(out.length()); out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n"); }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A solid-colour PNG (RGB, 8 bit) with a lighter band across the lower third. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        int light = ((((rgb >> 16) & 255) + 255) / 2 << 16) | ((((rgb >> 8) & 255) + 255) / 2 << 8) | (((rgb & 255) + 255) / 2);
        for (int y = 0; y < h; y++) {
            raw.write(0);
            int c = y > h * 2 / 3 && y < h * 2 / 3 + h / 12 ? light : rgb;
            for (int x = 0; x < w; x++) { raw.write(c >> 16); raw.write(c >> 8); raw.write(c); }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray()); d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w, (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int len = data.length;
        out.writeBytes(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
        out.writeBytes(t); out.writeBytes(data);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
