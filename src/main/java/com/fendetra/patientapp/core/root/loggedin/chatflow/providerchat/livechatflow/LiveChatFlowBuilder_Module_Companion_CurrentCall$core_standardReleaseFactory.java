/*
 * Supplies the Observable of the current call, each element an Optional of CallInfo, taken on
 * every get() from the TokBox service of the internal SDK component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow;

import com.google.common.base.Optional;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.CallInfo;

import dagger.internal.Factory;

import io.reactivex.Observable;

import java.util.Objects;

public final class LiveChatFlowBuilder_Module_Companion_CurrentCall$core_standardReleaseFactory implements Factory<Observable<Optional<CallInfo>>> {
  @Override
  public Observable<Optional<CallInfo>> get() {
    Observable<Optional<CallInfo>> currentCall = SDK98point6Internal.getComponent$core_standardRelease()
        .tokBoxService().getCurrentCall();
    // A null from the service throws NullPointerException here, because this binding promises a
    // non-null Observable.
    Objects.requireNonNull(currentCall, "Cannot return null from a non-@Nullable @Provides method");
    return currentCall;
  }

  /**
   * Shared instance; the factory has no fields, so sharing it cannot leak state.
   */
  public static final class InstanceHolder {
    public static final LiveChatFlowBuilder_Module_Companion_CurrentCall$core_standardReleaseFactory INSTANCE = new LiveChatFlowBuilder_Module_Companion_CurrentCall$core_standardReleaseFactory();
  }
}
