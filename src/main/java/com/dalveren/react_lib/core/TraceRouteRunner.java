package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Trace route by pings with a growing ttl: each hop answers "From ip" until the host replies. */
public class TraceRouteRunner {
    public static final int MAX_HOPS = 30;
    public static final Pattern FROM = Pattern.compile("^From (\\S+?)(?: \\(([^)]+)\\))?:? .*(?:exceeded|Exceeded)");
    public static final Pattern REPLY = Pattern.compile("bytes from (\\S+?)(?: \\(([^)]+)\\))?: .*time=([\\d.]+) ms");

    public final int timeoutMs;
    public final int count;

    public TraceRouteRunner(int timeoutMs, int count) {
        this.timeoutMs = timeoutMs > 0 ? timeoutMs : 1000;
        this.count = count > 0 ? count : 1;
    }

    public void run(String host, TraceRouteResult result) {
        long start = ElapsedClock.nowNanos();
        List<TraceRouteResult.TraceRouteHop> hops = new ArrayList<>();
        int ipCount = 0;
        int timeCount = 0;
        boolean reached = false;
        for (int ttl = 1; ttl <= MAX_HOPS && !reached; ttl++) {
            TraceRouteResult.TraceRouteHop hop = new TraceRouteResult.TraceRouteHop();
            hop.setHop(ttl);
            List<String> times = new ArrayList<>();
            for (String line : PingRunner.exec("ping", "-c", String.valueOf(count), "-t", String.valueOf(ttl),
                    "-W", String.valueOf(Math.max(1, timeoutMs / 1000)), host)) {
                Matcher m;
                if ((m = REPLY.matcher(line)).find()) {
                    hop.setIp(m.group(2) != null ? m.group(2) : m.group(1));
                    times.add(m.group(3) + "ms");
                    reached = true;
                } else if ((m = FROM.matcher(line)).find()) {
                    hop.setIp(m.group(2) != null ? m.group(2) : m.group(1));
                }
            }
            hop.setTimes(times);
            if (!"*".equals(hop.getIp())) {
                ipCount++;
            }
            if (!times.isEmpty()) {
                timeCount++;
            }
            hops.add(hop);
            if ("*".equals(hop.getIp()) && ttl > 3 && ipCount == 0) {
                break;
            }
        }
        result.setHost(host);
        result.setHops(hops);
        result.setHopTotalCount(hops.size());
        result.setHopIpCount(ipCount);
        result.setHopTimeCount(timeCount);
        result.setResult(reached);
        result.setTotalTime(ElapsedClock.elapsedMillisSince(start));
    }
}
