/*
 * Supplies Uri.EMPTY on every get. It has no inputs, so the InstanceHolder keeps one shared
 * factory instance.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage;

import android.net.Uri;
import dagger.internal.Factory;

public final class BotChatPageBuilder_Module_Companion_EmptyUri$core_standardReleaseFactory implements Factory<Uri> {
  @Override
  public Uri get() {
    return Uri.EMPTY;
  }

  public static final class InstanceHolder {
    public static final BotChatPageBuilder_Module_Companion_EmptyUri$core_standardReleaseFactory INSTANCE = new BotChatPageBuilder_Module_Companion_EmptyUri$core_standardReleaseFactory();
  }
}
