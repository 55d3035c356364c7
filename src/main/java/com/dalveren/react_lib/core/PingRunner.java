package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.netdiagnosis.core.model.data.PingResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Pings a host with the system ping command and reads loss, rtt and ttl from its output. */
public class PingRunner {
    public static final Pattern HEAD = Pattern.compile("^PING (\\S+) \\(([^)]+)\\)");
    public static final Pattern LOSS = Pattern.compile("([\\d.]+)% packet loss");
    public static final Pattern RTT = Pattern.compile("= ([\\d.]+)/([\\d.]+)/([\\d.]+)/([\\d.]+) ms");
    public static final Pattern TTL = Pattern.compile("ttl=(\\d+)");

    public final int count;
    public final int timeoutMs;
    public final int intervalMs;

    public PingRunner(int count, int timeoutMs, int intervalMs) {
        this.count = count > 0 ? count : 4;
        this.timeoutMs = timeoutMs > 0 ? timeoutMs : 1000;
        this.intervalMs = Math.max(intervalMs, 200);
    }

    public PingInfo run(String target) {
        String host = HostUtils.parseHost(target);
        PingInfo info = new PingInfo();
        info.setAddress(host);
        long start = ElapsedClock.nowNanos();
        List<String> lines = exec("ping", "-c", String.valueOf(count), "-i", String.valueOf(intervalMs / 1000f),
                "-W", String.valueOf(Math.max(1, timeoutMs / 1000)), host);
        float loss = 100f;
        boolean replied = false;
        for (String line : lines) {
            Matcher m;
            if ((m = HEAD.matcher(line)).find()) {
                info.setIp(m.group(2));
            } else if ((m = LOSS.matcher(line)).find()) {
                loss = Float.parseFloat(m.group(1));
            } else if ((m = RTT.matcher(line)).find()) {
                info.setRttAvg(Float.parseFloat(m.group(2)));
                info.setRttMdev(Float.parseFloat(m.group(4)));
            } else if ((m = TTL.matcher(line)).find()) {
                info.setTtl(Integer.parseInt(m.group(1)));
                replied = true;
            }
        }
        info.setLossRate(loss);
        info.setTotalTime(ElapsedClock.elapsedMillisSince(start));
        info.setConclusion(conclude(replied, loss, info.getRttAvg(), info.getRttMdev()));
        return info;
    }

    public static PingResult conclude(boolean replied, float loss, float avg, float mdev) {
        if (!replied || loss >= 100f) {
            return PingResult.UNREACHABLE;
        }
        if (loss > 20f || avg > 300f) {
            return PingResult.WEAK;
        }
        if (loss > 0f || mdev > 50f) {
            return PingResult.UNSTABLE;
        }
        return PingResult.SMOOTH;
    }

    /** Output lines of a command; empty when it cannot run. */
    public static List<String> exec(String... cmd) {
        List<String> lines = new ArrayList<>();
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
            process.waitFor();
        } catch (Exception e) {
            DiagnosisLogger.log("exec " + cmd[0] + " failed " + e);
        }
        return lines;
    }
}
