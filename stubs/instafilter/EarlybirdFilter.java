// Stand-in for the "EarlybirdFilter" Instagram-style sample filter (never published): a sepia look with a vignette from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class EarlybirdFilter extends GPUImageFilterGroup {
    public EarlybirdFilter(Context context) {
        super(Arrays.asList(
                new GPUImageSepiaToneFilter(0.5f),
                new GPUImageVignetteFilter()));
    }
}
