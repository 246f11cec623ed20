/*
 * Immutable settings object created only through its Builder, whose values are copied once by the
 * private constructor.
 */
package com.eltenor.appiron.vaccine;

/**
 * Settings for VaccineManager: network timeouts (seconds) for the pattern server, whether a scan
 * stops at the first malicious app, and whether a scan waits for a running pattern DB update.
 */
public class VaccineManagerConfig {
    private final int connectTimeout;
    private final int readTimeout;
    private final int writeTimeout;
    private final boolean detectOnlyOne;
    private final boolean syncScan;

    /**
     * Copies at build time, so later builder calls don't change a config already built.
     */
    private VaccineManagerConfig(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.detectOnlyOne = builder.detectOnlyOne;
        this.syncScan = builder.syncScan;
    }

    public boolean isDetectOnlyOne() {
        return detectOnlyOne;
    }

    public boolean isSyncScan() {
        return syncScan;
    }

    /**
     * Each setter returns the builder for chaining and stores its value as given; a field never
     * set keeps 0 or false, so new Builder().build() has zero timeouts and both flags off.
     */
    public static class Builder {
        private int connectTimeout;
        private int readTimeout;
        private int writeTimeout;
        private boolean detectOnlyOne;
        private boolean syncScan;

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder setDetectOnlyOne(boolean detectOnlyOne) {
            this.detectOnlyOne = detectOnlyOne;
            return this;
        }

        public Builder setSyncScan(boolean syncScan) {
            this.syncScan = syncScan;
            return this;
        }

        /**
         * Each call makes a new config from the current values: build(), then setSyncScan(true),
         * then build() yields one config with syncScan false and one with true.
         */
        public VaccineManagerConfig build() {
            return new VaccineManagerConfig(this);
        }
    }
}
