// Stand-in for ML Kit face detection (com.google.mlkit:face-detection) Face: one detected face.
package com.google.mlkit.vision.face;

public final class Face {
}
