// Stand-in for the OpenTok Android SDK (its native "v3" part is not served): a local session that connects,
// publishes and disconnects at once, with no media, so that the call screens run and end. Only the members
// the app calls.
package com.opentok.android;

public class OpentokError {
  public enum ErrorCode { UnknownError, AuthorizationFailure, InvalidSessionId, ConnectionFailed, SessionDisconnected }

  private final ErrorCode errorCode;
  private final String message;

  public OpentokError(ErrorCode errorCode, String message) {
    this.errorCode = errorCode;
    this.message = message;
  }

  public ErrorCode getErrorCode() {
    return errorCode;
  }

  public String getMessage() {
    return message;
  }
}
