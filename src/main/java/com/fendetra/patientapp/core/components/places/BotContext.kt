package com.fendetra.patientapp.core.components.places

/**
 * Bot context determines if the place search is being called within the bot or not.
 */
enum class BotContext {
    /**
     * build() uses OUTSIDE_BOT when the caller passes no context.
     */
    WITHIN_BOT,
    OUTSIDE_BOT,
}
