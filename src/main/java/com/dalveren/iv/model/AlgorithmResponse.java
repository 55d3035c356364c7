package com.dalveren.iv.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of the algorithm config endpoint: code 0 and the archives (name, md5, url) to download. */
public class AlgorithmResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private AlgorithmData data;

    public int getCode() {
        return code;
    }

    public AlgorithmData getData() {
        return data;
    }

    public static class AlgorithmData {
        @SerializedName("algorithm_info_list")
        private List<AlgorithmInfo> algorithmInfoList;

        public List<AlgorithmInfo> getAlgorithmInfoList() {
            return algorithmInfoList;
        }

        public static class AlgorithmInfo {
            @SerializedName("name")
            private String name;
            @SerializedName("md5")
            private String md5;
            @SerializedName("url")
            private String url;

            public String getName() {
                return name;
            }

            public String getMd5() {
                return md5;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
