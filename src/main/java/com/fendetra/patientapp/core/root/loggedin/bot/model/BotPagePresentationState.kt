/*
 * Lists the four presentation stages of a bot page.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.model

enum class BotPagePresentationState {
  WILL_PRESENT, IS_PRESENTING, IS_AWAITING_ACTION, IS_TRANSITIONING
}
