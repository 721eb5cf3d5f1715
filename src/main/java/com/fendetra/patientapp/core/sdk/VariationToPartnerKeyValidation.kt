/*
 * Maps a feature-flag variation to a partner key validation result by reading its isActive field.
 * A boolean true gives Success, a boolean false gives InvalidPartnerKey, and every other shape
 * gives UnknownFailure.
 */
package com.fendetra.patientapp.core.sdk

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.fendetra.patientapp.core.sdk.SdkCallbackLogicImpl.PartnerKeyValidation
import com.fendetra.patientapp.core.sdk.SdkCallbackLogicImpl.PartnerKeyValidation.InvalidPartnerKey
import com.fendetra.patientapp.core.sdk.SdkCallbackLogicImpl.PartnerKeyValidation.Success
import com.fendetra.patientapp.core.sdk.SdkCallbackLogicImpl.PartnerKeyValidation.UnknownFailure
import com.fendetra.patientapp.core.service.featureflag.VariationInfo

import io.reactivex.functions.Function

@Suppress("UNCHECKED_CAST")
internal class VariationToPartnerKeyValidation(
    private val impl: SdkCallbackLogicImpl
) : Function<Any, PartnerKeyValidation> {
    override fun apply(info: Any): PartnerKeyValidation {
        // A variation that is not a JsonObject, including null, falls to UnknownFailure.
        return when (val vari = (info as VariationInfo<*>).variation) {
            is JsonObject -> (vari.get("isActive") as? JsonPrimitive)?.let {
                when {
                    // A primitive string or number, such as "true" or 1, is not boolean and gives
                    // UnknownFailure.
                    it.isBoolean -> when (it.asBoolean) {
                        true -> Success
                        else -> InvalidPartnerKey
                    }
                    else -> UnknownFailure
                }
            } ?: UnknownFailure
            else -> UnknownFailure
        }
    }
}
