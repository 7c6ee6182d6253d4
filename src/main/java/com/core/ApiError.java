/*
 * Carries a failure message; toString wraps it as ApiError(message), the form WeatherPresenter's
 * error log prints.
 */
package com.core;

/** Why a HttpHelper request failed. */
public class ApiError {
    public final String message;

    public ApiError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ApiError(" + message + ")";
    }
}
