/*
 * Drives ReportProblemActivity in two modes: a station report, with a QR code from the scanner
 * screen and a problem picked in a dialog, and a rental report built by getIntent from an
 * OrderProblemModel, where both fields are hidden. A photo from camera or album goes through a
 * started crop screen before the multipart upload, which HelpRoutes.reports records. runStarted
 * builds each screen the report screen starts from its intent and delivers that screen's result
 * back. Native graphics mode gives bitmaps real pixels, which the size checks on the uploaded
 * image need.
 */
package com.dalnezo.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalnezo.app.components.help.ReportProblemActivity
import com.dalnezo.app.model.OrderProblemModel
import com.king.mlkit.vision.barcode.QRCodeCameraScanActivity
import java.io.File
import java.io.OutputStream
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.HelpRoutes
import stubserver.StandInServer

/** ReportProblemActivity: a station report (scanned code, chosen problem) or a rental's, with an optional photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportProblemTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.login("report@example.com")
        // Granted up front so the camera and album paths pass their permission checks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun open(intent: Intent = Intent(app, ReportProblemActivity::class.java)) =
        Robolectric.buildActivity(ReportProblemActivity::class.java, intent).setup().get()

    /** A noisy JPEG photo of w x h pixels. */
    private fun photo(w: Int, h: Int, into: OutputStream) {
        // Seeded by the width, so a given width always yields the same pixels; OR-ing 0xff000000
        // makes every pixel fully opaque.
        val random = Random(w)
        val pixels = IntArray(w * h) { random.nextInt() or 0xff000000.toInt() }
        // use closes the stream after compressing, so the file is complete before the screen reads
        // it.
        into.use { Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    /** Runs the screen [screen] started (scanner, uCrop), doing [act] there, and hands its result back. */
    private fun runStarted(screen: Activity, act: () -> Unit = {}) {
        // The last started intent names the screen's class, which is loaded and built as an
        // activity with that intent.
        val intent = nextStartedActivity()!!
        @Suppress("UNCHECKED_CAST")
        val started = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // act runs while the started screen is alive, before its result is read.
        act()
        // The started screen's result code and data reach the report screen as the result for that
        // intent.
        shadowOf(screen).receiveResult(intent, shadowOf(started).resultCode, shadowOf(started).resultIntent)
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.scan(text: String) {
        click(R.id.report_tv_qr_code)
        // The scanned text is handed to the scanner through its scan method, and its result
        // returns to the report screen.
        runStarted(this) { QRCodeCameraScanActivity.scan(text) }
    }

    private fun Activity.chooseProblem(index: Int) {
        click(R.id.report_tv_problem)
        // Picks by dialog index: index 2 shows problem_menu_3 and is sent as type "3", so type is
        // index plus 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
    }

    /** Taps the photo box and picks camera (0) or album (1). */
    private fun Activity.addPhoto(source: Int) {
        click(R.id.report_iv_select)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, source, 0)
    }

    /**
     * Submits, waits (waitFor given 30_000) until the btn_return view exists, then checks that
     * exactly one report was added and returns it.
     */
    private fun submitted(screen: Activity): StandInServer.Call {
        val before = HelpRoutes.reports.size
        screen.click(R.id.report_btn_submit)
        assertTrue(waitFor(30_000) { screen.findViewById<View>(R.id.btn_return) != null })
        assertEquals(before + 1, HelpRoutes.reports.size)
        return HelpRoutes.reports.last()
    }

    /**
     * Only these form fields are compared; other recorded params are ignored.
     */
    private fun StandInServer.Call.parts() = params.filterKeys { it in setOf("rent_no", "qr_code", "type", "desc") }

    /**
     * The uploaded image part is decoded back to a bitmap to read its size.
     */
    private fun StandInServer.Call.image() = files["image"]!!.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    @Test
    fun stationReportWithACameraPhotoCroppedAndCompressed() {
        val screen = open()
        // A scanned URL is cut to its last path segment, ST0042, shown in the code field.
        screen.scan("https://sample.example/station/ST0042")
        assertEquals("ST0042", screen.findViewById<TextView>(R.id.report_tv_qr_code).text.toString())
        screen.chooseProblem(2)
        assertEquals(screen.getString(R.string.problem_menu_3), screen.findViewById<TextView>(R.id.report_tv_problem).text.toString())
        screen.findViewById<EditText>(R.id.report_et_desc).setText("Slot 3 is stuck")
        screen.addPhoto(0)
        // The screen starts IMAGE_CAPTURE with an EXTRA_OUTPUT uri; the test writes a 2000 x 1500
        // photo to the pictures file named by the uri's last segment, then returns RESULT_OK with
        // no data.
        val capture = nextStartedActivity()!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        photo(2000, 1500, File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!).outputStream())
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null)
        // The crop screen started after the photo result runs with no action, and its result is
        // fed back.
        runStarted(screen)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.report_iv_thumbnail).visibility)
        val report = submitted(screen)
        assertEquals(mapOf("qr_code" to "ST0042", "type" to "3", "desc" to "Slot 3 is stuck"), report.parts())
        // Cropped to 1500 x 1500, then halved by the compression.
        assertEquals(750, report.image().width)
        assertEquals(750, report.image().height)
        screen.click(R.id.btn_return)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun rentalReportWithAnAlbumPhoto() {
        // Rental mode: R1001 and type "2" from the model are sent as rent_no and type, with no
        // qr_code.
        val screen = open(ReportProblemActivity.getIntent(app, OrderProblemModel("R1001", "2")))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.report_tv_qr_code).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.report_tv_problem).visibility)
        screen.findViewById<EditText>(R.id.report_et_desc).setText("It never charged")
        screen.addPhoto(1)
        val pick = nextStartedActivity()!!
        assertEquals(Intent.ACTION_PICK, pick.action)
        val file = File(app.cacheDir, "album.jpg")
        // 300 x 200 photo; the assertions expect a 200 x 200 square, the shorter side, with no
        // halving as the 1500 x 1500 crop had.
        photo(300, 200, file.outputStream())
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        runStarted(screen)
        val report = submitted(screen)
        assertEquals(mapOf("rent_no" to "R1001", "type" to "2", "desc" to "It never charged"), report.parts())
        assertEquals(200, report.image().width)
        assertEquals(200, report.image().height)
    }

    @Test
    fun reportsNeedACodeAProblemAndADescriptionForOther() {
        val screen = open()
        val before = HelpRoutes.reports.size
        screen.click(R.id.report_btn_submit)
        // Checks run in order: code first, then problem, then description.
        assertEquals(screen.getString(R.string.err_not_scan_qrcode), lastToast())
        screen.scan("ST0007")
        screen.click(R.id.report_btn_submit)
        assertEquals(screen.getString(R.string.err_not_select_question), lastToast())
        // Index 4 is type 5, which needs a description; the rental with type "5" below needs one
        // too.
        screen.chooseProblem(4)
        screen.click(R.id.report_btn_submit)
        assertEquals(screen.getString(R.string.err_no_desc), lastToast())
        val rental = open(ReportProblemActivity.getIntent(app, OrderProblemModel("R1002", "5")))
        rental.click(R.id.report_btn_submit)
        assertEquals(rental.getString(R.string.err_no_desc), lastToast())
        waitFor { true }
        // The report count is unchanged, so none of the four rejected submits reached the server.
        assertEquals(before, HelpRoutes.reports.size)
    }

    @Test
    fun aFailedReportToastsAndKeepsTheForm() {
        val screen = open(ReportProblemActivity.getIntent(app, OrderProblemModel("R1003", "1")))
        // The URL is changed after the screen opened, so only the submit request fails.
        System.setProperty("backend.url", "http://127.0.0.1:1")
        try {
            screen.click(R.id.report_btn_submit)
            assertTrue(waitFor { ShadowToast.shownToastCount() > 0 })
        } finally {
            System.setProperty("backend.url", Backend.server.url())
        }
        // No btn_return view appears, so the form stays in place.
        assertNull(screen.findViewById<View>(R.id.btn_return))
    }
}
