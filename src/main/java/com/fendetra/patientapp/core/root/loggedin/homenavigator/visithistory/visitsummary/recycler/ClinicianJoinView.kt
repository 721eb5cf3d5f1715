/*
 * Builds the card shown when a clinician joins a visit. Assigning provider fills the photo, name
 * and specialty, and rebuilds the list of detail rows. showDetailsButtonClicked exposes the
 * details button's clicks. setAdditionalDetailsVisible switches between a collapsed state, where
 * the button shows, and the expanded detail list. Every view lookup here depends on the layout
 * inflated in init.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.ProviderInfo
import com.fendetra.patientapp.core.service.TranscriptContent
import com.fendetra.patientapp.core.service.providerprofile.UIProviderDetail
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.stringRes
import com.fendetra.patientapp.core.util.observables.throttledClick

import io.reactivex.Observable

class ClinicianJoinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, null, defStyleAttr) {

    /**
     * Lazy so the button lookup happens after init has inflated the layout; share lets several
     * subscribers use one click subscription.
     */
    val showDetailsButtonClicked: Observable<Unit> by lazy {
        findViewById<Button>(R.id.care_plan_doctor_info_button).throttledClick.share()
    }

    /**
     * The default initializer stores the field without running the setter, so no views are touched
     * before inflation.
     */
    var provider = ProviderInfo(emptyList(), "", null, "", TranscriptContent.Section.ProviderChat.ProviderType.PHYSICIAN)
        set(value) {
            field = value
            // A null uri leaves whatever image the photo view already shows.
            value.providerPhotoUri?.let { uri ->
                findViewById<SimpleDraweeView>(R.id.care_plan_provider_photo).setImageURI(uri)
            }
            findViewById<TextView>(R.id.care_plan_provider_name).text = provider.providerName
            findViewById<TextView>(R.id.care_plan_provider_specialty).text = provider.specialization
            setAdditionalData(provider.providerDetails)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_transcripts_clinician_join_card, this)
        if (isInEditMode) {
            // Placeholder text for the layout preview; it goes through the setter, which needs the
            // views inflated just above.
            provider = ProviderInfo(emptyList(), "Provider Name", null, "Specialization", TranscriptContent.Section.ProviderChat.ProviderType.PHYSICIAN)
        }
    }

    private fun setAdditionalData(details: List<UIProviderDetail>) {
        // Clearing first keeps repeated provider assignments from stacking rows; with an empty
        // details list the container ends up empty.
        findViewById<LinearLayout>(R.id.care_plan_doctor_info).removeAllViews()
        // Each detail adds one title row with its key, then one bullet row per value, so a detail
        // with two values adds three rows.
        details.forEach { detail ->
            LayoutInflater.from(context).inflate(R.layout._986c_care_plan_provider_details_title, this, false).let { viewGroup ->
                viewGroup.findViewById<TextView>(R.id.provider_additional_data_title).text = detail.key
                findViewById<LinearLayout>(R.id.care_plan_doctor_info).addView(viewGroup)
            }
            detail.value.forEach { value ->
                LayoutInflater.from(context).inflate(R.layout._986c_care_plan_provider_provider_details_item, this, false).let { viewGroup ->
                    viewGroup.findViewById<TextView>(R.id.provider_additional_data_item).text = stringRes(R.string._986c_bullet_item, value)
                    findViewById<LinearLayout>(R.id.care_plan_doctor_info).addView(viewGroup)
                }
            }
        }
    }

    fun setAdditionalDetailsVisible(visible: Boolean, withFade: Boolean) {
        // The button is shown exactly when the details are hidden; only showing can fade, while
        // hiding is immediate.
        setClinicianButtonVisible(!visible)
        if (visible) {
            if (withFade) {
                findViewById<LinearLayout>(R.id.care_plan_doctor_info).setVisibilityWithFade(View.VISIBLE)
            } else {
                findViewById<LinearLayout>(R.id.care_plan_doctor_info).setVisible(true)
            }
        } else {
            findViewById<LinearLayout>(R.id.care_plan_doctor_info).setVisible(false)
        }
    }

    fun setClinicianButtonVisible(visible: Boolean) {
        findViewById<Button>(R.id.care_plan_doctor_info_button).setVisible(visible)
    }
}
