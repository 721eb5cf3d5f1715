// Stand-in for the OpenTok Android SDK (its native "v3" part is not served): a local session that connects,
// publishes and disconnects at once, with no media, so that the call screens run and end. Only the members
// the app calls.
package com.opentok.android;

import java.util.UUID;

public class Stream {
  private final String streamId = UUID.randomUUID().toString();

  public String getStreamId() {
    return streamId;
  }
}
