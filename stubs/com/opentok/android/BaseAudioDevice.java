// Stand-in for the OpenTok Android SDK (its native "v3" part is not served): a local session that connects,
// publishes and disconnects at once, with no media, so that the call screens run and end. Only the members
// the app calls.
package com.opentok.android;

public class BaseAudioDevice {
  public enum OutputMode { SpeakerPhone, Handset }

  private OutputMode outputMode = OutputMode.SpeakerPhone;

  public boolean setOutputMode(OutputMode mode) {
    outputMode = mode;
    return true;
  }

  public OutputMode getOutputMode() {
    return outputMode;
  }
}
