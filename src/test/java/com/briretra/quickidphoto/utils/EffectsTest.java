/*
 * Tests GPUImageUtil and EffectsUtil through NoGlGpuImage, which keeps the last filter it was
 * given and returns the input picture unchanged. Before each test, the device is reported as
 * supporting OpenGL ES 2.0, so that GPUImage can be constructed. The classes helper lists the
 * filter classes inside the group a call set, so the asserts compare chains by type.
 * GPUImageUtil's adjustment values are static state: progressValue records them, and
 * releaseProgress clears them.
 */
package com.briretra.quickidphoto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;

/**
 * The photo effects. GPUImage renders through EGL, which Robolectric does not have (EGLImpl is
 * native), so these tests stop at GPUImage: they check the filter chain the effect code hands it
 * and that the picture handed back keeps the input's size.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    /** GPUImage without the GL pass: remembers the filter and hands the picture back as it was. */
    static class NoGlGpuImage extends GPUImage {
        /**
         * The last filter and picture handed in, read by the asserts.
         */
        GPUImageFilter filter;
        Bitmap image;

        NoGlGpuImage(Context context) {
            super(context);
        }

        @Override
        public void setFilter(GPUImageFilter filter) {
            this.filter = filter;
        }

        @Override
        public void setImage(Bitmap bitmap) {
            image = bitmap;
        }

        /**
         * Does nothing, so no GL work is started.
         */
        @Override
        public void requestRender() {
        }

        @Override
        public Bitmap getBitmapWithFilterApplied() {
            // Returns the same bitmap that was set, so the output keeps the input's size.
            return image;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private NoGlGpuImage gpuImage;

    @Before
    public void openGlEs2() {
        ConfigurationInfo gl = new ConfigurationInfo();
        // In reqGlEsVersion the major version sits in the upper 16 bits, so this value means ES
        // 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // GPUImage's constructor rejects devices without ES 2.0 support, so the configuration is
        // set before it is built.
        gpuImage = new NoGlGpuImage(app);
    }

    private static List<Class<?>> classes(GPUImageFilter group) {
        List<Class<?>> list = new ArrayList<>();
        // The cast fails unless the filter set last is a GPUImageFilterGroup, so each checked call
        // must have set a group.
        for (GPUImageFilter f : ((GPUImageFilterGroup) group).getFilters()) list.add(f.getClass());
        return list;
    }

    @Test
    public void adjustmentsChainInTheirFixedOrderAndKeepTheSize() {
        Bitmap input = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Clears adjustment values that earlier tests may have left in the static state.
        GPUImageUtil.releaseProgress();
        // The adjustments are set in the order 4 then 1, yet the chain comes out as brightness
        // before contrast, so the order is fixed rather than taken from the call order.
        GPUImageUtil.progressValue(0.5f, 4);
        GPUImageUtil.progressValue(0.4f, 1);
        Bitmap out = GPUImageUtil.getGPUImagesGroup(gpuImage, input);

        assertEquals(List.of(GPUImageBrightnessFilter.class, GPUImageContrastFilter.class), classes(gpuImage.filter));
        assertEquals(40, out.getWidth());
        assertEquals(30, out.getHeight());

        // With no adjustments left, the group holds one plain GPUImageFilter that passes the
        // picture through.
        GPUImageUtil.releaseProgress();
        GPUImageUtil.getGPUImagesGroup(gpuImage, input);
        assertEquals(List.of(GPUImageFilter.class), classes(gpuImage.filter));
    }

    @Test
    public void anEmptyCodeListStillGroupsAPassThroughFilter() {
        Bitmap input = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // An empty code array and a null code list both still produce a group with one
        // pass-through filter.
        GPUImageUtil.getGPUImagesGroup(gpuImage, input, new int[0]);
        assertEquals(List.of(GPUImageFilter.class), classes(gpuImage.filter));
        EffectsUtil.getGPUImagesGroup(gpuImage, input, null);
        assertEquals(List.of(GPUImageFilter.class), classes(gpuImage.filter));
    }

    @Test
    public void everyEffectCodeBuildsItsFilterAndMinusOneRepeatsTheLast() {
        // Every effect code from 1 to 70 yields a filter.
        for (int code = 1; code <= 70; code++) {
            assertNotNull("effect " + code, EffectsUtil.getGPUImageFilter(code));
        }
        Bitmap input = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Effect 23 is a group of a contrast filter followed by an opacity filter.
        EffectsUtil.getGPUImage(gpuImage, input, 23);
        assertEquals(List.of(GPUImageContrastFilter.class, GPUImageOpacityFilter.class), classes(gpuImage.filter));
        // Code -1 repeats the previous effect, so the chain still starts with the contrast filter.
        EffectsUtil.getGPUImage(gpuImage, input, -1);
        assertEquals(GPUImageContrastFilter.class, classes(gpuImage.filter).get(0));
        GPUImageFilter last = EffectsUtil.getGPUImageFilter(70);
        // Code 99, which lies outside 1 to 70, returns the very object the call before built for
        // 70.
        assertSame(last, EffectsUtil.getGPUImageFilter(99));
    }
}
