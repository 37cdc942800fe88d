package effects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Base of the app's own effect filters: GPUImage's pass-through shaders unless a subclass gives
 * its own. Used alone it draws the picture unchanged.
 */
public class BasicEffectFilter extends GPUImageFilter {

    public BasicEffectFilter() {
        super();
    }

    public BasicEffectFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
