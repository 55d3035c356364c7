package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

/** The DEM server's config reply: named configs (user config, sampling, VIP), the special config, keys, server times, log config. */
public class ConfigResponse {
    private List<ConfigItem> configs = new ArrayList<>();
    private SpecialConfig specialConfig;
    private String specialChecksum, publicKey, publicKeyVersion;
    private long serverReceiveTime, serverSendTime;
    private LogConfig logConfig;

    public List<ConfigItem> getConfigs() { return configs; }
    public SpecialConfig getSpecialConfig() { return specialConfig; }
    public String getSpecialChecksum() { return specialChecksum; }
    public String getPublicKey() { return publicKey; }
    public String getPublicKeyVersion() { return publicKeyVersion; }
    public long getServerReceiveTime() { return serverReceiveTime; }
    public long getServerSendTime() { return serverSendTime; }
    public LogConfig getLogConfig() { return logConfig; }

    public static class ConfigItem {
        private String name;
        private boolean vip;
        private Sample sample = new Sample();
        private Meta meta = new Meta();
        private Data data = new Data();

        public String getName() { return name; }
        public boolean isVip() { return vip; }
        public Sample getSample() { return sample; }
        public Meta getMeta() { return meta; }
        public Data getData() { return data; }
    }

    public static class Sample {
        private AppSample appSample = new AppSample();

        public AppSample getAppSample() { return appSample; }
    }

    public static class AppSample {
        private boolean hit;

        public boolean isHit() { return hit; }
    }

    public static class Meta {
        private String checksum;

        public String getChecksum() { return checksum; }
    }

    public static class Data {
        private UserConfig userConfig;

        public UserConfig getUserConfig() { return userConfig; }
    }

    public static class LogConfig {
        private String secretKey;
        private boolean canUpload;
        private List<Block> blockConfig;

        public String getSecretKey() { return secretKey; }
        public boolean canUpload() { return canUpload; }
        public List<Block> getBlockConfig() { return blockConfig; }
    }

    public static class Block {
        private String id;

        public String getId() { return id; }
    }
}
