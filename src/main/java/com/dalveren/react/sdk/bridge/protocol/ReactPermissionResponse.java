/*
 * Jsonable response carrying boolean results; the list is stored and returned as the same
 * reference, with no copy.
 */
package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react_lib.core.Jsonable;

import java.util.List;

public class ReactPermissionResponse extends Jsonable {
    private final List<Boolean> resultList;

    public ReactPermissionResponse(List<Boolean> result) {
        this.resultList = result;
    }

    public List<Boolean> getResultList() {
        return resultList;
    }
}
