// Stand-in for the OpenTok Android SDK (its native "v3" part is not served): a local session that connects,
// publishes and disconnects at once, with no media, so that the call screens run and end. Only the members
// the app calls.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
  public static class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public Publisher build() {
      return new Publisher(context);
    }
  }

  protected Publisher(Context context) {
    super(context);
  }

  /** There is one stand-in camera, so cycling changes nothing. */
  public void cycleCamera() {
  }
}
