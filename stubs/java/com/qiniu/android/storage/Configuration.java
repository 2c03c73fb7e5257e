// Stand-in for the Qiniu SDK's upload configuration (the SDK is not served): timeouts are applied; the upload goes to
// the uploadUrl named in the token's policy, so useHttps and the concurrency settings are kept but have no effect.
package com.qiniu.android.storage;

public final class Configuration {
    final int connectTimeout;
    final int responseTimeout;
    final boolean useHttps;
    final boolean useConcurrentResumeUpload;
    final int concurrentTaskCount;

    private Configuration(Builder b) {
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
        useHttps = b.useHttps;
        useConcurrentResumeUpload = b.useConcurrentResumeUpload;
        concurrentTaskCount = b.concurrentTaskCount;
    }

    public static final class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = true;
        private boolean useConcurrentResumeUpload;
        private int concurrentTaskCount = 1;

        /** Seconds. */
        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** Seconds. */
        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean use) {
            useConcurrentResumeUpload = use;
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            concurrentTaskCount = count;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
