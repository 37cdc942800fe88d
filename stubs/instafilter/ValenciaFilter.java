// Stand-in for the "ValenciaFilter" Instagram-style sample filter (never published): a warm, faded look from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class ValenciaFilter extends GPUImageFilterGroup {
    public ValenciaFilter(Context context) {
        super(Arrays.asList(
                new GPUImageRGBFilter(1.08f, 1.0f, 0.95f),
                new GPUImageContrastFilter(0.9f)));
    }
}
