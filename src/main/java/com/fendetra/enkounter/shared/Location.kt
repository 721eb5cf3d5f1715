/*
 * Lists the fifty states, the District of Columbia and a catch-all Unknown entry, each paired with
 * the full name that visit answers carry. An answer becomes a Location through forString, which
 * looks for that full name. Code that must act differently per location branches through use,
 * which takes one function per entry and runs only the one for the receiver. Because use's when
 * lists every entry and has no else, adding an entry stops it compiling until a matching parameter
 * and branch are added.
 */
package com.fendetra.enkounter.shared

/**
 * The location of a visit: the state (or DC) the patient answered the location question with.
 * Answers hold the full name, e.g. "Washington" for [WA]; [Unknown] stands for any other place.
 */
enum class Location(val fullName: String) {
    /**
     * Entry names are postal codes; the constructor argument is the text an answer must equal for
     * forString to pick the entry, and declaration order is the order forString scans.
     */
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
    WY("Wyoming"),
    /**
     * Unknown carries the literal full name "Unknown", so forString("Unknown") returns this entry,
     * while any other unmatched text gives null rather than Unknown.
     */
    Unknown("Unknown"),
    ;

    /**
     * Calls the function named after this location and returns its result.
     */
    fun <T> use(
        AL: () -> T,
        AK: () -> T,
        AZ: () -> T,
        AR: () -> T,
        CA: () -> T,
        CO: () -> T,
        CT: () -> T,
        DE: () -> T,
        DC: () -> T,
        FL: () -> T,
        GA: () -> T,
        HI: () -> T,
        ID: () -> T,
        IL: () -> T,
        IN: () -> T,
        IA: () -> T,
        KS: () -> T,
        KY: () -> T,
        LA: () -> T,
        ME: () -> T,
        MD: () -> T,
        MA: () -> T,
        MI: () -> T,
        MN: () -> T,
        MS: () -> T,
        MO: () -> T,
        MT: () -> T,
        NE: () -> T,
        NV: () -> T,
        NH: () -> T,
        NJ: () -> T,
        NM: () -> T,
        NY: () -> T,
        NC: () -> T,
        ND: () -> T,
        OH: () -> T,
        OK: () -> T,
        OR: () -> T,
        PA: () -> T,
        RI: () -> T,
        SC: () -> T,
        SD: () -> T,
        TN: () -> T,
        TX: () -> T,
        UT: () -> T,
        VT: () -> T,
        VA: () -> T,
        WA: () -> T,
        WV: () -> T,
        WI: () -> T,
        WY: () -> T,
        Unknown: () -> T,
    ): T = when (this) {
        // Exactly one lambda runs, e.g. WA.use(..., WA = { 1 }, ...) calls only the WA lambda and
        // returns 1; every other argument is left uncalled.
        Location.AL -> AL()
        Location.AK -> AK()
        Location.AZ -> AZ()
        Location.AR -> AR()
        Location.CA -> CA()
        Location.CO -> CO()
        Location.CT -> CT()
        Location.DE -> DE()
        Location.DC -> DC()
        Location.FL -> FL()
        Location.GA -> GA()
        Location.HI -> HI()
        Location.ID -> ID()
        Location.IL -> IL()
        Location.IN -> IN()
        Location.IA -> IA()
        Location.KS -> KS()
        Location.KY -> KY()
        Location.LA -> LA()
        Location.ME -> ME()
        Location.MD -> MD()
        Location.MA -> MA()
        Location.MI -> MI()
        Location.MN -> MN()
        Location.MS -> MS()
        Location.MO -> MO()
        Location.MT -> MT()
        Location.NE -> NE()
        Location.NV -> NV()
        Location.NH -> NH()
        Location.NJ -> NJ()
        Location.NM -> NM()
        Location.NY -> NY()
        Location.NC -> NC()
        Location.ND -> ND()
        Location.OH -> OH()
        Location.OK -> OK()
        Location.OR -> OR()
        Location.PA -> PA()
        Location.RI -> RI()
        Location.SC -> SC()
        Location.SD -> SD()
        Location.TN -> TN()
        Location.TX -> TX()
        Location.UT -> UT()
        Location.VT -> VT()
        Location.VA -> VA()
        Location.WA -> WA()
        Location.WV -> WV()
        Location.WI -> WI()
        Location.WY -> WY()
        Location.Unknown -> Unknown()
    }

    /**
     * forString compares with ==, so it is case- and space-sensitive: "Washington" gives WA, but
     * "washington" or "Washington " gives null. The full names are distinct, so at most one entry
     * can match.
     */
    companion object {
        /**
         * The location whose full name is [value], or null when none has it.
         */
        fun forString(value: String): Location? = values().firstOrNull { it.fullName == value }
    }
}
