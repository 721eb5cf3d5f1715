/*
 * Android layout that acts as the end-visit presenter. It turns its stay and leave buttons into
 * click streams and shows the text the interactor picks.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import io.reactivex.Observable
import kotlinx.android.synthetic.main._986c_end_visit.view.*

class EndVisitView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0),
    EndVisitInteractor.EndVisitPresenter {

    // Lazy, so each button is looked up on first use, after inflation, and not while the
    // constructor runs.
    override val stayClicks: Observable<Unit> by lazy { stay_button.clicks() }
    override val leaveClicks: Observable<Unit> by lazy { leave_button.clicks() }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Called after super, so the children are already inflated.
        sendAccessibilityFocusedEvent()
    }

    override fun setViewModel(viewModel: EndVisitViewModel) {
        end_visit_content.setText(viewModel.contentStringRes)
    }

    override fun setLeaveEnabled(enabled: Boolean) {
        leave_button.isEnabled = enabled
    }
}
