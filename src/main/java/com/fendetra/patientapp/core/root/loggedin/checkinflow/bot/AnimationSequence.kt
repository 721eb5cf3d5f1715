/*
 * Frame range, playback speed and looping flag for one animation segment.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.bot

data class AnimationSequence(
    val start: Int,
    val end: Int,
    val speed: Float = 1f,
    val isLooping: Boolean = false,
)
