/*
 * Handoff states; DoctorHandoffPage stops appending bot text once JOINED.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

enum class DoctorHandoffState {
    WAITING,
    JOINED,
    CLAIMED,
}
