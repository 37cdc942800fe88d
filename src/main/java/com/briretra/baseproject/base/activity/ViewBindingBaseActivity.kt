/*
 * Base activity that inflates a subclass-supplied ViewBinding and sets it as content. It wires a
 * LoadManager for dialogs, then calls the subclass's initDatas(). When isAgreePrivate is set, it
 * applies display-cutout handling for one device vendor and a status bar color. Touches outside a
 * focused EditText hide the soft keyboard. On destroy it drops the binding and uses reflection to
 * clear static references to this activity from a vendor gesture manager and from
 * InputMethodManager. Subclasses must set flags such as isStartActivity, isOpenBar and
 * isAgreePrivate before super.onCreate runs, because onCreate reads them once.
 */
package com.briretra.baseproject.base.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import com.gyf.immersionbar.ImmersionBar
import com.briretra.baseproject.R
import com.briretra.baseproject.utils.DisplayUtil
import com.briretra.baseproject.utils.LoadManager
import com.briretra.baseproject.utils.LogUtil
import com.briretra.baseproject.widgets.dialog.AskDialog
import java.lang.reflect.Method
import org.greenrobot.eventbus.EventBus
import androidx.viewbinding.ViewBinding

abstract class ViewBindingBaseActivity<VB : ViewBinding> : BasePermissionAty() {
    /**
     * Assigned in the init block at the end of the class from the runtime class, so each subclass
     * logs under its own simple name.
     */
    protected val TAG: String
    protected var isHome = false
    var isMainActivity = false
    /**
     * Read only in onCreate: when true, and isAgreePrivate is also true, the status bar gets
     * R.color.colorPrimary.
     */
    protected var isOpenBar = true
    protected var isScreenFit = false
    protected var mStatusHeight = 0

    /**
     * Gates both the cutout handling and the status bar setup in onCreate; when false, neither
     * runs.
     */
    protected var isAgreePrivate = true

    /**
     * When true, onCreate finishes a launcher MAIN launch that is not the task root, returning
     * before any binding exists. It is then reset to false, so the check runs once per instance.
     */
    protected var isStartActivity = false

    private var _binding: VB? = null

    abstract fun getViewBinding(): VB
    /**
     * Throws NullPointerException before onCreate assigns _binding, after onDestroy clears it, or
     * when onCreate finished early on the launcher check.
     */
    protected val binding: VB
        get() = _binding!!


    /**
     * Lets the window draw into the short-edge cutout area. The insets listener queries the vendor
     * safe-inset call, discards the result, and still passes the insets to the view's default
     * handling.
     */
    private fun fitHuaweiScreen() {
        val attributes = window.attributes
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = attributes
        window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            getDisplaySafeInsets(insets)
            LogUtil.e("生命周期，适配回调：")
            v.onApplyWindowInsets(insets)
        }
        // The side-region call runs only on Android Q and later; the caller already limits this
        // method to P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSideRegionMode()
        }
    }

    private var mLoadManager: LoadManager? = null
    private fun initLoadManager() {
        mLoadManager = LoadManager(this)
    }

    // 隐藏软键盘(可以隐藏任意Activity里的软键盘)
    fun hideSoftInput() {
        val manager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // No-op when no view has focus, since there is no window token to hide from.
        if (currentFocus != null) manager.hideSoftInputFromWindow(
            currentFocus!!.windowToken,
            0
        )
    }

    // 显示软键盘(可以显示任意Activity里的软键盘)
    fun showInputMethod() {
        if (currentFocus != null) {
            val manager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(currentFocus, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        LogUtil.e("生命周期onCreate:savedInstanceState=$savedInstanceState")
        window.setBackgroundDrawable(null)
        // All four conditions must hold; a plain in-app launch without the LAUNCHER category goes
        // on to inflate normally.
        if (isStartActivity &&
            !isTaskRoot && intent != null
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null && intent.action == Intent.ACTION_MAIN
        ) {
            finish()
            return
        }
        // 在这里统一创建 Binding 对象
        _binding = getViewBinding()
        setContentView(binding.root)
        isStartActivity = false
        initLoadManager()
        initDatas()

        if (isAgreePrivate) {
            //特殊处理华为刘海屏手机适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 判断是不是华为机型
                if ("huawei".equals(Build.MANUFACTURER, ignoreCase = true)) {
                    fitHuaweiScreen()
                }
            }

            //系统状态栏颜色处理
            if (isOpenBar) {
                setStatusBar(R.color.colorPrimary)
            }
        }
    }

    @SuppressLint("PrivateApi")
    override fun onDestroy() {
        // Order matters: dialogs are closed and the binding dropped before super.onDestroy, then
        // the reflective leak clearing runs on this activity as context.
        mLoadManager?.onDestroy()
        _binding = null
        fixHuaWeiMemoryLeak()
        fixInputMethodManagerLeak(this)
        super.onDestroy()
        Log.e("dev", "onDestroy()")
    }

    /**
     * Scans the nested classes of the vendor WindowManagerEx for LayoutParamsEx and invokes its
     * getDisplaySafeInsets(WindowInsets) reflectively. Returns null on non-vendor devices, where
     * forName throws ClassNotFoundException, or when any other reflective step fails. Each failure
     * type is logged under TAG.
     */
    private fun getDisplaySafeInsets(insets: WindowInsets): Rect? {
        try {
            val windowManagerExCls = Class.forName("com.huawei.android.view.WindowManagerEx")
            val declaredClasses = windowManagerExCls.declaredClasses
            val length = declaredClasses.size
            var i = 0
            while (true) {
                val c: Class<*>
                val m: Method
                if (i >= length) {
                    break
                }
                c = declaredClasses[i]
                if ("LayoutParamsEx" == c.simpleName) {//注意是LayoutParamsEx，不是LayoutParams
                    m = c.getDeclaredMethod(
                        "getDisplaySafeInsets",
                        WindowInsets::class.java
                    )
                    if (m != null) {
                        m.isAccessible = true;
                        return m.invoke(c, insets) as Rect
                    }

                }

                i++
            }
        } catch (e: ClassNotFoundException) {
            Log.e(TAG, "getDisplaySafeInsets ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Log.e(TAG, "getDisplaySafeInsets NoSuchMethodException")
        } catch (e: IllegalAccessException) {
            Log.e(TAG, "getDisplaySafeInsets IllegalAccessException")
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "getDisplaySafeInsets IllegalArgumentException")
        } catch (e: Throwable) {
            Log.e(TAG, "getDisplaySafeInsets Throwable")
        }
        return null
    }

    /**
     * Builds a LayoutParamsEx around the current window.attributes and calls setDisplaySideMode
     * with the int read from its LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS field. Every class, method or
     * field lookup failure is caught and logged, so other devices fall through silently.
     */
    private fun setSideRegionMode() {
        try {
            var sideModeAlways: Int
            val windowManagerExCls = Class.forName("com.huawei.android.view.WindowManagerEx")
            var layoutParamsEx: Any
            val declaredClasses = windowManagerExCls.declaredClasses
            val length = declaredClasses.size
            var i = 0
            while (i < length) {
                val c = declaredClasses[i]
                if ("LayoutParamsEx" == c.simpleName) {//注意是LayoutParamsEx，不是LayoutParams
                    val con =
                        c.getDeclaredConstructor(WindowManager.LayoutParams::class.java)
                    val m = c.getDeclaredMethod("setDisplaySideMode", Integer.TYPE)
                    val f = c.getDeclaredField("LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS")
                    if (con != null && m != null && f != null) {
                        m.isAccessible = true
                        f.isAccessible = true
                        val p = window.attributes
                        layoutParamsEx = con.newInstance(p)//注意参数是window.getAttributes()，不是WindowManager.LayoutParams
                        sideModeAlways = f.getInt(c)
                        m.invoke(layoutParamsEx, sideModeAlways)
                    }
                }

                i++
            }
        } catch (e: ClassNotFoundException) {
            Log.e(TAG, "setSideRegionMode ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Log.e(TAG, "setSideRegionMode NoSuchMethodException")
        } catch (e: IllegalAccessException) {
            Log.e(TAG, "setSideRegionMode IllegalAccessException")
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "setSideRegionMode IllegalArgumentException")
        } catch (e: Throwable) {
            Log.e(TAG, "setSideRegionMode Throwable")
        }
    }

    //规避华为，因为其软件兼容化，导致的内存泄漏
    private fun fixHuaWeiMemoryLeak() {
        if (!"huawei".equals(Build.MANUFACTURER, ignoreCase = true)) {
            return
        }
        try {
            // Reads the static singleton and nulls its mContext field, which drops the activity
            // reference held there. Any reflective failure is printed and ignored.
            val clazz = Class.forName("android.gestureboost.GestureBoostManager")
            val instanceField = clazz.getDeclaredField("sGestureBoostManager")
            instanceField.isAccessible = true
            val manager = instanceField.get(clazz)
            val f = clazz.getDeclaredField("mContext")
            f.isAccessible = true
            val heldContext = f[manager]
            if (heldContext != null) {
                f[manager] = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 修复InputMethodManager中引用的View导致的内存泄漏
     */
    private fun fixInputMethodManagerLeak(context: Context?) {
        if (context == null) {
            return
        }
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Each named field is checked in turn. A View bound to this context is nulled; a failure
        // on one field is printed and the loop moves on.
        val fieldArray = arrayOf("mCurRootView", "mServedView", "mNextServedView")
        for (name in fieldArray) {
            try {
                val field = imm.javaClass.getDeclaredField(name)
                if (!field.isAccessible) {
                    field.isAccessible = true
                }
                val value = field[imm]
                if (value != null && value is View) {
                    // If a held View belongs to another context, the method returns at once,
                    // leaving the remaining field names unchecked.
                    if (value.getContext() !== context) { // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        return
                    }
                    // 被InputMethodManager持有引用的context是想要目标销毁的
                    field[imm] = null // 置空，破坏掉path to gc节点
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * 获取状态栏的高度，失败时返回-1
     */
    fun getStatusHeight(context: Context): Int {
        // Stays -1 when DisplayUtil throws, so callers must treat -1 as unknown rather than a
        // height.
        var statusHeight = -1
        try {
            statusHeight = DisplayUtil.getStatusBarHeight(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusHeight
    }

    /**
     * Called once from onCreate, after setContentView and LoadManager creation and before the
     * status bar is styled.
     */
    abstract fun initDatas()

    fun gotoActivity(c: Class<*>?) {
        gotoActivity(c, false, null)
    }

    fun gotoActivity(c: Class<*>?, finishCurrent: Boolean) {
        gotoActivity(c, finishCurrent, null)
    }

    fun gotoActivity(c: Class<*>?, finishCurrent: Boolean, b: Bundle?) {
        val intent = Intent(this, c)
        if (b != null) {
            intent.putExtras(b)
        }
        startActivity(intent)
        // finish() comes after startActivity, so the current screen closes only once the new one
        // has been requested.
        if (finishCurrent) {
            finish()
        }
    }

    fun startActivityForResult(c: Class<*>?, b: Bundle?, requestCode: Int) {
        val i = Intent()
        // c is force-unwrapped, so a null class throws NullPointerException here.
        i.setClass(this@ViewBindingBaseActivity, c!!)
        if (b != null) {
            i.putExtras(b)
        }
        startActivityForResult(i, requestCode)
    }

    protected fun setStatusBar(colorID: Int) {
        // Applies the color with dark status bar icons and fits content to system windows.
        // ImmersionBar keeps this configuration bound to this activity.
        ImmersionBar.with(this)
            .statusBarColor(colorID)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .init()
    }

    private var mTipsDialog: AskDialog? = null

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-window bounds. For example, an EditText at (100,200) sized 300x50 spans x 100–400 and y
     * 200–250. A touch at (150,220) returns false and keeps the keyboard; a touch at (50,220)
     * returns true. Because the comparisons are strict, a touch exactly on an edge counts as
     * outside.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
            // 保留点击EditText的事件
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            // Only ACTION_DOWN is checked for hiding the keyboard; it is then dispatched normally
            // through super.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (isShouldHideInput(v, ev)) {
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        v!!.windowToken,
                        0
                    )
                }
                return super.dispatchTouchEvent(ev)
            }
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (window.superDispatchTouchEvent(ev)) {
                return true
            }
            onTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    //------------------------------------
    fun registerEventBus(context: Context) {
        // The isRegistered guard makes repeated calls harmless; EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(context)) {
            LogUtil.e("注册eventbus的context=$context")
            EventBus.getDefault().register(context)
        }
    }

    //------------------------------------
    fun unregisterEventBus(context: Context) {
        if (EventBus.getDefault().isRegistered(context)) {
            LogUtil.e("注销eventbus的context=$context")
            EventBus.getDefault().unregister(context)
        }
    }


    //显示加载的提示框
    fun showLoadDialog() {
        // Each dialog helper is a no-op while mLoadManager is null, which is the case before
        // onCreate creates it or when onCreate returned early.
        if (mLoadManager != null) {
            mLoadManager!!.showLoadDialog()
        }
    }

    //显示自定义提示语的提示框
    fun showCustomDialog(msg: String?, isCancelable: Boolean) {
        if (mLoadManager != null) {
            mLoadManager!!.showMsgDialogNow(msg, isCancelable)
        }
    }

    //隐藏提示框
    fun dismissDialog() {
        if (mLoadManager != null) {
            mLoadManager!!.dismissDialog()
        }
    }


    /**
     * Lifecycle overrides only log under the fixed "dev" tag, not under TAG.
     */
    override fun onStart() {
        super.onStart()
        Log.e("dev", "生命周期onStart：")
    }

    override fun onResume() {
        super.onResume()
        Log.e("dev", "生命周期onResume：")
    }

    override fun onPause() {
        super.onPause()
        Log.e("dev", "生命周期onPause：")
    }

    override fun onStop() {
        super.onStop()
        Log.e("dev", "生命周期onStop：")
    }

    override fun onRestart() {
        super.onRestart()
        Log.e("dev", "生命周期onRestart：")
    }

    /**
     * Same as the two-argument form with isCancelable fixed to true.
     */
    fun showCustomDialog(msg: String?) {
        if (mLoadManager != null) {
            mLoadManager!!.showMsgDialogNow(msg, true)
        }
    }

    init {
        TAG = this::class.java.simpleName
    }
}
