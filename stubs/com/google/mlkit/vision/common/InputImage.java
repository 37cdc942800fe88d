// Stand-in for ML Kit (com.google.mlkit:vision-common) InputImage: a camera frame handed to a detector.
package com.google.mlkit.vision.common;

import android.media.Image;

public final class InputImage {
    private InputImage() {
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage();
    }
}
