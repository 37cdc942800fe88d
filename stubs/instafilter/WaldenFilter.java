// Stand-in for the "WaldenFilter" Instagram-style sample filter (never published): a yellow, brighter look from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class WaldenFilter extends GPUImageFilterGroup {
    public WaldenFilter(Context context) {
        super(Arrays.asList(
                new GPUImageRGBFilter(1.05f, 1.05f, 0.85f),
                new GPUImageBrightnessFilter(0.08f)));
    }
}
