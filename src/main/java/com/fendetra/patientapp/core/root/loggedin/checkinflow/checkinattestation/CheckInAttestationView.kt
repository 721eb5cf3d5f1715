/*
 * Acts as the attestation screen's view and presenter: it exposes continue-button clicks, the
 * checkbox state and taps on a link inside the legal text as observables, and lets the interactor
 * show the dependent's name and birth date and enable the continue button. When inflation
 * finishes, it rewrites the legal text so one span becomes a tappable link that emits on the
 * parent/guardian stream. If that link cannot be made, it sets a flag and emits an error. Because
 * of the flag, a subscriber that arrives after inflation still receives the error.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.checkedValue
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.enableProgrammaticLink
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.joda.time.LocalDate

class CheckInAttestationView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs, 0), CheckInAttestationInteractor.CheckInAttestationPresenter {

    /**
     * This is lazy so the button lookup waits until first use, after inflation. share() makes all
     * subscribers use one click source rather than each attaching its own.
     */
    override val continueButtonClicks: Observable<Unit> by lazy { findViewById<Button>(R.id.check_in_attestation_continue_button).throttledClick.share() }

    private val parentGuardianClicksSubject: PublishSubject<Unit> = PublishSubject.create()
    override val parentGuardianClicks: Observable<Unit> = parentGuardianClicksSubject.hide()

    private val programmaticLinkErrorSubject: PublishSubject<Unit> = PublishSubject.create()
    private var programmaticLinkFailed = false
    /**
     * defer reads the flag when someone subscribes, not when the view is built. A PublishSubject
     * only delivers to subscribers present at the time of onNext, so a late subscriber gets the
     * earlier failure only through startWith.
     */
    override val programmaticLinkError: Observable<Unit> = Observable.defer { if (programmaticLinkFailed) programmaticLinkErrorSubject.hide().startWith(Unit) else programmaticLinkErrorSubject.hide() }

    /**
     * Each read looks up the checkbox again and builds a new observable.
     */
    override val attestationChecked: Observable<Boolean>
        get() = findViewById<CheckBox>(R.id.check_in_attestation_checkbox).checkedValue()

    override fun onFinishInflate() {
        super.onFinishInflate()

        val legalText = SpannableStringBuilder(findViewById<TextView>(R.id.check_in_attestation_legal_text).text)
        // A false result means the link could not be activated. The flag is set before emitting so
        // that later subscribers to programmaticLinkError still see the failure.
        if (!legalText.enableProgrammaticLink(0) { parentGuardianClicksSubject.onNext(Unit) }) { programmaticLinkFailed = true; programmaticLinkErrorSubject.onNext(Unit) }
        // The builder is a copy of the text, so the linked version must be set back on the view to
        // take effect.
        findViewById<TextView>(R.id.check_in_attestation_legal_text).text = legalText
        findViewById<TextView>(R.id.check_in_attestation_legal_text).enableLinks(false)
    }

    override fun setDependentInformation(dependentFullName: String, dependentDateOfBirth: LocalDate) {
        findViewById<TextView>(R.id.check_in_attestation_dependent_full_name).text = dependentFullName
        // The Joda pattern turns 1 March 2015 into "March 1, 2015", which is then inserted into
        // the string resource.
        findViewById<TextView>(R.id.check_in_attestation_dependent_date_of_birth).text = resources.getString(R.string._986c_check_in_attestation_date_of_birth, dependentDateOfBirth.toString("MMMM d, yyyy"))
    }

    override fun setContinueButtonEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.check_in_attestation_continue_button).setEnabled(enabled)
    }
}
