package com.dalveren.react_lib.core;

/**
 * Base of the data objects the React Native modules read from the net or hand to JS as JSON
 * (PromiseResolver, the net modules): Gson reads and writes their fields.
 */
public abstract class BaseModel {

    public String toJson() {
        return com.dalveren.bke.lib.toolkit.util.GsonUtils.toJsonString(this);
    }
}
