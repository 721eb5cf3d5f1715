package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import io.reactivex.functions.Function
import java.util.regex.Pattern

class EditDetailsViewEmailMatcher : Function<String, Boolean> {
    override fun apply(email: String): Boolean = email
        .trim()
        .toString()
        .let(Pattern.compile("^.+@[^.]+\\..+$")::matcher)
        .matches()
}
