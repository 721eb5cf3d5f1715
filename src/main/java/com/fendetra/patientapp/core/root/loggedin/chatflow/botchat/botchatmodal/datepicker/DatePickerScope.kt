package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker

import javax.inject.Scope

/**
 * The lifetime of one DatePicker component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DatePickerScope
