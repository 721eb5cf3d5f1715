/*
 * Declares a class with no properties, members or state.
 */
package com.fendetra.patientapp.core.network.model.encounter.introbot

class QuestionWithLink
