/*
 * Connects LiveAudioView and LiveAudioInteractor as a view-backed RIB router built from the
 * LiveAudio component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.uber.rib.core.ViewRouter

class LiveAudioRouter(view: LiveAudioView, interactor: LiveAudioInteractor, component: LiveAudioBuilder.Component) : ViewRouter<LiveAudioView, LiveAudioInteractor>(view, interactor, component)
