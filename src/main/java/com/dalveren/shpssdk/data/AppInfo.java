/*
 * Identifies an installed app by package name plus signature, and equality and hashing use only
 * that pair. A display label can be filled in later from PackageManager, either through an
 * attached ResolveInfo or by looking up the package. A risk flag starts at 0 and is raised by
 * scanning candidate strings for two substrings that XorHexCodec decodes at runtime. toString
 * joins the fields with separators that are also decoded at runtime.
 */
package com.dalveren.shpssdk.data;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.JsonUtils;

public class AppInfo {

  private String packageName;
  private String signature;
  private String appLabel;
  /**
   * Only two values occur: 0 until scanRiskNames finds a match, then 1. Nothing in this class
   * resets it to 0.
   */
  private int riskFlag = 0;
  private ResolveInfo resolveInfo;

  public AppInfo(String packageName, String signature) {
    this.packageName = packageName;
    this.signature = signature;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || this.getClass() != o.getClass()) {
      return false;
    } else {
      AppInfo other = (AppInfo) o;
      // appLabel, riskFlag and resolveInfo are ignored here, which keeps equals consistent with
      // hashCode. TextUtils.equals treats two nulls as equal.
      return !TextUtils.equals(this.packageName, other.packageName) ? false
          : TextUtils.equals(this.signature, other.signature);
    }
  }

  @Override
  public int hashCode() {
    int result = this.packageName != null ? this.packageName.hashCode() : 0;
    // Same 31-based mix as the usual two-field hash, so an instance with both fields null hashes
    // to 0.
    return 31 * result + (this.signature != null ? this.signature.hashCode() : 0);
  }

  @Override
  public String toString() {
    // safeString is applied to the three text fields. The separators come from XorHexCodec.decode
    // on every call.
    return JsonUtils
        .safeString(this.packageName) + XorHexCodec.decode("09", "uwwwuwwuw") + JsonUtils
        .safeString(this.signature) + XorHexCodec.decode("09", "uvvvwvwuv") + JsonUtils
        .safeString(this.appLabel) + XorHexCodec.decode("0B", "wuvvvvwwv") + this.riskFlag;
  }

  public boolean isValid() {
    return !TextUtils.isEmpty(this.packageName) && !TextUtils.isEmpty(this.signature);
  }

  public String getSignature() {
    return this.signature;
  }

  public void setResolveInfo(ResolveInfo info) {
    this.resolveInfo = info;
  }

  public String getPackageName() {
    return this.packageName;
  }

  /**
   * Stops at the first matching item. A null or empty array, and null or empty items, leave the
   * flag as it was.
   */
  public void scanRiskNames(String[] candidates) {
    if (candidates != null && candidates.length > 0) {
      for (String item : candidates) {
        if (!TextUtils.isEmpty(item) && (item.contains(
            XorHexCodec.decode("041D19071213", "wuvwwvuuv")) || item
            .contains(XorHexCodec.decode("101605131916", "wwwvwwuvw")))) {
          this.riskFlag = 1;
          return;
        }
      }
    }
  }

  public void loadAppLabel(PackageManager pm) {
    if (pm == null) {
      return;
    }
    // An attached ResolveInfo takes priority. A null or empty label keeps whatever appLabel held
    // before.
    if (this.resolveInfo != null) {
      CharSequence label = this.resolveInfo.loadLabel(pm);
      if (label != null && !TextUtils.isEmpty(label)) {
        this.appLabel = label.toString();
      }
    } else if (!TextUtils.isEmpty(this.packageName)) {
      // Any failure, such as an unknown package, is caught and printed, and appLabel stays
      // unchanged.
      try {
        this.appLabel = JsonUtils
            .safeString(pm.getPackageInfo(this.packageName, 0).applicationInfo.loadLabel(pm));
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
  }
}
