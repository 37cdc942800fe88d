/*
 * Turns a set of static adjustment values into GPUImage filters: brightness, exposure, shadows and
 * highlights, contrast, sharpening, saturation, colour temperature and vignette. progressValue
 * maps a raw slider value into the stored parameter for one adjustment, and getGPUImageFilter
 * builds a filter for a type code from the stored parameters. getGPUImagesGroup without a list
 * stacks every adjustment that differs from its neutral value into one render. releaseProgress
 * returns the adjustments to neutral, and setAngleParameter must supply the vignette centre and
 * colour before type 8 is built. All of this state is shared by every caller.
 */
package com.briretra.quickidphoto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.briretra.baseproject.utils.Arith;
import com.briretra.baseproject.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * 图片处理的 工具类
 */
public class GPUImageUtil {

    /**
     * Holds the raw value from the last progressValue call of any type. Types 9 to 11 read it
     * directly, and releaseProgress does not reset it.
     */
    private static float progress = 0f;
    /**
     * The neutral value is 0 for brightness, exposure, shadow, sharpening and vignette, and 1 for
     * highlights, contrast, saturation and colour temperature. getFilterList compares against
     * exactly these values.
     */
    private static float mBrightProgress;//美颜亮度
    private static float mExposureProgress;//曝光度
    /**
     * Positive only after a positive slider value. A negative slider sets it to -1, which switches
     * type 3 to a brightness filter.
     */
    private static float mShadowProgress;//暗部强度
    /**
     * Stays at 1 unless the slider is negative, when it holds a negative brightness amount.
     */
    private static float mHighlightsProgress = 1f;//高光度
    private static float mContrastProgress = 1f;//对比度
    private static float mSharpeningProgress;//锐化度
    private static float mSaturationProgress = 1f;//饱和度
    private static float mColortempProgress = 1f;//色温
    private static float mDarkangleProgress;//暗角

    /**
     * Null until setAngleParameter is called, then passed straight to the vignette filter.
     */
    private static float[] mColorRes;//暗角颜色
    private static PointF mPointF;//暗角中心点
    /**
     * The last filter built, which is returned again for codes that have no case.
     */
    private static GPUImageFilter mGPUImageFilter;

    /**
     * 多个图片效果
     */
    public static Bitmap getGPUImagesGroup(GPUImage gpuImage, Bitmap bitmap, int[] list) {
        gpuImage.setImage(bitmap);
        GPUImageFilterGroup filters = new GPUImageFilterGroup();
        // Codes are chained in array order within one render. A null or empty array gives an
        // unfiltered image.
        if (list != null && list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                filters.addFilter(getGPUImageFilter(list[i]));
            }
        } else {
            filters.addFilter(new GPUImageFilter());
        }
        gpuImage
            .setFilter(filters);
        return gpuImage.getBitmapWithFilterApplied();
    }

    public static Bitmap getGPUImage(GPUImage gpuImage, Bitmap bitmap,
            int type) {
        gpuImage.setImage(bitmap);
        gpuImage.setFilter(getGPUImageFilter(type));
        gpuImage.requestRender();
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Reads the stored parameters, so progressValue for the same type must run first. A code
     * without a case returns the previous filter, or null if none has been built.
     */
    public static GPUImageFilter getGPUImageFilter(int type) {
        switch (type) {
            case 1: //美颜亮度
                LogUtil.e("亮度progress=" + mBrightProgress);
                mGPUImageFilter = new GPUImageBrightnessFilter(mBrightProgress);
                break;
            case 2: //曝光度
                mGPUImageFilter = new GPUImageExposureFilter(mExposureProgress);
                break;
            case 3: //高光度
                // A positive shadow means the slider was raised: shadows are lifted by that amount
                // with highlights at 1. Otherwise the highlight value becomes a brightness change,
                // so slider -0.8 gives brightness -0.1. At neutral (shadow 0, highlights 1) this
                // branch would give brightness 1, and getFilterList leaves type 3 out in that
                // state.
                if (mShadowProgress > 0) {
                    mGPUImageFilter = new GPUImageHighlightShadowFilter(mShadowProgress, mHighlightsProgress);
                } else {
                    mGPUImageFilter = new GPUImageBrightnessFilter(mHighlightsProgress);
                }
                break;
            case 4: //对比度
                LogUtil.e("对比度progress=" + mContrastProgress);
                mGPUImageFilter = new GPUImageContrastFilter(mContrastProgress);
                break;
            case 5: //锐化度
                mGPUImageFilter = new GPUImageSharpenFilter(mSharpeningProgress);
                break;
            case 6: //饱和度
                LogUtil.e("饱和度progress=" + mSaturationProgress);
                mGPUImageFilter = new GPUImageSaturationFilter(mSaturationProgress);
                break;
            case 7: //色温
                LogUtil.e("色温progress=" + mColortempProgress);
                // Only the blue channel is scaled. Values below 1 reduce blue, and values above 1
                // add it.
                mGPUImageFilter = new GPUImageRGBFilter(1f, 1f, mColortempProgress);
                break;
            case 8: //暗角
                LogUtil.e("暗角progress=" + mDarkangleProgress);
                // The vignette starts at the stored value and ends 0.5 further out, so slider 1
                // gives start 0.3 and end 0.8.
                mGPUImageFilter = new GPUImageVignetteFilter(mPointF, mColorRes, mDarkangleProgress, 0.5f + mDarkangleProgress);
                break;
            case 9: //滤镜
                // Treats progress as a 0 to 100 value and scales it to a fraction, so 50 gives
                // 0.5. Progress 0 is replaced by 0.01 so the halftone never gets a zero size.
                float pro = (float) Arith.div(progress, 100, 6);
                if (progress == 0) {
                    pro = 0.01f;
                }
                mGPUImageFilter = new GPUImageHalftoneFilter(pro);
                break;
            case 10:
                // Sets the blue channel from the raw progress, with no scaling.
                mGPUImageFilter = new GPUImageRGBFilter(1f, 1f, progress);
                break;
            case 11: //透明度滤镜
                // Opacity falls as progress rises, so 0.25 gives 0.75.
                mGPUImageFilter = new GPUImageOpacityFilter(1 - progress);
                break;
        }

        return mGPUImageFilter;
    }

    /**
     * A blocking download. Any exception, including a main-thread network error, is printed and
     * gives null, and so does a stream that can't be decoded.
     */
    public static Bitmap getGPUImageFromURL(String pics) {
        Bitmap bitmap = null;
        HttpURLConnection con = null;
        try {
            URL url = new URL(pics);
            con = (HttpURLConnection) url.openConnection();
            try (InputStream is = con.getInputStream();
                 BufferedInputStream bis = new BufferedInputStream(is)) {
                bitmap = BitmapFactory.decodeStream(bis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return bitmap;
    }

    public static Bitmap getGPUImages(GPUImage gpuImage, Bitmap bitmap,
            int[] list) {
        // Each code is a separate render whose output feeds the next. A null or empty array
        // returns the input bitmap itself.
        if (list != null && list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                gpuImage.setImage(bitmap);
                gpuImage.setFilter(getGPUImageFilter(list[i]));
                bitmap = gpuImage.getBitmapWithFilterApplied();
            }
        }
        return bitmap;
    }

    /**
     * @param value 值
     * @param type 类型. 1:美颜亮度, 2:曝光度, 3:高光度, 4:对比度, 5:锐化度, 6:饱和度,  7:色温, 8:暗角.
     */
    public static void progressValue(float value, int type) {
        // Stored for every type, including those with no case below, so types 9 to 11 see the last
        // value passed here.
        progress = value;
        switch (type) {
            case 1: //美颜亮度
                // Quarters the value through Arith.div, so 0.8 gives 0.2.
                if (value == 0) {
                    mBrightProgress = 0f;
                } else {
                    mBrightProgress = (float) Arith.div(value, 4, 4);
                }
                break;
            case 2: //曝光度
                if (value == 0) {
                    mExposureProgress = 0f;
                } else {
                    // Halves the value, so 1 gives exposure 0.5.
                    mExposureProgress = (float) Arith.div(value, 2, 4);
                }
                break;
            case 3: //高光度
                // The sign picks the mode. A value of 0.6 gives shadows 0.3 with highlights 1,
                // -0.8 gives shadow -1 with highlights -0.1, and 0 restores both neutral values.
                if (value > 0) {
                    mShadowProgress = (float) Arith.div(value, 2, 4);
                    mHighlightsProgress = 1;
                } else if (value < 0) {
                    mShadowProgress = -1;
                    mHighlightsProgress = (float) Arith.div(value, 8, 4);
                } else {
                    mShadowProgress = 0;
                    mHighlightsProgress = 1;
                }
                break;
            case 4: //对比度
                // Both signed branches compute value / 2 + 1, so 0.5 gives 1.25 and -0.5 gives
                // 0.75. A value of 0 stays at 1.
                if (value > 0) {
                    mContrastProgress = (float) Arith.div(value, 2, 4) + 1;
                } else if (value < 0) {
                    mContrastProgress = (float) Arith.div(value, 2, 4) + 1;
                } else {
                    mContrastProgress = 1;
                }
                break;
            case 5: //锐化度
                if (value == 0) {
                    mSharpeningProgress = 0f;
                } else {
                    // Multiplies by 4 through Arith.mulFloat, so 0.5 gives sharpness 2.
                    mSharpeningProgress = (float) Arith.mulFloat(value, 4);
                }
                break;
            case 6: //饱和度
                if (value > 0) {
                    // Shifted by 1 so that 0 leaves colours unchanged. A value of 0.5 gives 1.5,
                    // and -1 gives 0, which is grayscale.
                    mSaturationProgress = value + 1;
                } else if (value < 0) {
                    mSaturationProgress = value + 1;
                } else {
                    mSaturationProgress = 1;
                }
                break;
            case 7: //色温
                if (value == 0) {
                    mColortempProgress = 1f;
                } else {
                    // Computes 1 minus a quarter of the value, so 0.4 gives a blue factor of 0.9
                    // and -0.4 gives 1.1.
                    mColortempProgress = (float) Arith.sub(1, ((float) Arith.div(value, 4, 4)));
                }
                break;
            case 8: //暗角
                if (value == 0) {
                    mDarkangleProgress = 0f;
                } else {
                    // Computes 0.6 minus 0.3 times the value, so 1 gives 0.3 and 0.5 gives 0.45. A
                    // larger value starts the vignette nearer the centre.
                    mDarkangleProgress = (float) (0.6f - Arith.mulFloat(value, 0.3f));
                }
        }
    }

    /**
     * Resets the eight adjustment values to neutral, so getFilterList becomes empty. progress and
     * the vignette centre and colour keep their values.
     */
    public static void releaseProgress() {
        mBrightProgress = 0f;
        mExposureProgress = 0f;
        mShadowProgress = 0f;
        mHighlightsProgress = 1f;
        mContrastProgress = 1f;
        mSharpeningProgress = 0f;
        mSaturationProgress = 1f;
        mColortempProgress = 1f;
        mDarkangleProgress = 0f;
    }

    /**
     * Must run before type 8 is built. Both references are stored as given.
     */
    public static void setAngleParameter(PointF pointF, float[] colorRes) {
        mPointF = pointF;
        mColorRes = colorRes;
    }

    /**
     * Builds the group from getFilterList, so only adjustments away from neutral take part. They
     * always run in the order brightness, exposure, shadows and highlights, contrast, sharpening,
     * saturation, temperature, vignette. With none active, it renders an unfiltered image.
     */
    public static Bitmap getGPUImagesGroup(GPUImage gpuImage, Bitmap bitmap) {
        gpuImage.setImage(bitmap);
        List<Integer> list = getFilterList();
        GPUImageFilterGroup filters = new GPUImageFilterGroup();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                filters.addFilter(getGPUImageFilter(list.get(i)));
            }
        } else {
            filters.addFilter(new GPUImageFilter());
        }
        gpuImage
            .setFilter(filters);
        gpuImage.requestRender();
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Exact float comparisons work here because progressValue and releaseProgress assign the
     * neutral values literally when the slider is 0.
     */
    private static List<Integer> getFilterList() {
        List<Integer> list = new ArrayList<>();
        if (mBrightProgress != 0) {
            list.add(1);
        }
        if (mExposureProgress != 0) {
            list.add(2);
        }
        if (mShadowProgress != 0 || mHighlightsProgress != 1) {
            list.add(3);
        }
        if (mContrastProgress != 1) {
            list.add(4);
        }
        if (mSharpeningProgress != 0) {
            list.add(5);
        }
        if (mSaturationProgress != 1) {
            list.add(6);
        }
        if (mColortempProgress != 1) {
            list.add(7);
        }
        if (mDarkangleProgress != 0) {
            list.add(8);
        }
        return list;
    }

}
