/*
 * Settings for one picker list. Options are shown by position, and selected positions are mapped
 * back to these strings. A null height or title leaves the presenter's own default untouched.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

data class PickerListInputParams(val options: List<String>,
                                 val locationPicker: Boolean,
                                 val selectionMode: SelectionMode,
                                 val instructionalText: String?,
                                 val height: Int?,
                                 val cancelButtonType: CancelButtonType,
                                 val title: String?)
