// Stand-in for the "LomoFilter" Instagram-style sample filter (never published): a saturated look with a strong vignette from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class LomoFilter extends GPUImageFilterGroup {
    public LomoFilter(Context context) {
        super(Arrays.asList(
                new GPUImageSaturationFilter(1.5f),
                new GPUImageVignetteFilter()));
    }
}
