/*
 * Switches the audio output of the OpenTok device held by AudioDeviceManager between speakerphone
 * and handset, chosen by a single boolean.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.opentok.android.AudioDeviceManager
import com.opentok.android.BaseAudioDevice

class AudioDeviceWrapper {

  fun setAudioOutputMode(speakerPhone: Boolean) {
    val audioDevice = AudioDeviceManager.getAudioDevice()
    val mode = if (speakerPhone) {
      BaseAudioDevice.OutputMode.SpeakerPhone
    } else {
      BaseAudioDevice.OutputMode.Handset
    }
    audioDevice.setOutputMode(mode)
  }
}
