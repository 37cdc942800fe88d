/*
 * Scales both axes by the smaller of scaleX and scaleY and aligns the scaled image with the
 * bound's right and bottom edges.
 */
package imagescale;

import android.graphics.Matrix;
import android.graphics.Rect;

class FitEndStrategy extends ScaleStrategy {
    public static final ScaleMode INSTANCE = new FitEndStrategy();

    private FitEndStrategy() {}

    @Override
    public void transform(Matrix transform, Rect bound, int imageWidth, int imageHeight, float focusX, float focusY,
            float scaleX, float scaleY) {
        float scale = Math.min(scaleX, scaleY);

        // All leftover space goes before the image; for example, a width of 200 and an image of
        // 100 at scale 1.5 give left = bound.left + 50.
        float left = bound.left + (bound.width() - imageWidth * scale);
        float top = bound.top + (bound.height() - imageHeight * scale);

        transform.setScale(scale, scale);
        transform.postTranslate((int) (left + .5f), (int) (top + .5f));
    }

    public String toString() {
        return "fit_end";
    }
}
