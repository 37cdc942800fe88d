package imagescale;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Base of the scale strategies (fit_center, fit_start, fit_end, fit_xy, focus_crop).
 */
abstract class ScaleStrategy implements ScaleMode {

    /**
     * Writes into transform the matrix that places an imageWidth x imageHeight image into bound.
     * scaleX/scaleY are bound size / image size per axis; focusX/focusY are fractions of the image.
     */
    public abstract void transform(Matrix transform, Rect bound, int imageWidth, int imageHeight, float focusX,
            float focusY, float scaleX, float scaleY);
}
