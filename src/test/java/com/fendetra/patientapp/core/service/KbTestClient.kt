package com.fendetra.patientapp.core.service

import android.app.Application
import com.fendetra.patientapp.core.redux.api.ProfileApi
import com.fendetra.patientapp.core.redux.api.target.ProfileApiTarget
import com.fendetra.patientapp.core.redux.state.gson.StateTypeAdapters
import com.fendetra.patientapp.core.service.featureflag.FlagMetricsCollector
import com.fendetra.patientapp.core.service.impl.FeatureFlagServiceImpl
import com.fendetra.patientapp.core.service.impl.ProfileServiceImpl
import com.fendetra.patientapp.core.service.impl.RestRequestServiceImpl
import com.fendetra.stubserver.SignInState
import com.fendetra.stubserver.StubServer
import com.google.common.base.Optional
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LDConfig
import com.launchdarkly.android.LDUser
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The KB REST client as the app's networking modules make it (Gson with the app's type adapters, Rx
 * results, the signed-in user's bearer token on every call), pointed at a stand-in server.
 */
class KbTestClient(phoneNumber: String? = "+12065550100") {
    val server: StubServer = StubServer.startNew()
    val token: String? = phoneNumber?.let { SignInState.of(server).signIn(it).accessToken }

    val gson: Gson = GsonBuilder().also { StateTypeAdapters.registerTypeAdapters(it) }.create()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(server.url)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(token?.let { request.newBuilder().header("Authorization", "Bearer $it").build() } ?: request)
        }.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .build()

    inline fun <reified T> target(): T = retrofit.create(T::class.java)

    /** A target of the log and metric sinks, made as their modules make it: bodies go as plain text. */
    inline fun <reified T> plainTextTarget(): T = Retrofit.Builder()
        .baseUrl(server.url)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .build()
        .create(T::class.java)

    fun shutdown() = server.shutdown()

    /** The profile service as the app makes it, for the signed-in [patientId]; [target] may stand between it and the server. */
    fun profileService(patientId: String?, target: ProfileApiTarget = target()): ProfileServiceImpl {
        val logger = RecordingLogger()
        val requests = RestRequestServiceImpl()
        val identity = object : IdentityService {
            override val accountId: String? = null
            override val accountIdChanges: Observable<Optional<String>> = Observable.never()
            override val patientId: String? = patientId
            override fun setPatientId(newPatientId: String?) = Unit
        }
        lateinit var service: ProfileServiceImpl
        val api = ProfileApi(target, lazy { service }, lazy { error("no auth service") }, lazy { requests }, logger, Schedulers.trampoline())
        service = ProfileServiceImpl(identity, api, requests, target, logger)
        return service
    }

    /** Waits up to five seconds for [value] to give something. */
    fun <T : Any> await(value: () -> T?): T {
        repeat(50) { value()?.let { return it }; Thread.sleep(100) }
        return value() ?: throw AssertionError("nothing arrived")
    }

    /** A logger that keeps what it is told. */
    class RecordingLogger : Logger {
        val lines = mutableListOf<String>()
        override fun warn(message: String, data: Map<String, String?>?) { lines += "W $message" }
        override fun info(message: String, data: Map<String, String?>?) { lines += "I $message" }
        override fun debug(message: String, data: Map<String, String?>?) { lines += "D $message" }
        override fun error(message: String, data: Map<String, String?>?) { lines += "E $message" }
    }

    /** Keeps values in memory, as the app's encrypted store keeps them on disk. */
    class MemoryPersistence : PersistenceService {
        val values = mutableMapOf<String, Any>()
        override fun <T : Any> setValue(key: String, value: T): Completable = Completable.fromAction { values[key] = value }
        override fun getString(key: String): Single<Optional<String>> = getValue(key, String::class.java)
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> getValue(key: String, classOfT: Class<T>): Single<Optional<T>> =
            Single.fromCallable { Optional.fromNullable(values[key] as T?) }
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> getValue(key: String, typeTokenOfT: TypeToken<T>): Single<Optional<T>> =
            Single.fromCallable { Optional.fromNullable(values[key] as T?) }
        override fun clearValue(key: String): Completable = Completable.fromAction { values.remove(key) }
        override fun valueFetched(key: String): Observable<Unit> = Observable.never()
    }

    companion object {
        /** The app's feature flags over a LaunchDarkly client of their own (flags answer what a test sets), on the calling thread. */
        fun featureFlags() = FeatureFlagServiceImpl(
            Single.just(LDClient.init(Application(), LDConfig.Builder().setMobileKey("test").build(), LDUser.Builder("unauthenticated").build(), 0)),
            Single.just("install-1"), "debug", Observable.just(Optional.absent()), "test", NoMetrics, "PARTNER_KEY_PLACEHOLDER",
            ioScheduler = Schedulers.trampoline()
        )

        private object NoMetrics : FlagMetricsCollector {
            override fun emitLaunchDarklyInitStarted() {}
            override fun emitLaunchDarklyUserChanged() {}
            override fun setCachingEnabled(cachingEnabled: Boolean) {}
            override fun enableMetricCollection(featureFlagService: FeatureFlagService) {}
        }
    }
}
