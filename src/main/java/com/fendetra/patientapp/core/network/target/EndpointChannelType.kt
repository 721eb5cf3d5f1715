/*
 * Kinds of push channel; GCM, the sole constant, is UpdatePushEndpointRequest's default.
 */
package com.fendetra.patientapp.core.network.target

enum class EndpointChannelType {
    GCM
}
