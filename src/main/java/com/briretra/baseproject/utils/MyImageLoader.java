/*
 * Static helpers that each build Glide request options (placeholder and error drawables, cropping,
 * shape transformations, cache switches) and start one request that draws into an ImageView or
 * hands a Bitmap to a SimpleTarget. Most requests go through the application context from BaseApp,
 * so they are not tied to a screen's lifecycle; pause and resume stop and restart requests held by
 * that same request manager. The class keeps no state of its own, and each call stands alone.
 * getLatestPhoto works apart from Glide: it queries MediaStore for the newest image in the camera
 * folder and in the screenshot folder and returns whichever of the two was modified last.
 */
package com.briretra.baseproject.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briretra.baseproject.R;
import com.briretra.baseproject.base.app.BaseApp;
import com.briretra.baseproject.widgets.CornerTransform;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * @fuction 这是一个Glide的的帮助类
 */

public class MyImageLoader {

    /**
     * The path is a local file path, turned into a file Uri before loading; the same drawable
     * serves as placeholder and error image, and the result is center-cropped.
     */
    public static void loadVideoImage(String path, ImageView iv){
        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_video_loading)
                .placeholder(R.drawable.icon_video_loading)
                .centerCrop();
        Glide.with(BaseApp.getInstance())
                .load(Uri.fromFile(new File(path))).apply(options)
                .into(iv);
    }

    /**
     * Same file-Uri path as loadVideoImage, but with no crop option, so scaling is left to the
     * ImageView and Glide defaults.
     */
    public static void loadAudioWave(String path, ImageView iv){
        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_main_default_wave)
                .placeholder(R.drawable.icon_main_default_wave);
        Glide.with(BaseApp.getInstance())
                .load(Uri.fromFile(new File(path))).apply(options)
                .into(iv);
    }

    /**
     * Unlike the file loaders above, the path string goes to Glide as given, and only a
     * placeholder is set, with no error drawable.
     */
    public static void loadMusicImage(String path, ImageView iv){
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_music_logo_default)
                .centerCrop();
        Glide.with(BaseApp.getInstance())
                .load(path).apply(options)
                .into(iv);
    }

    /**
     * The placeholder also serves as the error image, and dontAnimate skips the fade, so the image
     * replaces the placeholder at once.
     */
    public static void loadImage(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.pic_zhanwei_day)
                .error(R.drawable.pic_zhanwei_day)
                .dontAnimate();
        Glide.with(BaseApp.getInstance())
                .load(url).apply(options)
                .into(imageView);
    }

    /**
     * The options are empty, so Glide defaults apply, with no placeholder or error image.
     */
    public static void loadHomeImage(String url, ImageView iv){
        RequestOptions options = new RequestOptions();
        Glide.with(BaseApp.getInstance())
                .load(url).apply(options)
                .into(iv);
    }

    /**
     * The result goes to the SimpleTarget instead of an ImageView, so the caller decides what happens
     * with the loaded image.
     */
    public static void downloadImage(String url, SimpleTarget listener){
        Glide.with(BaseApp.getInstance())
                .asBitmap().load(url)
                .into(listener);
    }

    /**
     * With a SimpleTarget there is no view to size the request from, so override fixes the decoded
     * size instead.
     */
    public static void downloadImage(String url, int size, SimpleTarget listener){
        // size is in pixels and used as both width and height: 200 requests a 200 by 200 image.
        RequestOptions options = new RequestOptions()
                .override(size , size);
        Glide.with(BaseApp.getInstance())
                .asBitmap().load(url).apply(options)
                .into(listener);
    }

    public static void downloadImageNoCache(String url, SimpleTarget listener){
        // Skipping the memory cache and using DiskCacheStrategy.NONE means every call fetches the
        // url again and stores nothing in either cache.
        RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(BaseApp.getInstance())
                .asBitmap().load(url).apply(options)
                .into(listener);
    }

    /**
     * 此处特殊加了一个不缓存
     */
    public static void loadGif(int id, ImageView imageView) {
        // The int goes through load(int), so it is read as a resource id, and asGif keeps it
        // animated instead of decoding one frame.
        Glide.with(BaseApp.getInstance())
                .asGif().load(id)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(imageView);
    }

    /**
     * Call after pause; it restarts only requests held by the application-context manager, not
     * ones started through a caller-supplied context.
     */
    public static void resume(){
        Glide.with(BaseApp.getInstance()).resumeRequests();
    }

    /**
     * Holds back requests started through BaseApp.getInstance() until resume is called; a request
     * made with some other context may belong to a different manager.
     */
    public static void pause(){
        Glide.with(BaseApp.getInstance()).pauseRequests();
    }

    /**
     * Center-cropped with a placeholder, but no error drawable is set.
     */
    public static void loadImageBanner(String url, ImageView iv){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.pic_zhanwei_day);
        Glide.with(BaseApp.getInstance())
                .load(url).apply(options)
                .into(iv);
    }

    /**
     * 固定zhanwei图
     */
    public static void loadImageNormal(String url, ImageView iv,int placeholder){
        // The caller's resource is used both while loading and on failure.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate();
        Glide.with(BaseApp.getInstance())
                .load(url).apply(options)
                .into(iv);
    }


    /**
     * The listener sees both the ready and the failed case; in Glide, returning true from its
     * callback stops Glide from setting the target itself.
     */
    public static void loadImageWithProgress(String url, ImageView iv,RequestListener listener){
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.pic_zhanwei_day);
        Glide.with(BaseApp.getInstance())
                .load(url).apply(options)
                .listener(listener)
                .into(iv);
    }

    public static void loadImageNormal(String url, ImageView iv){
        RequestOptions options = new RequestOptions()
                .dontAnimate();
        Glide.with(BaseApp.getInstance())
                .load(url).apply(options)
                .into(iv);
    }

    public static void loadImageNormal(int resId, ImageView iv){
        RequestOptions options = new RequestOptions();
        Glide.with(BaseApp.getInstance())
                .load(resId).apply(options)
                .into(iv);
    }

    /**
     * The bitmap is first re-encoded to PNG bytes on the calling thread; PNG is lossless, so the
     * quality value of 100 has no effect, and the work grows with the bitmap's pixel count.
     */
    public static void loadImageNormal(Bitmap bitmap, ImageView iv){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] array = stream.toByteArray();
        // Glide then decodes those bytes again, so the view shows a decoded copy instead of the
        // caller's Bitmap object.
        Glide.with(BaseApp.getInstance())
                .load(array)
                .into(iv);
    }



    public static void loadMusicImage(int resId, ImageView iv){
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_music_logo_default)
                .centerCrop();
        Glide.with(BaseApp.getInstance())
                .load(resId).apply(options)
                .into(iv);
    }

    /*********** 获取截图文件夹图片 ********/
    private static String getBucketId(String path) {
        // This relies on MediaStore BUCKET_ID values being the hashCode of the lower-cased folder
        // path; if the provider computes them otherwise, the queries below match no rows. path
        // must not be null.
        return String.valueOf(path.toLowerCase().hashCode());
    }
    /**
     * The result's first is DATE_MODIFIED and its second is the file path from the DATA column;
     * null means neither folder returned a row.
     */
    public static Pair<Long,String> getLatestPhoto(Context context){
        String CAMERA_IMAGE_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
        String CAMERA_IMAGE_BUCKET_ID = getBucketId(CAMERA_IMAGE_BUCKET_NAME);

        // getScreenshotsPath chooses between two folders, so the bucket id follows whichever
        // folder it returns.
        String   SCREENSHOT_IMAGE_BUCKET_PATHS = getScreenshotsPath();
        String   SCREENSHOT_IMAGE_BUCKET_ID = getBucketId(SCREENSHOT_IMAGE_BUCKET_PATHS);

        Pair<Long,String> cameraImage = null,screenshotImage = null;
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED };

        String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        String[] selectionArgs = new String[] { CAMERA_IMAGE_BUCKET_ID };
        // Sorting by DATE_MODIFIED descending puts the newest image first, so only the first row
        // is read.
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

        // 执行查询
        Cursor cursorCamera = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder);

        // moveToFirst is false on an empty result, and cameraImage then stays null.
        if(cursorCamera.moveToFirst()){
           cameraImage = new Pair<>(cursorCamera.getLong(cursorCamera.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)),
                    cursorCamera.getString(cursorCamera.getColumnIndex(MediaStore.Images.Media.DATA)));
        }

        // The camera cursor is closed before the second query is opened.
        if(cursorCamera != null && !cursorCamera.isClosed()) cursorCamera.close();


        String selection2 = MediaStore.Images.Media.BUCKET_ID + " = ?";
        String[] selectionArgs2 = new String[] { SCREENSHOT_IMAGE_BUCKET_ID };

        // 执行查询
        Cursor cursorScreenshot = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection2,
                selectionArgs2,
                sortOrder);
        // Same single-row read as for the camera folder, this time for the screenshot bucket.
        if(cursorScreenshot.moveToFirst()){
            screenshotImage = new Pair<>(cursorScreenshot.getLong(cursorScreenshot.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)),
                    cursorScreenshot.getString(cursorScreenshot.getColumnIndex(MediaStore.Images.Media.DATA)));
        }

        if(cursorScreenshot != null && !cursorScreenshot.isClosed()) cursorScreenshot.close();

        // The comparison is strictly greater, so a tie goes to the screenshot: camera 1000 against
        // screenshot 1000 returns the screenshot.
        if(cameraImage != null && screenshotImage != null){
            if(cameraImage.first > screenshotImage.first){
                return cameraImage;
            }else{
                return screenshotImage;
            }
        }else if(cameraImage != null && screenshotImage == null){
            return cameraImage;
        }else if(cameraImage == null && screenshotImage != null){
            return screenshotImage;
        }
        return null;
    }

    /**
     * DCIM/Screenshots is used when it exists; otherwise Pictures/Screenshots is returned without
     * checking that it exists.
     */
    public static String getScreenshotsPath(){
        String screenshotsPath1 = Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots";
        if(!new File(screenshotsPath1).exists()){
            return Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots";
        }
        return screenshotsPath1;
    }

    /**
     * Avatar-style load: the avatar drawable shows while loading, and CircleCrop gives the round
     * shape.
     */
    public static void loadCircleImage(String url, ImageView iv){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_main_avatar)
                .transform(new CircleCrop());
        Glide.with(BaseApp.getInstance())
                .load(url).apply(options)
                .into(iv);
    }
    public static void loadCircleImage(int resId, ImageView iv){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_main_avatar)
                .transform(new CircleCrop());
        Glide.with(BaseApp.getInstance())
                .load(resId).apply(options)
                .into(iv);
    }
    /**
     * The Bitmap is handed to Glide directly here, unlike loadImageNormal(Bitmap), which
     * re-encodes it first.
     */
    public static void loadCircleImage(Bitmap bitmap, ImageView iv){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_main_avatar)
                .transform(new CircleCrop());
        Glide.with(BaseApp.getInstance())
                .load(bitmap).apply(options)
                .into(iv);
    }
    /**
     * Uses the caller's context, so the request follows that context's lifecycle; it sets no
     * placeholder, only the circle transform.
     */
    public static void loadCircleImage(Context context, int resId, ImageView iv){
        RequestOptions options = new RequestOptions();
        Glide.with(context)
                .load(resId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .apply(options)
                .into(iv);
    }

    /**
     * A plain Bitmap load whose only option is dontAnimate.
     */
    public static void loadQmImage(Bitmap bitmap, ImageView iv){
        RequestOptions options = new RequestOptions()
                .dontAnimate();

        Glide.with(BaseApp.getInstance())
                .load(bitmap).apply(options)
                .into(iv);
    }

    /**
     * roundDP is passed to RoundedCorners as given, without dip2px. The context here comes from AppManager
     * rather than BaseApp.
     */
    public static void loadRoundImage(Bitmap bitmap, ImageView iv, int roundDP){
        // MultiTransformation applies its transforms in order, so the image is cropped to the view
        // first and the corners are rounded afterwards, putting the curves at the view's edges.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.translucent_black_05)
                .transform(new MultiTransformation(new CenterCrop(),new RoundedCorners(roundDP)));
        Glide.with(AppManager.getAppManager().getContext())
                .load(bitmap).apply(options).into(iv);
    }

    public static void loadRoundImage(int resId, ImageView iv, int roundDP){
        // Unlike the Bitmap overload, roundDP here is converted with DisplayUtil.dip2px before it
        // reaches CornerTransform.
        CornerTransform cornerTransform = new CornerTransform(BaseApp.getInstance(), DisplayUtil.dip2px(BaseApp.getInstance() , roundDP));
        cornerTransform.setNeedCorner(true,true,true,true);
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.translucent_black_05)
                .centerCrop()
                .transform(cornerTransform);
        // asBitmap makes Glide decode to a Bitmap, which the corner transform then receives.
        Glide.with(BaseApp.getInstance())
                .asBitmap().load(resId).apply(options).into(iv);
    }

    public static void loadRoundImage(String url, ImageView iv, int roundDP){
        CornerTransform cornerTransform = new CornerTransform(BaseApp.getInstance(), DisplayUtil.dip2px(BaseApp.getInstance() , roundDP));
        cornerTransform.setNeedCorner(true,true,true,true);
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.translucent_black_05)
                .centerCrop()
                .transform(cornerTransform);
        Glide.with(BaseApp.getInstance())
                .asBitmap().load(url).apply(options).into(iv);
    }
    /**
     * The Uri goes to Glide unchanged with default options and no placeholder.
     */
    public static void loadImage(Uri url, ImageView iv){
        RequestOptions options = new RequestOptions();
        Glide.with(BaseApp.getInstance())
                .load(url).apply(options)
                .into(iv);
    }
}
