/*
 * Chooses the picker list's cancel control, back or close, passed to the presenter.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

enum class CancelButtonType {
    BACK,
    CLOSE
}
