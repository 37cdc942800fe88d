/*
 * Scales by the larger of scaleX and scaleY and shifts the image along that axis so the focus
 * fraction sits as close to the bound's centre as the image edges allow.
 */
package imagescale;

import android.graphics.Matrix;
import android.graphics.Rect;

class FocusCropStrategy extends ScaleStrategy {
    public static final ScaleMode INSTANCE = new FocusCropStrategy();

    private FocusCropStrategy() {}

    @Override
    public void transform(Matrix transform, Rect bound, int imageWidth, int imageHeight, float focusX, float focusY,
            float scaleX, float scaleY) {
        float scale;
        float left, top;
        if (scaleY > scaleX) {
            scale = scaleY;

            float sx = focusX * (imageWidth * scale);
            float cx = bound.width() * .5f;
            // min(..., 0) keeps the image's left edge from moving right of the bound, and max with
            // width minus scaled width keeps its right edge from moving inside. For example, width
            // 100, scaled width 300 and focusX 0.9 give 50 - 270 = -220, which is clamped to -200.
            float marginX = Math.max(Math.min(cx - sx, 0), bound.width() - imageWidth * scale);

            left = bound.left + marginX;
            top = bound.top;
        } else {
            scale = scaleX;

            left = bound.left;

            float sy = focusY * (imageHeight * scale);
            float cy = bound.height() * .5f;
            float marginY = Math.max(Math.min(cy - sy, 0), bound.height() - imageHeight * scale);
            top = bound.top + marginY;
        }

        transform.setScale(scale, scale);
        transform.postTranslate((int) (left + .5f), (int) (top + .5f));
    }

    public String toString() {
        return "focus_crop";
    }
}
