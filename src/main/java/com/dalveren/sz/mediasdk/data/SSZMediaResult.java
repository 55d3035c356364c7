package com.dalveren.sz.mediasdk.data;

import java.util.ArrayList;

/** What a media page hands back for a job: the result files in page order (also sent as JSON). */
public class SSZMediaResult {
    public String jobId;
    public ArrayList<SSZMediaResultFile> files;

    public SSZMediaResult(ArrayList<SSZMediaResultFile> files) {
        this.files = files;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
