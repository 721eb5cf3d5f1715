/*
 * Acts as the exit overlay's presenter. It exposes throttled close-button clicks and shows a
 * non-cancelable leave/stay dialog when asked. It emits on exitConfirmed only when leave is
 * pressed.
 */
package com.fendetra.patientapp.core.components.exit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.ConfirmationDialog
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ExitOverlayView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), ExitOverlayInteractor.ExitOverlayPresenter {

    /**
     * Lazy, so the button is looked up on first access rather than at construction.
     */
    override val closeClicked: Observable<Unit> by lazy { findViewById<ImageButton>(R.id.close_button).throttledClick }
    private val _exitConfirmed = PublishSubject.create<Unit>()
    override val exitConfirmed: PublishSubject<Unit> = _exitConfirmed
    /**
     * Null whenever no dialog is pending. Both button handlers reset it, so the next confirmExit
     * builds a fresh dialog.
     */
    internal var dialog: ConfirmationDialog? = null

    override fun confirmExit() {
        // Reusing a pending dialog means repeated close clicks show the same dialog instead of
        // stacking new ones.
        if (dialog == null) {
            dialog = ConfirmationDialog(
                context = context,
                title = R.string._986c_exit_overlay_dialog_title,
                content = R.string._986c_exit_overlay_dialog_message,
                primaryButton = R.string._986c_leave,
                secondaryButton = R.string._986c_stay
            ).also { ctd ->
                ctd.setCancelable(false)
                ctd.primaryClickedSubject.subscribe {
                    dialog?.dismiss()
                    dialog = null
                    // Emitted after dismissal, so subscribers see the dialog already gone.
                    _exitConfirmed.onNext(Unit)
                }
                ctd.secondaryClickedSubject.subscribe {
                    dialog?.dismiss()
                    dialog = null
                }
            }
        }
        dialog?.show()
    }

    override fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
