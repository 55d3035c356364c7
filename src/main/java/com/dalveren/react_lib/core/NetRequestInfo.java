package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.upload.UploadFile;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request of the JS net modules (GANet, SDBRNNetwork) and the upload command: url plus options,
 * read by Gson from the JSON the page sends.
 */
public class NetRequestInfo {
    private String url;
    private SignInfo options;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public SignInfo getOptions() { return options; }
    public void setOptions(SignInfo options) { this.options = options; }

    @Override
    public String toString() { return "NetRequestInfo{url='" + url + "', options=" + options + '}'; }

    public static class SignInfo {
        private String method;
        private String action;
        private int timeout;
        private boolean needAuth, needShowLogin, needSoftToken, needSecurity, needSignCert, forcePullSignCert, needSerializeNulls;
        private Map<String, String> headers = new HashMap<>();
        private Map<String, Object> body;
        private List<UploadFile> files;
        private List<String> businessEncryptScenes;

        public String getMethod() { return method; }
        public void setMethod(String method) { this.method = method; }
        public String getAction() { return action; }
        public void setAction(String action) { this.action = action; }
        public void setTimeout(int timeout) { this.timeout = timeout; }
        public void setNeedAuth(boolean v) { needAuth = v; }
        public boolean isNeedShowLogin() { return needShowLogin; }
        public void setNeedShowLogin(boolean v) { needShowLogin = v; }
        public boolean isNeedSoftToken() { return needSoftToken; }
        public void setNeedSoftToken(boolean v) { needSoftToken = v; }
        public boolean isNeedSecurity() { return needSecurity; }
        public void setNeedSecurity(boolean v) { needSecurity = v; }
        public boolean isNeedSignCert() { return needSignCert; }
        public void setNeedSignCert(boolean v) { needSignCert = v; }
        public boolean isForcePullSignCert() { return forcePullSignCert; }
        public void setForcePullSignCert(boolean v) { forcePullSignCert = v; }
        public boolean isNeedSerializeNulls() { return needSerializeNulls; }

        /** Never null: the net modules add their headers to it. */
        public Map<String, String> getHeaders() {
            if (headers == null) {
                headers = new HashMap<>();
            }
            return headers;
        }

        public void setHeaders(Map<String, String> headers) { this.headers = headers; }
        public Map<String, Object> getBody() { return body; }
        public void setBody(Map<String, Object> body) { this.body = body; }
        public List<UploadFile> getFiles() { return files; }
        public void setFiles(List<UploadFile> files) { this.files = files; }
        public void setBusinessEncryptScenes(List<String> scenes) { businessEncryptScenes = scenes; }

        /** Gson reads every JSON number of the body as a double: whole ones go back to long (1.0 -> 1). */
        public void normalizeNumbers(LinkedTreeMap map) {
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                Object v = entry.getValue();
                if (v instanceof Double && (Double) v == Math.rint((Double) v) && !Double.isInfinite((Double) v)) {
                    entry.setValue(((Double) v).longValue());
                } else if (v instanceof LinkedTreeMap) {
                    normalizeNumbers((LinkedTreeMap) v);
                }
            }
        }

        /** Carries the page's timeout (ms) to the client as a header. */
        public void addTimeoutHeader() {
            if (timeout > 0) {
                getHeaders().put("timeout", String.valueOf(timeout));
            }
        }

        @Override
        public String toString() {
            return "SignInfo{method='" + method + "', action='" + action + "', headers=" + headers + ", body=" + body + ", files=" + files + '}';
        }
    }
}
