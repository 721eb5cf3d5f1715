/*
 * Supplies a new AudioDeviceWrapper on every get() call, so each place that asks for one gets its
 * own object.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio;

import dagger.internal.Factory;

public final class LiveAudioBuilder_Module_Companion_AudioDevice$core_standardReleaseFactory implements Factory<AudioDeviceWrapper> {
  @Override
  public AudioDeviceWrapper get() {
    return new AudioDeviceWrapper();
  }

  /**
   * One factory instance is enough because it holds no state.
   */
  public static final class InstanceHolder {
    public static final LiveAudioBuilder_Module_Companion_AudioDevice$core_standardReleaseFactory INSTANCE = new LiveAudioBuilder_Module_Companion_AudioDevice$core_standardReleaseFactory();
  }
}
