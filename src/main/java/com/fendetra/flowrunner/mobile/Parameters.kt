/*
 * Groups the settings for a flow run; every field except locale may be null.
 */
package com.fendetra.flowrunner.mobile

import com.fendetra.flowschema.models.FlowRunner
import com.fendetra.flowschema.models.shared.Locale

data class Parameters(
    val accountId: String?,
    val patientId: String?,
    val runner: FlowRunner?,
    val dateTime: Int?,
    val locale: Locale
)
