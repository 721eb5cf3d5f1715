/*
 * Supplies UriBuilder.INSTANCE as a function that takes a String and a map of String values and
 * returns an android Uri; every get() returns that same object.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator;

import android.net.Uri;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function2;

import java.util.Map;
import java.util.Objects;

public final class HomeNavigatorBuilder_Module_Companion_UriBuilder$core_standardReleaseFactory implements Factory<Function2<String, Map<String, ? extends String>, Uri>> {
  @Override
  public Function2<String, Map<String, ? extends String>, Uri> get() {
    Function2<String, Map<String, ? extends String>, Uri> uriBuilder = UriBuilder.INSTANCE;
    // Throws NullPointerException if the singleton is null, for example when it is read before it
    // has been initialised.
    Objects.requireNonNull(uriBuilder, "Cannot return null from a non-@Nullable @Provides method");
    return uriBuilder;
  }

  /**
   * Shared factory; it holds nothing beyond what get() reads.
   */
  public static final class InstanceHolder {
    public static final HomeNavigatorBuilder_Module_Companion_UriBuilder$core_standardReleaseFactory INSTANCE = new HomeNavigatorBuilder_Module_Companion_UriBuilder$core_standardReleaseFactory();
  }
}
