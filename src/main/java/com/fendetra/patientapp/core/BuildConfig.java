package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.config.EnvironmentConfig;

public final class BuildConfig {
  public final static EnvironmentConfig ENVIRONMENT_CONFIG = EnvironmentConfig.Production;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "standard";
  public static final String APP_SEMANTIC_VERSION = "2.56.0";
}
