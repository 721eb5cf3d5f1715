/*
 * Holds an integer start and end, a speed defaulting to 1, and looping off by default.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

data class AnimationSequence(
  val start: Int,
  val end: Int,
  val speed: Float = 1f,
  val isLooping: Boolean = false
)
