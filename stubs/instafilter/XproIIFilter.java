// Stand-in for the "XproIIFilter" Instagram-style sample filter (never published): a high-contrast look with a vignette from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class XproIIFilter extends GPUImageFilterGroup {
    public XproIIFilter(Context context) {
        super(Arrays.asList(
                new GPUImageContrastFilter(1.5f),
                new GPUImageVignetteFilter()));
    }
}
