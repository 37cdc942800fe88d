/*
 * Inflates the menu layout, wires its order and exit views to one click handler, and turns a click
 * into a code passed to the single listener. An instance is made only through Builder, whose build
 * runs initPopWindow with the activity before handing the popup out.
 */
package popup

import android.app.Activity
import android.view.View
import com.briretra.baseproject.base.popuwindow.BasePopWindow
import com.briretra.baseproject.utils.nodoubleclick.AntiShake
import com.briretra.quickidphoto.R

/**
 * Menu under the preview's back button. It reports 1 for "go on to the order" and 2 for "leave";
 * a touch outside only closes it.
 */
class PhotoMenuPopup private constructor() : BasePopWindow(), View.OnClickListener {
    /**
     * Only one listener is kept; a second call to setOnMenuSelectListener replaces the first.
     */
    private var listener: ((Int) -> Unit)? = null

    override fun getAnimStyleCus(): Int = 0

    override fun getShowAlphaCus(): Float = 0.5F

    override fun getContentViewCus(mContext: Activity): View {
        val view = mContext.layoutInflater.inflate(R.layout.popup_photo_menu, null)
        view.findViewById<View>(R.id.popup_menu_order)?.setOnClickListener(this)
        view.findViewById<View>(R.id.popup_menu_exit)?.setOnClickListener(this)
        return view
    }

    fun setOnMenuSelectListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onClick(view: View) {
        // A click that AntiShake.check rejects is dropped before the popup closes, so neither
        // dismiss nor the listener runs for it.
        if (AntiShake.check(view.id)) return
        dismiss()
        // Only the order and exit views are wired to this handler, so any id other than the order
        // view gives 2.
        listener?.invoke(if (view.id == R.id.popup_menu_order) 1 else 2)
    }

    class Builder(private val mContext: Activity) {
        private val popWindow = PhotoMenuPopup()

        /**
         * Each call runs initPopWindow again on the same popup this Builder made.
         */
        fun build(): PhotoMenuPopup {
            popWindow.initPopWindow(mContext)
            return popWindow
        }
    }
}
