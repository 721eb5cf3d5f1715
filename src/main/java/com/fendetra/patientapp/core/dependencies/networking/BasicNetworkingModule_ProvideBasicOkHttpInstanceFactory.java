/*
 * Builds the base HTTP client: a certificate pinner gets one pin per hash in the root CA hash set
 * for the API host pattern. The module's own OkHttpClient.Builder is then configured in place with
 * that pinner, a user-agent interceptor and 15-second timeouts, and is built.
 */
package com.fendetra.patientapp.core.dependencies.networking;

import com.fendetra.patientapp.core.auth.CertificateSettings;
import com.fendetra.patientapp.core.util.interceptor.UserAgentInterceptor;

import dagger.internal.Factory;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public final class BasicNetworkingModule_ProvideBasicOkHttpInstanceFactory implements Factory<OkHttpClient> {
  public final BasicNetworkingModule module;

  public BasicNetworkingModule_ProvideBasicOkHttpInstanceFactory(BasicNetworkingModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    BasicNetworkingModule module = this.module;
    Objects.requireNonNull(module);
    CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
    // Pin every known root CA hash for the API host
    Iterator<String> iterator = CertificateSettings.AMAZON_ROOT_CA_CERTIFICATE_HASHES.iterator();
    while (iterator.hasNext()) {
      // OkHttp accepts a connection if any one of these pins matches. A "*." pattern covers
      // exactly one label, such as api.clinic-api.example, and not the bare domain.
      pinnerBuilder.add("*.clinic-api.example", iterator.next());
    }
    OkHttpClient.Builder clientBuilder = module.builder.certificatePinner(pinnerBuilder.build())
        .addInterceptor(new UserAgentInterceptor());
    TimeUnit unit = TimeUnit.SECONDS;
    clientBuilder.connectTimeout(15L, unit).readTimeout(15L, unit).writeTimeout(15L, unit);
    // Building from module.builder picks up all of the settings above, because each builder call
    // returns that same builder object.
    OkHttpClient client = module.builder.build();
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  public static BasicNetworkingModule_ProvideBasicOkHttpInstanceFactory create(BasicNetworkingModule module) {
    return new BasicNetworkingModule_ProvideBasicOkHttpInstanceFactory(module);
  }
}
