/*
 * Checks the notifications screen against notifications seeded on the stub server for a freshly
 * logged-in member. rows binds each laid-out RecyclerView child to ItemNotificationBinding. text
 * turns a row into its title, content, age and whether the unread dot shows, so whole lists
 * compare as strings. select enters selection mode through the toolbar's more menu and its popup,
 * then taps rows by position. The read and delete buttons act on that selection, and the server's
 * records are checked afterwards.
 */
package com.dalnezo.app.components

import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemNotificationBinding
import com.dalnezo.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {
    /**
     * This is in seconds, the unit of the timestamps passed to notify below.
     */
    private val now = System.currentTimeMillis() / 1000

    private fun rows(screen: NotificationsActivity): List<ItemNotificationBinding> {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Only children laid out at the moment are listed. With a few rows, every row is attached.
        return (0 until list.childCount).map { ItemNotificationBinding.bind(list.getChildAt(it)) }
    }

    private fun ItemNotificationBinding.text() =
        "${titleLabel.text} | ${contentLabel.text} | ${timeLabel.text} | unread ${unreadPoint.visibility == View.VISIBLE}"

    /** Toolbar "more", popup "Select", then a tap on each row to choose. */
    private fun select(screen: NotificationsActivity, vararg rows: Int) {
        shadowOf(screen).clickMenuItem(R.id.action_more)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_item_first))
        // Positions count in display order, newest first, and rows are bound afresh for each tap.
        rows.forEach { rows(screen)[it].clickView.performClick() }
    }

    @Test
    fun listsTheFirstPageNewestFirstWithIconHtmlAgeAndUnreadDot() {
        val member = Backend.login("notes-list")
        val notes = Backend.server.notifications
        // The notes are seeded out of order, and the screen lists them newest first. Their ages
        // read as 5 minutes, 3 hours and 2 days. The HTML tags are rendered, not shown as text.
        notes.notify(member, 1, "Returned", "Your power bank is <i>back</i>", now - 3 * 3600)
        notes.notify(member, 0, "<b>New coupon</b>", "Use HALFOFF", now - 5 * 60)
        notes.notify(member, 1, "Welcome", "Hello", now - 2 * 86400)
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        assertTrue(waitFor { rows(screen).size == 3 })
        assertEquals(
            listOf(
                "New coupon | Use HALFOFF | 5 minutes ago | unread true",
                "Returned | Your power bank is back | 3 hours ago | unread true",
                "Welcome | Hello | 2 days ago | unread true",
            ),
            rows(screen).map { it.text() },
        )
        // Type 0 gets the coupon icon and type 1 the info icon, matching the second argument to
        // notify.
        assertEquals(listOf(R.drawable.icon_noti_coupon, R.drawable.icon_noti_info, R.drawable.icon_noti_info),
            rows(screen).map { shadowOf(it.itemTypeImg.drawable).createdFromResId })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.Empty_tipView).visibility)
    }

    @Test
    fun readMarksTheChosenReadAndDeleteDeletesThem() {
        val member = Backend.login("notes-select")
        val notes = Backend.server.notifications
        notes.notify(member, 1, "Older", "one", now - 120)
        notes.notify(member, 1, "Newer", "two", now - 60)
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        assertTrue(waitFor { rows(screen).size == 2 })

        // Row 0 is the newer note. Marking it read hides only its dot, and the server's records
        // then hold one read and one unread note.
        select(screen, 0)
        screen.findViewById<View>(R.id.readBtn).performClick()
        assertTrue(waitFor { rows(screen).map { it.unreadPoint.visibility } == listOf(View.GONE, View.VISIBLE) })
        assertEquals(listOf(1, 0), notes.of(member).map { it.get("read").asInt })

        select(screen, 0, 1)
        screen.findViewById<View>(R.id.deleteBtn).performClick()
        // Deleting both rows must empty the list and show the empty tip.
        assertTrue(waitFor { rows(screen).isEmpty() && screen.findViewById<View>(R.id.Empty_tipView).isShown })
        assertEquals(0, notes.of(member).size)
    }
}
