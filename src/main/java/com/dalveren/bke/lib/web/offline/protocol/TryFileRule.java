/*
 * Decides whether a request path falls under one offline rule, by exact equality or by regex
 * search, and carries the file names to try. Gson fills the three serialized fields. The compiled
 * pattern is transient, so it is built on the first regex match and again after deserialization.
 */
package com.dalveren.bke.lib.web.offline.protocol;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.AdapterCore;

import java.io.Serializable;
import java.util.regex.Pattern;

public class TryFileRule implements Serializable {

    public static final String TAG = "TryFileRule";

    public static final String EQUAL = "equal"; // equals相等
    public static final String PATTERN = "match";

    @SerializedName("path")
    public String pathPattern; // path格式
    @SerializedName("try_files")
    public String[] tryFiles; // 尝试查找的文件
    @SerializedName("pattern")
    public String patternRule; // 模式
    public transient Pattern pattern;

    public TryFileRule(String pathPattern, String patternRule, String[] tryFiles) {
        this.pathPattern = pathPattern;
        this.patternRule = patternRule;
        this.tryFiles = tryFiles;
    }

    public boolean match(String path) {
        // A null rule type or an empty path never matches.
        if (patternRule == null || TextUtils.isEmpty(path)) {
            return false;
        }

        switch (patternRule) {
            case EQUAL:
                return path.equals(pathPattern);

            case PATTERN:
                try {
                    if (pattern == null) {
                        pattern = Pattern.compile(pathPattern);
                    }
                    // find() matches anywhere in the path, so the rule "/app" matches "/x/app/y"
                    // unless the regex is anchored.
                    return pattern.matcher(path).find();
                } catch (Exception e) {
                    // An invalid regex is logged and treated as no match; pattern stays null, so
                    // compilation is retried on each call.
                    AdapterCore.getLogHandler().w(TAG, "unCatch error in tryFile match：", e);
                }
                break;

            default:
                return false;
        }
        return false;
    }

}
