// Stand-in for the "SierraFilter" Instagram-style sample filter (never published): a faded, soft look from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class SierraFilter extends GPUImageFilterGroup {
    public SierraFilter(Context context) {
        super(Arrays.asList(
                new GPUImageContrastFilter(0.75f),
                new GPUImageSaturationFilter(0.8f)));
    }
}
