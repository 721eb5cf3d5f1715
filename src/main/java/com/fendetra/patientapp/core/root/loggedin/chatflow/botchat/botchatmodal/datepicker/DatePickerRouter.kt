/*
 * View router that ties the date-picker view, interactor and component together and does no child
 * routing of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker

import com.uber.rib.core.ViewRouter

class DatePickerRouter(
    view: DatePickerView,
    interactor: DatePickerInteractor,
    component: DatePickerBuilder.Component)
    : ViewRouter<DatePickerView, DatePickerInteractor>(view, interactor, component)
