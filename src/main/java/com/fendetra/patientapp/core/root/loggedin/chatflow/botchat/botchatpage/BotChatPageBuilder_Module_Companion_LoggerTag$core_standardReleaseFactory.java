/*
 * Supplies the interactor's simple class name as the logging tag string. It needs no inputs, so
 * one holder instance serves every use.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage;

import dagger.internal.Factory;

public final class BotChatPageBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory implements Factory<String> {
  @Override
  public String get() {
    return BotChatPageInteractor.class.getSimpleName();
  }

  public static final class InstanceHolder {
    public static final BotChatPageBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory INSTANCE = new BotChatPageBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory();
  }
}
