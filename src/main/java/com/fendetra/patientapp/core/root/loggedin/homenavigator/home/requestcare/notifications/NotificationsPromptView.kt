/*
 * Exposes the notifications prompt's continue and settings buttons as throttled click streams for
 * the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable
import kotlinx.android.synthetic.main._986c_notifications_prompt_view.view.*

class NotificationsPromptView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs, 0), NotificationsPromptInteractor.NotificationsPromptPresenter {
    // Lazy, so the synthetic button lookup waits until first access after inflation and then
    // returns the same stream each time.
    override val continueClicks: Observable<Unit> by lazy { continue_button.getThrottledClick() }
    override val settingsClicks: Observable<Unit> by lazy { settings_button.getThrottledClick() }
}
