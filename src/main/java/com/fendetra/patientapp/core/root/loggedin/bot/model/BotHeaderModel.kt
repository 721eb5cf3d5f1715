/*
 * Pairs a bot indicator state with an optional builder that attaches a bar router under a parent
 * view.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.model

import android.view.ViewGroup
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState
import com.uber.rib.core.ViewRouter

data class BotHeaderModel(
  val botState: BotIndicatorState,
  val barBuilder: ((parentViewGroup: ViewGroup) -> ViewRouter<*, *>)?
)
