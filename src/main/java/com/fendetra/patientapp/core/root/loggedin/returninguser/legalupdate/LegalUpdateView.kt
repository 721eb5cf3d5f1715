/*
 * A ScrollView that serves as the interactor's presenter. It exposes the checkbox state and the
 * submit clicks as observables. It also applies padding, progress visibility, button state, bullet
 * rows and error toasts when asked. Every lookup uses findViewById, so these methods need the
 * inflated layout.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ProgressOverlaySpinner
import com.fendetra.patientapp.core.util.checkedValue
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.stringRes
import io.reactivex.Observable
import me.drakeet.support.toast.ToastCompat

class LegalUpdateView(context: Context, attrs: AttributeSet?) :
    ScrollView(context, attrs, 0),
    LegalUpdateInteractor.LegalUpdatePresenter {
    /**
     * Lazy, so the checkbox is found only after inflation and the same observable is returned on
     * every access.
     */
    override val termsChecked: Observable<Boolean> by lazy {
        findViewById<CheckBox>(R.id.terms_checkbox).checkedValue(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after the children are inflated, so the agreement text view exists.
        findViewById<TextView>(R.id.terms_agreement_text).enableLinks()
    }

    /**
     * A getter, so each access builds a fresh click observable on the button.
     */
    override val submitClicks: Observable<Unit>
        get() = findViewById<Button>(R.id.terms_next).throttledClick

    override fun setHeaderPadding(withHeader: Boolean) {
        val topPadding = if (withHeader) {
            resources.getDimensionPixelOffset(R.dimen._986c_legal_update_header_spacing)
        } else 0

        // Replaces all four paddings, so any left, right or bottom padding from the layout becomes
        // 0. The top gets the header dimension, or 0 without a header.
        findViewById<ConstraintLayout>(R.id.legal_update_content_container).setPadding(0, topPadding, 0, 0)
    }

    override fun setProgressVisible(visible: Boolean) {
        findViewById<ProgressOverlaySpinner>(R.id.updated_terms_progress_spinner).setVisible(visible)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.terms_next).isEnabled = enabled
    }

    /**
     * Each string id is resolved, wrapped in the bullet format string and shown in its own row. An
     * empty list adds nothing. Rows are appended after any children already in the list.
     */
    override fun setTermsBullets(@StringRes termsBullets: List<Int>) {
        termsBullets
            .map { stringRes(it) }
            .forEach {
                // Inflated with attachToRoot false so the list's layout params apply. The row is
                // added explicitly below.
                val bulletText = LayoutInflater.from(context)
                    .inflate(
                        R.layout._986c_legal_update_term_bullet,
                        findViewById<LinearLayout>(R.id.legal_bullet_list),
                        false
                    ) as TextView

                bulletText.text = stringRes(R.string._986c_bullet_item, it)

                findViewById<LinearLayout>(R.id.legal_bullet_list).addView(bulletText)
            }
    }

    override fun showNetworkError() {
        // Shows a short toast with the generic network error through ToastCompat.
        ToastCompat.makeText(context, R.string._986c_network_error_generic, Toast.LENGTH_SHORT).show()
    }
}
