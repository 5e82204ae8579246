// Stand-in for the Qiniu Android SDK's Configuration: upload settings - here the recorder that keeps a record of
// each upload in progress and the generator of the record names.
package com.qiniu.android.storage;

public final class Configuration {

    final FileRecorder recorder;
    final KeyGenerator keyGen;

    private Configuration(Builder builder) {
        recorder = builder.mRecorder;
        keyGen = builder.mKeyGen;
    }

    public static class Builder {

        private FileRecorder mRecorder;
        private KeyGenerator mKeyGen;

        public Builder recorder(FileRecorder recorder, KeyGenerator keyGen) {
            mRecorder = recorder;
            mKeyGen = keyGen;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
