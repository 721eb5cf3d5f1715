/*
 * Defines five log levels; ordinals follow declaration order, so DEBUG sorts after WARN.
 */
package com.fendetra.patientapp.core.redux.state.models.clientlogs

enum class ClientLogLevel {
    INFO,
    WARN,
    DEBUG,
    ERROR,
    FATAL
}
