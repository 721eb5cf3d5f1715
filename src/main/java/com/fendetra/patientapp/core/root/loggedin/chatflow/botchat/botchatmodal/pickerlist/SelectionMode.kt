/*
 * Names two selection modes, single and multiple, as plain enum constants.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

enum class SelectionMode {
  SINGLE_SELECT,
  MULTI_SELECT
}
