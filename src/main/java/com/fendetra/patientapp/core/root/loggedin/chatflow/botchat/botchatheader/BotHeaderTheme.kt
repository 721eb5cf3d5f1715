/*
 * Names the two header styles that the view's setTheme applies.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

enum class BotHeaderTheme {
  CLINICIAN_CLAIM, DEFAULT
}
