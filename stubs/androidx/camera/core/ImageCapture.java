// Stand-in for CameraX (androidx.camera:camera-core) ImageCapture: takePicture writes one frame, read from the
// image file named by the system property "camera.frame" or a plain grey frame when it is unset.
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    /**
     * Writes the file even when this use case is bound to no camera, whereas CameraX reports an
     * error through onError in that case.
     */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        try {
            Uri saved;
            OutputStream out;
            if (options.file != null) {
                out = new FileOutputStream(options.file);
                saved = Uri.fromFile(options.file);
            } else {
                saved = options.contentResolver.insert(options.saveCollection, options.contentValues);
                if (saved == null) throw new IOException("MediaStore insert failed");
                out = options.contentResolver.openOutputStream(saved);
                if (out == null) throw new IOException("no output stream for " + saved);
            }
            try (OutputStream stream = out) {
                writeFrame(stream);
            }
            executor.execute(() -> callback.onImageSaved(new OutputFileResults(saved)));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(1, "Failed to write the image", e)));
        }
    }

    private static void writeFrame(OutputStream out) throws IOException {
        String frame = System.getProperty("camera.frame");
        if (frame != null && !frame.isEmpty()) {
            Files.copy(new File(frame).toPath(), out);
            return;
        }
        Bitmap grey = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.GRAY);
        grey.compress(Bitmap.CompressFormat.JPEG, 90, out);
        grey.recycle();
    }

    /** The stand-in writes the frame as it is (not mirrored). */
    public static final class Metadata {
        public void setReversedHorizontal(boolean reversedHorizontal) {
        }
    }

    public static final class OutputFileOptions {
        final File file;
        final ContentResolver contentResolver;
        final Uri saveCollection;
        final ContentValues contentValues;

        OutputFileOptions(Builder b) {
            file = b.file;
            contentResolver = b.contentResolver;
            saveCollection = b.saveCollection;
            contentValues = b.contentValues;
        }

        public static final class Builder {
            private File file;
            private ContentResolver contentResolver;
            private Uri saveCollection;
            private ContentValues contentValues;

            public Builder(File file) {
                this.file = file;
            }

            public Builder(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                this.contentResolver = contentResolver;
                this.saveCollection = saveCollection;
                this.contentValues = contentValues;
            }

            /**
             * The metadata is dropped here, while CameraX applies it to the saved image.
             */
            public Builder setMetadata(Metadata metadata) {
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(this);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        /**
         * The mode is ignored, whereas CameraX uses it to trade capture latency against image
         * quality.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
