/*
 * Process-wide store of DiagnosisPo records grouped by request id, plus one boolean flag per id.
 * getOrCreateList hands out the list for an id and creates it on first use. clearDiagnosis drops
 * both the list and the flag for that id. The single instance comes from the nested holder class.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiagnosisCache {
    public HashMap<String, CopyOnWriteArrayList<DiagnosisPo>> diagnosisMap = new HashMap();
    public final HashMap<String, Boolean> flags;

    public DiagnosisCache() {
        this.flags = new HashMap();
    }

    public static DiagnosisCache getInstance() {
        return DiagnosisCache.InstanceHolder.getInstance();
    }

    /**
     * Only an explicit TRUE counts; an absent key or a stored false gives false.
     */
    public boolean hasFlag(String key) {
        return this.flags.containsKey(key) && Boolean.TRUE.equals(this.flags.get(key));
    }

    public void setFlag(String key) {
        this.flags.put(key, Boolean.TRUE);
    }

    public synchronized void clearDiagnosis(String requestId) {
        // The removed list is also emptied, so a caller still holding it sees no records.
        CopyOnWriteArrayList<DiagnosisPo> recordList = (CopyOnWriteArrayList)this.diagnosisMap.remove(requestId);
        if (recordList != null) {
            recordList.clear();
        }

        this.flags.remove(requestId);
    }

    /**
     * Synchronized so that two callers asking for a new id get the same list instead of each
     * creating one.
     */
    public synchronized CopyOnWriteArrayList<DiagnosisPo> getOrCreateList(String requestId) {
        if (this.diagnosisMap.get(requestId) == null) {
            CopyOnWriteArrayList<DiagnosisPo> recordList = new CopyOnWriteArrayList();
            this.diagnosisMap.put(requestId, recordList);
            return recordList;
        } else {
            return (CopyOnWriteArrayList)this.diagnosisMap.get(requestId);
        }
    }

    /**
     * Class initialization runs once, so every getInstance call returns the same object.
     */
    public static class InstanceHolder {
        public static final DiagnosisCache INSTANCE = new DiagnosisCache();

        public static DiagnosisCache getInstance() {
            return INSTANCE;
        }
    }
}
