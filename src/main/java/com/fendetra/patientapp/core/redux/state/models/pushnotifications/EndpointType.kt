/*
 * Platforms an Endpoint can target, one constant per mobile operating system.
 */
package com.fendetra.patientapp.core.redux.state.models.pushnotifications

enum class EndpointType {
    IOS,

    ANDROID,
}
