/*
 * Background choices for the tertiary button, mapped like the secondary ones.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.prompt

enum class TertiaryButtonStyle {
    BLUE_BORDER, GREY_BORDER
}
