/*
 * Callback telling the listener whether a bot page's input is being submitted.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.model

interface BotPageInputStatusListener {
  fun submittingInput(submitting: Boolean)
}
