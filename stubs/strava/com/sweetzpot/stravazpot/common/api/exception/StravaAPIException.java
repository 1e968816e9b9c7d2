// Stand-in for the Strava client com.sweetzpot.stravazpot.common.api.exception.StravaAPIException.
package com.sweetzpot.stravazpot.common.api.exception;

public class StravaAPIException extends RuntimeException {
    public StravaAPIException(String message, Throwable cause) {
        super(message, cause);
    }
}
