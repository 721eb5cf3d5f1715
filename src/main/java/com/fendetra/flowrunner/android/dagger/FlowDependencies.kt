/*
 * Bundles the flow storage service and the medical condition client into one value holding both
 * dependencies.
 */
package com.fendetra.flowrunner.android.dagger

import com.fendetra.flowrunner.android.retrofit.FlowStorageService
import com.fendetra.flowrunner.android.retrofit.MedicalConditionClient

data class FlowDependencies(
        val flowStorageService: FlowStorageService,
        val medicalConditionClient: MedicalConditionClient
)
