/*
 * Supplies the services the flow runner's screens depend on, as plain functions that take their
 * dependencies as parameters. Each draws from one of three places: the activity held by an
 * ActivityModule, the SDK98point6Internal component, or a constructor called on the spot, so those
 * built here are new objects on every call. Some take another function's output, so a caller wires
 * them in order: googleApiClientProvider and clientLogService before locationService, and
 * encounterService before profileBuilderService.
 */
package com.fendetra.flowrunner.android

import android.location.Geocoder

import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.components.exit.ExitOverlayListener
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.AllergiesService
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.ImageIntentService
import com.fendetra.patientapp.core.service.KeyboardService
import com.fendetra.patientapp.core.service.LocationService
import com.fendetra.patientapp.core.service.MedicationSearchService
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.service.botchat.PageModelService
import com.fendetra.patientapp.core.service.encounter.ActiveDeviceService
import com.fendetra.patientapp.core.service.impl.GoogleApiClientProvider
import com.fendetra.patientapp.core.service.impl.GoogleLocationServiceImpl
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent

/**
 * The activity is returned as is, serving as its own GoogleApiClientProvider; lifecycleProvider
 * does the same for the lifecycle scope provider.
 */
internal fun googleApiClientProvider(instance: ActivityModule): GoogleApiClientProvider = instance.activity

/**
 * Reads googleApiClient from the provider at the moment this is called and hands it, with the
 * geocoder and log service, to a new GoogleLocationServiceImpl.
 */
internal fun locationService(
    googleApiClientProvider: GoogleApiClientProvider,
    geocoder: Geocoder,
    clientLogService: ClientLogService
): LocationService = GoogleLocationServiceImpl(googleApiClientProvider.googleApiClient, geocoder, clientLogService)

internal fun lifecycleProvider(instance: ActivityModule): LifecycleScopeProvider<ActivityLifecycleEvent> = instance.activity

internal fun keyboardService(instance: ActivityModule): KeyboardService = KeyboardService(instance.activity)

internal fun imageIntentService(): ImageIntentService = SDK98point6Internal.component.imageIntentService()

internal fun activeDeviceService(): ActiveDeviceService = SDK98point6Internal.component.activeDeviceService()

internal fun clientLogService(): ClientLogService = SDK98point6Internal.component.clientLogService()

internal fun providerProfileService(): ProviderProfileService = SDK98point6Internal.component.providerProfileService()

internal fun tokBoxService(): TokBoxService = SDK98point6Internal.component.tokBoxService()

internal fun permissionsService(instance: ActivityModule): PermissionsService = instance.activity.permissionsService

internal fun chatService(): ChatService = SDK98point6Internal.component.chatService()

internal fun profileBuilderService(encounterService: EncounterService): ProfileBuilderService = ProfileBuilderService(encounterService)

internal fun encounterService(): EncounterService = SDK98point6Internal.component.encounterService()

/**
 * Builds a new AllergiesService on each call from two component targets: the medication search
 * target wrapped in a new MedicationSearchService, and the reactions target passed as is.
 */
internal fun allergiesService(): AllergiesService = AllergiesService(MedicationSearchService(SDK98point6Internal.component.medicationSearchApiTarget()), SDK98point6Internal.component.reactionsApiTarget())

internal fun pageModelService(): PageModelService = SDK98point6Internal.component.pageModelService()

internal fun exitOverlayListener(instance: ActivityModule): ExitOverlayListener = instance.activity.exitOverlayListener
