/*
 * Copies an existing image file into shared storage so gallery apps can see it, and reports the
 * result as true or false instead of throwing. The public entry checks its inputs, then picks a
 * path by API level. On Android 10 and later, a MediaStore row is inserted as pending, the bytes
 * are streamed into it, and the pending flag is cleared. On older versions, the file is copied
 * into the public Pictures directory, registered through insertImage and announced with a
 * media-scan broadcast. Only the MediaStore path sets a MIME type, derived from the file
 * extension.
 */
package com.briretra.baseproject.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 独立图片工具类
 * 支持各Android版本保存图片并刷新相册
 */
public class ImageUtils {

    /**
     * 保存图片到系统相册并刷新
     * 
     * @param context 上下文
     * @param sourcePath 源图片文件路径
     * @return 是否保存成功
     */
    public static boolean saveImageToGallery(Context context, String sourcePath) {
        // Null arguments or a path that does not exist are rejected before any storage work, so
        // both branches can assume the source path exists.
        if (context == null || sourcePath == null || !new File(sourcePath).exists()) {
            Log.e("ImageUtils", "参数错误：context=" + context + ", sourcePath=" + sourcePath);
            return false;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 及以上版本
                return saveImageAndroidQAndAbove(context, sourcePath);
            } else {
                // Android 9 及以下版本
                return saveImageAndroidBelowQ(context, sourcePath);
            }
        } catch (Exception e) {
            // Exceptions the branch methods do not catch themselves, such as runtime errors from
            // the content resolver, are logged and reported as false rather than propagated to the
            // caller.
            Log.e("ImageUtils", "保存图片异常: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Android 10 及以上版本保存图片
     */
    private static boolean saveImageAndroidQAndAbove(Context context, String sourcePath) {
        File sourceFile = new File(sourcePath);
        String fileName = sourceFile.getName();
        
        ContentResolver resolver = context.getContentResolver();
        
        // 使用MediaStore API保存图片
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(fileName));
        // RELATIVE_PATH places the item in the Pictures folder of shared storage. This column and
        // IS_PENDING exist only from API 29, which is why this method runs only on Q and later.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        
        // 设置为待定状态
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        // The row is inserted with IS_PENDING set to 1, so other apps do not see a half-written
        // image. A null Uri means the provider created nothing, so there is nothing to clean up.
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (imageUri == null) {
            Log.e("ImageUtils", "创建图片URI失败");
            return false;
        }

        try (InputStream inputStream = new FileInputStream(sourceFile);
             OutputStream outputStream = resolver.openOutputStream(imageUri)) {
            
            if (outputStream == null) {
                Log.e("ImageUtils", "无法打开输出流");
                // openOutputStream can return null. The inserted row is deleted so no empty
                // pending entry is left behind.
                resolver.delete(imageUri, null, null);
                return false;
            }

            // 复制文件内容
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            // 标记为完成
            values.clear();
            // values still holds the name, type and path from the insert. Clearing it first means
            // the update changes only IS_PENDING, which publishes the finished image.
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(imageUri, values, null, null);

            Log.d("ImageUtils", "图片保存成功: " + imageUri);
            return true;
        } catch (IOException e) {
            Log.e("ImageUtils", "复制图片内容失败: " + e.getMessage(), e);
            // 清理已插入的记录
            resolver.delete(imageUri, null, null);
            return false;
        }
    }

    /**
     * Android 9 及以下版本保存图片
     */
    private static boolean saveImageAndroidBelowQ(Context context, String sourcePath) {
        File sourceFile = new File(sourcePath);
        String fileName = sourceFile.getName();
        
        // 获取公共图片目录
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The destination keeps the source file name. FileOutputStream truncates any existing file
        // of that name in Pictures and replaces its contents.
        File destFile = new File(picturesDir.getPath(), fileName);
        
        // 确保目录存在
        if (!destFile.getParentFile().exists()) {
            // If the Pictures directory is missing and cannot be created, the method returns false
            // before any copy starts.
            if (!destFile.getParentFile().mkdirs()) {
                Log.e("ImageUtils", "创建目录失败: " + destFile.getParent());
                return false;
            }
        }

        try (FileInputStream inputStream = new FileInputStream(sourceFile);
             FileOutputStream outputStream = new FileOutputStream(destFile)) {
            
            // 复制文件
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            // 插入到媒体库
            MediaStore.Images.Media.insertImage(
                context.getContentResolver(),
                destFile.getAbsolutePath(),
                fileName,
                null
            );

            // 发送广播刷新媒体库
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // After the copy finishes, the same file is both passed to insertImage above and
            // announced through a scan broadcast on its file Uri.
            Uri contentUri = Uri.fromFile(destFile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);

            Log.d("ImageUtils", "图片保存成功: " + destFile);
            return true;
        } catch (IOException e) {
            Log.e("ImageUtils", "复制文件失败: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * 根据文件名获取MIME类型
     */
    private static String getMimeType(String fileName) {
        // Extension matching ignores case, and null or unknown names fall back to JPEG. For
        // example, "photo.PNG" gives image/png and "scan.bmp" gives image/jpeg.
        String type = "image/jpeg"; // 默认类型
        if (fileName == null) {
            return type;
        }

        String lowerName = fileName.toLowerCase();
        if (lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg")) {
            type = "image/jpeg";
        } else if (lowerName.endsWith(".png")) {
            type = "image/png";
        } else if (lowerName.endsWith(".gif")) {
            type = "image/gif";
        } else if (lowerName.endsWith(".webp")) {
            type = "image/webp";
        }

        return type;
    }
}
