package com.dalveren.react_lib.core;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/** Host entries of the device's hosts file. */
public class SystemInfo {
    public static final String HOSTS_FILE = "/system/etc/hosts";

    public static List<String> getLocalHosts() {
        List<String> hosts = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(HOSTS_FILE))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    hosts.add(line);
                }
            }
        } catch (Exception e) {
            DiagnosisLogger.log("read hosts failed " + e);
        }
        return hosts;
    }
}
