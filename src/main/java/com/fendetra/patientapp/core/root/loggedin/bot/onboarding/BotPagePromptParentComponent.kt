/*
 * Supplies the prompt page builder's parent dependency with an empty component that adds no
 * members of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder

internal class BotPagePromptParentComponent : BotPagePromptBuilder.ParentComponent
