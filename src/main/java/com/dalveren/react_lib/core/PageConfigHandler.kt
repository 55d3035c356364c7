package com.dalveren.react_lib.core

/** What the web "configurePage" bridge hands its page settings to. */
interface PageConfigHandler {
    fun applyConfig(config: PageConfig.BodyConfig)
    fun updateNavbar(navbar: PageConfig.NavbarConfig)
}
