/*
 * Runs the order screens end to end under Robolectric against a `StandInServer` that `start()`
 * opens and `stop()` closes around every test. Helpers build the data a screen needs. `login()`
 * signs a member in and saves them in `AppSettings`. `order()` makes a photo through
 * `ImageMakeViewModel` from `photo()`'s PNG and orders it in three colours.
 * `server.state.markPaid` then flips an order to paid. `login()` must come first, because
 * `order()` and `detail()` take the member id it returns. Tests click real views and read popups,
 * dialogs, toasts, started intents and content-resolver inserts from Robolectric's shadows, using
 * `waitFor` to pump the main looper until network results arrive.
 */
package com.briretra.quickidphoto.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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
import org.junit.Assert.assertFalse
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
    /**
     * Created anew by `start()` before each test; the helpers read SMS codes and mark orders paid
     * through its `state`.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The coroutine flavour of the API service, so every call on it is wrapped in `runBlocking`.
     */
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
        // Each test logs in with a phone number no other test uses.
        val member = login("13600136001")
        val orderId = order(member)
        // Payment is set straight on the server state, so no pay screen is involved.
        server.state.markPaid(orderId)
        val detail = detail(member, orderId)
        // Granted before the activity is built, so the save flow finds the gallery permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val intent = Intent(app, DownloadImageActivity::class.java).putExtra("photo_list", detail)
        val activity = Robolectric.buildActivity(DownloadImageActivity::class.java, intent).setup().get()

        // Save opens a popup; a choice view is ticked and then its own save button confirms.
        activity.findViewById<View>(R.id.mDownloadSave)!!.performClick()
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.popup_choose_view)!!.performClick()
        popup.contentView.findViewById<View>(R.id.popup_save)!!.performClick()
        // Saving finishes off the main thread; the popup closing marks the end of the work.
        waitFor { !popup.isShowing }

        val saved = File(FilePathManager.getAppDirDownloadSource()).listFiles()!!
        // Comparing byte contents as a set ignores file names and listing order.
        val pictures = saved.map { it.readBytes().toList() }.toSet()
        // Every saved file must match, byte for byte, the HD photo the server serves at that order
        // photo's `hd_photo` URL.
        assertEquals(detail.photo_detail.map { download(it.hd_photo).toList() }.toSet(), pictures)
        // one picture per colour, each on its own colour
        assertEquals(detail.photo_detail.size, pictures.size)
        // Pixel (2, 2) lies in the corner, outside the subject, so it carries the background
        // colour.
        val corners = saved.map { Color(ImageIO.read(it).getRGB(2, 2)) }
        detail.photo_detail.forEach { photo ->
            val colour = Color.decode(photo.start_color)
            // Allows a small colour drift: a corner of (66,140,218) against #438EDB = (67,142,219)
            // sums to 1+2+1 = 4, well under 24.
            assertTrue(corners.any { Math.abs(it.red - colour.red) + Math.abs(it.green - colour.green) + Math.abs(it.blue - colour.blue) < 24 })
        }
        // The shadow resolver records each `MediaStore` insert; the display name is read from each
        // recorded row.
        val gallery = shadowOf(app.contentResolver).insertStatements.map { it.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME) }
        // The gallery gets exactly one entry per saved file, under the same name.
        assertEquals(saved.map { it.name }.sorted(), gallery.sorted())
        assertTrue(gallery.all { it.startsWith("kpzjz_c_") })
    }

    @Test
    fun myOrdersFromTheMineTabListsTheMembersOrdersPaysAndDeletes() {
        val member = login("13600136002")
        // Created after `paid`, so it is the newer order and should head the list.
        val paid = order(member)
        val unpaid = order(member)
        server.state.markPaid(paid)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.nav_mine)!!.performClick()
        val tools = main.findViewById<RecyclerView>(R.id.mine_item_list)!!
        // A RecyclerView in a test makes no view holders until it is measured and laid out.
        tools.measure(0, 0)
        tools.layout(0, 0, 1080, 1920)
        // The first tool on the mine tab leads to the order list.
        tools.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records the intent instead of starting the screen, so the next line builds
        // it from that intent.
        val myOrders = shadowOf(main).nextStartedActivity
        assertEquals(MyOrderListActivity::class.java.name, myOrders.component!!.className)
        val activity = Robolectric.buildActivity(MyOrderListActivity::class.java, myOrders).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mOrderList)!!
        // Orders load from the server asynchronously.
        waitFor { list.adapter!!.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Position 0 is the newest order (`unpaid`); position 1 is `paid`.
        val newest = list.findViewHolderForAdapterPosition(0)!!.itemView
        val oldest = list.findViewHolderForAdapterPosition(1)!!.itemView
        // An unpaid row offers the pay label and hides the e-mail button; a paid row offers the
        // save label and shows it.
        assertEquals("去支付", newest.findViewById<TextView>(R.id.mItemPay)!!.text)
        assertEquals(View.GONE, newest.findViewById<View>(R.id.mItemSendEmail)!!.visibility)
        assertEquals("保存到本地", oldest.findViewById<TextView>(R.id.mItemPay)!!.text)
        assertEquals(View.VISIBLE, oldest.findViewById<View>(R.id.mItemSendEmail)!!.visibility)

        newest.findViewById<View>(R.id.mItemPay)!!.performClick()
        val pay = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoPayDetailActivity::class.java.name, pay.component!!.className)
        // The pay screen receives the clicked order's id together with `is_payed` set to true.
        assertEquals(unpaid, pay.getStringExtra("order_id"))
        assertTrue(pay.getBooleanExtra("is_payed", false))

        newest.findViewById<View>(R.id.mItemDelView)!!.performClick()
        // Deleting asks first; the dialog's confirm button carries it out.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ask_sure)!!.performClick()
        waitFor { list.adapter!!.itemCount == 1 }
        // The server itself now lists only the paid order for this member.
        assertEquals(listOf(paid), runBlocking { apiKt.loadOrderList(mapOf("member_id" to member)) }.data.list.map { it.order_id })
    }

    @Test
    fun photoLinksAreMailedOnlyToAWellFormedAddress() {
        val member = login("13600136003")
        val orderId = order(member)
        server.state.markPaid(orderId)
        // Built with no extras; the screen loads the logged-in member's orders on its own.
        val activity = Robolectric.buildActivity(MyOrderListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mOrderList)!!
        waitFor { list.adapter!!.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mItemSendEmail)!!.performClick()
        val popup = shadowOf(app).latestPopupWindow.contentView
        // Registers an app for mailto SENDTO intents so that a mail intent resolves to a handler.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" } })

        // An address without a top-level domain is refused with a toast and starts nothing.
        popup.findViewById<EditText>(R.id.popu_input_email)!!.setText("me@example")
        popup.findViewById<View>(R.id.popu_submit)!!.performClick()
        assertEquals("请规范填写邮箱地址", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        Thread.sleep(1000) // AntiShake lets the same button act again after a second
        // Padded with spaces on purpose; the mail intent below must carry the trimmed address.
        popup.findViewById<EditText>(R.id.popu_input_email)!!.setText(" me@example.com ")
        popup.findViewById<View>(R.id.popu_submit)!!.performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("me@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val photo = detail(member, orderId).photo_detail[0]
        // The mail body holds the SD link followed by a blank line, and the typesetting link.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(photo.sd_photo + "\n\n"))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(photo.typesetting_photo))
        // A sent address is remembered in the app settings.
        assertEquals("me@example.com", AppSettings.getInstance().userEmail)

        // the popup opened again closes with its cancel
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mItemSendEmail)!!.performClick()
        // The window itself is kept here, not just its content view, so that `isShowing` can be
        // checked.
        val again = shadowOf(app).latestPopupWindow
        assertTrue(again.isShowing)
        again.contentView.findViewById<View>(R.id.popu_cancel)!!.performClick()
        assertFalse(again.isShowing)
    }

    @Test
    fun choosingHdOnADownloadScreenWithoutAnOrderKeepsItOpen() {
        // No order extra at all: tapping the HD tab must still underline it rather than close the
        // screen.
        val activity = Robolectric.buildActivity(DownloadImageActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.mDownloadHdTv)!!.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mDownloadHdLine)!!.visibility)
    }

    @Test
    fun myOrdersListsEachOrderOnceAfterTheListViewIsRebuilt() {
        order(login("13600136004"))
        val activity = Robolectric.buildActivity(MyOrderListActivity::class.java).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.mOrderList)!!.adapter!!.itemCount == 1 }
        // Detaching and attaching the fragment tears down and rebuilds its view while keeping the
        // fragment.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.mMyOrderContainer)!!
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitFor { activity.findViewById<View>(R.id.mOrderLoadingLayout)!!.visibility == View.GONE }
        // Reloading after the rebuild must replace the rows, not append a second copy.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.mOrderList)!!.adapter!!.itemCount)
    }

    /** Logs in on the stand-in by SMS code and stores the user as the app does: the member id. */
    private fun login(phone: String): String {
        // The Rx service: each call is made synchronous with `toBlocking().single()`.
        val api = ApiManager.getApiService()
        // Requests a code, then verifies it with the code the server state issued for that phone.
        api.getChuangLanCode(mapOf("key" to MD5Utils.getChuangLanKey(phone))).toBlocking().single()
        api.verifyChuangLanCode(mapOf("key" to MD5Utils.getChuangLanKey(phone), "code" to server.state.smsCode(phone),
            "type" to "getMsgCode")).toBlocking().single()
        // Logs in with `isOpenId` "0" and the Base64 of the phone number.
        val user = api.userLogin(mapOf("isOpenId" to "0", "key" to Base64Util.encodeStr(phone))).toBlocking().single().data
        AppSettings.getInstance().saveUser(user)
        AppSettings.getInstance().saveUserLogin(true)
        return user.id
    }

    /** A photo made through the app's make flow and ordered in three colours (unpaid): the order id. */
    private fun order(memberId: String): String {
        // The result callback may run on another thread, so the result is handed over through an
        // atomic reference.
        val made = AtomicReference<MakeImageInfo>()
        // The first callback is ignored; the second receives the made image.
        ImageMakeViewModel().makeImage(hashMapOf("member_id" to memberId, "type_id" to "1", "spec_id" to "2",
            "imagePath" to photo().path, "is_customize" to "0", "back_color" to "#438EDB", "back_mode" to "0", "color_id" to "2"),
            { _, _ -> }, { made.set(it) })
        waitFor { made.get() != null }
        return runBlocking {
            // `color_ids` "1,2,3," orders three colours; the save test expects one picture per
            // colour.
            apiKt.payMenuOrder(mapOf("member_id" to memberId, "pay_type" to "2", "pm_id" to made.get().pm_id,
                "mt_generate_id" to made.get().mt_generate_id, "product_id" to "2", "color_ids" to "1,2,3,"))
        }.data.order_id
    }

    private fun detail(memberId: String, orderId: String): OrderDetail =
        runBlocking { apiKt.loadOrderDetail(mapOf("member_id" to memberId, "order_id" to orderId)) }.data

    /** A PNG: transparent, with a grey block in the middle third. */
    private fun photo(): File {
        // 600x800 ARGB starts fully transparent; the grey block spans x 200–399 and y 266–531.
        val image = BufferedImage(600, 800, BufferedImage.TYPE_INT_ARGB)
        val g = image.createGraphics()
        g.color = Color.GRAY
        g.fillRect(200, 266, 200, 266)
        g.dispose()
        return File.createTempFile("photo", ".png").also { ImageIO.write(image, "png", it) }
    }

    /**
     * `use` closes the response after its body has been read in full.
     */
    private fun download(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body()!!.bytes() }

    private fun waitFor(condition: () -> Boolean) {
        // Fails with "timed out" if the condition is still false after 20 seconds of real time.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Advances the looper's clock 50 ms so that posted and delayed main-thread work runs,
            // then sleeps 10 ms so other threads can progress.
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
