package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** Keeps each reported diagnosis record as a file in the diagnosis data folder (AppEnv2.cleanData ages them out). */
public class DiagnosisStorage {
    public static final DiagnosisStorage INSTANCE = new DiagnosisStorage();

    public static DiagnosisStorage getInstance() {
        return INSTANCE;
    }

    public synchronized void save(DiagnosisPo po) {
        File dir = AppEnv2.getInstance().getDataDir();
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, po.readModifyTime() + "_" + po.getDiagnosisType() + "_" + System.nanoTime() + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(GsonUtils.toJsonString(po).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            DiagnosisLogger.error("save diagnosis failed " + e);
        }
    }
}
