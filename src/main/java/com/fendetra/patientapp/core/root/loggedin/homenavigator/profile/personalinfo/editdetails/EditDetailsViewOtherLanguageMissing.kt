package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import io.reactivex.functions.Function

class EditDetailsViewOtherLanguageMissing :
    Function<Optional<Pair<LanguageType, String?>>, Boolean> {
    // True when a language is chosen and, for "other", its name is filled in
    override fun apply(
        it: Optional<Pair<LanguageType, String?>>
    ) = it.isPresent
        && (it.get()?.first != LanguageType.OTHER_LANGUAGE
        || !it.get()?.second.isNullOrEmpty())
}
