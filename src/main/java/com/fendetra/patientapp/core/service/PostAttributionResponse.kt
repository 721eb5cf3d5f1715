/*
 * Sealed root of outcomes for posting an attribution request.
 */
package com.fendetra.patientapp.core.service

sealed class PostAttributionResponse
