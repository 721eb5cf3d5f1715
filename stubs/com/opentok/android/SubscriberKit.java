// Stand-in for the OpenTok Android SDK (its native "v3" part is not served): a local session that connects,
// publishes and disconnects at once, with no media, so that the call screens run and end. Only the members
// the app calls.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {
  public interface AudioStatsListener {
    void onAudioStats(SubscriberKit subscriber, SubscriberAudioStats stats);
  }

  public interface VideoStatsListener {
    void onVideoStats(SubscriberKit subscriber, SubscriberVideoStats stats);
  }

  public static class SubscriberAudioStats {
    public int audioPacketsLost;
    public int audioPacketsReceived;
    public int audioBytesReceived;
    public double timeStamp;
  }

  public static class SubscriberVideoStats {
    public int videoPacketsLost;
    public int videoPacketsReceived;
    public int videoBytesReceived;
    public double timeStamp;
  }

  private final Stream stream;
  private final View view;
  private final BaseVideoRenderer renderer = new BaseVideoRenderer() {
    @Override
    public void setStyle(String key, String value) {
    }
  };

  protected SubscriberKit(Context context, Stream stream) {
    this.stream = stream;
    view = new View(context);
  }

  public Stream getStream() {
    return stream;
  }

  public View getView() {
    return view;
  }

  public BaseVideoRenderer getRenderer() {
    return renderer;
  }

  /** No media flows, so no statistics are measured. */
  public void setAudioStatsListener(AudioStatsListener listener) {
  }

  public void setVideoStatsListener(VideoStatsListener listener) {
  }
}
