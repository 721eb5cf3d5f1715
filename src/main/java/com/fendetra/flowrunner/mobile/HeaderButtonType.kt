/*
 * Lists the three header button choices passed to configureHeaderButton.
 */
package com.fendetra.flowrunner.mobile

enum class HeaderButtonType {
    BACK,
    EXIT,
    NONE,
}
