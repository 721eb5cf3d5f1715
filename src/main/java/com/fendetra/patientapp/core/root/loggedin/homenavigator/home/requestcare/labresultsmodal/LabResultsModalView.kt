/*
 * Shows the lab results modal. Once inflated, it animates the backdrop and the content in, marks
 * the recommended follow-up card as selected and sends the header to accessibility services. The
 * close and maybe-later buttons feed one dismiss stream, so a listener cannot tell them apart. The
 * setters fill the header, paragraph, primary button and follow-up card from string resources or
 * names. Each setter looks its target view up again on every call, so it only works once inflation
 * has finished.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.labresultsmodal

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ActionCard
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.stringRes
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LabResultsModalView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * The subject is private so only this view can emit; outside code sees only the read-only
     * dismissModalClicks.
     */
    private val dismissModalClickSubject = PublishSubject.create<Unit>()
    val dismissModalClicks: Observable<Unit> = dismissModalClickSubject.hide()

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Set up animations for the modal and backdrop.
        val backgroundAnimation = AnimationUtils.loadAnimation(context, R.anim._986c_component_fade_in)
        // The backdrop fades in while the content container slides up, and both start as soon as
        // inflation completes.
        findViewById<FrameLayout>(R.id.modal_container).startAnimation(backgroundAnimation)

        val modalContentAnimation = AnimationUtils.loadAnimation(context, R.anim._986c_page_modal_slide_up)
        findViewById<ConstraintLayout>(R.id.content_view).startAnimation(modalContentAnimation)

        // Set up clicks.
        findViewById<ImageButton>(R.id.close_button).getThrottledClick().subscribe { dismissModalClickSubject.onNext(Unit) }
        findViewById<Button>(R.id.maybe_later_button).getThrottledClick().subscribe { dismissModalClickSubject.onNext(Unit) }

        findViewById<ActionCard>(R.id.recommended_follow_up_button).isSelected = true

        // When the modal is first displayed, send its header text to talkback.
        findViewById<TextView>(R.id.header_text).sendAccessibilityFocusedEvent()
    }

    fun setOwnerAgeInButtonSecondaryText(age: String) {
        findViewById<ActionCard>(R.id.recommended_follow_up_button).setSecondaryText(age)
    }

    fun setOwnerNameInButtonTitle(patientName: String) {
        // An owner's title gets the "you" string resource as its second argument, while the
        // dependent setter passes null there.
        findViewById<ActionCard>(R.id.recommended_follow_up_button).setButtonTitle(patientName, resources.getString(R.string._986c_checkinlist_you))
    }

    fun setDependentNameInButtonTitle(patientName: String) {
        findViewById<ActionCard>(R.id.recommended_follow_up_button).setButtonTitle(patientName, null)
    }

    fun setHeaderText(@StringRes textResId: Int) {
        findViewById<TextView>(R.id.header_text).text = stringRes(textResId)
    }

    fun setParagraphText(@StringRes textResId: Int) {
        findViewById<TextView>(R.id.paragraph).text = stringRes(textResId)
    }

    fun setPrimaryButtonText(@StringRes textResId: Int) {
        findViewById<Button>(R.id.primary_button).text = stringRes(textResId)
    }
}
