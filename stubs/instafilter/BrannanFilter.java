// Stand-in for the "BrannanFilter" Instagram-style sample filter (never published): a high-contrast, slightly sepia look from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class BrannanFilter extends GPUImageFilterGroup {
    public BrannanFilter(Context context) {
        super(Arrays.asList(
                new GPUImageContrastFilter(1.4f),
                new GPUImageSepiaToneFilter(0.3f)));
    }
}
