/*
 * Drives the pay screens under Robolectric against a `StandInServer` started in `start()`.
 * `start()` also logs a member in and stores the pay ways returned by `loadCountOrderInfo` in
 * `AppSettings` before any screen reads them. `make()` produces a photo through
 * `ImageMakeViewModel`. Tests then build `PhotoPayMenuActivity`, `AppPayActivity` or
 * `PhotoPayDetailActivity` with intent extras, click through popups and check started intents,
 * toasts, dialogs and server state. Orders become paid only through `server.state.markPaid` or a
 * posted `EventMessage`. `await()` pumps the main looper until a lambda yields a non-null value,
 * so a lambda signals "not ready yet" by returning null.
 */
package com.briretra.quickidphoto.ui.activity

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.ImageMakeViewModel
import com.briretra.baseproject.bean.EventMessage
import com.briretra.baseproject.bean.photo.MakeImageInfo
import com.briretra.baseproject.network.retrofit.ApiManager
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.bean.MenuOrderParams
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import javax.imageio.ImageIO

/** Paying (jobs 11-14) through the pay screens against the server stand-in; nothing but test code pays. */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    private lateinit var server: StandInServer
    /**
     * Set by `start()`; every helper and API call in the tests uses it.
     */
    private lateinit var memberId: String
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer.startForTests()
        // Logs in with `isOpenId` "1" and a fixed key, so no SMS code is needed.
        val user = ApiManager.getApiService().userLogin(mapOf("isOpenId" to "1", "key" to "pay-test")).toBlocking().single().data
        AppSettings.getInstance().saveUser(user)
        AppSettings.getInstance().saveUserLogin(true)
        memberId = user.id
        // the pay ways the package screen takes from the server
        AppSettings.getInstance().payWays = runBlocking { ApiManager.getApiServiceKt().loadCountOrderInfo(mapOf("member_id" to memberId)) }.data.payWay
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun packageOrderIsCreatedUnpaidAndOnlyTestCodePaysIt() {
        val made = make()
        val menu = Robolectric.buildActivity(PhotoPayMenuActivity::class.java, Intent(app, PhotoPayMenuActivity::class.java)
            .putExtra("image_bean", MenuOrderParams(made.pm_id, made.mt_generate_id, "2", "#438EDB", "0"))).setup().get()
        val packages = menu.requireViewById<RecyclerView>(R.id.mPayMenuList)
        // `await` needs a non-null value, so the count check maps false to null; the server offers
        // two packages.
        await { if (packages.adapter!!.itemCount == 2) true else null }
        // a colour tapped in package 2's row ticks package 2: its price shows, and one colour is not enough for it
        val colours = await { packages.findViewHolderForAdapterPosition(1) }.itemView.requireViewById<RecyclerView>(R.id.item_menu_color_list)
        // Taps the first colour in package 2's colour list.
        await { colours.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val price = await { packages.findViewHolderForAdapterPosition(1) }.itemView.requireViewById<TextView>(R.id.item_menu_price)
        // The total shows the ticked package's price with a "￥" prefix.
        assertEquals("￥" + price.text, menu.requireViewById<TextView>(R.id.mPayPrice).text.toString())
        menu.requireViewById<View>(R.id.mPaySure).performClick()
        // With too few colours, paying shows a dialog and creates no order on the server.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(server.state.orderIds(memberId).isEmpty())

        Thread.sleep(1000) // AntiShake drops a second tap on "pay" within a second
        // Ticks package 1 instead, at position 0, which the second pay tap then accepts.
        await { packages.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        menu.requireViewById<View>(R.id.mPaySure).performClick()
        val next = await { shadowOf(menu).nextStartedActivity }
        // `single()` also asserts that exactly one order now exists.
        val orderId = server.state.orderIds(memberId).single()
        assertEquals(PhotoPayDetailActivity::class.java.name, next.component!!.className)
        assertEquals(orderId, next.getStringExtra("order_id"))
        // A fresh detail screen is built for each state, since each one reads the order when it
        // loads.
        val unpaid = detail(next)
        assertEquals(View.VISIBLE, unpaid.requireViewById<View>(R.id.mPayDetailPay).visibility)
        assertEquals(View.GONE, unpaid.requireViewById<View>(R.id.mPayDetailSave).visibility)

        server.state.markPaid(orderId)
        // The same order, paid: pay is hidden, while save and e-mail show.
        val paid = detail(next)
        assertEquals(View.GONE, paid.requireViewById<View>(R.id.mPayDetailPay).visibility)
        assertEquals(View.VISIBLE, paid.requireViewById<View>(R.id.mPayDetailSave).visibility)
        assertEquals(View.VISIBLE, paid.requireViewById<View>(R.id.mPayDetailSendEmail).visibility)
    }

    @Test
    fun creditPurchaseListsTheStandInOptionsAndWeChatLeavesThemUnbought() {
        // `act_type` 1002 with no order id opens the credit purchase popup.
        val activity = Robolectric.buildActivity(AppPayActivity::class.java,
            Intent(app, AppPayActivity::class.java).putExtra("act_type", 1002)).setup().get()
        val popup = await { shadowOf(app).latestPopupWindow?.contentView }
        val options = runBlocking { ApiManager.getApiServiceKt().loadCountOrderInfo(mapOf("member_id" to memberId)) }.data.optionMenu
        val list = laidOut(popup).requireViewById<RecyclerView>(R.id.dialog_order_list)
        assertEquals(options.size, list.adapter!!.itemCount)
        // Each row title is the option text with "次" removed.
        assertEquals(options[0].text.replace("次", ""), text(list, 0, R.id.item_order_title))

        // Paying without a completed payment closes the screen with the cancel toast.
        popup.requireViewById<View>(R.id.dialog_order_pay).performClick()
        await { if (activity.isFinishing) true else null }
        assertEquals(app.getString(R.string.toast_coin_pay_cancel), ShadowToast.getTextOfLatestToast())
        // The member's currency stays "0", so nothing was bought.
        assertEquals("0", ApiManager.getApiService().loadUserInfo(mapOf("member_id" to memberId)).toBlocking().single().data.currency)
    }

    @Test
    fun failedAlipayPaymentLeavesTheOrderUnpaid() {
        val made = make()
        // Created directly on the server with `pay_type` "1", product "1" and one colour.
        val order = runBlocking {
            ApiManager.getApiServiceKt().payMenuOrder(mapOf("member_id" to memberId, "pay_type" to "1", "pm_id" to made.pm_id,
                "mt_generate_id" to made.mt_generate_id, "product_id" to "1", "color_ids" to "2,"))
        }.data
        val activity = Robolectric.buildActivity(AppPayActivity::class.java, Intent(app, AppPayActivity::class.java)
            .putExtra("order_id", order.order_id).putExtra("act_content", "9.9").putExtra("act_type", 1001)).setup().get()
        val popup = await { shadowOf(app).latestPopupWindow?.contentView }
        val ways = laidOut(popup).requireViewById<RecyclerView>(R.id.mOrderPayWayList)
        // Chooses the second pay way in the popup's list.
        ways.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        popup.requireViewById<View>(R.id.mPay).performClick()

        await { if (activity.isFinishing) true else null }
        assertEquals(app.getString(R.string.toast_coin_pay_cancel), ShadowToast.getTextOfLatestToast()) // the stand-in's Alipay cancels
        val status = runBlocking { ApiManager.getApiServiceKt().queryOrderStatus(mapOf("member_id" to memberId, "order_id" to order.order_id)) }.data
        // The server still reports status "1" for the order, which this test treats as unpaid.
        assertEquals("1", status.status)
    }

    @Test
    fun aTopUpPaidFromThePackagePopupShowsTheSuccessDialog() {
        val activity = Robolectric.buildActivity(AppPayActivity::class.java,
            Intent(app, AppPayActivity::class.java).putExtra("act_type", 1002)).setup().get()
        // The event is posted only once the popup is up.
        await { shadowOf(app).latestPopupWindow?.contentView }
        EventBus.getDefault().post(EventMessage(8)) // WeChat's answer: paid
        assertFalse(activity.isFinishing)
        // The screen stays open and shows the dialog holding the `dialog_pay_sure` button.
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.dialog_pay_sure) != null })
    }

    @Test
    fun pausingTheDetailScreenWhileTheAppStaysInFrontShowsNoBackgroundTip() {
        val controller = Robolectric.buildActivity(PhotoPayDetailActivity::class.java,
            Intent(app, PhotoPayDetailActivity::class.java).putExtra("order_id", unpaidOrder())).setup()
        // Pauses without stopping, as when a system dialog covers the screen.
        controller.pause() // e.g. a system dialog over the screen
        // Lets any delayed work queued by the pause run before the check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, controller.get().requireViewById<View>(R.id.mPayJackTips).visibility)
    }

    @Test
    fun leavingTheDetailScreenBeforeItsPaymentStartsOpensNoPayScreen() {
        // `is_payed` true with an unpaid order; the screen is torn down once loading ends.
        val controller = Robolectric.buildActivity(PhotoPayDetailActivity::class.java, Intent(app, PhotoPayDetailActivity::class.java)
            .putExtra("order_id", unpaidOrder()).putExtra("is_payed", true)).setup()
        await { if (controller.get().requireViewById<View>(R.id.mPayDetailLoadingLayout).visibility == View.GONE) true else null }
        controller.pause().stop().destroy()
        // Work still queued after destroy gets its chance to run; it must start no screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    /**
     * Same order shape as the failed-payment test: pay type 1, product 1, one colour.
     */
    private fun unpaidOrder(): String {
        val made = make()
        return runBlocking {
            ApiManager.getApiServiceKt().payMenuOrder(mapOf("member_id" to memberId, "pay_type" to "1", "pm_id" to made.pm_id,
                "mt_generate_id" to made.mt_generate_id, "product_id" to "1", "color_ids" to "2,"))
        }.data.order_id
    }

    private fun detail(intent: Intent): PhotoPayDetailActivity {
        val activity = Robolectric.buildActivity(PhotoPayDetailActivity::class.java, intent).setup().get()
        // The loading layout hides once the order detail has arrived.
        await { if (activity.requireViewById<View>(R.id.mPayDetailLoadingLayout).visibility == View.GONE) true else null }
        return activity
    }

    /** A photo made through the app's make flow from a test picture. */
    private fun make(): MakeImageInfo {
        val image = BufferedImage(600, 800, BufferedImage.TYPE_INT_ARGB)
        // A transparent 600x800 picture with a grey block at x 200–399, y 260–539.
        image.createGraphics().apply { color = Color.GRAY; fillRect(200, 260, 200, 280); dispose() }
        val file = File.createTempFile("photo", ".png").also { ImageIO.write(image, "png", it) }
        val made = AtomicReference<MakeImageInfo>()
        ImageMakeViewModel().makeImage(hashMapOf("member_id" to memberId, "type_id" to "1", "spec_id" to "2",
            "imagePath" to file.path, "is_customize" to "0", "back_color" to "#438EDB", "back_mode" to "0", "color_id" to "2"),
            { _, _ -> }, { made.set(it) })
        // Returns as soon as the make callback has delivered its result.
        return await { made.get() }
    }

    private fun laidOut(view: View): View {
        // Exactly 1080 wide and at most 1920 tall, so a popup's RecyclerViews lay out and create
        // their view holders.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    private fun text(list: RecyclerView, position: Int, id: Int): String =
        list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<android.widget.TextView>(id).text.toString()

    /**
     * Each round advances the looper 10 ms before evaluating `value`, so posted results are seen
     * on the same round; it throws after 20 seconds of real time.
     */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
