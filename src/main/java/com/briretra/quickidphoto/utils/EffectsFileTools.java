/*
 * Generates a run of filtered copies of one drawable, one effect at a time, using GPUImage.
 * createEffectsFile decodes the source bitmap, resets the shared counter and starts handleEffects
 * at effect 1. Each step filters on a background AsyncTask and saves the result to the pictures
 * folder; the save callback then schedules the next effect number 100 ms later on mHandler. The
 * chain stops once count passes 70, so effects 1 to 70 are produced in order, never two at once.
 */
package com.briretra.quickidphoto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import com.briretra.baseproject.utils.LogUtil;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class EffectsFileTools {

    /**
     * Created in createEffectsFile with the calling thread's Looper, so that method must run first
     * and on a thread that has a Looper.
     */
    private Handler mHandler;
    /**
     * Next effect number, also used as the output file index; the chain ends when it exceeds 70.
     */
    private int count = 1;

    private static class EffectsFileInstance {
        private static final EffectsFileTools INSTANCE = new EffectsFileTools();
        public static EffectsFileTools getInstance() {
            return INSTANCE;
        }
    }

    public static EffectsFileTools getInstance() {
        return EffectsFileInstance.getInstance();
    }

    private EffectsFileTools() { }

    private void copyAllFile() {

    }


    /**
     * effectsNum selects the filter inside EffectsUtil and num only names the saved file.
     */
    private void handleEffects(GPUImage gpuImage, Bitmap bitmap, int effectsNum, int num) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return EffectsUtil.createGPUImageFile(gpuImage, bitmap, effectsNum);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                // Saves into folder "TTTTT" as icon_effect_<num>.jpg, e.g. num 5 gives
                // icon_effect_5.jpg.
                gpuImage.saveToPictures("TTTTT", "icon_effect_" + num + ".jpg", new GPUImage.OnPictureSavedListener() {
                    @Override
                    public void onPictureSaved(Uri uri) {
                        LogUtil.e("转换完成" + num + ",Uri===" + uri);
                        // The next step starts only after this save finishes, which keeps the
                        // steps strictly sequential.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                count++;
                                if (count <= 70) {
                                    handleEffects(gpuImage, bitmap, count, count);
                                } else {
                                    copyAllFile();
                                    LogUtil.e("创造完成");
                                }
                            }
                        }, 100);
                    }
                });
            }
        }.execute();
    }

    public void createEffectsFile(Context context) {
        mHandler = new Handler();
        count = 1;
        // The source image is looked up by resource name through MResource, not by a compile-time
        // id.
        Bitmap bitmapAll = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(context, "drawable", "icon_effect_two"));
        GPUImage gpuImage = new GPUImage(context);
        handleEffects(gpuImage, bitmapAll, 1, 1);
    }
}
