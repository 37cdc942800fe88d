/*
 * Maps integer effect codes 1 to 70 to GPUImage filters and renders bitmaps through them.
 * getGPUImageFilter builds a new filter for a code, stores it in a shared static field and returns
 * it. The render methods load the bitmap into the caller's GPUImage, set one filter or a group of
 * filters, and read back the filtered bitmap. getGPUImage also reads two shared statics: the last
 * selected code and a progress value that drives an opacity stage. Call progressValue before it
 * when the opacity matters. Blend codes decode a drawable as their second input through
 * createBlendFilter, and getGPUImageFromURL fetches a bitmap over HTTP.
 */
package com.briretra.quickidphoto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.briretra.baseproject.base.app.BaseApp;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import effects.BasicEffectFilter;
import effects.ScaleEffectFilter;

import instafilter.AmaroFilter;
import instafilter.BrannanFilter;
import instafilter.EarlybirdFilter;
import instafilter.Filter1977;
import instafilter.HefeFilter;
import instafilter.HudsonFilter;
import instafilter.InkwellFilter;
import instafilter.LomoFilter;
import instafilter.LordKelvinFilter;
import instafilter.NashvilleFilter;
import instafilter.RiseFilter;
import instafilter.SierraFilter;
import instafilter.SutroFilter;
import instafilter.ToasterFilter;
import instafilter.ValenciaFilter;
import instafilter.WaldenFilter;
import instafilter.XproIIFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class EffectsUtil {
    /**
     * Holds the last filter built by getGPUImageFilter, and each call replaces it. A code with no
     * case returns whatever it last held. That is null if nothing has been built yet, or if
     * createBlendFilter failed on the previous call.
     */
    private static GPUImageFilter mGPUImageFilter;

    /**
     * Applies one effect code in a single pass, with no opacity stage, and leaves mFilterType and
     * progress unchanged.
     */
    public static Bitmap createGPUImageFile(GPUImage gpuImage, Bitmap bitmap, int type) {
        gpuImage.setImage(bitmap);
        gpuImage.setFilter(getGPUImageFilter(type));
        gpuImage.requestRender();
        return gpuImage.getBitmapWithFilterApplied();
    }

    public static Bitmap getGPUImage(GPUImage gpuImage, Bitmap bitmap, int type) {
        // Passing -1 reuses the code from an earlier call, so a caller can change only progress
        // and render again. The code starts at 1, which is the pass-through filter.
        if (type != -1) {
            mFilterType = type;
        }
        gpuImage.setImage(bitmap);
        // Applies the effect first and then an opacity of 1 - progress. Progress 0 leaves the
        // result opaque, 0.3 gives opacity 0.7, and 1 makes it fully transparent.
        GPUImageFilterGroup filters = new GPUImageFilterGroup();
        filters.addFilter(getGPUImageFilter(mFilterType));
        filters.addFilter(new GPUImageOpacityFilter(1 - progress));
        gpuImage.setFilter(filters);
        gpuImage.requestRender();
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Read only by getGPUImage, as 1 - progress, and set through progressValue. Values from 0 to 1
     * map to opacities from 1 down to 0.
     */
    public static float progress = 0f;
    public static void progressValue(float value) {
        progress = value;
    }

    /**
     * The current effect code used by getGPUImage. It changes only when getGPUImage receives a
     * code other than -1.
     */
    public static int mFilterType = 1;

    /**
     * Every case builds a new filter instance, so filters from separate calls can sit in one group
     * without sharing parameters. Resources are looked up by name on each call, and the cases that
     * decode a bitmap or open a raw stream repeat that work every time. Codes outside 1 to 70 fall
     * to the default branch.
     */
    public static GPUImageFilter getGPUImageFilter(int type) {
        // The app instance supplies the context used for resource lookups and by the filters that
        // take a context.
        Context context = BaseApp.getInstance();
        switch (type) {
            case 1:
                // The base filter passes the image through unchanged, so code 1 is the neutral
                // choice.
                mGPUImageFilter = new GPUImageFilter();
                break;
            case 2:
                // The instafilter classes in codes 2 and 4 to 19 are all built with the shared
                // context.
                mGPUImageFilter = new Filter1977(context);
                break;
            case 3: {
                // Sobel edge detection is itself a filter group, so the saturation stage is
                // appended inside it. The outer chain then runs edges with saturation 1.5, then
                // sharpen at 2.0, then the overlay blend.
                GPUImageFilterGroup group = new GPUImageFilterGroup();
                GPUImageFilterGroup innerGroup = new GPUImageSobelEdgeDetectionFilter();
                GPUImageSaturationFilter saturation = new GPUImageSaturationFilter(1.5f);
                GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
                sharpen.setSharpness(2.0f);
                GPUImageOverlayBlendFilter overlay = new GPUImageOverlayBlendFilter();
                innerGroup.addFilter(saturation);
                group.addFilter(innerGroup);
                group.addFilter(sharpen);
                group.addFilter(overlay);
                mGPUImageFilter = group;
                break;
            }
            case 4:
                mGPUImageFilter = new AmaroFilter(context);
                break;
            case 5:
                mGPUImageFilter = new BrannanFilter(context);
                break;
            case 6:
                mGPUImageFilter = new EarlybirdFilter(context);
                break;
            case 7:
                mGPUImageFilter = new HefeFilter(context);
                break;
            case 8:
                mGPUImageFilter = new InkwellFilter(context);
                break;
            case 9:
                mGPUImageFilter = new HudsonFilter(context);
                break;
            case 10:
                mGPUImageFilter = new LomoFilter(context);
                break;
            case 11:
                mGPUImageFilter = new LordKelvinFilter(context);
                break;
            case 12:
                mGPUImageFilter = new NashvilleFilter(context);
                break;
            case 13:
                mGPUImageFilter = new RiseFilter(context);
                break;
            case 14:
                mGPUImageFilter = new SierraFilter(context);
                break;
            case 15:
                mGPUImageFilter = new SutroFilter(context);
                break;
            case 16:
                mGPUImageFilter = new ToasterFilter(context);
                break;
            case 17:
                mGPUImageFilter = new ValenciaFilter(context);
                break;
            case 18:
                mGPUImageFilter = new WaldenFilter(context);
                break;
            case 19:
                mGPUImageFilter = new XproIIFilter(context);
                break;
            case 20:
                mGPUImageFilter = new GPUImageSmoothToonFilter();
                break;
            case 21: {
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                // The colour lookup table is decoded from the drawable named lookup_amatorka, and
                // the lookup filter remaps each colour through it.
                lookupFilter.setBitmap(BitmapFactory.decodeResource(context.getResources(),
                        MResource.getIdByName(context, "drawable", "lookup_amatorka")));
                mGPUImageFilter = lookupFilter;
                break;
            }
            case 22:
                // Kuwahara smoothing with radius 2.
                mGPUImageFilter = new GPUImageKuwaharaFilter(2);
                break;
            case 23:
                // Contrast is doubled to 2.0, where 1.0 leaves the image unchanged.
                mGPUImageFilter = new GPUImageContrastFilter(2.0f);
                break;
            case 24:
                // Gamma 2.0, where 1.0 leaves the image unchanged.
                mGPUImageFilter = new GPUImageGammaFilter(2.0f);
                break;
            case 25:
                mGPUImageFilter = new GPUImageColorInvertFilter();
                break;
            case 26: {
                GPUImagePixelationFilter pixelationFilter = new GPUImagePixelationFilter();
                pixelationFilter.setPixel(0.5f);
                mGPUImageFilter = pixelationFilter;
                break;
            }
            case 27:
                // Rotates the hue by 90 degrees.
                mGPUImageFilter = new GPUImageHueFilter(90.0f);
                break;
            case 28: {
                ScaleEffectFilter scaleFilter = new ScaleEffectFilter();
                scaleFilter.setScale(2.0f);
                mGPUImageFilter = scaleFilter;
                break;
            }
            case 29:
                // Dilation with radius 1.
                mGPUImageFilter = new GPUImageDilationFilter(1);
                break;
            case 30:
                mGPUImageFilter = new BasicEffectFilter();
                break;
            case 31:
                // Colour burn against the toaster_metal drawable. If createBlendFilter fails, its
                // null becomes the result of this call.
                mGPUImageFilter = createBlendFilter(context, GPUImageColorBurnBlendFilter.class, "toaster_metal");
                break;
            case 32: {
                GPUImage3x3ConvolutionFilter convolutionFilter = new GPUImage3x3ConvolutionFilter();
                // A horizontal Sobel kernel. It responds to left-to-right brightness changes, so
                // vertical edges show and flat areas go to zero.
                convolutionFilter.setConvolutionKernel(new float[]{
                        -1.0f, 0.0f, 1.0f,
                        -2.0f, 0.0f, 2.0f,
                        -1.0f, 0.0f, 1.0f});
                mGPUImageFilter = convolutionFilter;
                break;
            }
            case 33:
                mGPUImageFilter = new GPUImageEmbossFilter();
                break;
            case 34:
                mGPUImageFilter = new GPUImageRGBDilationFilter();
                break;
            case 35: {
                // The list order is the render order: default contrast, then directional Sobel
                // edges, then grayscale.
                List<GPUImageFilter> filters = new LinkedList<>();
                filters.add(new GPUImageContrastFilter());
                filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                filters.add(new GPUImageGrayscaleFilter());
                mGPUImageFilter = new GPUImageFilterGroup(filters);
                break;
            }
            case 36:
                // Saturation 1.5, where 1.0 leaves colours unchanged.
                mGPUImageFilter = new GPUImageSaturationFilter(1.5f);
                break;
            case 37:
                // Exposure raised by 0.5.
                mGPUImageFilter = new GPUImageExposureFilter(0.5f);
                break;
            case 38:
                // Shadows 1.0 and highlights 0.5, in the constructor's order.
                mGPUImageFilter = new GPUImageHighlightShadowFilter(1.0f, 0.5f);
                break;
            case 39:
                // Intensity 0.2 toward the RGBA colour given.
                mGPUImageFilter = new GPUImageMonochromeFilter(0.2f, new float[]{1.0f, 0.2f, 0.6f, 0.9f});
                break;
            case 40:
                // Opacity 0 makes the rendered image fully transparent.
                mGPUImageFilter = new GPUImageOpacityFilter(0.0f);
                break;
            case 41:
                // Each channel is scaled by 0.7, which darkens all three evenly.
                mGPUImageFilter = new GPUImageRGBFilter(0.7f, 0.7f, 0.7f);
                break;
            case 42:
                // Temperature 1000 and tint 0.7.
                mGPUImageFilter = new GPUImageWhiteBalanceFilter(1000.0f, 0.7f);
                break;
            case 43: {
                // The vignette is centred at the middle of the image in normalised coordinates, is
                // black, and fades from start 0.3 to end 0.75.
                PointF center = new PointF();
                center.x = 0.5f;
                center.y = 0.5f;
                mGPUImageFilter = new GPUImageVignetteFilter(center, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                break;
            }
            case 44: {
                GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                // The tone curves are parsed from the raw resource named tone_cuver_sample.
                toneCurveFilter.setFromCurveFileInputStream(context.getResources()
                        .openRawResource(MResource.getIdByName(context, "raw", "tone_cuver_sample")));
                mGPUImageFilter = toneCurveFilter;
                break;
            }
            case 45:
                // Difference blend against sutro_curves.
                mGPUImageFilter = createBlendFilter(context, GPUImageDifferenceBlendFilter.class, "sutro_curves");
                break;
            case 46:
                mGPUImageFilter = new GPUImageSwirlFilter();
                break;
            case 47:
                // This uses the two-argument overload, so the blend input is the fixed
                // sutro_edge_burn drawable. Codes 47, 49, 51, 56 and 64 differ only in blend mode.
                mGPUImageFilter = createBlendFilter(context, GPUImageColorBurnBlendFilter.class);
                break;
            case 48:
                mGPUImageFilter = createBlendFilter(context, GPUImageColorDodgeBlendFilter.class, "walden_map");
                break;
            case 49:
                mGPUImageFilter = createBlendFilter(context, GPUImageDarkenBlendFilter.class);
                break;
            case 50:
                // Dissolve blend against hefe_metal. Codes 50, 53 and 61 share this drawable with
                // different blend modes.
                mGPUImageFilter = createBlendFilter(context, GPUImageDissolveBlendFilter.class, "hefe_metal");
                break;
            case 51:
                mGPUImageFilter = createBlendFilter(context, GPUImageExclusionBlendFilter.class);
                break;
            case 52:
                // Hard light blend against icon_tai_yang. Codes 52, 55, 63, 65 and 66 share this
                // drawable.
                mGPUImageFilter = createBlendFilter(context, GPUImageHardLightBlendFilter.class, "icon_tai_yang");
                break;
            case 53:
                mGPUImageFilter = createBlendFilter(context, GPUImageLightenBlendFilter.class, "hefe_metal");
                break;
            case 54:
                mGPUImageFilter = new GPUImageSketchFilter();
                break;
            case 55:
                mGPUImageFilter = createBlendFilter(context, GPUImageDivideBlendFilter.class, "icon_tai_yang");
                break;
            case 56:
                mGPUImageFilter = createBlendFilter(context, GPUImageMultiplyBlendFilter.class);
                break;
            case 57:
                mGPUImageFilter = createBlendFilter(context, GPUImageOverlayBlendFilter.class, "sutro_metal");
                break;
            case 58:
                mGPUImageFilter = createBlendFilter(context, GPUImageScreenBlendFilter.class, "sutro_metal");
                break;
            case 59:
                // Alpha blend with hudson_background as the second input.
                mGPUImageFilter = createBlendFilter(context, GPUImageAlphaBlendFilter.class, "hudson_background");
                break;
            case 60:
                // Gaussian blur with blur size 1.0.
                mGPUImageFilter = new GPUImageGaussianBlurFilter(1.0f);
                break;
            case 61:
                mGPUImageFilter = createBlendFilter(context, GPUImageHueBlendFilter.class, "hefe_metal");
                break;
            case 62:
                mGPUImageFilter = createBlendFilter(context, GPUImageSaturationBlendFilter.class, "xpro_map");
                break;
            case 63:
                mGPUImageFilter = createBlendFilter(context, GPUImageLuminosityBlendFilter.class, "icon_tai_yang");
                break;
            case 64:
                mGPUImageFilter = createBlendFilter(context, GPUImageLinearBurnBlendFilter.class);
                break;
            case 65:
                mGPUImageFilter = createBlendFilter(context, GPUImageSoftLightBlendFilter.class, "icon_tai_yang");
                break;
            case 66:
                mGPUImageFilter = createBlendFilter(context, GPUImageSourceOverBlendFilter.class, "icon_tai_yang");
                break;
            case 67:
                mGPUImageFilter = new GPUImageHalftoneFilter();
                break;
            case 68:
                mGPUImageFilter = new GPUImageSobelEdgeDetectionFilter();
                break;
            case 69:
                // Brightness +0.5 on the filter's -1 to 1 scale, where 0 leaves the image
                // unchanged.
                mGPUImageFilter = new GPUImageBrightnessFilter(0.5f);
                break;
            case 70:
                mGPUImageFilter = new GPUImageSphereRefractionFilter();
                break;
            // Unknown codes leave mGPUImageFilter untouched, so the previous call's filter
            // instance is returned again.
            default:
                break;
        }
        return mGPUImageFilter;
    }

    /**
     * Instantiates the blend class by reflection, so the class needs a public no-argument
     * constructor, then sets the named drawable as the second input. Any exception thrown here is
     * printed and null is returned, and getGPUImageFilter passes that null on unchanged.
     */
    private static GPUImageFilter createBlendFilter(Context context,
                                    Class<? extends GPUImageTwoInputFilter> filterClass, String drawableName) {
        try {
            GPUImageTwoInputFilter blendFilter = filterClass.newInstance();
            blendFilter.setBitmap(BitmapFactory.decodeResource(
                    context.getResources(),
                    MResource.getIdByName(context, "drawable", drawableName)));
            return blendFilter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like the three-argument form but always uses the sutro_edge_burn drawable, with the
     * same null return on any exception.
     */
    private static GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            GPUImageTwoInputFilter blendFilter = filterClass.newInstance();
            blendFilter.setBitmap(BitmapFactory.decodeResource(
                    context.getResources(),
                    MResource.getIdByName(context, "drawable", "sutro_edge_burn")));
            return blendFilter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Downloads and decodes an image over a blocking connection with default timeouts. It returns
     * null on any exception or when the stream can't be decoded. Android throws on network use
     * from the main thread, and that error is caught here too and gives null, so callers must run
     * this on a worker thread.
     */
    public static Bitmap getGPUImageFromURL(String pics) {
        Bitmap bitmap = null;
        HttpURLConnection con = null;
        try {
            URL url = new URL(pics);
            con = (HttpURLConnection) url.openConnection();
            // Try-with-resources closes both streams before the finally block disconnects.
            try (InputStream is = con.getInputStream();
                 BufferedInputStream bis = new BufferedInputStream(is)) {
                bitmap = BitmapFactory.decodeStream(bis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // con stays null if the URL is malformed or opening fails, and then disconnect is
            // skipped.
            if (con != null) {
                con.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Chains all the codes into one group, applied in array order in one render. For example, [8,
     * 36] gives Inkwell followed by saturation 1.5. A null or empty array gives the pass-through
     * filter and so an unfiltered image.
     */
    public static Bitmap getGPUImagesGroup(GPUImage gpuImage, Bitmap bitmap, int[] list) {
        gpuImage.setImage(bitmap);
        GPUImageFilterGroup filters = new GPUImageFilterGroup();
        if (list != null && list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                filters.addFilter(getGPUImageFilter(list[i]));
            }
        } else {
            filters.addFilter(new GPUImageFilter());
        }
        gpuImage.setFilter(filters);
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Renders each code as its own pass and feeds each output back in as the next input, so [2, 8]
     * applies 1977 and then Inkwell to that result. A null or empty array returns the input bitmap
     * itself, untouched.
     */
    public static Bitmap getGPUImages(GPUImage gpuImage, Bitmap bitmap, int[] list) {
        if (list != null && list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                gpuImage.setImage(bitmap);
                gpuImage.setFilter(getGPUImageFilter(list[i]));
                bitmap = gpuImage.getBitmapWithFilterApplied();
            }
        }
        return bitmap;
    }
}
