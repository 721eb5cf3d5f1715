/*
 * Wraps RetrofitModule.provideRetrofitBuilder as a Dagger Factory, resolving Gson on each get()
 * and routing through the static helper.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.google.gson.Gson

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.Retrofit

class RetrofitModule_ProvideRetrofitBuilderFactory(
  private val module: RetrofitModule,
  private val gsonProvider: Provider<Gson>
) : Factory<Retrofit.Builder> {
  override fun get(): Retrofit.Builder = provideRetrofitBuilder(module, gsonProvider.get())

  companion object {
    @JvmStatic
    fun create(
      module: RetrofitModule,
      gsonProvider: Provider<Gson>
    ): RetrofitModule_ProvideRetrofitBuilderFactory = RetrofitModule_ProvideRetrofitBuilderFactory(module, gsonProvider)

    // Each call yields a new Retrofit.Builder because the module method is unscoped and constructs
    // one every time, so callers that set a client and base URL do not affect each other.
    @JvmStatic
    fun provideRetrofitBuilder(instance: RetrofitModule, gson: Gson): Retrofit.Builder =
            instance.provideRetrofitBuilder(gson)
  }
}
