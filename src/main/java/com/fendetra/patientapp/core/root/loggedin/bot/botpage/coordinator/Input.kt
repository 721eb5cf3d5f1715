/*
 * Sequence item carrying the builder that makes the page's input router from its container and
 * status listener.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage.coordinator

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.uber.rib.core.ViewRouter

data class Input(val builder: (ViewGroup, BotPageInputStatusListener) -> ViewRouter<*, *>) : SequencedItem()
