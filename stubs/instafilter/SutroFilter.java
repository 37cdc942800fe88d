// Stand-in for the "SutroFilter" Instagram-style sample filter (never published): a dark, purple look with a vignette from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class SutroFilter extends GPUImageFilterGroup {
    public SutroFilter(Context context) {
        super(Arrays.asList(
                new GPUImageRGBFilter(1.0f, 0.9f, 1.05f),
                new GPUImageBrightnessFilter(-0.1f),
                new GPUImageVignetteFilter()));
    }
}
