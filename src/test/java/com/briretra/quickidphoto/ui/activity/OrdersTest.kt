package com.briretra.quickidphoto.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Looper.getMainLooper
import android.provider.MediaStore
import android.view.View
import app.order.ImageMakeViewModel
import com.briretra.baseproject.bean.order.OrderDetail
import com.briretra.baseproject.bean.photo.MakeImageInfo
import com.briretra.baseproject.network.retrofit.ApiManager
import com.briretra.baseproject.utils.Base64Util
import com.briretra.baseproject.utils.FilePathManager
import com.briretra.baseproject.utils.encryption.MD5Utils
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import javax.imageio.ImageIO

/** Orders, saving paid photos and e-mailing their links, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val apiKt get() = ApiManager.getApiServiceKt()

    @Before
    fun start() {
        server = StandInServer.startForTests()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun savingAPaidOrderWritesItsPhotosToTheGallery() {
        val detail = paidOrder("13600136001")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val intent = Intent(app, DownloadImageActivity::class.java).putExtra("photo_list", detail)
        val activity = Robolectric.buildActivity(DownloadImageActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.mDownloadSave)!!.performClick()
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.popup_choose_view)!!.performClick()
        popup.contentView.findViewById<View>(R.id.popup_save)!!.performClick()
        waitFor { !popup.isShowing }

        val saved = File(FilePathManager.getAppDirDownloadSource()).listFiles()!!
        assertEquals(detail.photo_detail.map { download(it.hd_photo).toList() }.toSet(), saved.map { it.readBytes().toList() }.toSet())
        val gallery = shadowOf(app.contentResolver).insertStatements.map { it.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME) }
        assertEquals(saved.map { it.name }.sorted(), gallery.sorted())
        assertTrue(gallery.all { it.startsWith("kpzjz_c_") })
    }

    /** A member logged in as the app does, with a made photo ordered in three colours and paid by the test: its detail. */
    private fun paidOrder(phone: String): OrderDetail {
        val api = ApiManager.getApiService()
        api.getChuangLanCode(mapOf("key" to MD5Utils.getChuangLanKey(phone))).toBlocking().single()
        api.verifyChuangLanCode(mapOf("key" to MD5Utils.getChuangLanKey(phone), "code" to server.state.smsCode(phone),
            "type" to "getMsgCode")).toBlocking().single()
        val user = api.userLogin(mapOf("isOpenId" to "0", "key" to Base64Util.encodeStr(phone))).toBlocking().single().data
        AppSettings.getInstance().saveUser(user)
        AppSettings.getInstance().saveUserLogin(true)

        val made = AtomicReference<MakeImageInfo>()
        ImageMakeViewModel().makeImage(hashMapOf("member_id" to user.id, "type_id" to "1", "spec_id" to "2",
            "imagePath" to photo().path, "is_customize" to "0", "back_color" to "#438EDB", "back_mode" to "0", "color_id" to "2"),
            { _, _ -> }, { made.set(it) })
        waitFor { made.get() != null }
        val order = runBlocking {
            apiKt.payMenuOrder(mapOf("member_id" to user.id, "pay_type" to "2", "pm_id" to made.get().pm_id,
                "mt_generate_id" to made.get().mt_generate_id, "product_id" to "2", "color_ids" to "1,2,3,"))
        }.data
        server.state.markPaid(order.order_id)
        return runBlocking { apiKt.loadOrderDetail(mapOf("member_id" to user.id, "order_id" to order.order_id)) }.data
    }

    /** A PNG: transparent, with a grey block in the middle third. */
    private fun photo(): File {
        val image = BufferedImage(600, 800, BufferedImage.TYPE_INT_ARGB)
        val g = image.createGraphics()
        g.color = Color.GRAY
        g.fillRect(200, 266, 200, 266)
        g.dispose()
        return File.createTempFile("photo", ".png").also { ImageIO.write(image, "png", it) }
    }

    private fun download(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body()!!.bytes() }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
