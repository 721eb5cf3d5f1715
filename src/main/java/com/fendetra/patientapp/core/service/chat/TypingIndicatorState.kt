/*
 * Typing indicator modes are off, bot or doctor. @Keep stops code shrinking from removing or
 * renaming this enum.
 */
package com.fendetra.patientapp.core.service.chat

import androidx.annotation.Keep

@Keep
enum class TypingIndicatorState {
    OFF,
    BOT,
    DOC,
}
