/*
 * Stand-in for the Inka NCG2 SDK (not served by any registry), written from the app's calls.
 * The SDK's error.
 */
package com.inka.ncg2;

public class Ncg2Exception extends Exception {
    public Ncg2Exception(String message) {
        super(message);
    }

    public Ncg2Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
