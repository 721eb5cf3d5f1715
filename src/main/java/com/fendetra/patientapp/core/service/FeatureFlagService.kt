/*
 * Exposes feature flags as RxJava streams: most are Observables that may emit more than once,
 * enableAccountPatientIdSplit and enableBSWHOnboarding are Singles, and the generic getters read
 * any flag through a FeatureFlagGeneric typed to its value.
 */
package com.fendetra.patientapp.core.service

import com.google.gson.JsonElement
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagGeneric
import com.fendetra.patientapp.core.service.featureflag.VariationInfo

import io.reactivex.Observable
import io.reactivex.Single

interface FeatureFlagService {
    val enablePlanTypeExpansion: Observable<Boolean>
    val enableSdkEncounterReporting : Observable<Boolean>
    val enableAutoRenewalToggle : Observable<Boolean>
    val enableVisitExpectations : Observable<Boolean>
    val enableDtcAutoRenewal2020 : Observable<Boolean>
    /**
     * Emits a variation name as a String rather than an on/off Boolean.
     */
    val getAutoRenewalVariation : Observable<String>
    val enableBehavioralHealth : Observable<Boolean>
    /**
     * Being a Single, each subscription gets one value and no later updates.
     */
    val enableAccountPatientIdSplit : Single<Boolean>
    val enableAppsFlyerMetrics : Observable<Boolean>
    val enableBSWHOnboarding : Single<Boolean>
    val enableLabResults : Observable<Boolean>
    /**
     * These configuration flags emit JSON null when no configuration is served.
     */
    val getSymptomCheckerConfiguration: Observable<JsonElement>
    val getBannerConfiguration: Observable<JsonElement>
    /**
     * The out projection accepts flags typed to a JsonElement subtype, such as JsonObject, and
     * widens the result to JsonElement.
     */
    fun getJsonFlagVariationInfo(flag: FeatureFlagGeneric<out JsonElement>): Observable<VariationInfo<JsonElement>>
    fun getStringFlagVariation(flag: FeatureFlagGeneric<String>): Observable<String>
    fun getIntFlagVariation(flag: FeatureFlagGeneric<Int>): Observable<Int>
    fun isFeatureFlagOn(flag: FeatureFlagGeneric<String>): Observable<Boolean>
}
