// Stand-in for the OpenTok Android SDK (its native "v3" part is not served): a local session that connects,
// publishes and disconnects at once, with no media, so that the call screens run and end. Only the members
// the app calls.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {
  public interface PublisherListener {
    void onStreamCreated(PublisherKit publisher, Stream stream);
    void onStreamDestroyed(PublisherKit publisher, Stream stream);
    void onError(PublisherKit publisher, OpentokError error);
  }

  private final View view;
  private final BaseVideoRenderer renderer = new BaseVideoRenderer() {
    @Override
    public void setStyle(String key, String value) {
    }
  };
  private PublisherListener publisherListener;
  private boolean publishAudio = true;
  private Stream stream;

  protected PublisherKit(Context context) {
    view = new View(context);
  }

  public void setPublisherListener(PublisherListener listener) {
    publisherListener = listener;
  }

  public boolean getPublishAudio() {
    return publishAudio;
  }

  public void setPublishAudio(boolean publishAudio) {
    this.publishAudio = publishAudio;
  }

  public View getView() {
    return view;
  }

  public BaseVideoRenderer getRenderer() {
    return renderer;
  }

  public Stream getStream() {
    return stream;
  }

  public void destroy() {
  }

  void streamCreated(Stream stream) {
    this.stream = stream;
    if (publisherListener != null) publisherListener.onStreamCreated(this, stream);
  }

  void streamDestroyed() {
    Stream destroyed = stream;
    stream = null;
    if (destroyed != null && publisherListener != null) publisherListener.onStreamDestroyed(this, destroyed);
  }
}
