/*
 * Supplies the default protection switch: get returns true only when BuildConfig.BUILD_TYPE equals
 * "release", and InstanceHolder keeps one shared factory instance for reuse.
 */
package com.fendetra.patientapp.core.components.appthumbnailprotector

import com.fendetra.patientapp.core.BuildConfig
import dagger.internal.Factory

internal class `AppThumbnailProtectorBuilder_Module_Companion_ProtectionEnabledByDefault$core_standardReleaseFactory` : Factory<Boolean> {
  override fun `get`(): Boolean = BuildConfig.BUILD_TYPE == "release"

  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE = `AppThumbnailProtectorBuilder_Module_Companion_ProtectionEnabledByDefault$core_standardReleaseFactory`()
    }
  }
}
