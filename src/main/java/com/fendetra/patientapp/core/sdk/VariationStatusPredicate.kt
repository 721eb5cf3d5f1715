/*
 * Rx predicate that passes only variation infos whose status is SUCCESS, so a filter using it
 * drops every other status.
 */
package com.fendetra.patientapp.core.sdk

import com.fendetra.patientapp.core.service.featureflag.VariationInfo
import com.fendetra.patientapp.core.service.featureflag.VariationStatus

import io.reactivex.functions.Predicate

@Suppress("UNCHECKED_CAST")
internal object VariationStatusPredicate : Predicate<Any> {
    override fun test(info: Any): Boolean = (info as VariationInfo<*>).status == VariationStatus.SUCCESS
}
