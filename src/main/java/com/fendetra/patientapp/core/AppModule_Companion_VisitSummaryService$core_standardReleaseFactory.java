/*
 * Supplies VisitSummaryService to Dagger by reading it from the component reached through
 * SDK98point6Internal. get() returns whatever the static method produces, and the static method
 * checks for null before returning. One factory is shared through InstanceHolder.INSTANCE.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.VisitSummaryService;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_VisitSummaryService$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    return visitSummaryService$core_standardRelease();
  }

  public static VisitSummaryService visitSummaryService$core_standardRelease() {
    SDK98point6Internal internal = SDK98point6Internal.INSTANCE;
    // The lookup is repeated on every get(), and no result is kept between calls.
    VisitSummaryService service = SDK98point6Internal.getComponent$core_standardRelease().visitSummaryService();
    // A null from visitSummaryService() becomes a NullPointerException here, before any consumer
    // receives it.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  public static final class InstanceHolder {
    public static final AppModule_Companion_VisitSummaryService$core_standardReleaseFactory INSTANCE = new AppModule_Companion_VisitSummaryService$core_standardReleaseFactory();
  }
}
