package com.dalveren.react_lib.core;

import androidx.annotation.StringDef;

/** The environment and country codes RegionDomains builds hosts from. */
public final class DomainDefs {
    @StringDef({"test", "uat", "staging", "live"})
    public @interface Env {}

    @StringDef({"SG", "ID", "MY", "TW", "TH", "VN", "PH", "BR", "MM", "IR"})
    public @interface Country {}
}
