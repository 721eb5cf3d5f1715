/*
 * Serializable enum of four environment values, encoded by their constant names.
 */
package com.fendetra.flowdriver.logs

import kotlinx.serialization.Serializable

@Serializable
enum class FlowRunnerEnvironment {
    DEVELOPMENT,
    STAGING,
    PRODUCTION,
    OTHER,
}
