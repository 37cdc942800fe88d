/*
 * Scales both axes by the smaller of scaleX and scaleY and pins the image's top-left corner to the
 * bound's top-left corner.
 */
package imagescale;

import android.graphics.Matrix;
import android.graphics.Rect;

class FitStartStrategy extends ScaleStrategy {
    public static final ScaleMode INSTANCE = new FitStartStrategy();

    private FitStartStrategy() {}

    @Override
    public void transform(Matrix transform, Rect bound, int imageWidth, int imageHeight, float focusX, float focusY,
            float scaleX, float scaleY) {
        float scale = Math.min(scaleX, scaleY);

        float left = bound.left;
        float top = bound.top;

        transform.setScale(scale, scale);
        // Adding .5f before the int cast rounds a non-negative offset to the nearest pixel; for
        // example, 12.6 becomes 13.
        transform.postTranslate((int) (left + .5f), (int) (top + .5f));
    }

    public String toString() {
        return "fit_start";
    }
}
