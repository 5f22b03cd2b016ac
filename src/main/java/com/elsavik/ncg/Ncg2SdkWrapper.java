package com.elsavik.ncg;

import com.inka.ncg2.Ncg2Agent;

/**
 * Holds the one NCG agent of the process, for the DRM e-book and PDF files.
 */
public class Ncg2SdkWrapper {

    private static Ncg2SdkWrapper sInstance;

    private final Ncg2Agent mNcgAgent;

    private Ncg2SdkWrapper() {
        mNcgAgent = Ncg2Agent.getInstance();
    }

    public static synchronized Ncg2SdkWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new Ncg2SdkWrapper();
        }
        return sInstance;
    }

    public Ncg2Agent getNcgAgent() {
        return mNcgAgent;
    }
}
