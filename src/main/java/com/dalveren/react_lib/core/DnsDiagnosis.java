/*
 * Holds the outcome of a DNS diagnosis in fields that Gson maps to snake_case JSON names, and
 * renders it as multi-line text. describe prints the overall result and time, then each DNS
 * server, then one block per lookup attempt with its strategy, time, result and IPs, with a blank
 * line after each section. The lists start as CopyOnWriteArrayList, whose iterators do not fail on
 * concurrent changes. The setters store whatever list they are given, so a list can become null,
 * and describe checks for that.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DnsDiagnosis implements DiagnosisTarget {

    /**
     * Each entry is one lookup attempt; describe prints one block per entry, in list order.
     */
    @SerializedName("lookup_list")
    private List<DnsMethodBean> lookupList = new CopyOnWriteArrayList<>();
    @SerializedName("dns_server")
    private List<String> dnsServers = new CopyOnWriteArrayList<>();
    /**
     * Milliseconds, as describe appends an "ms" suffix to it.
     */
    @SerializedName("total_time")
    private int totalTime;
    @SerializedName("result")
    private boolean result;

    @Override
    public String describe() {
        StringBuilder stringBuilder = new StringBuilder();
        // The labels are printed as literal keys, not resolved text. For example, result true and
        // totalTime 120 give "diagnosis_result_colon: true" and then "diagnosis_time: 120ms".
        stringBuilder.append("diagnosis_result_colon:").append(" ").append(result).append("\n");
        stringBuilder.append("diagnosis_time:").append(" ").append(totalTime).append("ms").append("\n");
        stringBuilder.append("diagnosis_dns_server:").append("\n");
        if (dnsServers != null && !dnsServers.isEmpty()) {
            for (String server : dnsServers) {
                stringBuilder.append(server).append("\n");
            }
        }
        // This blank line is printed even when there are no servers, so the lookup blocks always
        // start after an empty line.
        stringBuilder.append("\n");
        if (lookupList != null && !lookupList.isEmpty()) {
            for (DnsMethodBean dnsMethodBean : lookupList) {
                stringBuilder.append("diagnosis_strategy:").append(" ").append(dnsMethodBean.getMethod()).append("\n");
                stringBuilder.append("diagnosis_time:").append(" ").append(dnsMethodBean.getTime()).append("ms").append("\n");
                stringBuilder.append("diagnosis_result_colon:").append(" ").append(dnsMethodBean.getResult()).append("\n");
                stringBuilder.append("diagnosis_ip_colon: ").append("\n");
                // A null or empty IP list leaves only the "diagnosis_ip_colon: " header line for
                // that attempt.
                if (dnsMethodBean.getIpList() != null && !dnsMethodBean.getIpList().isEmpty()) {
                    for (String dnsServer : dnsMethodBean.getIpList()) {
                        stringBuilder.append(dnsServer).append("\n");
                    }
                }
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public String toString() {
        // The labels here differ from the field names, and the overall result is left out.
        return "DnsPo{" +
                "mTotalTime=" + totalTime +
                ", mDnsServerIPs=" + dnsServers +
                ", mDnsMethodBeans=" + lookupList +
                '}';
    }

    /**
     * The reference is stored as given, with no copy; passing null makes describe skip every
     * lookup block.
     */
    public void setLookupList(List<DnsMethodBean> mDnsMethodBeanList) {
        lookupList = mDnsMethodBeanList;
    }

    public void setDnsServers(List<String> mDnsServer) {
        dnsServers = mDnsServer;
    }


    public void setResult(boolean mResult) {
        this.result = mResult;
    }

    public List<DnsMethodBean> getLookupList() {
        return lookupList;
    }

    public List<String> getDnsServers() {
        return dnsServers;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int mTotalTime) {
        totalTime = mTotalTime;
    }

    public boolean getResult() {
        return result;
    }

    /**
     * One lookup attempt. The method reads "*" until setMethod is called, and ipList stays null
     * until setIpList is called.
     */
    public static class DnsMethodBean {

        @SerializedName("method")
        private String method = "*";
        @SerializedName("ip_list")
        private List<String> ipList;
        @SerializedName("time")
        private int time;
        @SerializedName("result")
        private boolean result;

        /**
         * These static readers return the same fields as the instance getters; ipListOf returns a
         * raw List.
         */
        public static String methodOf(DnsMethodBean dnsMethodBean) {
            return dnsMethodBean.method;
        }

        public static int timeOf(DnsMethodBean dnsMethodBean) {
            return dnsMethodBean.time;
        }

        public static boolean resultOf(DnsMethodBean dnsMethodBean) {
            return dnsMethodBean.result;
        }

        public static List ipListOf(DnsMethodBean dnsMethodBean) {
            return dnsMethodBean.ipList;
        }

        @Override
        public String toString() {
            return "DnsMethodBean{" +
                    "mDnsMethod='" + method + '\'' +
                    ", Result='" + result + '\'' +
                    ", mTime=" + time +
                    ", mDnsIps=" + ipList +
                    '}';
        }

        public String getMethod() {
            return method;
        }

        public int getTime() {
            return time;
        }

        public boolean getResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setIpList(List<String> ips) {
            ipList = ips;
        }

        public void setMethod(String str) {
            method = str;
        }

        public List<String> getIpList() {
            return ipList;
        }

    }
}
