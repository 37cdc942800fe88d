// Stand-in for the "HudsonFilter" Instagram-style sample filter (never published): a cool, blue look from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class HudsonFilter extends GPUImageFilterGroup {
    public HudsonFilter(Context context) {
        super(Arrays.asList(
                new GPUImageRGBFilter(0.92f, 1.0f, 1.12f),
                new GPUImageBrightnessFilter(0.05f)));
    }
}
