// Stand-in for the "Filter1977" Instagram-style sample filter (never published): a faded, pinkish look from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class Filter1977 extends GPUImageFilterGroup {
    public Filter1977(Context context) {
        super(Arrays.asList(
                new GPUImageContrastFilter(0.8f),
                new GPUImageRGBFilter(1.1f, 0.95f, 1.0f)));
    }
}
