/*
 * Android view that implements the settings presenter. Taps on three navigation rows become
 * ExternalLink values on a subject. The sign-out button's throttled clicks are exposed directly,
 * and the confirmation dialog's two buttons feed the confirm and cancel subjects. The interactor
 * subscribes to these streams and calls back to show or hide the dialog and to fill in the legal
 * and version text.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ButtonWithFont
import com.fendetra.patientapp.core.android.controls.NavigationBlock
import com.fendetra.patientapp.core.components.ConfirmationDialog
import com.fendetra.patientapp.core.root.loggedin.homenavigator.settings.SettingsInteractor.ExternalLink
import com.fendetra.patientapp.core.root.loggedin.homenavigator.settings.SettingsInteractor.SettingsPresenter
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setHeadingForAccessibility
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SettingsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), SettingsPresenter {
    /**
     * PublishSubjects deliver only to current subscribers, so taps made before the interactor
     * subscribes are dropped.
     */
    val externalLinkClicksSubject = PublishSubject.create<ExternalLink>()
    val signoutConfirmClicksSubject = PublishSubject.create<Unit>()
    val signoutCancelClicksSubject = PublishSubject.create<Unit>()

    /**
     * hide() keeps subscribers from casting back to the subject and pushing their own events.
     */
    override val externalLinkClicks: Observable<ExternalLink>
        get() = externalLinkClicksSubject.hide()
    /**
     * Each read looks up the button again and returns a new throttled stream, not a shared one.
     */
    override val signoutClicks: Observable<Unit>
        get() = findViewById<ButtonWithFont>(R.id.settings_sign_out_button).getThrottledClick()

    override val signoutConfirmClicks: Observable<Unit>
        get() = signoutConfirmClicksSubject.hide()

    override val signoutCancelClicks: Observable<Unit>
        get() = signoutCancelClicksSubject.hide()

    private var signoutConfirmation: ConfirmationDialog? = null

    /**
     * The heading is marked and focused for accessibility on every attach, not just the first.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<TextView>(R.id.settings_heading).apply {
            setHeadingForAccessibility()
            sendAccessibilityFocusedEvent()
        }
    }

    /**
     * These subscriptions are made once, after inflation guarantees the child views exist, and are
     * never disposed in this class.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<NavigationBlock>(R.id.settings_faq_list_item)
            .getThrottledClick()
            .subscribe { externalLinkClicksSubject.onNext(ExternalLink.FAQ) }
        findViewById<NavigationBlock>(R.id.settings_contact_us_list_item)
            .getThrottledClick()
            .subscribe { externalLinkClicksSubject.onNext(ExternalLink.CONTACT_US) }
        findViewById<NavigationBlock>(R.id.settings_legal_list_item)
            .getThrottledClick()
            .subscribe { externalLinkClicksSubject.onNext(ExternalLink.LEGAL) }
    }

    override fun setLegalText(currentYear: Int, appVersion: String, sessionId: String) {
        val copyright = resources.getString(R.string._986c_settings_legal_disclosure_template, currentYear)
        findViewById<TextView>(R.id.settings_legal_disclosure)
            .text = copyright

        findViewById<TextView>(R.id.settings_version)
            .text = resources.getString(
                R.string._986c_settings_version_template,
                appVersion,
                sessionId.uppercase()
        )
    }

    override fun showSignoutConfirmation() {
        val dialog = ConfirmationDialog(
            context,
            R.string._986c_signout_dialog_title,
            R.string._986c_login_cancel_dialog_body,
            R.string._986c_signout_dialog_leave,
            R.string._986c_stay
        )
        // Dismissing any earlier dialog before replacing the reference stops repeated sign-out
        // taps from stacking dialogs.
        signoutConfirmation?.dismiss()
        signoutConfirmation = dialog

        // The secondary button means stay and maps to cancel, while the primary button maps to
        // confirm.
        dialog.secondaryClickedSubject.subscribe { signoutCancelClicksSubject.onNext(Unit) }
        dialog.primaryClickedSubject.subscribe { signoutConfirmClicksSubject.onNext(Unit) }
        dialog.show()
    }

    override fun hideSignoutConfirmation() {
        // Clearing the reference makes a later hide call do nothing.
        signoutConfirmation?.dismiss()
        signoutConfirmation = null
    }
}
