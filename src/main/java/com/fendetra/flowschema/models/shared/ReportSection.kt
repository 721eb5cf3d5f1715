/*
 * Serializable enum with two values, REPORT and DENY, encoded by name.
 */
package com.fendetra.flowschema.models.shared

import kotlinx.serialization.Serializable

@Serializable
enum class ReportSection { REPORT, DENY }
