/*
 * Contract for turning a raw network result's code, message, data and trace id into a non-null
 * BaseModel.
 */
package com.dalveren.bke.lib.compactmodule.rn.net;

import com.dalveren.react_lib.core.BaseModel;

import org.jetbrains.annotations.NotNull;

public interface ICompactNetRespTransformer {
    public @NotNull
    BaseModel buildCompactResp(String code, String message, String data, String traceId);
}
