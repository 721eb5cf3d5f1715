/*
 * Frame range of a Lottie animation, with playback speed and looping flag.
 */
package com.fendetra.flowrunner.android.views

data class AnimationSequence(
    val start: Int,
    val end: Int,
    val speed: Float = 1f,
    val isLooping: Boolean = false,
)
