/*
 * Queries MediaStore for video files on the io scheduler and hands the list to the view on the
 * main thread. The loading dialog is shown before the query and hidden in both the success branch
 * and the error branch. When the view supplies a lifecycle transformer, the chain is composed with
 * it before subscribing.
 */
package app.presenter

import android.content.Context
import android.provider.MediaStore
import com.briretra.baseproject.bean.media.VideoInfo
import contract.VideoChoosePresenter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Loads the device's videos (MediaStore, newest first) off the main thread and hands them to the
 * picker; a failed query gives an empty list.
 */
class VideoChoosePresenterImpl(mContext: Context) : VideoChoosePresenter() {
    /**
     * Only the application context is kept, not the context passed in.
     */
    private val context: Context = mContext.applicationContext

    override fun loadVideos() {
        view?.showLoadingDialog("")
        var call = Observable.fromCallable { queryVideos() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val transformer = view?.bindLifecycle()
        if (transformer != null) {
            @Suppress("UNCHECKED_CAST")
            call = call.compose(transformer as Observable.Transformer<List<VideoInfo>, List<VideoInfo>>)
        }
        call.subscribe({
            view?.hideLoadingDialog()
            view?.onVideosLoaded(it)
        }, {
            view?.hideLoadingDialog()
            // On error the view still gets a list, just an empty one, so it has a single result
            // path to handle.
            view?.onVideosLoaded(ArrayList<VideoInfo>())
        })
    }

    private fun queryVideos(): List<VideoInfo> {
        val videos = ArrayList<VideoInfo>()
        context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION),
            null, null, MediaStore.Video.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val info = VideoInfo()
                // Column indexes 0, 1 and 2 follow the projection order DATA, DISPLAY_NAME,
                // DURATION. A row with a null DATA path is skipped rather than added.
                info.path = cursor.getString(0) ?: continue
                info.name = cursor.getString(1)
                info.duration = cursor.getLong(2)
                videos.add(info)
            }
        }
        return videos
    }
}
