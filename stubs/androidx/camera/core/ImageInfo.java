// Stand-in for CameraX (androidx.camera:camera-core) ImageInfo.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
