/*
 * Drives the photo-making flow under Robolectric against the local server from StandInServer. A
 * generated PNG is posted as a retaken camera photo to UnqualifiedActivity, and the test then
 * takes the next activity that screen starts: another UnqualifiedActivity when the server rejects
 * the photo, PhotoPreviewActivity when it passes, or AppPayActivity once three earlier makes have
 * been done. Each test starts the server and loads the spec 2 PhotoConfig first. Every
 * UnqualifiedActivity controller is kept in screens so it can be torn down. The await helper pumps
 * the main looper in short sleeps, because the network and image loading finish on other threads.
 */
package com.briretra.quickidphoto.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.ImageMakeViewModel
import com.briretra.baseproject.bean.EventMessage
import com.briretra.baseproject.bean.photo.MakeImageInfo
import com.briretra.baseproject.bean.photo.PhotoConfig
import com.briretra.baseproject.network.retrofit.ApiManager
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.bean.MenuOrderParams
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.StandInServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/** Making the photo (jobs 7-10) through the failed-check and preview screens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MakePhotoTest {
    private lateinit var server: StandInServer
    private lateinit var config: PhotoConfig
    /**
     * Holds every controller built by unqualified; a test removes one itself when it needs that
     * screen gone before the next retake, and stop destroys the rest.
     */
    private val screens = ArrayList<ActivityController<UnqualifiedActivity>>()

    @Before
    fun start() {
        server = StandInServer.startForTests()
        // runBlocking holds the test thread until the suspend call returns. The resulting config
        // goes into every UnqualifiedIntent, and the colour test also uses its color list and
        // size_mm.
        config = runBlocking { ApiManager.getApiServiceKt().loadPhotoConfig(mapOf("spec_id" to "2")) }.data
    }

    /** Destroyed ones leave EventBus, so no screen of an earlier test takes up a later retake. */
    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun failedCheckShowsTheReasonAndARetakeReachesThePreview() {
        // Both the first photo and the retake are 100x120, which the server rejects, so the screen
        // starts a fresh UnqualifiedActivity rather than the preview.
        val first = unqualified(UnqualifiedIntent("", photo(100, 120)))
        retake(photo(100, 120))
        val failed = awaitStarted(first)
        // The first screen is destroyed before the second is built, so the next retake reaches the
        // second screen alone.
        screens.removeAt(0).pause().stop().destroy()
        assertEquals(UnqualifiedActivity::class.java.name, failed.component!!.className)
        val second = unqualified(failed)
        // The reason comes from the intent the first screen built, not from the test, whose own
        // reason was empty.
        assertTrue(second.view<TextView>(R.id.mFailReason).text.contains("295x413"))

        // A 600x800 retake passes, so this time the started intent is the preview, carrying the
        // made image as image_bean.
        retake(photo(600, 800))
        val passed = awaitStarted(second)
        assertEquals(PhotoPreviewActivity::class.java.name, passed.component!!.className)
        val made = passed.getSerializableExtra("image_bean") as MakeImageInfo
        assertTrue(made.sd_photo.startsWith(server.url()) && made.typesetting_photo.startsWith(server.url()))
        // Built from the very intent the screen started, so every extra the preview reads comes
        // from the app rather than the test.
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, passed).setup().get()
        assertEquals("25mm", preview.view<TextView>(R.id.mPreviewWidth).text.toString())
        awaitImage(preview.view(R.id.mPreviewIv))
        // the print-sheet tab of the single / print-sheet switch
        (preview.view<ViewGroup>(R.id.mPreviewTypeTabLayout).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertEquals(View.VISIBLE, preview.view<View>(R.id.mPreviewImageList).visibility)
        // The print-sheet view is an ImageView too, and it must finish loading its own bitmap.
        awaitImage(preview.view(R.id.mPreviewImageList))
    }

    @Test
    fun aColourPickGivesTheNewImageThatTheOrderCarries() {
        // Seeding the template list from the config fixes what position 2 of mEditList is, which
        // the asserts below expect as color_id "3" and "#FF0000".
        AppSettings.getInstance().setTemplateList(config.color)
        val made = make("-1", photo(600, 800))!!
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java,
            Intent().putExtra("image_bean", made).putExtra("image_size", config.size_mm)).setup().get()
        // Lets the colour list bind first; findViewHolderForAdapterPosition returns null for a
        // position that is not laid out.
        shadowOf(getMainLooper()).idle()
        val colours = preview.view<RecyclerView>(R.id.mEditList)
        val photoView = preview.view<ImageView>(R.id.mPreviewIv)
        awaitImage(photoView)
        val before = photoView.drawable
        colours.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Keeping the old drawable lets the wait tell the recoloured bitmap apart from the first
        // one, which is also a BitmapDrawable.
        await { photoView.drawable is BitmapDrawable && photoView.drawable !== before }

        preview.view<View>(R.id.mBackView).performClick()
        // Back opens a popup whose order item starts the order screen.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.popup_menu_order)!!.performClick()
        val order = shadowOf(preview).nextStartedActivity
        assertEquals(PhotoPayMenuActivity::class.java.name, order.component!!.className)
        val params = order.getSerializableExtra("image_bean") as MenuOrderParams
        assertEquals("3" to "#FF0000", params.color_id to params.back_color)
        // The colour change produces a new generate id, which the order carries in place of the
        // first make's id.
        assertNotEquals(made.mt_generate_id, params.mt_generate_id)
        // The file name joins pm_id, the new generate id and the colour id, and ends in _sd.jpg.
        val sd = ImageIO.read(URL("${server.url()}/files/made/${made.pm_id}_${params.mt_generate_id}_${params.color_id}_sd.jpg"))
        // Pixel (2,2) sits near a corner, outside the grey block that photo draws in the middle
        // third, so it samples the red background.
        assertTrue(Color(sd.getRGB(2, 2)).red > 230 && Color(sd.getRGB(2, 2)).green < 30)
    }

    @Test
    fun pastTheFreeQuotaMakeOpensTheCreditPurchase() {
        // Three makes are done beforehand, so the fourth make, run by the screen on retake, starts
        // the purchase screen instead of the preview.
        repeat(3) { make("-1", photo(600, 800)) }
        val screen = unqualified(UnqualifiedIntent("", photo(100, 120)))
        retake(photo(600, 800))
        val pay = awaitStarted(screen)
        assertEquals(AppPayActivity::class.java.name, pay.component!!.className)
        // getIntExtra falls back to 0, so a missing act_type fails this check as well.
        assertEquals(1002, pay.getIntExtra("act_type", 0))
    }

    @Suppress("TestFunctionName")
    private fun UnqualifiedIntent(reason: String, photo: File) = Intent()
        .putExtra("image_bean", config).putExtra("false_reason", reason).putExtra("image_path", photo.path)

    /**
     * setup takes the activity through create, start and resume, and the controller is recorded
     * before the activity is returned.
     */
    private fun unqualified(intent: Intent): Activity =
        Robolectric.buildActivity(UnqualifiedActivity::class.java, intent).setup().also { screens.add(it) }.get()

    /** The camera hands a retaken photo back as event 35; the screen takes it up 500 ms later. */
    private fun retake(photo: File) {
        EventBus.getDefault().post(EventMessage(35).apply { imagePath = photo.path })
        // Runs the looper for 600 ms, past the 500 ms delay, so the screen has taken up the photo
        // before the caller starts waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun awaitStarted(from: Activity): Intent {
        // peek leaves the intent queued and next removes it, so a later awaitStarted on the same
        // activity sees only newer starts.
        await { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    private fun awaitImage(view: ImageView) {
        await { view.drawable is BitmapDrawable }
        // await returns quietly on timeout; this assert turns that into a failure that prints
        // whatever drawable is there.
        assertTrue("no image: ${view.drawable}", view.drawable is BitmapDrawable)
    }

    private fun make(memberId: String, file: File): MakeImageInfo? {
        var made: MakeImageInfo? = null
        var done = false
        // The first callback is the failure path and leaves made null; the second stores the
        // result. Both set done, so the wait ends either way.
        ImageMakeViewModel().makeImage(hashMapOf("member_id" to memberId, "type_id" to "1", "spec_id" to "2",
            "imagePath" to file.path, "is_customize" to "0", "back_color" to "#FFFFFF", "back_mode" to "0", "color_id" to "1"),
            { _, _ -> done = true }, { made = it; done = true })
        await { done }
        return made
    }

    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /** Runs the main looper while the network and Glide work, up to 20 s. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Unlike MineTabTest.waitFor, this loop does not fail on timeout; callers check their own
        // condition afterwards.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A PNG: transparent, with a grey block in the middle third. */
    private fun photo(w: Int, h: Int): File {
        // An ARGB image keeps everything outside the grey block transparent.
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply { color = Color.GRAY; fillRect(w / 3, h / 3, w / 3, h / 3); dispose() }
        return File.createTempFile("photo", ".png").also { it.deleteOnExit(); ImageIO.write(image, "png", it) }
    }
}
