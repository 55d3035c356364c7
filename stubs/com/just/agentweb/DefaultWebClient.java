/*
 * Stand-in for com.just.agentweb.DefaultWebClient of the AgentWeb library (an obfuscated build the
 * app links; not served by Maven Central). Only what the app calls: the ways another app's page
 * may be opened.
 */
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
