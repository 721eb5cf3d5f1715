/*
 * A bot page: its id, text lines, and a builder making its input router with a status listener.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.model

import android.view.ViewGroup
import com.uber.rib.core.ViewRouter

data class BotPageModel(
  val id: String,
  val botText: List<String>,
  val inputBuilder: ((parentViewGroup: ViewGroup, botPageInputStatusListener: BotPageInputStatusListener) -> ViewRouter<*, *>)
)
