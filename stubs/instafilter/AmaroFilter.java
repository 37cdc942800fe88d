// Stand-in for the "AmaroFilter" Instagram-style sample filter (never published): a brighter, warmer look from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class AmaroFilter extends GPUImageFilterGroup {
    public AmaroFilter(Context context) {
        super(Arrays.asList(
                new GPUImageBrightnessFilter(0.08f),
                new GPUImageRGBFilter(1.08f, 1.0f, 0.92f)));
    }
}
