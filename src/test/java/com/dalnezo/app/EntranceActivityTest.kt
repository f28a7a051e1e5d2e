/*
 * Launches EntranceActivity in Robolectric and checks that the Google and phone sign-in buttons
 * show their string resources, which only holds when the layout and strings load.
 */
package com.dalnezo.app

import android.widget.Button
import com.dalnezo.app.components.EntranceActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntranceActivityTest {
    /**
     * Runs before each test so activities and preferences left by earlier tests are cleared.
     */
    @Before
    fun setUp() {
        Backend.start()
    }

    @Test
    fun launchesFromThePackagedManifestAndResources() {
        val activity = Robolectric.buildActivity(EntranceActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.btn_sign_in_with_google), activity.findViewById<Button>(R.id.button_google).text)
        assertEquals(activity.getString(R.string.btn_sign_in_with_mobile_phone), activity.findViewById<Button>(R.id.button_phone).text)
    }
}
