// Stand-in for the "RiseFilter" Instagram-style sample filter (never published): a soft warm glow from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class RiseFilter extends GPUImageFilterGroup {
    public RiseFilter(Context context) {
        super(Arrays.asList(
                new GPUImageBrightnessFilter(0.1f),
                new GPUImageWhiteBalanceFilter(5800f, 0f)));
    }
}
