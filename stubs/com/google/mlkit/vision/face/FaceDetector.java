// Stand-in for ML Kit face detection (com.google.mlkit:face-detection) FaceDetector: there is no face model here,
// so every frame is reported with no face.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public final class FaceDetector {
    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.forResult(Collections.<Face>emptyList());
    }

    /** Releases the detector's model; the stand-in holds none. */
    public void close() {
    }
}
