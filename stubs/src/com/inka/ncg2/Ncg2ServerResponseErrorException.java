/*
 * Stand-in for the Inka NCG2 SDK (not served by any registry), written from the app's calls.
 * The licence server answered with an error code.
 */
package com.inka.ncg2;

public class Ncg2ServerResponseErrorException extends Ncg2Exception {
    private final int mServerErrorCode;

    public Ncg2ServerResponseErrorException(int serverErrorCode, String message) {
        super(message);
        mServerErrorCode = serverErrorCode;
    }

    public int getServerErrorCode() { return mServerErrorCode; }
}
