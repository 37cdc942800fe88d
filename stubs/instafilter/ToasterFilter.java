// Stand-in for the "ToasterFilter" Instagram-style sample filter (never published): a warm look with a vignette from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class ToasterFilter extends GPUImageFilterGroup {
    public ToasterFilter(Context context) {
        super(Arrays.asList(
                new GPUImageWhiteBalanceFilter(6500f, 0f),
                new GPUImageVignetteFilter()));
    }
}
