package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import android.view.inputmethod.EditorInfo
import io.reactivex.functions.Predicate

/** Returns true if the integer matches the EditorInfo.IME_ACTION_SEND action, false otherwise. */
internal object EnterKeyPredicate : Predicate<Int> {
    override fun test(t: Int): Boolean {
        // Any other action id, such as IME_ACTION_DONE, returns false and is filtered out.
        return t == EditorInfo.IME_ACTION_SEND
    }
}
