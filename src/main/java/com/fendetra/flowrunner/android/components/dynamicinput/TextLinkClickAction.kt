package com.fendetra.flowrunner.android.components.dynamicinput

import com.fendetra.flowrunner.mobile.Inputs

/**
 * Notifies the client that a TextLink has been clicked.
 *
 * @param configuration the text input configuration
 */
internal class TextLinkClickAction(private val configuration: Inputs.Text) : Function0<Unit> {

    /**
     * It takes no arguments, so it fits the callback type of ClickableCharacterStyle.
     */
    override fun invoke() {
        configuration.onLinkClick()
    }

}
