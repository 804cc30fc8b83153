/*
 * Stand-in for the Qiniu Android SDK's Configuration (com.qiniu:qiniu-android-sdk, not served):
 * the settings an UploadManager is made with.
 */
package com.qiniu.android.storage;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.Zone;

public final class Configuration {

    public final Zone zone;
    public final Recorder recorder;
    public final KeyGenerator keyGen;
    public final boolean useHttps;
    public final int connectTimeout;
    public final int responseTimeout;
    public final int retryMax;

    private Configuration(Builder builder) {
        zone = builder.zone;
        recorder = builder.recorder;
        keyGen = builder.keyGen;
        useHttps = builder.useHttps;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        retryMax = builder.retryMax;
    }

    public static class Builder {
        private Zone zone = new AutoZone();
        private Recorder recorder;
        private KeyGenerator keyGen;
        private boolean useHttps = true;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private int retryMax = 1;

        public Builder recorder(Recorder recorder, KeyGenerator keyGen) {
            this.recorder = recorder;
            this.keyGen = keyGen;
            return this;
        }

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            this.responseTimeout = seconds;
            return this;
        }

        public Builder retryMax(int times) {
            this.retryMax = times;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
