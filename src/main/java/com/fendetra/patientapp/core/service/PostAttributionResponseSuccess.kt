/*
 * Successful attribution post, wrapping the PostAttributionResult body returned by the network
 * layer.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.attribution.PostAttributionResult

data class PostAttributionResponseSuccess(val body: PostAttributionResult) : PostAttributionResponse()
