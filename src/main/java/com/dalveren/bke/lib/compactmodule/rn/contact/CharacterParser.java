package com.dalveren.bke.lib.compactmodule.rn.contact;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Spells a name in Latin letters (Chinese characters as pinyin, without tones) so that contacts
 * can be sorted and grouped by their first letter (ContactUtils).
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private Transliterator transliterator;

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The Latin spelling of chs with the syllables joined; characters that have none stay as
     * they are. Null for null.
     */
    public synchronized String getSelling(String chs) {
        if (TextUtils.isEmpty(chs)) {
            return chs;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
