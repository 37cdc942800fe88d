/*
 * Scales each axis by its own factor, so the aspect ratio can change, and places the image at the
 * bound's top-left corner.
 */
package imagescale;

import android.graphics.Matrix;
import android.graphics.Rect;

class FitXyStrategy extends ScaleStrategy {
    public static final ScaleMode INSTANCE = new FitXyStrategy();

    private FitXyStrategy() {}

    @Override
    public void transform(Matrix transform, Rect bound, int imageWidth, int imageHeight, float focusX, float focusY,
            float scaleX, float scaleY) {
        float left = bound.left;
        float top = bound.top;

        // No minimum is taken here, unlike the fit modes; for example, scaleX 2 with scaleY 1
        // stretches only the width.
        transform.setScale(scaleX, scaleY);
        transform.postTranslate((int) (left + .5f), (int) (top + .5f));
    }

    public String toString() {
        return "fit_xy";
    }
}
