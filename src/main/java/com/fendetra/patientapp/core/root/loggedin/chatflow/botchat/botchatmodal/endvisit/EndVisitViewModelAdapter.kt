/*
 * Empty class injected into the interactor, which opens a with scope on it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit

class EndVisitViewModelAdapter
