package com.dalveren.react_lib.core;

/** The ID types the facial user-info page offers (fetched once, shared): names and codes in the same order. */
public final class IdTypeStore {
    private static final IdTypeStore INSTANCE = new IdTypeStore();
    private IdTypeConfig.IdTypeOption[] options;

    public static IdTypeStore getInstance() {
        return INSTANCE;
    }

    /** An ID number keeps only letters and digits. */
    public static String sanitizeIdNumber(String input) {
        return input == null ? null : input.replaceAll("[^A-Za-z0-9]", "");
    }

    public synchronized void setIdTypeOptions(IdTypeConfig.IdTypeOption[] options) {
        this.options = options;
    }

    public synchronized String[] getIdTypeNames() {
        if (options == null) {
            return null;
        }
        String[] names = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            names[i] = options[i].displayName;
        }
        return names;
    }

    public synchronized String[] getIdTypeCodes() {
        if (options == null) {
            return null;
        }
        String[] codes = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            codes[i] = options[i].code;
        }
        return codes;
    }
}
