/*
 * Checks that EmailUtil.openEmail, given two installed apps that take mailto SENDTO intents,
 * starts a chooser whose main intent and initial intents together target exactly those two
 * packages, each a SENDTO to the support recipient. The apps and a chooser activity are registered
 * in Robolectric's package manager before openEmail is called, so the lookup it does finds them.
 */
package com.dalnezo.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.dalnezo.app.utils.EmailUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** EmailUtil's chooser of the installed mail apps. */
@RunWith(RobolectricTestRunner::class)
class EmailUtilTest {
    @Test
    fun eachMailAppOffersANewMailToTheRecipients() {
        Backend.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val apps = shadowOf(activity.packageManager)
        // Registers an activity and a filter for it; CATEGORY_DEFAULT is added because implicit
        // activity resolution only matches filters that carry it.
        fun handles(component: ComponentName, filter: IntentFilter) {
            apps.addActivityIfNotPresent(component)
            apps.addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        handles(ComponentName("android", "com.android.internal.app.ChooserActivity"), IntentFilter(Intent.ACTION_CHOOSER))
        listOf("com.example.mail", "com.example.inbox").forEach {
            handles(ComponentName(it, "$it.Compose"), IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        }
        val chooser = opened { EmailUtil.openEmail(activity, "support@helpdesk.example", "Mail us", "No mail app") }
        // EXTRA_INTENT plus EXTRA_INITIAL_INTENTS hold all offered mails; comparing them as sets
        // ignores which app came first.
        val mails = listOf(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!) +
            chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { it as Intent }
        assertEquals(setOf("com.example.mail", "com.example.inbox"), mails.map { it.`package` }.toSet())
        assertEquals(setOf(Intent.ACTION_SENDTO to "mailto:support@helpdesk.example"), mails.map { it.action to it.dataString }.toSet())
    }
}
