/*
 * Renders the legal screen and implements LegalPresenter by looking up its child controls by id:
 * the submit button, the acceptance checkbox, the progress overlay and the terms text.
 */
package com.fendetra.patientapp.core.root.loggedin.newuser.legal

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ButtonWithFont
import com.fendetra.patientapp.core.android.controls.ProgressOverlaySpinner
import com.fendetra.patientapp.core.util.checkedValue
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable

class LegalView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0), LegalInteractor.LegalPresenter {

    override val submitClicks: Observable<Unit>
        get() = findViewById<ButtonWithFont>(R.id.terms_submit_button).getThrottledClick()

    override fun setSubmitEnabled(enabled: Boolean) {
        findViewById<ButtonWithFont>(R.id.terms_submit_button).isEnabled = enabled
    }

    override fun setProgressVisible(progressVisible: Boolean) {
        findViewById<ProgressOverlaySpinner>(R.id.progress_overlay).setVisible(progressVisible)
    }

    /**
     * Lazy, so every caller shares one checkbox stream built on first access.
     */
    override val termsChecked: Observable<Boolean> by lazy {
        findViewById<CheckBox>(R.id.terms_accept_check).checkedValue(false)
    }

    override fun onFinishInflate() {
        // Children exist only after inflation finishes, so links in the terms text are enabled
        // here.
        super.onFinishInflate()
        findViewById<TextView>(R.id.terms_wall_of_text)
            .enableLinks()
    }
}
