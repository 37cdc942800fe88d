/*
 * Shows the device's photos grouped into albums and hands a picked photo on according to the
 * act_type extra given to start. initDatas reads the extras and builds the album list, and for
 * type 2 also a horizontal strip of chosen photos. loadAlbums then either reuses an album list
 * kept in AppSettings or starts AlbumLoader, whose results reach the main-thread handler and pass
 * through updateAlbums. Single-pick types post an EventBus message or open PhotoImportActivity and
 * then finish. Type 2 keeps chosenInfos and previewInfos as parallel lists, copies chosenInfos
 * into AppSettings.adItems and enables mPuzzleOpen once more than one photo is chosen. A type-13
 * event rebuilds that selection from adItems, and scroll speed pauses or resumes MyImageLoader.
 */
package com.briretra.quickidphoto.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gyf.immersionbar.ImmersionBar
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity
import com.briretra.baseproject.bean.EventMessage
import com.briretra.baseproject.interfaces.LoadDataCallback
import com.briretra.baseproject.utils.AnimUtils
import com.briretra.baseproject.utils.DisplayUtil
import com.briretra.baseproject.utils.LogUtil
import com.briretra.baseproject.utils.MyImageLoader
import com.briretra.baseproject.utils.nodoubleclick.AntiShake
import com.briretra.baseproject.widgets.LoadStatusLayout
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.bean.ChooseInfo
import com.briretra.quickidphoto.bean.ImageInfo
import com.briretra.quickidphoto.helper.image.AlbumBean
import com.briretra.quickidphoto.helper.image.AlbumLoader
import com.briretra.quickidphoto.helper.image.MessageType
import com.briretra.quickidphoto.ui.adapter.AlbumAdapter
import com.briretra.quickidphoto.ui.adapter.AlbumChooseAdapter
import com.briretra.quickidphoto.utils.ImageUtils
import app.binding.AlbumActivityBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import analytics.EventTracker
import kotlin.math.abs

/**
 * 相册
 */
class AlbumActivity : ViewBindingBaseActivity<AlbumActivityBinding>(), View.OnClickListener {

    companion object {
        /**
         * Only act_type is set here, so home_come_type falls back to 0 in initDatas when the
         * activity is started this way.
         */
        fun start(context: Context, actType: Int) {
            val intent = Intent(context, AlbumActivity::class.java)
            intent.putExtra("act_type", actType)
            context.startActivity(intent)
        }

    }

    /**
     * Chooses what a tap does in the listener set in initAlbumGrid: 1, 10, 11 and 3 pick one photo
     * and leave, 2 toggles multi-selection, and any other value ignores taps.
     */
    private var actType = 0
    /**
     * Set in loadAlbums for types 2 and 3; it picks between AppSettings.photoList and cachedItems
     * and is passed on to AlbumLoader.load.
     */
    private var isChooseMode = false

    /**
     * Pixels per scroll callback: dy of 30 keeps image loading on, while dy of -80 pauses it,
     * because abs is taken first.
     */
    private val scrollThreshold = 50 // 设置速度阈值 50
    /**
     * 300000 ms; a session stored 200000 ms ago is still reused, one stored 400000 ms ago is
     * reloaded.
     */
    private val cacheTimeout = 5 * 60 * 1000 //5分钟缓存

    private var homeComeType: Int = 0
    private var screenWidth: Int = 0

    private var albumList: ArrayList<AlbumBean> = arrayListOf()
    private lateinit var mAlbumAdapter: AlbumAdapter

    private lateinit var mAlbumChooseAdapter: AlbumChooseAdapter

    private var tempList1: ArrayList<Any> = arrayListOf()
    private var tempList2: ArrayList<Any> = arrayListOf()

    /**已经选中的图片*/
    private var chosenInfos : ArrayList<ChooseInfo> = arrayListOf()
    /**预览的图片*/
    private var previewInfos : ArrayList<ImageInfo> = arrayListOf()

    /**
     * Counts non-empty batches delivered to the handler; it starts at 1 and is never reset, so
     * only the first batch schedules the scroll to the top.
     */
    private var pageNumber = 1

    /**
     * Runs on the main looper, so the view updates in the callback may touch binding directly even
     * though AlbumLoader is given this handler to report to.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            MessageType.ALBUM.code -> {

                if (pageNumber == 1) {
                    //延迟滚动列表
                    binding.mAlbumList.postDelayed({
                        binding.mAlbumList.scrollToPosition(0)
                        // 确保在列表初始加载时也启用图片加载
                        MyImageLoader.resume() // 启用图片加载
                    }, 100)
                }

                // Unchecked cast: msg.obj is expected to carry the album list, and a null obj
                // falls through to the no-data view.
                val newAlbums: MutableList<AlbumBean>? = msg.obj as MutableList<AlbumBean>
                if (newAlbums != null && newAlbums.size > 0) {
                    // Each batch replaces the shown albums, because updateAlbums clears albumList
                    // before adding.
                    updateAlbums(newAlbums)
                    pageNumber++

                    binding.mLoadingLayout.visibility = View.GONE
                } else {
                    binding.mLoadingLayout.setNoDataToast("没有找到图片")
                    binding.mLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_NO_DATA_VIEW)
                }
            }
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // this plain Handler.
        false
    }

    override fun getViewBinding(): AlbumActivityBinding {
        return AlbumActivityBinding.inflate(layoutInflater)
    }

    override fun initDatas() {
        registerEventBus(this)

        // Defaults to 1, the single-pick flow that opens PhotoImportActivity, when no act_type
        // extra is present.
        actType = intent.getIntExtra("act_type", 1)
        homeComeType = intent.getIntExtra("home_come_type", 0)

        initTitleBar()
        initStatusBar()
        initAlbumGrid()

        // mAlbumChooseAdapter is lateinit and created only here, so updateSelection and
        // restoreSelection must stay limited to type 2, as they are now.
        if (actType == 2) {
            // 仅在多选模式初始化
            initChooseList()
        }

        // 加载相册
        loadAlbums()
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        // Sets the status bar to the dark background color of the screen.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_0D0D0D)
            .init()
    }

    /**
     * 初始化List
     */
    private fun initAlbumGrid() {

        // 动态计算列宽
        // 计算每个Item的宽度
        val cellWidth = (DisplayUtil.getScreenWidth(
            this
        ) - DisplayUtil.dip2px(
            this,
            4f
        ) * 5) / 4

        // Change notifications such as selection toggles then redraw in place without the default
        // change animation; the cast assumes the list keeps a SimpleItemAnimator.
        val itemAnimator = binding.mAlbumList.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val layoutManager = LinearLayoutManager(this)
        binding.mAlbumList.layoutManager = layoutManager
        // cellWidth splits the screen into four cells with five 4 dp gaps: with a 1080 px screen
        // and dip2px(4f) returning 12, (1080 - 60) / 4 = 255 px.
        mAlbumAdapter = AlbumAdapter(albumList, cellWidth)
        binding.mAlbumList.adapter = mAlbumAdapter

        //延迟滚动列表
        binding.mAlbumList.postDelayed({
            binding.mAlbumList.scrollToPosition(0)
            // 确保在列表初始加载时也启用图片加载
            MyImageLoader.resume() // 启用图片加载
        }, 100)

        // Must run after the adapter is created; only type 2 lets the adapter report deselections
        // as well as selections.
        if (actType == 2) {
            mAlbumAdapter.setMultiSelect(true)
        }

        mAlbumAdapter.setOnImageSelectListener(object : AlbumAdapter.OnImageSelectListener {
            override fun onImageSelected(path: String, isSelected: Boolean, groupPosition: Int) {
                when (actType) {
                    1 -> {
                        EventBus.getDefault().post(EventMessage(39))
                        // The event is posted first, and the next screen opens 200 ms later,
                        // followed by finish.
                        handler.postDelayed({
                            PhotoImportActivity.start(
                                this@AlbumActivity,
                                path
                            )
                            EventTracker.onEvent(this@AlbumActivity,"event_album","选择照片_下一步")
                            finish()
                        },200)
                    }

                    // Types 10 and 11 differ only in the event type carrying the path, 34 or 35;
                    // both close at once.
                    10 -> {
                        val msg = EventMessage(34)
                        msg.setImagePath(path)
                        EventBus.getDefault().post(msg)
                        finish()
                    }

                    11 -> {
                        val cutMsg = EventMessage(35)
                        cutMsg.setImagePath(path)
                        EventBus.getDefault().post(cutMsg)
                        finish()
                    }

                    2 -> {
                        updateSelection(path, isSelected, groupPosition)
                    }

                    // Unlike 10 and 11, this message also carries the album index of the tapped
                    // photo.
                    3 -> {
                        val beforeMsg = EventMessage(12)
                        beforeMsg.setImagePath(path)
                        beforeMsg.setImageGroupPosition(groupPosition)
                        EventBus.getDefault().post(beforeMsg)
                        finish()
                    }
                }
            }
        })

        binding.mAlbumList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                LogUtil.e("滑动速度状态：$newState")
                // 结束滑动：恢复加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    MyImageLoader.resume()
                }
            }

            // Checked on every scroll step, so loading follows the current speed and is switched
            // back on by the idle state even if the last step was fast.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtil.e("滑动速度：$dy")
                if (abs(dy) < scrollThreshold) {
                    // 可流畅加载: 如果滚动速度慢，启用图片加载
                    MyImageLoader.resume() // 启用图片加载
                } else {
                    // 速度过快，暂停图片加载
                    MyImageLoader.pause() // 暂停图片加载
                }
            }
        })
    }

    /**
     * 显示已经选择的
     */
    private fun initChooseList() {

        binding.mChooseLayout.visibility = View.VISIBLE

        val chooseLayoutManager = LinearLayoutManager(this)
        chooseLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.mAlbumChooseList.layoutManager = chooseLayoutManager
        // The adapter is built on chosenInfos itself, so every add or remove on that list shows
        // after a notify call.
        mAlbumChooseAdapter = AlbumChooseAdapter(chosenInfos)
        //设置动画
        mAlbumChooseAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim())
        binding.mAlbumChooseList.adapter = mAlbumChooseAdapter
        mAlbumChooseAdapter.bindToRecyclerView(binding.mAlbumChooseList)
        mAlbumChooseAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_image_view -> {
                    //预览
                    openPreview(view, position)
                }

                // Removing at the same position from previewInfos and chosenInfos keeps the two
                // lists parallel; updateSelection always appends to both together.
                R.id.item_cancel -> {
                    previewInfos.removeAt(position)
                    val model = chosenInfos.removeAt(position)
                    adapter.notifyDataSetChanged()

                    // One or no photo left disables mPuzzleOpen, matching the rule in
                    // updateSelection that more than one must be chosen.
                    if (chosenInfos.size <= 1) {
                        binding.mPuzzleOpen.isEnabled = false
                        binding.mPuzzleToast.text = getString(R.string.album_choose_count)
                        binding.mPuzzleOpen.setTextColor(ContextCompat.getColor(this, R.color.color_font_666))
                    }

                    AppSettings.getInstance().adItems = chosenInfos
                    //取消
                    mAlbumAdapter.deselectImage(model)
                }
            }
        }
    }

    /**
     * 初始化标题
     */
    private fun initTitleBar() {
        isOpenBar = false
        binding.mTopBar.backView.visibility = View.VISIBLE
        binding.mTopBar.rightView.visibility = View.GONE
        binding.mTopBar.backView.setImageResource(R.drawable.icon_back_white)
        binding.mTopBar.topTitle.text = getString(R.string.album_title)
        binding.mTopBar.topTitle.setTextColor(Color.WHITE)
        binding.mChooseLayout.visibility = View.GONE

        screenWidth = DisplayUtil.getScreenWidth(this)
        binding.mTopBar.backView.setOnClickListener(this)
        binding.mPuzzleOpen.setOnClickListener(this)
    }

    /**
     * 相册
     */
    private fun loadAlbums() {
        // Values are read once here, before the asynchronous change check, so the callback
        // compares against the session time as it was on entry.
        val cacheItems = AppSettings.getInstance().cachedItems
        val photoList = AppSettings.getInstance().photoList
        val sessionTime = AppSettings.getInstance().sessionTime
        if (actType == 2
            || actType == 3
        ) {
            isChooseMode = true
        }

        // 使用回调处理数据加载结果
        AppSettings.getInstance().checkAlbumChanged(object : LoadDataCallback {
            override fun onComplete(data: Any?) {
                // The result is handled on the main thread because it changes views.
                handler.post(Runnable {
                    val needReload = data as Boolean

                    binding.mLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_LOADING_VIEW)
                    if (isChooseMode) {
                        // The cached list is reused only if it is under five minutes old,
                        // non-empty and the change check reported no change; any failed condition
                        // reloads from AlbumLoader.
                        if (System.currentTimeMillis() - sessionTime < cacheTimeout && photoList.size != 0 && !needReload) {
                            updateAlbums(photoList)
                        } else {
                            LogUtil.e("图片.开始：" + System.currentTimeMillis())
                            AlbumLoader.load(this@AlbumActivity, handler, isChooseMode)
                        }
                    } else {
                        if (System.currentTimeMillis() - sessionTime < cacheTimeout
                            && cacheItems.size != 0
                            && !needReload
                        ) {
                            updateAlbums(cacheItems)
                        } else {
                            LogUtil.e("图片.开始：" + System.currentTimeMillis())
                            AlbumLoader.load(this@AlbumActivity, handler, isChooseMode)
                        }
                    }
                })
            }

            override fun onFail(msg: String?) {
                // Without the check's answer no cache is trusted: the albums are read afresh.
                AlbumLoader.load(this@AlbumActivity, handler, isChooseMode)
            }

            override fun onStart() {
            }
        })
    }

    /**
     * 更新扫描的图片
     */
    private fun updateAlbums(albums: List<AlbumBean>) {
        // albumList is the list the grid adapter was built on, so it is cleared and refilled in
        // place rather than replaced.
        albumList.clear()
        binding.mLoadingLayout.visibility = View.GONE
        albumList.addAll(albums)

        //重置图片的选择状态
        for (index in albumList.indices) {
            val item = albumList[index]
            val images = item.images
            for (i in images.indices) {
                val imageInfo = images[i]
                imageInfo.selected = false
            }
        }

        //判断已经选中的状态，更新图片数据的选中状态
        if (chosenInfos.size > 0) {
            // groupPosition is used as an index into the new albumList, so it must still be in
            // range or get throws IndexOutOfBoundsException; only the first image with a matching
            // path is ticked.
            for (i in chosenInfos.indices) {
                val model = chosenInfos.get(i)
                val groupPosition = model.groupPosition
                val albumBean = albumList.get(groupPosition)
                val images = albumBean.images
                for (j in images.indices) {
                    val imageInfo = images[j]
                    if (imageInfo.path == model.path) {
                        imageInfo.selected = true
                        break
                    }
                }
            }
        }

        mAlbumAdapter.notifyDataSetChanged()
    }



    /**
     * 更新选中的图片
     */
    private fun updateSelection(selectedPath: String, isSelected: Boolean, groupPosition: Int) {
        if (isSelected) {
            // Selecting appends one ChooseInfo and one 56 by 56 dp ImageInfo, keeping the two
            // lists the same length and order.
            val model = ChooseInfo(groupPosition,selectedPath)
            chosenInfos.add(model)

            mAlbumChooseAdapter.notifyDataSetChanged()

            val imageInfo = ImageInfo()
            imageInfo.imageViewWidth = DisplayUtil.dip2px(this, 56f)
            imageInfo.imageViewHeight = DisplayUtil.dip2px(this, 56f)
            imageInfo.setBigImageUrl(selectedPath)
            imageInfo.setThumbnailUrl(selectedPath)
            previewInfos.add(imageInfo)
        } else {

            // No break in either loop, so if a path appears twice the last match is the one
            // removed.
            var deleteIndex = -1
            for (i in previewInfos.indices) {
                if (selectedPath == previewInfos.get(i).bigImageUrl) {
                    deleteIndex = i
                }
            }
            if (deleteIndex != -1) {
                previewInfos.removeAt(deleteIndex)
            }

            var cancelIndex = -1
            for (j in chosenInfos.indices) {
                if (selectedPath == chosenInfos.get(j).path) {
                    cancelIndex = j
                }
            }
            if (cancelIndex != -1) {
                chosenInfos.removeAt(cancelIndex)
            }

            //取消选中
            mAlbumChooseAdapter.notifyDataSetChanged()
        }

        // Two or more chosen photos enable mPuzzleOpen with the album_open_big text; one or none
        // disables it with album_choose_count and the grey color.
        if (chosenInfos.size > 1) {
            binding.mPuzzleOpen.isEnabled = true
            binding.mPuzzleToast.text = getString(R.string.album_open_big)
            binding.mPuzzleOpen.setTextColor(ContextCompat.getColor(this, R.color.color_bg_0D0D0D))
        } else {
            binding.mPuzzleOpen.isEnabled = false
            binding.mPuzzleToast.text = getString(R.string.album_choose_count)
            binding.mPuzzleOpen.setTextColor(ContextCompat.getColor(this, R.color.color_font_666))
        }

        // The width and height are read only to log them.
        val dimensions = ImageUtils.getImageWidthHeight(selectedPath)
        LogUtil.e("选中图片宽高：" + dimensions[0] + ",高=" + dimensions[1])

        // The selection is written to AppSettings after every change, which is what
        // restoreSelection later reads back.
        AppSettings.getInstance().adItems = chosenInfos
    }

    /**
     * 重新选择的时候回复数据
     */
    private fun restoreSelection() {
        val items: ArrayList<ChooseInfo>? = AppSettings.getInstance().adItems
        // A missing or empty saved list shows the no-data view and leaves the current selection as
        // it is.
        if (items == null || items.size == 0) {
            binding.mLoadingLayout.setNoDataToast("没有找到图片")
            binding.mLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_NO_DATA_VIEW)
            return
        }
        binding.mLoadingLayout.visibility = View.GONE

        //先清空数据存储
        previewInfos.clear()

        // Each saved item is replayed through updateSelection to rebuild previewInfos, and its
        // photo is ticked in the album it names; groupPosition must index into albumList.
        for (i in items.indices) {

            val albumBean = albumList.get(items.get(i).groupPosition)
            val model = items.get(i)
            val path = model.path
            //添加数据
            updateSelection(path, true, model.groupPosition)

            //更新已经选中的状态
            val images = albumBean.images
            for (j in images.indices) {
                val imageInfo = images.get(j)
                val path1 = imageInfo.path
                if (items.get(i).path == path1) {
                    imageInfo.selected = true
                    break
                }
            }
        }
        mAlbumAdapter.notifyDataSetChanged()

        // chosenInfos is refilled from the saved items only after the loop, then the strip is
        // refreshed.
        chosenInfos.clear()
        chosenInfos.addAll(items)
        //添加list显示
        mAlbumChooseAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        // A click is dropped when AntiShake.check returns true for this view id.
        if (AntiShake.check(v?.id)) return
        when (v?.id) {
            R.id.mBackView -> {
                // Leaving by the back view posts a type-27 event with a null path before closing.
                val msg = EventMessage(27)
                msg.setImagePath(null)
                EventBus.getDefault().post(msg)
                finish()
                EventTracker.onEvent(this,"event_album","选择照片_返回")
            }
        }
    }

    /**
     * 显示预览图
     */
    private fun openPreview(itemView: View, position: Int) {
        // The tapped item's window position is the fallback origin for any preview item whose own
        // position cannot be read.
        val outLocation = IntArray(2)
        itemView.getLocationInWindow(outLocation)
        val tappedY = outLocation[1]

        if (previewInfos.size > 0) {
            for (i in previewInfos.indices) {
                val model = previewInfos.get(i)
                val location = IntArray(2)
                // getViewByPosition may return null, for example for an item that is not bound;
                // location then stays at 0,0.
                val view: View? = mAlbumChooseAdapter.getViewByPosition(i, R.id.item_image_view)
                view?.getLocationInWindow(location)
                LogUtil.e("x==" + location[0] + ",y==" + location[1])
                // An x of 0 is treated as unknown and replaced by the screen's horizontal center
                // and the tapped row's y, such as 540 on a 1080 px screen.
                if (location[0] == 0) {
                    location[0] = screenWidth / 2
                    location[1] = tappedY
                }
                model.imageViewX = location[0]
                model.imageViewY = location[1]
            }

            val intent = Intent(
                this,
                ImagePreviewActivity::class.java
            )
            val bundle = Bundle()
            // The whole preview list and the tapped index go to ImagePreviewActivity, which opens
            // with no transition animation.
            bundle.putSerializable("IMAGE_INFO", previewInfos)
            bundle.putInt("CURRENT_ITEM", position)
            intent.putExtras(bundle)
            startActivity(intent)
            overridePendingTransition(
                0,
                0
            )
        }
    }


    override fun onDestroy() {
        unregisterEventBus(this)
        // Only the multi-select flow clears the saved selection when this screen is destroyed.
        if (actType == 2) {
            AppSettings.getInstance().adItems.clear()
        }
        chosenInfos.clear()
        super.onDestroy()
    }

    /**
     * EventBus delivers these on the main thread, so the handlers may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.eventType) {

            // Restoring runs only in type 2, the only mode in which the strip adapter exists.
            13 -> {
                if (actType == 2) {
                    // 重新选择,恢复原始的选中项
                    restoreSelection()
                }
            }
            11 -> {
                finish()
            }
        }
    }
}
