package com.fendetra.patientapp.core.service.impl

/**
 * Marker interface with no members of its own.
 */
interface GoogleApiClientProvider
