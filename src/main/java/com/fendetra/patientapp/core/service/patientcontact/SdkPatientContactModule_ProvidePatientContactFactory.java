/*
 * Builds PatientContact instances by resolving each dependency from its Provider whenever get() is
 * called and passing the values to the module's provides method. The static create method wraps
 * the constructor. The static providePatientContact calls the module directly with already
 * resolved values. Nothing is cached, so every get() fetches all providers again and returns a new
 * PatientContactImpl.
 */
package com.fendetra.patientapp.core.service.patientcontact;

import com.fendetra.patientapp.core.metrics.ClientInfo;
import com.fendetra.patientapp.core.network.target.PatientContactApiTarget;
import com.fendetra.patientapp.core.service.IdentityService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Single;
import javax.inject.Provider;

public final class SdkPatientContactModule_ProvidePatientContactFactory implements Factory<PatientContact> {
  /**
   * Module instance whose providePatientContact builds the result.
   */
  private final SdkPatientContactModule module;

  /**
   * Providers are stored unresolved; each is only asked for its value inside get().
   */
  private final Provider<PatientContactApiTarget> patientContactApiTargetProvider;

  private final Provider<IdentityService> identityServiceProvider;

  private final Provider<Single<String>> installIdProvider;

  private final Provider<Single<ClientInfo>> clientInfoProvider;

  private final Provider<String> partnerKeyProvider;

  private final Provider<FirebaseTokenVendor> firebaseTokenVendorProvider;

  public SdkPatientContactModule_ProvidePatientContactFactory(SdkPatientContactModule module,
      Provider<PatientContactApiTarget> patientContactApiTargetProvider,
      Provider<IdentityService> identityServiceProvider,
      Provider<Single<String>> installIdProvider, Provider<Single<ClientInfo>> clientInfoProvider,
      Provider<String> partnerKeyProvider,
      Provider<FirebaseTokenVendor> firebaseTokenVendorProvider) {
    this.module = module;
    this.patientContactApiTargetProvider = patientContactApiTargetProvider;
    this.identityServiceProvider = identityServiceProvider;
    this.installIdProvider = installIdProvider;
    this.clientInfoProvider = clientInfoProvider;
    this.partnerKeyProvider = partnerKeyProvider;
    this.firebaseTokenVendorProvider = firebaseTokenVendorProvider;
  }

  @Override
  public PatientContact get() {
    // Arguments must follow the static method's parameter order; partnerKeyProvider supplies the
    // string bound under the name "partnerKey".
    return providePatientContact(module, patientContactApiTargetProvider.get(), identityServiceProvider.get(), installIdProvider.get(), clientInfoProvider.get(), partnerKeyProvider.get(), firebaseTokenVendorProvider.get());
  }

  public static SdkPatientContactModule_ProvidePatientContactFactory create(
      SdkPatientContactModule module,
      Provider<PatientContactApiTarget> patientContactApiTargetProvider,
      Provider<IdentityService> identityServiceProvider,
      Provider<Single<String>> installIdProvider, Provider<Single<ClientInfo>> clientInfoProvider,
      Provider<String> partnerKeyProvider,
      Provider<FirebaseTokenVendor> firebaseTokenVendorProvider) {
    // Adds no logic beyond calling the constructor with the same arguments.
    return new SdkPatientContactModule_ProvidePatientContactFactory(module, patientContactApiTargetProvider, identityServiceProvider, installIdProvider, clientInfoProvider, partnerKeyProvider, firebaseTokenVendorProvider);
  }

  public static PatientContact providePatientContact(SdkPatientContactModule instance,
      PatientContactApiTarget patientContactApiTarget, IdentityService identityService,
      Single<String> installId, Single<ClientInfo> clientInfo, String partnerKey,
      FirebaseTokenVendor firebaseTokenVendor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because this binding is not nullable.
    return Preconditions.checkNotNullFromProvides(instance.providePatientContact(patientContactApiTarget, identityService, installId, clientInfo, partnerKey, firebaseTokenVendor));
  }
}
