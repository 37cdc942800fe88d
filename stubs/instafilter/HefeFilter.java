// Stand-in for the "HefeFilter" Instagram-style sample filter (never published): a saturated, contrasty look with a vignette from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class HefeFilter extends GPUImageFilterGroup {
    public HefeFilter(Context context) {
        super(Arrays.asList(
                new GPUImageSaturationFilter(1.3f),
                new GPUImageContrastFilter(1.2f),
                new GPUImageVignetteFilter()));
    }
}
