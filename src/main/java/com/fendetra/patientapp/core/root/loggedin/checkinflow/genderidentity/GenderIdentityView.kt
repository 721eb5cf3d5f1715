/*
 * Exposes the sex and gender forms to the interactor as its presenter: submit taps become a shared
 * throttled stream, each form's selection changes map to a validity flag, and getSexAndGenderPairs
 * reads the current choices back.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.GenderForm
import com.fendetra.patientapp.core.android.controls.SexFormV2
import com.fendetra.patientapp.core.network.model.profile.GenderType
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.Observable
import kotlin.Pair

class GenderIdentityView(context : Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), GenderIdentityInteractor.GenderIdentityPresenter {

    /**
     * Lazy plus share keeps one multicast click stream over the button for all subscribers.
     */
    override val submitClicks : Observable<Unit> by lazy {
        (findViewById<Button>(R.id.gender_identity_submit_button)).throttledClick
            .share()
    }

    override fun setSubmitButtonEnabled(isEnabled: Boolean) {
        (findViewById<Button>(R.id.gender_identity_submit_button)).isEnabled = isEnabled
    }

    override fun setupSexAndGender(sexTypePair: Pair<SexType, String>?) {
        sexInputChanges.subscribe()
        genderInputChanges.subscribe()
        // A null argument leaves the sex form as it is.
        sexTypePair?.let { findViewById<SexFormV2>(R.id.gender_identity_sex_form).sexTypePair = it }
    }

    override fun getSexAndGenderPairs(): Pair<Pair<SexType, String?>, Pair<GenderType, String?>> {
        // Throws NullPointerException if either form has no current selection, so call it only
        // after both report valid.
        return findViewById<SexFormV2>(R.id.gender_identity_sex_form).sexTypePair!! to
            findViewById<GenderForm>(R.id.gender_identity_gender_form).genderTypePair!!
    }

    override fun getSexValid(): Observable<Boolean> {
        // A present Optional means a complete selection; distinctUntilChanged drops repeats, so
        // inputs false, false, true emit false, true.
        return sexInputChanges
            .map { it.isPresent }
            .distinctUntilChanged()
    }

    override fun getGenderValid(): Observable<Boolean> {
        return genderInputChanges
            .map { it.isPresent }
            .distinctUntilChanged()
    }

    /**
     * Computed getters, so each access looks the form up again rather than caching a stream.
     */
    private val genderInputChanges: Observable<Optional<Pair<GenderType, String>>> get() = findViewById<GenderForm>(R.id.gender_identity_gender_form).genderTypePairChanges
    private val sexInputChanges: Observable<Optional<Pair<SexType, String>>> get() = findViewById<SexFormV2>(R.id.gender_identity_sex_form).sexTypePairChanges

}
