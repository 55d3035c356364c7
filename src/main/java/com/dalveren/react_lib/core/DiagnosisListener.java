package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;

import java.util.List;

/** Observer of a DiagnosisFlow: each node's result, then the whole report of the root. */
public interface DiagnosisListener {
    default void onNodeStart(String key) {
    }

    void onItemFinished(DiagnosisPo po);

    void onAllFinished(List<DiagnosisPo> items, String errorMsg);

    void onError(String errorMsg);
}
