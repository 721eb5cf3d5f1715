// Stand-in for the OpenTok Android SDK (its native "v3" part is not served): a local session that connects,
// publishes and disconnects at once, with no media, so that the call screens run and end. Only the members
// the app calls.
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {
  public static class Builder {
    private final Context context;
    private final Stream stream;

    public Builder(Context context, Stream stream) {
      this.context = context;
      this.stream = stream;
    }

    public Subscriber build() {
      return new Subscriber(context, stream);
    }
  }

  protected Subscriber(Context context, Stream stream) {
    super(context, stream);
  }
}
