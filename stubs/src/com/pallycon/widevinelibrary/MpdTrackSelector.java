/*
 * Stand-in for the Pallycon Widevine library (not served by any registry), written from the app's calls.
 * Reads a DASH manifest (MPD) and lists its representations (tracks), lets all be selected or dropped,
 * and writes a copy of the manifest holding only the selected ones to the cache directory.
 */
package com.pallycon.widevinelibrary;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.Xml;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import org.xmlpull.v1.XmlPullParser;

public class MpdTrackSelector {
    private static final String TAG = "MpdTrackSelector";

    private static final class Track {
        String id;
        String mimeType;
        String bandwidth;
        boolean selected = true;
    }

    private final Context mContext;
    private final List<Track> mTracks = new ArrayList<>();
    private String mMpd;

    public MpdTrackSelector(Context context) {
        mContext = context;
    }

    /** Fetches and parses the manifest; false if it cannot be read or holds no representation. */
    public boolean parseMpd(Uri uri) {
        mTracks.clear();
        try {
            mMpd = read(uri);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(mMpd));
            String setMime = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev != XmlPullParser.START_TAG) continue;
                if ("AdaptationSet".equals(parser.getName())) {
                    setMime = parser.getAttributeValue(null, "mimeType");
                } else if ("Representation".equals(parser.getName())) {
                    Track t = new Track();
                    t.id = parser.getAttributeValue(null, "id");
                    t.bandwidth = parser.getAttributeValue(null, "bandwidth");
                    String mime = parser.getAttributeValue(null, "mimeType");
                    t.mimeType = mime != null ? mime : setMime;
                    mTracks.add(t);
                }
            }
            return !mTracks.isEmpty();
        } catch (Exception e) {
            Log.d(TAG, "parseMpd: " + e);
            mMpd = null;
            return false;
        }
    }

    public void selectAll(boolean selected) {
        for (Track t : mTracks) t.selected = selected;
    }

    public void logInfo() {
        for (Track t : mTracks) {
            Log.d(TAG, "track " + t.id + " " + t.mimeType + " bandwidth " + t.bandwidth + (t.selected ? " selected" : ""));
        }
    }

    /** Writes the manifest without the unselected representations; returns the file's path. */
    public String writeModifiedMpd() throws IOException {
        if (mMpd == null) throw new IOException("no manifest parsed");
        String out = mMpd;
        for (Track t : mTracks) {
            if (t.selected || t.id == null) continue;
            out = Pattern.compile("<Representation\\b[^>]*\\bid=\"" + Pattern.quote(t.id)
                    + "\"[^>]*?(/>|>.*?</Representation>)", Pattern.DOTALL).matcher(out).replaceAll("");
        }
        File file = new File(mContext.getCacheDir(), "modified-" + Integer.toHexString(mMpd.hashCode()) + ".mpd");
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(out.getBytes(StandardCharsets.UTF_8));
        }
        return file.getAbsolutePath();
    }

    private String read(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        HttpURLConnection connection = null;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
            in = connection.getInputStream();
        } else {
            in = mContext.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("cannot open " + uri);
        }
        try (InputStream is = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = is.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
