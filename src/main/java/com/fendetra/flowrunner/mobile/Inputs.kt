/*
 * Defines every kind of input a flow step can offer as a closed set of immutable variants, so a
 * `when` over Inputs is exhaustive. Each variant pairs what to show (text, icon, placeholder,
 * options) with a callback that the consumer invokes to report the user's choice back to the flow.
 */
package com.fendetra.flowrunner.mobile

import com.fendetra.flowdriver.extensions.RichString
import com.fendetra.flowschema.models.actions.TextAction
import com.fendetra.flowschema.models.shared.Icon

sealed class Inputs {
    /**
     * Data-class equality also compares the lambda fields by reference, so two instances with the
     * same text but different callbacks are unequal.
     */
    data class Text(
        val style: TextAction.Style,
        val text: String,
        val richString: RichString,
        val onLinkClick: () -> Unit
    ): Inputs()

    data class PrimaryAction(
        val text: String,
        val icon: Icon,
        val onClick: () -> Unit
    ): Inputs()

    data class SecondaryAction(val text: String, val onClick: () -> Unit): Inputs()

    data class EnumAction(val text: String, val onClick: () -> Unit): Inputs()

    data class Table(val hasBorder: Boolean, val rows: List<ClientTableRow>): Inputs()

    data class FreeResponseAction(
        val placeholder: String,
        val submitIcon: Icon,
        val submitText: String,
        val onClick: (value: String) -> Unit
    ): Inputs()

    /**
     * skipOption is nullable, and onClick accepts a nullable list rather than always a list of
     * values.
     */
    data class Multiselection(
        val options: List<String>,
        val skipOption: String?,
        val submitText: String,
        val submitIcon: Icon,
        val onClick: (values: List<String>?) -> Unit
    ): Inputs()

    data class Picker(
        val placeholder: String?,
        val options: List<String>,
        val submitText: String,
        val onClick: (String) -> Unit
    ): Inputs()
}
