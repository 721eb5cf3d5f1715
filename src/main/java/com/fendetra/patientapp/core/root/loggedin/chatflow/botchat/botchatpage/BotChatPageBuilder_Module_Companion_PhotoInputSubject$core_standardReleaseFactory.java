/*
 * Each get returns a new BehaviorSubject already holding Uri.EMPTY, so subscribers receive that
 * value at once. The holder shares only the factory, not a subject.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage;

import android.net.Uri;
import dagger.internal.Factory;
import io.reactivex.subjects.BehaviorSubject;

public final class BotChatPageBuilder_Module_Companion_PhotoInputSubject$core_standardReleaseFactory implements Factory<BehaviorSubject<Uri>> {
  @Override
  public BehaviorSubject<Uri> get() {
    return BehaviorSubject.createDefault(Uri.EMPTY);
  }

  public static final class InstanceHolder {
    public static final BotChatPageBuilder_Module_Companion_PhotoInputSubject$core_standardReleaseFactory INSTANCE = new BotChatPageBuilder_Module_Companion_PhotoInputSubject$core_standardReleaseFactory();
  }
}
