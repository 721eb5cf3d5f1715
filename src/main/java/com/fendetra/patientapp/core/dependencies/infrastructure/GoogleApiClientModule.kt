/*
 * Provides a GoogleApiClient built on MainActivity and set up for the location services API, with
 * the activity registered as the connection-failure listener. The activity therefore has to
 * implement that listener interface, and each call builds a new client.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.fendetra.patientapp.core.MainActivity

import dagger.Module
import dagger.Provides

@Module
class GoogleApiClientModule {
    @Provides
    fun provideGoogleApiClient(activity: MainActivity): GoogleApiClient = GoogleApiClient.Builder(activity)
            .addApi(LocationServices.API)
            .addOnConnectionFailedListener(activity)
            .build()
}
