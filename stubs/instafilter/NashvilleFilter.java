// Stand-in for the "NashvilleFilter" Instagram-style sample filter (never published): a warm, pink, low-contrast look from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class NashvilleFilter extends GPUImageFilterGroup {
    public NashvilleFilter(Context context) {
        super(Arrays.asList(
                new GPUImageRGBFilter(1.1f, 0.98f, 0.9f),
                new GPUImageContrastFilter(0.85f)));
    }
}
