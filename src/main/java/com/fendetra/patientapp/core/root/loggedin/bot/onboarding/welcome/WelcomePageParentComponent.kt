/*
 * An empty ParentComponent; WelcomePageViewBuilder creates one on each build for
 * BotPagePromptBuilder.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome

import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder

class WelcomePageParentComponent: BotPagePromptBuilder.ParentComponent
