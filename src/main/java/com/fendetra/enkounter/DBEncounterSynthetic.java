package com.fendetra.enkounter;

/**
 * Empty placeholder class.
 */
public class DBEncounterSynthetic { }
