/*
 * Four serializable runner kinds, with companion lists for every runner and the patient-client
 * pair.
 */
package com.fendetra.flowschema.models

import kotlinx.serialization.Serializable

@Serializable
enum class FlowRunner {
    IOS_PATIENT_CLIENT,
    ANDROID_PATIENT_CLIENT,
    EVENT_STREAM_OBSERVER_SERVICE,
    KB_SERVICE;

    companion object {
        val ALL_RUNNERS = values().toList()
        /**
         * Android comes before iOS here, the reverse of declaration order.
         */
        val PATIENT_CLIENT_RUNNERS = listOf(ANDROID_PATIENT_CLIENT, IOS_PATIENT_CLIENT)
    }
}
