/*
 * Declares a background task with no input, progress or result values; its constructor accepts the
 * main activity and an NCG file path.
 */
package com.elsavik.utils;

import android.os.AsyncTask;

import com.elsavik.ui.main.activity.MainActivity;

public class UnpackNcgFile extends AsyncTask<Void, Void, Void> {

    public UnpackNcgFile(MainActivity mainActivity, String ncgFilePath) {

    }

    @Override
    protected Void doInBackground(Void... voids) {


        // The Void result type allows only null here.
        return null;
    }
}
