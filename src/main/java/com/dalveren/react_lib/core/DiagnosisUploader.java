/*
 * Turns stored network-diagnosis records into TrackingEvent2 batches and uploads them, then saves
 * the records to DiagnosisStorage once the upload succeeds. uploadList sends one event for a flat
 * list, while uploadGroups sends one event per map value. Both build each event's map with
 * addReportItems and attach a CommonInfo of user id and app version. Both read the upload URL and
 * HTTP client from AppEnv2's config at call time. A failed upload is only logged, so nothing is
 * saved for that batch.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiagnosisUploader {
    public static final String MODULE_NAME = "NetDiagnosis";

    public static void uploadList(boolean isWifi, final List<DiagnosisPo> list) {
        // A null list throws NullPointerException inside addReportItems before any upload starts.
        // An empty list still sends one event with an empty map.
        ArrayList arrayList = new ArrayList();
        addReportItems(arrayList, list);
        EventBatch.CommonInfo commonInfo = new EventBatch.CommonInfo(AppEnv2.getInstance().getConfig().getUserInfo().getUserId(), AppEnv2.getInstance().getConfig().getUserInfo().getAppVersion());
        NetworkReporter.upload(AppEnv2.getInstance().getConfig().getUploadUrl(), arrayList, commonInfo, AppEnv2.getInstance().getConfig().getHttpClient(), new NetworkReporter.UploadCallback() {
            @Override
            public void onSuccess() {
                DiagnosisLogger.log("upoad success");
                // Iterates the caller's list object as it stands when the callback runs, not a
                // snapshot taken when the upload began.
                for (DiagnosisPo diagnosisPo : list) {
                    DiagnosisStorage.getInstance().save(diagnosisPo);
                }
            }

            @Override
            public void onFailure(Throwable th) {
                DiagnosisLogger.log("upoad onFailure");
            }
        });
    }

    public static void uploadGroups(boolean isWifi, Map<Long, List<DiagnosisPo>> map) {
        final ArrayList arrayList = new ArrayList();
        // Map keys are dropped and only the value lists are kept, in the map's iteration order, so
        // three groups produce three events.
        Iterator<Map.Entry<Long, List<DiagnosisPo>>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getValue());
        }
        final ArrayList arrayList2 = new ArrayList();
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            addReportItems(arrayList2, (List) iterator.next());
        }
        EventBatch.CommonInfo commonInfo = new EventBatch.CommonInfo(AppEnv2.getInstance().getConfig().getUserInfo().getUserId(), AppEnv2.getInstance().getConfig().getUserInfo().getAppVersion());
        NetworkReporter.upload(AppEnv2.getInstance().getConfig().getUploadUrl(), arrayList2, commonInfo, AppEnv2.getInstance().getConfig().getHttpClient(), new NetworkReporter.UploadCallback() {
            @Override
            public void onSuccess() {
                DiagnosisLogger.log("upoad success");
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    for (DiagnosisPo diagnosisPo : (List<DiagnosisPo>) it2.next()) {
                        DiagnosisStorage.getInstance().save(diagnosisPo);
                    }
                }
            }

            @Override
            public void onFailure(Throwable th) {
                DiagnosisLogger.log("upoad onFailure");
            }
        });
    }

    /**
     * Always appends exactly one event, even when diagnosisPos is empty or holds only nulls; in that case
     * its map is empty. Null items are skipped.
     */
    public static void addReportItems(List<TrackingEvent2> list, List<DiagnosisPo> diagnosisPos) {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        for (DiagnosisPo diagnosisPo : diagnosisPos) {
            if (diagnosisPo != null) {
                int count = 0;
                // Example for types A, A, B, A: the stored counts go A→0, A→1, B→0, A→2, and the
                // contents land under keys A, A + 1, B and A + 2. Only the first occurrence of a
                // type keeps the bare key.
                if (!hashMap.containsKey(diagnosisPo.getDiagnosisType())) {
                    hashMap.put(diagnosisPo.getDiagnosisType(), 0);
                    hashMap2.put(diagnosisPo.getDiagnosisType(), diagnosisPo.getJsonContent());
                } else {
                    // Repeated keys get a running index appended
                    Integer num = (Integer) hashMap.get(diagnosisPo.getDiagnosisType());
                    if (num != null) {
                        count = num.intValue();
                    }
                    int index = count + 1;
                    hashMap.put(diagnosisPo.getDiagnosisType(), Integer.valueOf(index));
                    hashMap2.put(diagnosisPo.getDiagnosisType() + index, diagnosisPo.getJsonContent());
                }
            }
        }
        // Both name arguments are MODULE_NAME, so every diagnosis event carries the same module
        // and event name.
        list.add(new TrackingEvent2(MODULE_NAME, MODULE_NAME, hashMap2));
    }
}
