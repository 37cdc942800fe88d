/*
 * Returns the default display's real pixel width, using getRealSize so the result is not reduced
 * by system decorations.
 */
package com.smart.adapter.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object ScreenUtils {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getRealSize(point)
        return point.x
    }
}
