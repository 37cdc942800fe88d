/*
 * Receives each computed Matrix and its RectF bounds so the host can apply them.
 */
package imagescale;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * matrix 处理过程与 View 的交互
 * 
 */
public interface MatrixHost {
    public void applyMatrix(Matrix matrix);

    public void applyBounds(RectF bounds);
}
