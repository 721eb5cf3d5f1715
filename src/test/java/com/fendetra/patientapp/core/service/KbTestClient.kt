package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.redux.state.gson.StateTypeAdapters
import com.fendetra.stubserver.SignInState
import com.fendetra.stubserver.StubServer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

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

    fun shutdown() = server.shutdown()

    /** A logger that keeps what it is told. */
    class RecordingLogger : Logger {
        val lines = mutableListOf<String>()
        override fun warn(message: String, data: Map<String, String?>?) { lines += "W $message" }
        override fun info(message: String, data: Map<String, String?>?) { lines += "I $message" }
        override fun debug(message: String, data: Map<String, String?>?) { lines += "D $message" }
        override fun error(message: String, data: Map<String, String?>?) { lines += "E $message" }
    }
}
