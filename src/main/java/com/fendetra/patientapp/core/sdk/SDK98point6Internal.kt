/*
 * Process-wide holder for the SDK's shared state: the app component, environment config, patient
 * session data and replaceable dependencies. Its init block runs when the object is first accessed
 * and assigns default component builders, the animation-scale sync and the environment config. The
 * component getter requires component_ to have been assigned first, so component_ must be set
 * during SDK initialization before anything reads component.
 */
package com.fendetra.patientapp.core.sdk

import android.content.Context
import android.provider.Settings

import com.google.common.base.Optional
import com.fendetra.patientapp.core.AnimationValues
import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.dependencies.android.AppComponent
import com.fendetra.patientapp.core.dependencies.android.DaggerAppComponent
import com.fendetra.patientapp.core.dependencies.android.DaggerSdkComponent
import com.fendetra.patientapp.core.dependencies.android.MessageProcessorComponent
import com.fendetra.patientapp.core.dependencies.android.activity.AppMainActivityComponent

import io.reactivex.subjects.PublishSubject

import java.util.UUID

internal object SDK98point6Internal {
    val dependencies = Dependencies()

    internal lateinit var environmentConfig: EnvironmentConfig

    var component_: AppComponent? = null

    /**
     * Throws IllegalStateException with the SDK message while component_ is still null.
     */
    @JvmStatic
    internal val component: AppComponent
        get() = checkNotNull(component_) { "98point6 SDK must be initialized before calling this function" }

    /**
     * These are assigned in init, so reading them never hits an uninitialized lateinit, but they
     * stay vars so the defaults can be replaced.
     */
    internal lateinit var newDaggerAppComponentBuilder: () -> AppComponent.Builder
    internal lateinit var synchronizeScaleWithDevice: (Context) -> Unit

    object PatientDetails {
        /**
         * Generated on the first read of sessionId, then reused for as long as this object lives.
         */
        private val sessionIdDelegate = lazy { UUID.randomUUID().toString() }
        val sessionId: String by sessionIdDelegate

        /**
         * As a PublishSubject, it gives subscribers only the account ids emitted after they
         * subscribe; earlier values are not replayed.
         */
        val accountIdSubject: PublishSubject<Optional<String>> = PublishSubject.create()
    }

    internal class Dependencies {
        /**
         * Stays the no-op implementation until something assigns a real one.
         */
        var sdkCallbackLogic: SdkCallbackLogic = EmptySdkCallbackLogicImpl()

        /**
         * Both factories must be assigned before they are first read, or access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var messageProcessorComponentFactory: MessageProcessorComponent.Factory
        lateinit var mainActivityComponentFactory: AppMainActivityComponent.Factory
    }

    init {
        val newDaggerSdkComponentBuilder = DaggerSdkComponent.Companion::builder
        newDaggerAppComponentBuilder = DaggerAppComponent.Companion::builder

        // Falls back to 1.0f when the setting is absent, which is the value for animations
        // at normal speed.
        synchronizeScaleWithDevice = { context ->
            AnimationValues.scale = Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1.0f
            )
        }

        // Taken from the build configuration, so each build variant picks its environment at
        // compile time.
        environmentConfig = BuildConfig.ENVIRONMENT_CONFIG
    }
}
