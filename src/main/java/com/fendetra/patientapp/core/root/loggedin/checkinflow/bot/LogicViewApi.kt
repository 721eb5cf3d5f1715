/*
 * View operations that the bot logic drives. Looping loading and pulsing animations start without
 * suspending, while suspend functions cover the animations the caller waits on and changes to the
 * page's messages, inputs and dimming.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.bot

import android.view.View

internal interface LogicViewApi {

    val listener: BotView.Listener?
    val isAnimationEnabled: Boolean
    val animationScale: Float

    fun startInfiniteLoadingAnimation()
    fun startInfinitePulsingAnimation()

    suspend fun startAwaitingInputAnimation()
    suspend fun waitForAnimationCompletion()

    suspend fun setContentDimmed(isDimmed: Boolean)
    suspend fun addDivider()
    suspend fun addMessage(message: String)
    suspend fun addInput(inputView: View)
    suspend fun resetPage()

    fun setHeaderButtonClickListener(listener: () -> Unit)
}
