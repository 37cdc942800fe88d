// Stand-in for ML Kit face detection (com.google.mlkit:face-detection) FaceDetectorOptions.
package com.google.mlkit.vision.face;

public final class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_ALL = 2;

    public static final class Builder {
        public Builder setPerformanceMode(int mode) {
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            return this;
        }

        public Builder setClassificationMode(int mode) {
            return this;
        }

        /**
         * The modes that were set are dropped, and the built options carry none of them.
         */
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
