package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.config.EnvironmentConfig;

public final class BuildConfig {
  public final static EnvironmentConfig ENVIRONMENT_CONFIG = EnvironmentConfig.Production;
}
