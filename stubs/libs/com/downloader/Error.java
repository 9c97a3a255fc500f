// Stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0) error value.
package com.downloader;

/**
 * Unlike PRDownloader's Error, this one has no setters or header fields; its values are set only
 * through server, connection or the copy constructor.
 */
public class Error {
    private boolean isServerError;
    private boolean isConnectionError;
    private String serverErrorMessage;
    private int responseCode;
    private Throwable connectionException;

    public Error() {}

    public Error(Error other) {
        this.isServerError = other.isServerError;
        this.isConnectionError = other.isConnectionError;
        this.serverErrorMessage = other.serverErrorMessage;
        this.responseCode = other.responseCode;
        this.connectionException = other.connectionException;
    }

    public static Error server(int responseCode, String message) {
        Error error = new Error();
        error.isServerError = true;
        error.responseCode = responseCode;
        error.serverErrorMessage = message;
        return error;
    }

    public static Error connection(Throwable throwable) {
        Error error = new Error();
        error.isConnectionError = true;
        error.connectionException = throwable;
        return error;
    }

    public boolean isServerError() {
        return isServerError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }

    @Override
    public String toString() {
        return "Error{isServerError=" + isServerError + ", isConnectionError=" + isConnectionError
                + ", responseCode=" + responseCode + ", serverErrorMessage=" + serverErrorMessage
                + ", connectionException=" + connectionException + "}";
    }
}
