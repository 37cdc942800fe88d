// Stand-in for the "InkwellFilter" Instagram-style sample filter (never published): black and white from built-in GPUImage filters.
package instafilter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.Arrays;

public class InkwellFilter extends GPUImageFilterGroup {
    public InkwellFilter(Context context) {
        super(Arrays.asList(
                new GPUImageGrayscaleFilter()));
    }
}
