package com.fendetra.patientapp.core.service.featureflag

/** A string flag is on for any variation but the control "c". */
fun String.toVariationBoolean(): Boolean = this != "c"
