// Stand-in for the Strava client com.sweetzpot.stravazpot.common.api.StravaConfig (access token and debug flag).
package com.sweetzpot.stravazpot.common.api;

public class StravaConfig {
    private final String mToken;
    private final boolean mDebug;

    private StravaConfig(String token, boolean debug) {
        mToken = token;
        mDebug = debug;
    }

    public static Builder withToken(String token) {
        return new Builder(token);
    }

    public String getToken() {
        return mToken;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public static class Builder {
        private final String mToken;
        private boolean mDebug;

        private Builder(String token) {
            mToken = token;
        }

        public Builder debug() {
            mDebug = true;
            return this;
        }

        public StravaConfig build() {
            return new StravaConfig(mToken, mDebug);
        }
    }
}
