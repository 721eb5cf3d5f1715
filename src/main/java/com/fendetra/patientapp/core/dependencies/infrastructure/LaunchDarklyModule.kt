/*
 * Supplies the LaunchDarkly feature-flag client as a Single that initialises the client off the
 * main thread, logs how long initialisation took and caches the result. The first provideLdClient
 * call builds the Single and stores it in _ldClient. Later calls on the same module instance
 * return that stored Single and ignore their arguments. The LaunchDarkly user is anonymous and
 * carries environment, platform, build, flavor and partner key as custom attributes.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import android.app.Application
import android.content.Context

import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LDClientInterface
import com.launchdarkly.android.LDConfig
import com.launchdarkly.android.LDUser
import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.featureflag.FlagMetricsCollector

import dagger.Module
import dagger.Provides

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Timed

import java.util.concurrent.TimeUnit

import javax.inject.Provider

@Module
class LaunchDarklyModule {
    /**
     * Null until the first provideLdClient call, then holds the Single every later call returns.
     */
    var _ldClient: Single<LDClientInterface>? = null

    /**
     * context, logService, environmentConfig and partnerKey are read only on the first call;
     * flagMetricsCollectorProvider is resolved only when the Single is first subscribed.
     */
    @Provides
    fun provideLdClient(
        context: Context,
        logService: ClientLogService,
        flagMetricsCollectorProvider: Provider<FlagMetricsCollector>,
        environmentConfig: EnvironmentConfig,
        partnerKey: String
    ): Single<LDClientInterface> {
        return _ldClient ?: run {
            // LDClient.init needs an Application, so the context is narrowed through its
            // application context.
            val application = context.applicationContext as Application
            val config = LDConfig.Builder()
                .setMobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY")
                .setEvaluationReasons(true)
                .build()
            // The user key is fixed, so every install reports as the same anonymous user, told
            // apart only by the custom attributes below.
            val user = with(LDUser.Builder("unauthenticated")) {
                anonymous(true)
                custom("env", environmentConfig.launchDarklyEnv)
                custom("platform", "Android")
                custom("buildVersion", 4152)
                custom("variant", BuildConfig.FLAVOR)
                custom("partnerKey", partnerKey)
                build()
            }

            val log = logService.logger("LDClient")
            // Seconds LDClient.init may block waiting for flags. Below, the Single becomes an
            // Observable so timeInterval can time subscription to emission, and the log prints
            // that in milliseconds, e.g. a 1.5 s init logs "1500 ms, configured to wait 2
            // seconds". firstOrError and map then unwrap it back to a Single of the client. cache
            // shares that one init, including a failure, with every subscriber.
            val maxWaitForLdInit: Long = 2

            // LDClient instantiation can block the main thread. We need to initialize within a single
            // so that we can run it on a background thread and attach logging events.
            Single.fromCallable {
                // Runs inside the callable, so the metric fires on the io thread only at
                // subscription, not when the Single is built.
                flagMetricsCollectorProvider.get().emitLaunchDarklyInitStarted()
                LDClient.init(application, config, user, maxWaitForLdInit.toInt()) as LDClientInterface
            }
                .subscribeOn(Schedulers.io())
                .toObservable()
                .timeInterval()
                .doAfterNext { interval: Timed<LDClientInterface> ->
                    log.info(
                        "LDClient init duration: ${
                            TimeUnit.MILLISECONDS.convert(
                                interval.time(),
                                interval.unit()
                            )
                        } ms, " +
                                "configured to wait $maxWaitForLdInit seconds"
                    )
                }
                .firstOrError()
                .map(Timed<LDClientInterface>::value)
                .cache()
                .also { _ldClient = it }
        }
    }
}
