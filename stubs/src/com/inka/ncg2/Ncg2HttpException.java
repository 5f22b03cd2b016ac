/*
 * Stand-in for the Inka NCG2 SDK (not served by any registry), written from the app's calls.
 * An HTTP request of the SDK failed.
 */
package com.inka.ncg2;

public class Ncg2HttpException extends Ncg2Exception {
    public Ncg2HttpException(String message) {
        super(message);
    }
}
