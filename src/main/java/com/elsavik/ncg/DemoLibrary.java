package com.elsavik.ncg;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Paths and names of the NCG files: each file of a URL is kept under the app's base folder in
 * ncg/items, and downloaded first to ncg/download.
 */
public class DemoLibrary {

    public static final String TAG = "NcgLibrary";

    /**
     * The base folder of the NCG files: the shared Download folder.
     */
    public static String getBasePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * Where the file of url is kept once downloaded.
     */
    public static String getItemPath(String url) {
        String folder = getBasePath() + "/ncg/items";
        if (!checkIfFileExists(folder)) {
            mkdir(folder);
        }
        return folder + File.separator + getFilenameFromFilePath(url);
    }

    /**
     * Where the file of url is written while it downloads.
     */
    public static String getDownloadPath(String url) {
        String folder = getBasePath() + "/ncg/download";
        if (!checkIfFileExists(folder)) {
            mkdir(folder);
        }
        return folder + File.separator + getFilenameFromFilePath(url);
    }

    /**
     * Encodes each path segment of url (after the host) for a request, keeping the slashes.
     */
    public static String safeUrlEncoder(String url) {
        int start = url.indexOf("://");
        int pathStart = start < 0 ? 0 : url.indexOf('/', start + 3);
        if (pathStart < 0) {
            return url;
        }
        StringBuilder encoded = new StringBuilder(url.substring(0, pathStart));
        String path = url.substring(pathStart + 1);
        String query = "";
        int queryStart = path.indexOf('?');
        if (queryStart >= 0) {
            query = path.substring(queryStart);
            path = path.substring(0, queryStart);
        }
        for (String segment : path.split("/", -1)) {
            try {
                encoded.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "safeUrlEncoder: " + e);
                encoded.append('/').append(segment);
            }
        }
        return encoded.append(query).toString();
    }

    public static boolean checkIfFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    public static boolean mkdir(String path) {
        return new File(path).mkdirs();
    }

    /**
     * The last segment of a path or URL, without any query.
     */
    public static String getFilenameFromFilePath(String filePath) {
        String path = filePath;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }
}
