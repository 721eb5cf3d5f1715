/*
 * Lists the place kinds that the search flow handles, each with string resource ids for its title,
 * description and name label.
 */
package com.fendetra.patientapp.core.components.places

import androidx.annotation.StringRes

import com.fendetra.patientapp.R

enum class PlaceType(@StringRes val title: Int, @StringRes val description: Int, @StringRes val labelName: Int) {
    PHARMACY(
        R.string._986c_pharmacy_title,
        R.string._986c_pharmacy_description,
        R.string._986c_pharmacy_name_sentence_case
    ),
    /**
     * The pediatric variants reuse the name label of their base type. PCP_PEDIATRIC also reuses
     * the PCP title and differs only in its description.
     */
    PHARMACY_PEDIATRIC(
        R.string._986c_legacy_pharmacy_title,
        R.string._986c_checkin_pharmacy_peds_description,
        R.string._986c_pharmacy_name_sentence_case
    ),
    PCP(R.string._986c_pcp_title, R.string._986c_pcp_description, R.string._986c_checkin_pcp_or_clinic_name_label),
    PCP_PEDIATRIC(R.string._986c_pcp_title, R.string._986c_checkin_pcp_peds_description, R.string._986c_checkin_pcp_or_clinic_name_label),
}
