/*
 * A bottom pop-up lists the device's albums in a RecyclerView and passes a tapped image path to an
 * OnPathSelectedListener. getContentViewCus inflates the layout, sets up the list and starts
 * loadAlbums. Albums come from the AppSettings cache when the session time is under five minutes
 * old, the cache is non-empty and checkAlbumChanged reports no change. Otherwise they come from
 * AlbumLoader, whose ALBUM_LIST message arrives in handleMessage through the main-thread handler.
 * Both paths refill, through updateAlbums, the single albums list that the adapter reads.
 */
package app.popup

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.briretra.baseproject.R
import com.briretra.baseproject.base.popuwindow.BasePopWindow
import com.briretra.baseproject.interfaces.LoadDataCallback
import com.briretra.baseproject.utils.DisplayUtil
import com.briretra.baseproject.utils.LogUtil
import com.briretra.baseproject.utils.MyImageLoader
import com.briretra.baseproject.utils.nodoubleclick.AntiShake
import com.briretra.baseproject.widgets.LoadStatusLayout
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.helper.image.AlbumBean
import com.briretra.quickidphoto.helper.image.AlbumLoader
import com.briretra.quickidphoto.helper.image.MessageType
import com.briretra.quickidphoto.ui.adapter.AlbumAdapter

/**
 * The private constructor means instances come only from Builder, which runs initPopWindow before
 * returning the window.
 */
class AlbumPopWindow private constructor() : BasePopWindow(), View.OnClickListener {

    private lateinit var view: View
    private var recyclerView: RecyclerView? = null
    private var loadStatusLayout: LoadStatusLayout? = null
    private var adapter: AlbumAdapter? = null

    /**
     * This same list object is handed to AlbumAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private val albums = mutableListOf<AlbumBean>()
    private var listener: OnPathSelectedListener? = null

    /**
     * The cache age limit is 5 * 60 * 1000 = 300000 ms.
     */
    private val timeoutMillis = 5 * 60 * 1000 // 5分钟刷新一次

    /**
     * The handler is bound to the main looper, so AlbumLoader results and the posted callback body
     * both run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper(), { msg -> handleMessage(msg) })

    private fun updateAlbums(list: List<AlbumBean>) {
        albums.clear()
        loadStatusLayout?.visibility = View.GONE
        albums.addAll(list)
        // Every image's selected flag is cleared, cached beans included, so the list opens with
        // nothing selected.
        albums.forEach { bean ->
            bean.images.forEach {
                it.selected = false
            }
        }
        adapter?.notifyDataSetChanged()
    }

    private fun initRecyclerView() {
        val screenWidth = DisplayUtil.getScreenWidth(mContext)
        val screenSpace = DisplayUtil.dip2px(mContext, 4f) * 5
        // Four columns share the screen width minus five 4dp gaps. For example, a 1080 px screen
        // where dip2px gives 12 px yields (1080 - 60) / 4 = 255 px per item.
        val itemWidth = (screenWidth - screenSpace) / 4
        (recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        adapter = AlbumAdapter(albums, itemWidth)
        recyclerView?.adapter = adapter

        // Scrolling and resuming image loading are delayed by 100 ms, until after the list has
        // been attached.
        recyclerView?.postDelayed({ scrollToTop() }, 100)

        adapter?.setOnImageSelectListener(object : AlbumAdapter.OnImageSelectListener {
            override fun onImageSelected(path: String, isSelected: Boolean, maxCount: Int) {
                listener?.onSelect(path)
            }
        })
    }

    private fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
        MyImageLoader.resume()
    }

    private fun loadAlbums() {
        // The cache and session time are read before the asynchronous check, so the decision uses
        // the values from when loading began.
        val cache = AppSettings.getInstance().getCachedItems()
        val time = AppSettings.getInstance().getSessionTime()

        AppSettings.getInstance().checkAlbumChanged(object : LoadDataCallback {
            override fun onStart() {
            }

            override fun onComplete(data: Any?) {
                handler.post {
                    // data is taken as a Boolean saying whether the album contents changed.
                    val changed = data as Boolean
                    loadStatusLayout?.setLayoutStatus(LoadStatusLayout.SHOW_LOADING_VIEW)

                    // For example, a session time 2 minutes old, a non-empty cache and no change
                    // together give the cached list; failing any one of these re-reads the albums.
                    val currentTime = System.currentTimeMillis()
                    // 使用缓存的相册
                    if ((currentTime - time) < timeoutMillis && cache!!.size != 0 && !changed) {
                        updateAlbums(cache)
                    } else {
                        // 读取相册
                        LogUtil.e("图片.开始：" + System.currentTimeMillis())
                        // The results come back as an ALBUM_LIST message on handler.
                        AlbumLoader.load(mContext, handler, false)
                    }

                }
            }

            override fun onFail(error: String) {
            }
        })
    }

    private fun handleMessage(msg: Message): Boolean {
        if (msg.what == MessageType.ALBUM_LIST.code) {
            @Suppress("UNCHECKED_CAST")
            val list = msg.obj as MutableList<AlbumBean>
            // An empty result shows the no-data view with a toast text instead of the list.
            if (list != null && list.size > 0) {
                updateAlbums(list)
                loadStatusLayout?.visibility = View.GONE
            } else {
                loadStatusLayout?.setNoDataToast("没有找到图片")
                loadStatusLayout?.setLayoutStatus(LoadStatusLayout.SHOW_NO_DATA_VIEW)
            }
        }
        return false
    }

    override fun getAnimStyleCus(): Int {
        return R.style.anim_menu_bottombar
    }

    override fun getContentViewCus(mContext: Activity): View {
        view = mContext.layoutInflater.inflate(com.briretra.quickidphoto.R.layout.popu_album_lyaout, null)
        recyclerView = view.findViewById(com.briretra.quickidphoto.R.id.popu_album_image_list)
        loadStatusLayout = view.findViewById(com.briretra.quickidphoto.R.id.popu_loading_layout)
        view.findViewById<ImageView>(com.briretra.quickidphoto.R.id.popu_album_close)!!.setOnClickListener(this)
        initRecyclerView()
        loadAlbums()
        return view
    }

    override fun getShowAlphaCus(): Float {
        return 0.5F
    }

    fun setListener(listener: OnPathSelectedListener) {
        this.listener = listener
    }

    override fun onClick(view: View) {
        // A click is dropped when AntiShake.check reports a repeat for the same view id.
        if (AntiShake.check(view.id)) return
        when (view.id) {
            com.briretra.quickidphoto.R.id.popu_album_close -> {
                dismiss()
            }
        }
    }

    class Builder(private val mContext: Activity) {
        private val popWindow: AlbumPopWindow = AlbumPopWindow()

        fun build(): AlbumPopWindow {
            popWindow.initPopWindow(mContext)
            return popWindow
        }
    }

    public interface OnPathSelectedListener {
        fun onSelect(path: String)
    }
}
