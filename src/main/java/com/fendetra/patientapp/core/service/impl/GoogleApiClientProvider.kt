package com.fendetra.patientapp.core.service.impl

import com.google.android.gms.common.api.GoogleApiClient

/**
 * Hands on the activity's Google API client.
 */
interface GoogleApiClientProvider {
    val googleApiClient: GoogleApiClient
}
