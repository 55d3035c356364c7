/*
 * Holds the outcome of one trace-route run plus a per-hop list, mapped to and from JSON by Gson
 * through the SerializedName keys. Setters fill in the totals and hops; describe then renders them
 * as multi-line text with one block per hop, and toString gives a shorter debug form. The hop list
 * and each hop's times list both start as CopyOnWriteArrayList, so a reader iterating them while
 * another thread appends sees a stable snapshot.
 */
package com.dalveren.react_lib.core;

public class TraceRouteResult implements DiagnosisTarget {
    @com.google.gson.annotations.SerializedName("hop_total_count")
    private int hopTotalCount;
    @com.google.gson.annotations.SerializedName("host")
    private String host;
    @com.google.gson.annotations.SerializedName("result")
    private boolean result;
    @com.google.gson.annotations.SerializedName("hop_ip_count")
    private int hopIpCount;
    @com.google.gson.annotations.SerializedName("total_time")
    private int totalTime;
    @com.google.gson.annotations.SerializedName("hop_time_count")
    private int hopTimeCount;
    /**
     * Starts empty rather than null; setHops can replace it with any list, which is why describe
     * checks for null.
     */
    @com.google.gson.annotations.SerializedName("trace_route_list")
    private java.util.List<TraceRouteResult.TraceRouteHop> traceRouteList = new java.util.concurrent.CopyOnWriteArrayList<>();

    public TraceRouteResult() {
    }

    @Override
    public java.lang.String describe() {
        java.lang.StringBuilder common2 = new java.lang.StringBuilder();

        // Labels such as diagnosis_time are written literally. Example: totalTime 120 and result
        // true start the text with "diagnosis_time 120ms" and then "diagnosis_result_colon true".
        common2.append("diagnosis_time").append(" ").append(this.totalTime).append("ms").append("\n");
        common2.append("diagnosis_result_colon").append(" ").append(this.result).append("\n");
        common2.append("Total hop count: ").append(this.hopTotalCount).append("\n");
        common2.append("Ip hop count: ").append(this.hopIpCount).append("\n");
        common2.append("Time hop count: ").append(this.hopTimeCount).append("\n\n");
        if (this.traceRouteList != null && !this.traceRouteList.isEmpty()) {
            for (TraceRouteResult.TraceRouteHop o : this.traceRouteList) {
                // Each hop prints its ttl, its ip and its times list in List.toString form; hop 3
                // with ip "*" and times ["12"] gives "ttl: 3, ip_colon: *, [12]".
                common2.append("ttl:").append(" ").append(o.hop).append(", ").append("ip_colon:").append(" ").append(o.ip).append(", ").append(o.times).append("\n\n");
            }
        }

        return common2.toString();
    }

    /**
     * Shorter debug form that shows only the total time and the hop list; the host and the counts
     * are left out.
     */
    public java.lang.String toString() {
        return "TraceRoutePo{mTotalTime=" + this.totalTime + ", mList=" + this.traceRouteList + '}';
    }

    public java.util.List<TraceRouteResult.TraceRouteHop> getHops() {
        return this.traceRouteList;
    }

    public int getTotalTime() {
        return this.totalTime;
    }

    public boolean isResult() {
        return this.result;
    }

    public void setHopTotalCount(int anInt) {
        this.hopTotalCount = anInt;
    }

    public void setHost(java.lang.String s) {
        this.host = s;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in describe and
     * getHops.
     */
    public void setHops(java.util.List<TraceRouteResult.TraceRouteHop> hops) {
        this.traceRouteList = hops;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getHopIpCount() {
        return this.hopIpCount;
    }

    public void setTotalTime(int time) {
        this.totalTime = time;
    }

    public int getHopTimeCount() {
        return this.hopTimeCount;
    }

    public int getHopTotalCount() {
        return this.hopTotalCount;
    }

    public void setHopIpCount(int anInt) {
        this.hopIpCount = anInt;
    }

    public void setHopTimeCount(int anInt) {
        this.hopTimeCount = anInt;
    }

    public java.lang.String getHost() {
        return this.host;
    }

    /**
     * One hop of the route: its number, the responding ip, and its timing strings, serialized
     * under the keys ip, hop and times.
     */
    public static class TraceRouteHop {
        @com.google.gson.annotations.SerializedName("ip")
        private java.lang.String ip = "*";
        @com.google.gson.annotations.SerializedName("hop")
        private int hop;
        @com.google.gson.annotations.SerializedName("times")
        private java.util.List<java.lang.String> times = new java.util.concurrent.CopyOnWriteArrayList<>();

        public TraceRouteHop() {
        }

        public java.lang.String toString() {
            return "TraceRouteDataBean{Hop=" + this.hop + ", Ip='" + this.ip + '\'' + ", Times=" + this.times + '}';
        }

        /**
         * Returns the live field, so callers can add timings to it directly.
         */
        @androidx.annotation.NonNull
        public java.util.List<java.lang.String> getTimes() {
            return this.times;
        }

        public void setHop(int hop) {
            this.hop = hop;
        }

        public void setIp(java.lang.String ip) {
            this.ip = ip;
        }

        public int getHop() {
            return this.hop;
        }

        public void setTimes(java.util.List<java.lang.String> times) {
            this.times = times;
        }

        public java.lang.String getIp() {
            return this.ip;
        }
    }
}
