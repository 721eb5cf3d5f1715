/*
 * Holds an SDK Session so that app code can pass the wrapper around.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import com.opentok.android.Session

class SessionWrapper(val session: Session)
