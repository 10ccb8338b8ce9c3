package com.telbetix.hs.network;

/**
 * A failure answered by the server: its status and the info text to show the user.
 */
public class ApiException extends RuntimeException {

    private final int status;

    public ApiException(int status, String info) {
        // The info text becomes the message, which RxCallback toasts by default.
        super(info);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
