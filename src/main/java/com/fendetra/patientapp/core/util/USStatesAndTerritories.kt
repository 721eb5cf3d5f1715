package com.fendetra.patientapp.core.util

/**
 * The states and the District of Columbia, by postal abbreviation, in the order of their full names.
 */
enum class USStatesAndTerritories(val fullName: String) {
    AL("Alabama"),
    AK("Alaska"),
    AZ("Arizona"),
    AR("Arkansas"),
    CA("California"),
    CO("Colorado"),
    CT("Connecticut"),
    DE("Delaware"),
    DC("District of Columbia"),
    FL("Florida"),
    GA("Georgia"),
    HI("Hawaii"),
    ID("Idaho"),
    IL("Illinois"),
    IN("Indiana"),
    IA("Iowa"),
    KS("Kansas"),
    KY("Kentucky"),
    LA("Louisiana"),
    ME("Maine"),
    MD("Maryland"),
    MA("Massachusetts"),
    MI("Michigan"),
    MN("Minnesota"),
    MS("Mississippi"),
    MO("Missouri"),
    MT("Montana"),
    NE("Nebraska"),
    NV("Nevada"),
    NH("New Hampshire"),
    NJ("New Jersey"),
    NM("New Mexico"),
    NY("New York"),
    NC("North Carolina"),
    ND("North Dakota"),
    OH("Ohio"),
    OK("Oklahoma"),
    OR("Oregon"),
    PA("Pennsylvania"),
    RI("Rhode Island"),
    SC("South Carolina"),
    SD("South Dakota"),
    TN("Tennessee"),
    TX("Texas"),
    UT("Utah"),
    VT("Vermont"),
    VA("Virginia"),
    WA("Washington"),
    WV("West Virginia"),
    WI("Wisconsin"),
    WY("Wyoming");

    companion object {
        /**
         * The entry for a postal abbreviation such as "WA" (any case), or null.
         */
        fun findByName(name: String): USStatesAndTerritories? =
            values().firstOrNull { it.name.equals(name.trim(), ignoreCase = true) }

        /**
         * The entry for a full name such as "Washington" (any case), or null.
         */
        fun findByFullname(fullName: String): USStatesAndTerritories? =
            values().firstOrNull { it.fullName.equals(fullName.trim(), ignoreCase = true) }
    }
}
