/*
 * A ScrollView that acts as the interactor's presenter. It exposes the checkbox state and
 * throttled Continue clicks as streams. It takes back the submit-enabled flag and a list of string
 * resource IDs, which it renders as bullet rows.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.botlegalupdate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ScrollView
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.checkedValue
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.stringRes
import io.reactivex.Observable
import kotlinx.android.synthetic.main._986c_legal_update_bot.view.*

/**
 * Terms Checkbox are checked.
 *   Continue button is enabled.
 * User clicks Continue
 *
 */
class BotLegalUpdateView(
    context: Context, attrs: AttributeSet?
) : ScrollView(context, attrs, 0), BotLegalUpdateInteractor.BotLegalUpdatePresenter {

    // lazy delays the lookup of the checkbox until first access after inflation and then reuses
    // one observable.
    override val termsChecked: Observable<Boolean> by lazy {
        terms_checkbox.checkedValue(false)
    }
    // A getter, so each access builds a new click stream.
    override val submitClicks: Observable<Unit> get() = terms_next.getThrottledClick()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children exist only once inflation has finished.
        terms_agreement_text.enableLinks()
    }

    // This is not part of the presenter interface, so the interactor cannot reach it.
    fun setProgressVisible(visible: Boolean) {
        updated_terms_progress_spinner.setVisible(visible)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        terms_next.isEnabled = enabled
    }

    override fun setTermsBullets(termsBullets: List<Int>) {
        // Rows are appended without clearing, so each call adds to any rows already shown.
        termsBullets.map { stringRes(it) }.forEach {
            val view = LayoutInflater.from(context)
                .inflate(R.layout._986c_legal_update_term_bullet, legal_bullet_list, false) as TextView
            // Each resolved term name is formatted into the bullet template string.
            view.text = stringRes(R.string._986c_bullet_item, it)

            legal_bullet_list.addView(view)
        }
    }
}
