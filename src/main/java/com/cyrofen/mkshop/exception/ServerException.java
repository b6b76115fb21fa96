package com.cyrofen.mkshop.exception;

/**
 * An error answer from the server: its code and message, so OnRequestCallback can hand both to
 * onFailed instead of treating it as a network exception.
 */
public class ServerException extends RuntimeException {

    private String code;

    /**
     * The message is kept as the exception message; the code is stored as given.
     */
    public ServerException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
