/*
 * Checks the update prompt that the login screen shows when the server's release is newer than the
 * installed app. openOutdated writes the release's force_update flag and lowers the package's
 * versionCode to 0. It then launches PhoneLoginActivity, waits for the dialog, and checks the
 * dialog's title and message against the release record. The first two tests press the dialog's
 * buttons and read the data URI of the next started activity. The last test keeps the real version
 * and reads the view model's answer instead.
 */
package com.dalnezo.app.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dalnezo.app.Backend
import com.dalnezo.app.components.account.PhoneLoginActivity
import com.dalnezo.app.nextStartedActivity
import com.dalnezo.app.viewmodel.AppVersionViewModel
import com.dalnezo.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.AccountRoutes

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * JUnit makes a new instance for each test method, so the backend is started before any screen
     * opens in every test.
     */
    init {
        Backend.start()
    }

    /** Opens the login screen in an install older than the server's release, whose update is forced or not. */
    private fun openOutdated(force: Int): AlertDialog {
        // Gson's addProperty replaces any earlier value, so each caller states 0 or 1 itself
        // instead of inheriting one.
        AccountRoutes.release.addProperty("force_update", force)
        val app = RuntimeEnvironment.getApplication()
        // With the installed versionCode lowered to 0, the server's release counts as newer.
        // Writing versionCode directly is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0
        Robolectric.buildActivity(PhoneLoginActivity::class.java).setup()
        // The version check answers asynchronously, so the dialog is polled for rather than read
        // right after setup.
        assertTrue(waitFor { ShadowAlertDialog.getLatestAlertDialog() != null })
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(AccountRoutes.release["pop_up_title"].asString, shadowOf(dialog).title)
        assertEquals(AccountRoutes.release["pop_up_desc"].asString, shadowOf(dialog).message)
        return dialog
    }

    @Test
    fun newVersionOffersItsDownload() {
        val dialog = openOutdated(force = 0)
        // Without a forced update, the negative button stays visible so the user can dismiss the
        // prompt.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(Uri.parse(AccountRoutes.release["url"].asString), nextStartedActivity()?.data)
    }

    @Test
    fun forcedUpdateCannotBeDismissed() {
        val dialog = openOutdated(force = 1)
        // A forced update can't be cancelled, has no negative button, and stays showing after the
        // download starts.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(Uri.parse(AccountRoutes.release["url"].asString), nextStartedActivity()?.data)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun currentVersionShowsNoDialog() {
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val answer = ViewModelProvider(activity)[AppVersionViewModel::class.java].checkVersionLiveData
        assertTrue(waitFor { answer.value != null })
        // assertEquals with false, rather than assertFalse, also fails when data is null.
        assertEquals(false, answer.value?.data?.haveNewVersion)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
