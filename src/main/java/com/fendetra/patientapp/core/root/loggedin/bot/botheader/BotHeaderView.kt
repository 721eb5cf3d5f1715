/*
 * Header layout that acts as the presenter. It looks up the bar container and the bot indicator by
 * id on every access and hands each new bot state to the indicator.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botheader

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent

class BotHeaderView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0), BotHeaderInteractor.BotHeaderPresenter {
    val barContainer: ViewGroup
        get() = findViewById<FrameLayout>(R.id.bar_container)

    override fun setBotIndicatorState(newBotState: BotIndicatorState) {
        findViewById<BotIndicatorView>(R.id.bot_indicator).apply { botState = newBotState }
        // Pulsing and loading states also send an accessibility-focused event from the indicator,
        // on top of the indicator's own announcement.
        if (newBotState == BotIndicatorState.PULSING || newBotState == BotIndicatorState.LOADING) findViewById<BotIndicatorView>(R.id.bot_indicator).sendAccessibilityFocusedEvent()
    }
}
