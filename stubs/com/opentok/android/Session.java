// Stand-in for the OpenTok Android SDK (its native "v3" part is not served): a local session that connects,
// publishes and disconnects at once, with no media, so that the call screens run and end. Only the members
// the app calls.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Session {
  public interface SessionListener {
    void onConnected(Session session);
    void onDisconnected(Session session);
    void onStreamReceived(Session session, Stream stream);
    void onStreamDropped(Session session, Stream stream);
    void onError(Session session, OpentokError error);
  }

  public interface SignalListener {
    void onSignalReceived(Session session, String type, String data, Connection connection);
  }

  public static class Builder {
    private final String sessionId;

    public Builder(Context context, String apiKey, String sessionId) {
      this.sessionId = sessionId;
    }

    public Builder connectionEventsSuppressed(boolean suppressed) {
      return this;
    }

    public Session build() {
      return new Session(sessionId);
    }
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final String sessionId;
  private final Connection connection = new Connection();
  private SessionListener sessionListener;
  private SignalListener signalListener;
  private boolean connected;

  /** The sessions connected now. */
  private static final java.util.List<Session> connectedSessions = new java.util.concurrent.CopyOnWriteArrayList<>();

  /**
   * A signal from another participant of session [sessionId] (the back end's "poke", the provider's "typing"),
   * heard by each of its connections on the main thread as from the SDK; false while none is connected.
   */
  public static boolean signalFromOtherSide(String sessionId, String type, String data) {
    boolean heard = false;
    for (Session session : connectedSessions) {
      if (!session.sessionId.equals(sessionId)) continue;
      heard = true;
      session.handler.post(() -> {
        if (session.connected && session.signalListener != null) session.signalListener.onSignalReceived(session, type, data, new Connection());
      });
    }
    return heard;
  }

  /** The other participant (the provider) starts publishing in session [sessionId]: its call connections hear the stream. */
  public static boolean streamFromOtherSide(String sessionId) {
    boolean heard = false;
    for (Session session : connectedSessions) {
      if (!session.sessionId.equals(sessionId) || session.sessionListener == null) continue;
      heard = true;
      Stream stream = new Stream();
      session.handler.post(() -> {
        if (session.connected && session.sessionListener != null) session.sessionListener.onStreamReceived(session, stream);
      });
    }
    return heard;
  }

  protected Session(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getSessionId() {
    return sessionId;
  }

  public Connection getConnection() {
    return connection;
  }

  public void setSessionListener(SessionListener listener) {
    sessionListener = listener;
  }

  public void setSignalListener(SignalListener listener) {
    signalListener = listener;
  }

  /** Connects at once; the listener hears it on the main thread, as from the SDK. */
  public void connect(String token) {
    handler.post(() -> {
      connected = true;
      connectedSessions.add(this);
      if (sessionListener != null) sessionListener.onConnected(this);
    });
  }

  public void disconnect() {
    handler.post(() -> {
      if (!connected) return;
      connected = false;
      connectedSessions.remove(this);
      if (sessionListener != null) sessionListener.onDisconnected(this);
    });
  }

  /** The publisher's stream is created at once. */
  public void publish(PublisherKit publisher) {
    handler.post(() -> publisher.streamCreated(new Stream()));
  }

  public void unpublish(PublisherKit publisher) {
    handler.post(() -> publisher.streamDestroyed());
  }

  public void subscribe(SubscriberKit subscriber) {
  }

  /** No other participant is connected, so a signal reaches no one. */
  public void sendSignal(String type, String data) {
  }

  public void onPause() {
  }

  public void onResume() {
  }
}
