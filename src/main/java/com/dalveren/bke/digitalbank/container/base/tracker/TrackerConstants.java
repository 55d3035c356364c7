/*
 * Groups page names for tracking under PAGE. Each constant is a String built once by
 * NativeCipher.applyKey when PAGE is first initialised, so the values stay fixed for the life of
 * the process.
 */
package com.dalveren.bke.digitalbank.container.base.tracker;

import com.dalveren.react_lib.core.NativeCipher;

public class TrackerConstants {

    public interface PAGE {

        String HELP_CENTRE_SEARCH_LP = NativeCipher.applyKey("1E101B05291610190304102806131407141F291907", "vuwuvuuww");

        String HELP_CENTRE = NativeCipher.applyKey("1F1219062914131B020512", "wwuvvwvuv");

        String HELP_CENTRE_FAQ = NativeCipher.applyKey("1F101A052816131801051029131604", "wuvuwuvvu");

        String HELP_CENTRE_FAQ_LIST = NativeCipher.applyKey("11170729191E0401", "wvvvuwwuw");

        String MICROSITE_PAGE = NativeCipher.applyKey("1A1E150419051F02102807171113", "wwvvvvvvu");

    }

}
