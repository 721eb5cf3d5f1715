package com.fendetra.patientapp.core.dependencies.networking

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A short Dagger module that provides just the [Retrofit.Builder] for constructing [Retrofit] instances.
 *
 * For simple cases that only use Retrofit against one endpoint, it may be more convenient
 * to use [Reusable] on your `@Provides` method besides to bind the constructed instance in your
 * component.
 *
 * For cases where multiple [Retrofit] endpoints are used
 * it is more convenient to inject [Retrofit.Builder] in order to ensure all
 * constructed instances share the same converter and call adapter factories.
 */
@Module
class RetrofitModule {
    /**
     * This is unscoped, so every injection gets a new Builder. That matters because callers set
     * the client and base URL on the mutable builder.
     */
    @Provides
    fun provideRetrofitBuilder(gson: Gson) : Retrofit.Builder {
        // createAsync() enqueues calls on OkHttp's dispatcher instead of running them on the
        // subscribing thread.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
    }
}
