/*
 * Scales both axes by the smaller of scaleX and scaleY and centres the scaled image in the bound,
 * through a shared singleton.
 */
package imagescale;

import android.graphics.Matrix;
import android.graphics.Rect;

class FitCenterStrategy extends ScaleStrategy {
    public static final ScaleMode INSTANCE = new FitCenterStrategy();

    private FitCenterStrategy() {}

    @Override
    public void transform(Matrix transform, Rect bound, int imageWidth, int imageHeight, float focusX, float focusY,
            float scaleX, float scaleY) {
        float scale = Math.min(scaleX, scaleY);

        // The leftover space is split evenly; for example, a width of 200 and an image of 100 at
        // scale 1.5 give left = bound.left + 25.
        float left = bound.left + (bound.width() - imageWidth * scale) * .5f;
        float top = bound.top + (bound.height() - imageHeight * scale) * .5f;

        transform.setScale(scale, scale);
        transform.postTranslate((int) (left + .5f), (int) (top + .5f));
    }

    public String toString() {
        return "fit_center";
    }
}
