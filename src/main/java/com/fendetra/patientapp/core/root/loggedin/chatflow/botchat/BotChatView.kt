package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent

/**
 * The bot chat screen: the header and the page on top of each other, a modal area above them, and
 * the clinician's profile in a side drawer. Overlays such as the inactive-device screen are added
 * to this view itself.
 */
class BotChatView(
        context: Context,
        attrs: AttributeSet?) : StackLayout(context, attrs, 0), BotChatInteractor.BotChatPresenter {

    val headerContainer: ViewGroup get() = findViewById<FrameLayout>(R.id.bot_chat_header_container)
    val pageContainer: ViewGroup get() = findViewById<FrameLayout>(R.id.bot_chat_page_container)
    val modalContainer: ViewGroup get() = findViewById<FrameLayout>(R.id.bot_chat_modal_container)
    val providerDrawerContainer: ViewGroup get() = findViewById<FrameLayout>(R.id.bot_chat_provider_drawer)

    private val drawerLayout: DrawerLayout get() = findViewById(R.id.bot_chat_drawer_container)

    fun isModalContainerEmpty(): Boolean = modalContainer.childCount == 0

    override fun setDrawerOpened(open: Boolean) {
        if (open) {
            drawerLayout.openDrawer(providerDrawerContainer)
        } else {
            drawerLayout.closeDrawer(providerDrawerContainer)
        }
    }

    override fun setDrawerLocked(locked: Boolean) {
        drawerLayout.setDrawerLockMode(
                if (locked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun focusEndButtonForAccessibility() {
        // The header's End button is the first focusable view of the header.
        headerContainer.findViewById<View>(R.id.end_button)?.sendAccessibilityFocusedEvent()
    }

    override fun announceAccessibilityForCurrentLocation(currentLocation: String) {
        announceForAccessibility(currentLocation)
    }
}
