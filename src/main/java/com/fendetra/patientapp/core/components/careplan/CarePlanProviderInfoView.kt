/*
 * Renders a provider's photo, name, specialty and optional grouped details as a care plan card.
 * Everything is set once in init, either from the ProviderInfo passed to the constructor or from
 * fixed placeholder data in the layout editor. Each detail entry becomes a title row followed by
 * one bulleted row per item, all added to care_plan_doctor_info. A more-info button is wired to a
 * ProviderInfoConsumer only when details exist, and it is hidden otherwise.
 */
package com.fendetra.patientapp.core.components.careplan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.stringRes
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.ProviderInfo
import com.fendetra.patientapp.core.service.TranscriptContent
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.observables.throttledClick
import kotlinx.android.synthetic.main._986c_care_plan_provider_info.view.*

class CarePlanProviderInfoView
/**
 * JvmOverloads exposes Java constructors for the default arguments. Outside edit mode, though,
 * providerInfo must be non-null, because the init block force-unwraps it and throws when created
 * with the default null.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    providerInfo: ProviderInfo? = null
) : LinearLayout(context, null, defStyleAttr) {

    init {
        // Inflation must come first so the synthetic care_plan_* views below exist.
        LayoutInflater.from(context).inflate(R.layout._986c_care_plan_provider_info, this, true)

        // If in edit mode, use a fake provider info to help visualize.
        val info: ProviderInfo = if (isInEditMode) {

            // Provider Data
            ProviderInfo(
                providerDetails = listOf(),
                providerName = "providerName",
                providerPhotoUri = null,
                specialization = "specialization",
                providerType = TranscriptContent.Section.ProviderChat.ProviderType.PHYSICIAN
            )
        } else {
            // Real Data
            providerInfo!!
        }

        // Set all the provider fields
        care_plan_provider_photo.setImageURI(info.providerPhotoUri)
        care_plan_provider_name.text = info.providerName
        care_plan_provider_specialty.text = info.specialization

        // Add the additional details
        val additionalProviderDetails = info.providerDetails

        // Clear existing views
        care_plan_doctor_info.removeAllViews()

        // Add detail titles and items
        additionalProviderDetails.forEach { additionalDetail ->

            /* Detail Title */
            val detailTitleItem = LayoutInflater.from(context)
                .inflate(
                    R.layout._986c_care_plan_provider_details_title,
                    this,
                    false
                )
            // The entry's key becomes the group title, and its value is the list of items shown
            // beneath it.
            detailTitleItem.findViewById<TextView>(R.id.provider_additional_data_title).text =
                additionalDetail.key

            care_plan_doctor_info.addView(detailTitleItem)

            /* Additional Details */
            additionalDetail.value.forEach { additionalDetailItems ->
                val detailItem = LayoutInflater.from(context)
                    .inflate(
                        R.layout._986c_care_plan_provider_provider_details_item,
                        this,
                        false
                    )

                // Each item is formatted through the bullet string template before being added.
                detailItem.findViewById<TextView>(R.id.provider_additional_data_item).text =
                    stringRes(R.string._986c_bullet_item, additionalDetailItems)

                care_plan_doctor_info.addView(detailItem)
            }

        }

        // If there are additional details show more info button
        if (info.providerDetails.isNotEmpty()) {
            // Throttled clicks go to a ProviderInfoConsumer that is given this view.
            care_plan_doctor_info_button.throttledClick
                .subscribe(ProviderInfoConsumer(this))
        } else {
            // With no details there is nothing to expand, so the button is hidden.
            care_plan_doctor_info_button.setVisible(false)
        }

    }

}
