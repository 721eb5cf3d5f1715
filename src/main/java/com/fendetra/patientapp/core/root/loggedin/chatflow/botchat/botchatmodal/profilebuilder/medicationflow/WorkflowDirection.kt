/*
 * Tells router attach and detach calls which transition to play.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

enum class WorkflowDirection {
  BACKWARD,
  FORWARD,
}
