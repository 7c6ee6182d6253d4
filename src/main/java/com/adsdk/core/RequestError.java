/*
 * Holds only a message; toString wraps it, e.g. "RequestError(timeout)".
 */
package com.adsdk.core;

/** Why a HttpManager request failed. */
public class RequestError {
    public final String message;

    public RequestError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "RequestError(" + message + ")";
    }
}
