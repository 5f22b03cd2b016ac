/*
 * Stand-in for the Inka NCG2 SDK (not served by any registry), written from the app's calls.
 * A licence service that always refuses: this build has no NCG licence server, so no licence is ever
 * acquired, none is ever valid, and nothing is decrypted. NcgFile reads a file as it is on disk (a plain
 * file reads as its own bytes). The app reaches the agent through its own wrapper; getInstance() gives
 * the one agent of the process.
 */
package com.inka.ncg2;

import java.io.IOException;
import java.io.RandomAccessFile;

public class Ncg2Agent {
    private static Ncg2Agent sInstance;

    public static synchronized Ncg2Agent getInstance() {
        if (sInstance == null) sInstance = new Ncg2Agent();
        return sInstance;
    }

    protected Ncg2Agent() {
    }

    public void acquireLicenseByToken(String token, boolean isTemporary) throws Ncg2Exception {
        throw new Ncg2Exception("NCG licence refused: no licence service in this build");
    }

    public boolean isLicenseValid(String path) {
        return false;
    }

    public NcgFile createNcgFile() {
        return new NcgFile();
    }

    /** A file opened for reading, with a file pointer. */
    public static class NcgFile {
        public enum SeekMethod { Begin, End }

        private RandomAccessFile mFile;

        public void open(String path) throws Ncg2Exception {
            close();
            try {
                mFile = new RandomAccessFile(path, "r");
            } catch (IOException | NullPointerException e) {
                throw new Ncg2Exception("cannot open " + path, e);
            }
        }

        public void seek(long offset, SeekMethod method) throws Ncg2Exception {
            try {
                file().seek(method == SeekMethod.End ? file().length() + offset : offset);
            } catch (IOException e) {
                throw new Ncg2Exception("seek failed", e);
            }
        }

        public long getCurrentFilePointer() throws Ncg2Exception {
            try {
                return file().getFilePointer();
            } catch (IOException e) {
                throw new Ncg2Exception("no file pointer", e);
            }
        }

        /** Reads up to size bytes into buffer; returns the count, 0 at the end of the file. */
        public long read(byte[] buffer, int size) throws Ncg2Exception {
            try {
                int n = file().read(buffer, 0, Math.min(size, buffer.length));
                return Math.max(n, 0);
            } catch (IOException e) {
                throw new Ncg2Exception("read failed", e);
            }
        }

        public void close() {
            if (mFile == null) return;
            try {
                mFile.close();
            } catch (IOException ignored) {
            }
            mFile = null;
        }

        private RandomAccessFile file() throws Ncg2Exception {
            if (mFile == null) throw new Ncg2Exception("file not open");
            return mFile;
        }
    }
}
