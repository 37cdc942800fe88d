/*
 * Reads all images from the MediaStore on a background thread, newest first, and groups them into
 * one AlbumBean per calendar day. load runs scan and stores the result in AppSettings under one of
 * two lists. It then stamps the session time and posts the same list to the caller's handler under
 * two message codes, followed by a completion message. scan fills groups in cursor order, so
 * groups and their images stay newest first.
 */
package com.briretra.quickidphoto.helper.image

import android.content.Context
import android.os.Handler
import android.provider.MediaStore
import com.briretra.baseproject.utils.LogUtil
import com.briretra.quickidphoto.AppSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Scans the MediaStore images, newest first, grouped by day.
 */
object AlbumLoader {

    /**
     * Scans on a new thread and caches the albums in AppSettings (photoList in choose mode,
     * cachedItems otherwise, with the session time); then sends ALBUM, ALBUM_LIST and
     * PHOTO_LOAD_COMPLETE to the handler.
     */
    @JvmStatic
    fun load(context: Context, handler: Handler?, chooseMode: Boolean) {
        // Only the application context reaches the worker thread, so the thread holds no reference
        // to the calling component.
        val appContext = context.applicationContext
        Thread {
            val albums = scan(appContext)
            if (chooseMode) {
                AppSettings.getInstance().setPhotoList(albums)
            } else {
                AppSettings.getInstance().setCachedItems(albums)
            }
            AppSettings.getInstance().sessionTime = System.currentTimeMillis()
            LogUtil.e("图片.结束：" + System.currentTimeMillis())
            if (handler != null) {
                // All three messages go to the same handler in this order, and both list messages
                // carry the very list stored in AppSettings.
                handler.sendMessage(handler.obtainMessage(MessageType.ALBUM.code, albums))
                handler.sendMessage(handler.obtainMessage(MessageType.ALBUM_LIST.code, albums))
                handler.sendEmptyMessage(MessageType.PHOTO_LOAD_COMPLETE.code)
            }
        }.start()
    }

    private fun scan(context: Context): MutableList<AlbumBean> {
        val albums = mutableListOf<AlbumBean>()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED),
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
                while (cursor.moveToNext()) {
                    // Rows without a file path are skipped.
                    val path = cursor.getString(dataIndex) ?: continue
                    // DATE_ADDED is in seconds, so it is multiplied by 1000 for Date; the day
                    // string uses the device's time zone.
                    val day = format.format(Date(cursor.getLong(dateIndex) * 1000))
                    // Rows arrive sorted by date, so a new group starts only when the day differs
                    // from the last group's. Days A, A, B give two groups, holding two images and
                    // one.
                    if (albums.isEmpty() || albums[albums.size - 1].createTime != day) {
                        albums.add(AlbumBean(day, mutableListOf()))
                    }
                    albums[albums.size - 1].images.add(AlbumImage(path))
                }
            }
        } catch (e: Exception) {
            // A failed query is only printed; load still stores and sends whatever was gathered,
            // possibly an empty list.
            e.printStackTrace()
        }
        return albums
    }
}
