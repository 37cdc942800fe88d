/*
 * Starts a fresh StandInServer before each test and stops it after. Each test then drives the
 * app's real request paths against it: the Rx ApiService, the coroutine ApiServiceKt, HomeModel,
 * ImageMakeViewModel, the OSS uploader and DownloadManager. Rx calls are made synchronous with
 * toBlocking and coroutines with runBlocking. Callback-based paths write into an AtomicReference
 * that await polls while idling the Robolectric main looper. The login, make and photo helpers set
 * up a logged-in member and an input image, so each test can start from its own account.
 */
package com.briretra.baseproject.network

import android.os.Looper.getMainLooper
import app.order.ImageMakeViewModel
import callback.UploadCallback
import com.briretra.baseproject.interfaces.DownloadListener
import com.briretra.baseproject.interfaces.progress.ObserverResponseListener
import com.briretra.baseproject.network.download.DownloadManager
import com.briretra.baseproject.network.exp.ExceptionHandle
import com.briretra.baseproject.network.retrofit.ApiManager
import com.briretra.baseproject.utils.Base64Util
import com.briretra.baseproject.utils.encryption.MD5Utils
import com.briretra.quickidphoto.utils.AliUploadFileUtils
import kotlinx.coroutines.runBlocking
import model.HomeModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import javax.imageio.ImageIO

/** The app's own network layer (ApiService, ApiServiceKt, models, view models) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    private lateinit var server: StandInServer
    /**
     * These are getters, so each use asks ApiManager for the service again instead of keeping one
     * fetched before the server started.
     */
    private val api get() = ApiManager.getApiService()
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
    fun startUpConfigAndSpecs() {
        val discover = api.getDiscoverInfo(mapOf("channel" to "test")).toBlocking().single()
        assertEquals("1", discover.data.cancellation.security_center)
        assertEquals(2, api.loadBannerList(mapOf("position" to "1")).toBlocking().single().data.size)
        assertFalse(api.getVersion(mapOf("build" to "1")).toBlocking().single().isResult)
        // loadPhotoConfig is a suspend call; runBlocking waits for it on the test thread.
        val config = runBlocking { apiKt.loadPhotoConfig(mapOf("spec_id" to "2")) }.data
        assertEquals("295x413", config.size_px)
        assertEquals(4, config.color.size)
    }

    @Test
    fun smsLoginProfileAvatarAndDeletion() {
        val phone = "13800138000"
        // A login before any code has been verified is refused, which is why the login helper
        // fetches and checks a code first.
        assertFalse(api.userLogin(mapOf("isOpenId" to "0", "key" to Base64Util.encodeStr(phone))).toBlocking().single().isResult)
        val id = login(phone)
        assertEquals(phone, api.loadUserInfo(mapOf("member_id" to id)).toBlocking().single().data.mobile)
        val avatars = runBlocking { apiKt.loadServerAvatars(mapOf("page" to "0")) }.data
        val name = avatars.list[0].avatar
        assertTrue(runBlocking { apiKt.saveImageToService(mapOf("type" to "avatar", "member_id" to id, "name" to name)) }.isResult)
        // The avatar is saved by name alone, and the profile then reports it prefixed with the
        // imageUrl that came with the avatar list.
        assertEquals(avatars.imageUrl + name, api.loadUserInfo(mapOf("member_id" to id)).toBlocking().single().data.avatar)
        val deletion = api.userCancellation(mapOf("member_id" to id)).toBlocking().single()
        assertEquals("00", deletion.code)
        assertTrue(api.cancelCancellation(mapOf("member_id" to id)).toBlocking().single().isResult)
        assertEquals("01", api.checkCancellation(mapOf("member_id" to id)).toBlocking().single().code)
    }

    /**
     * Counting the small photo that fails its check, the fifth make for a new member returns error
     * code 20010.
     */
    @Test
    fun makeUntilFreeUsesRunOutThenBuyCredits() {
        val id = login("13900139000")
        val made = make(id, photo(600, 800))
        assertEquals("", made.first?.check_fail_msg)
        // The SD photo is 295 wide, matching the 295x413 size of spec 2 seen in
        // startUpConfigAndSpecs.
        val sd = ImageIO.read(ByteArrayInputStream(download(made.first!!.sd_photo)!!))
        assertEquals(295, sd.width)
        // Pixel (2, 2) lies in the replaced background and must match the back_color the make
        // helper sends. Pixel (147, 206) is the middle of 295x413 and falls on the grey block.
        assertNear(Color(0x438EDB), sd.getRGB(2, 2))
        assertNear(Color.GRAY, sd.getRGB(147, 206))
        assertTrue(make(id, photo(100, 120)).first!!.check_fail_msg.isNotEmpty())
        make(id, photo(600, 800))
        make(id, photo(600, 800))
        assertEquals("20010", make(id, photo(600, 800)).second)

        val packages = runBlocking { apiKt.loadCountOrderInfo(mapOf("member_id" to id)) }.data.optionMenu
        val order = runBlocking { apiKt.payCountOrder(mapOf("member_id" to id, "key" to packages[0].key, "pay_type" to "1")) }.data
        // Creating the count order alone does not restore makes; the next make succeeds only after
        // markPaid.
        assertEquals("20010", make(id, photo(600, 800)).second)
        server.state.markPaid(order.order_id)
        assertEquals("", make(id, photo(600, 800)).first?.check_fail_msg)
        assertEquals("9", api.loadUserInfo(mapOf("member_id" to id)).toBlocking().single().data.currency)
    }

    @Test
    fun photoOrderStaysUnpaidUntilPaid() {
        val id = login("13700137000")
        val made = make(id, photo(600, 800)).first!!
        // color_id "2" is the same colour the make helper uses.
        assertTrue(runBlocking { apiKt.loadOrderInfo(mapOf("member_id" to id, "color_id" to "2")) }.data.optionMenu.isNotEmpty())
        val order = runBlocking {
            apiKt.payMenuOrder(mapOf("member_id" to id, "pay_type" to "2", "pm_id" to made.pm_id,
                "mt_generate_id" to made.mt_generate_id, "product_id" to "1", "color_ids" to "2,"))
        }.data
        val query = mapOf("member_id" to id, "order_id" to order.order_id)
        assertEquals("1", runBlocking { apiKt.queryOrderStatus(query) }.data.status)
        assertEquals("", runBlocking { apiKt.loadOrderDetail(query) }.data.photo_detail[0].hd_photo)
        // download returns null for a non-2xx answer, so null here means the server refused the
        // unpaid HD file.
        assertEquals(null, download(made.hd_photo))

        server.state.markPaid(order.order_id)
        assertEquals("2", runBlocking { apiKt.queryOrderStatus(query) }.data.status)
        assertTrue(download(runBlocking { apiKt.loadOrderDetail(query) }.data.photo_detail[0].hd_photo) != null)
        assertEquals(1, runBlocking { apiKt.loadOrderList(mapOf("member_id" to id)) }.data.list.size)
        // The deleted order no longer appears in the member's order list.
        runBlocking { apiKt.deleteOrder(query) }
        assertEquals(0, runBlocking { apiKt.loadOrderList(mapOf("member_id" to id)) }.data.list.size)
    }

    @Test
    fun ossUploadIsKeptAndReportedAsSuccess() {
        val file = photo(60, 80)
        assertEquals(true, ossUpload("photo/a.png", file))
        assertArrayEquals(file.readBytes(), download("${server.url()}/files/oss/${AliUploadFileUtils.ALI_BUCKET_NAME}/photo/a.png"))
    }

    @Test
    fun ossUploadWithTheServerDownReportsFailure() {
        val file = photo(60, 80)
        // With the server stopped before the upload starts, the uploader must report through its
        // fail callback.
        server.stop()
        assertEquals(false, ossUpload("photo/b.png", file))
    }

    /** Through the app's OSS uploader: true on its success callback, false on its fail callback. */
    private fun ossUpload(key: String, file: File): Boolean? {
        // If neither callback fires within await's limit, ossUpload returns null.
        val succeeded = AtomicReference<Boolean>()
        AliUploadFileUtils.AliUploadFileUtilsInstance.INSTANCE.instanceBean.startUploadFile(RuntimeEnvironment.getApplication(), key, file.path, object : UploadCallback {
            override fun UploadSuccess() = succeeded.set(true)
            override fun UploadFail() = succeeded.set(false)
        })
        return await(succeeded)
    }

    @Test
    fun networkFailureIsMappedByExceptionHandle() {
        server.stop()
        val error = AtomicReference<ExceptionHandle.ResponeThrowable>()
        // A null transformer means nothing can end the request early, so the error always reaches
        // the listener.
        HomeModel().getBanners(RuntimeEnvironment.getApplication(), hashMapOf("position" to "1"), null,
            object : ObserverResponseListener {
                override fun onNext(t: Any?) {}
                override fun onError(e: ExceptionHandle.ResponeThrowable) = error.set(e)
            })
        assertEquals(ExceptionHandle.NETWORK_ERROR, await(error).code)
    }

    @Test
    fun failedDownloadEndsWithTheErrorAndNoMoreProgress() {
        val events = java.util.Collections.synchronizedList(mutableListOf<String>())
        val failed = AtomicReference<Boolean>()
        DownloadManager().startDownload(File.createTempFile("download", "").parent, "none.jpg", "${server.url()}/files/none.jpg",
            object : DownloadListener {
                override fun onProgress(progress: Int) { events.add("progress") }
                override fun onCompleted(path: String) { events.add("completed") }
                override fun onError() { events.add("error"); failed.set(true) }
            })
        await(failed)
        // Idling the main looper for another second lets any progress or completed posts queued
        // after the error run, so the check on the last event would see them.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("error", events.last())
    }

    private fun login(phone: String): String {
        val key = MD5Utils.getChuangLanKey(phone)
        assertTrue(api.getChuangLanCode(mapOf("key" to key)).toBlocking().single().isResult)
        val code = server.state.smsCode(phone)
        val verify = mapOf("key" to MD5Utils.getChuangLanKey(phone), "code" to code, "type" to "getMsgCode")
        assertTrue(api.verifyChuangLanCode(verify).toBlocking().single().isResult)
        // The member id returned here is what the other requests take as member_id.
        return api.userLogin(mapOf("isOpenId" to "0", "key" to Base64Util.encodeStr(phone))).toBlocking().single().data.id
    }

    /** Through the app's make flow (token, upload, make): the result, or the error code. */
    private fun make(memberId: String, file: File): Pair<com.briretra.baseproject.bean.photo.MakeImageInfo?, String?> {
        val result = AtomicReference<Pair<com.briretra.baseproject.bean.photo.MakeImageInfo?, String?>>()
        // The first lambda receives the failure code and the second the MakeImageInfo. Whichever
        // runs fills result, so await returns as soon as one of them fires.
        ImageMakeViewModel().makeImage(hashMapOf("member_id" to memberId, "type_id" to "1", "spec_id" to "2",
            "imagePath" to file.path, "is_customize" to "0", "back_color" to "#438EDB", "back_mode" to "0", "color_id" to "2"),
            { code, _ -> result.set(null to code) }, { result.set(it to null) })
        return await(result)
    }

    /** A PNG: a plain light wall, with a grey block in the middle third. */
    private fun photo(w: Int, h: Int): File {
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(0xE8E4DC)
        g.fillRect(0, 0, w, h)
        g.color = Color.GRAY
        // For 600x800 the block covers x 200..399 and y 266..531, so the centre pixel is always
        // grey.
        g.fillRect(w / 3, h / 3, w / 3, h / 3)
        g.dispose()
        return File.createTempFile("photo", ".png").also { ImageIO.write(image, "png", it) }
    }

    private fun download(url: String): ByteArray? =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { if (it.isSuccessful) it.body()!!.bytes() else null }

    /** The pixel is the colour, give or take JPEG's rounding. */
    private fun assertNear(expected: Color, rgb: Int) {
        val actual = Color(rgb)
        // Sums the per-channel differences; a total under 24 allows JPEG's rounding but rejects a
        // genuinely different colour.
        assertTrue("$actual", Math.abs(expected.red - actual.red) + Math.abs(expected.green - actual.green) + Math.abs(expected.blue - actual.blue) < 24)
    }

    private fun <T> await(box: AtomicReference<T>): T {
        // Each wait is capped at 20 seconds. On timeout the box is returned still null, so the
        // caller fails at its own assert or at a null dereference.
        val end = System.currentTimeMillis() + 20_000
        while (box.get() == null && System.currentTimeMillis() < end) {
            // Callbacks posted to the Robolectric main looper run only when it is idled, so each
            // round idles it before sleeping.
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        return box.get()
    }
}
