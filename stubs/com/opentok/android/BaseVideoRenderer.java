// Stand-in for the OpenTok Android SDK (its native "v3" part is not served): a local session that connects,
// publishes and disconnects at once, with no media, so that the call screens run and end. Only the members
// the app calls.
package com.opentok.android;

public abstract class BaseVideoRenderer {
  public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
  public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";
  public static final String STYLE_VIDEO_FIT = "STYLE_VIDEO_FIT";

  public abstract void setStyle(String key, String value);
}
