/*
 * Presents the check-in flow by forwarding messages, exit type, dimming and loading state to its
 * BotView child, and turns the bot's header button into onClose events. The child is looked up by
 * id on first use, so these calls must come after inflation.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.root.loggedin.checkinflow.bot.BotView
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import me.drakeet.support.toast.ToastCompat

class CheckInFlowView(context: Context, attrs: AttributeSet?)
    : StackLayout(context, attrs, 0),
    CheckInFlowInteractor.CheckInFlowPresenter
{
    // On Close Subject
    private val onCloseSubject = PublishSubject.create<Unit>()

    // Subview
    private val botView : BotView by lazy {
        findViewById<BotView>(R.id.bot_view)
    }

    // Holds the last loading state passed to setNetworkStatus.
    var networkLoading : Boolean = false

    // Hidden so subscribers can observe closes but cannot emit them.
    override var onClose: Observable<Unit> = onCloseSubject.hide()

    override fun setUiVisible(value: Boolean)
    {
        setVisible(value)
    }

    // Lifecycle
    override fun onFinishInflate()
    {
        super.onFinishInflate()
        botView.listener = (object : BotView.Listener {
            override fun headerButtonClicked()
            {
                // PublishSubject delivers this only to subscribers already attached, so taps made
                // before anyone subscribes are lost.
                onCloseSubject.onNext(Unit)
            }
        })
    }

    // Presentation
    override fun displayToast(id: Int)
    {
        ToastCompat.makeText(context, id, Toast.LENGTH_SHORT).show()
    }

    suspend fun presentMessages(messages: List<String>, input: View?) {
        botView.logic.presentMessages(messages, input)
    }

    // CheckInFlowPresenter implementation
    override suspend fun setNetworkStatus(isLoading: Boolean)
    {
        networkLoading = isLoading
        val logic = botView.logic
        // Loading starts an endless pulse plus dimming; ending it only waits for the animation to
        // finish and leaves undimming to setContentDimmed.
        if (isLoading) {
            logic.presenter.startInfinitePulsingAnimation()
            logic.presenter.setContentDimmed(true)
        } else {
            logic.presenter.waitForAnimationCompletion()
        }
    }

    override suspend fun setExitType(exitType: BotView.ExitType) {
        botView.setExitTypeInternal(exitType)
    }

    override suspend fun setContentDimmed(dimmed: Boolean) {
        botView.setContentDimmed(dimmed)
    }
}
