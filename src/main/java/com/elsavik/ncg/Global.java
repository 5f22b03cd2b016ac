package com.elsavik.ncg;

/**
 * The state of the NCG file being opened, shared by the screens that download it, fetch its
 * licence and unpack it: the licence token, where the file is kept, where it is being downloaded
 * and the download task.
 */
public class Global {

    private static Global sInstance;

    public String mToken = "";
    public String mNcgFilePath = "";
    public String mNcgFileDownloadPath = "";
    public DownloadNcgFileTask mDownloadTask;

    public static synchronized Global getInstance() {
        if (sInstance == null) {
            sInstance = new Global();
        }
        return sInstance;
    }
}
