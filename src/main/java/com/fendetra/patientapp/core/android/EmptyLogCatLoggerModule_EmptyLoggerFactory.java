/*
 * Supplies a LogCatLogger by building a new EmptyLogCatLogger on every get(). The module passed to
 * create() or to the constructor is stored only so that get() can reject a null one.
 */
package com.fendetra.patientapp.core.android;

import dagger.internal.Factory;

import java.util.Objects;

public final class EmptyLogCatLoggerModule_EmptyLoggerFactory implements Factory<LogCatLogger> {
  public final EmptyLogCatLoggerModule module;

  public EmptyLogCatLoggerModule_EmptyLoggerFactory(EmptyLogCatLoggerModule module) {
    this.module = module;
  }

  @Override
  public LogCatLogger get() {
    // A null module makes get() throw NullPointerException, although the logger is built without
    // using it.
    Objects.requireNonNull(module);
    return new EmptyLogCatLogger();
  }

  public static EmptyLogCatLoggerModule_EmptyLoggerFactory create(EmptyLogCatLoggerModule module) {
    return new EmptyLogCatLoggerModule_EmptyLoggerFactory(module);
  }
}
