// Stand-in for the "LordKelvinFilter" Instagram-style sample filter (never published): a warm orange look from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class LordKelvinFilter extends GPUImageFilterGroup {
    public LordKelvinFilter(Context context) {
        super(Arrays.asList(
                new GPUImageWhiteBalanceFilter(7000f, 0f),
                new GPUImageRGBFilter(1.1f, 1.0f, 0.85f)));
    }
}
