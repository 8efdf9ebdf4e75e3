package com.seldero.urms.android;

/**
 * Stand-in for the URMS SDK's error, which can't be had here: only the members this app calls.
 */
public class UrmsError {

    private final int errorType;
    private final int errorCode;

    public UrmsError(int errorType, int errorCode) {
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Type 0 means no error. */
    public boolean isError() {
        return errorType != 0;
    }
}
