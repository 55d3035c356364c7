/*
 * Holds version details: name, code, major, minor, patch, level, label and a stable flag. Ordering
 * depends on the name alone.
 */
package com.dalveren.shpssdk.data;

public final class VersionInfo implements Comparable {

  private String name;
  private int code;
  private int major;
  private int minor;
  private int patch;
  private int level;
  private String label;
  private boolean stable;

  @Override
  public int compareTo(Object o) {
    // The argument must be a VersionInfo or null, and null is treated like an empty name.
    return compareWith((VersionInfo) o);
  }

  public int getPatch() {
    return patch;
  }

  // Empty or missing names sort first
  public int compareWith(VersionInfo info) {
    String leftName = this.name;
    String rightName = info == null ? null : info.name;
    boolean leftEmpty = leftName == null || leftName.isEmpty();
    boolean rightEmpty = rightName == null || rightName.isEmpty();
    if (leftEmpty && rightEmpty) {
      return 0;
    } else if (leftEmpty) {
      return -1;
    } else if (rightEmpty) {
      return 1;
    } else {
      // Plain lexicographic order, so "10" sorts before "9". The numeric fields play no part in
      // the comparison.
      return leftName.compareTo(rightName);
    }
  }

  public void setPatch(int patch) {
    this.patch = patch;
  }

  public void setStable(boolean stable) {
    this.stable = stable;
  }

  public int getLevel() {
    return level;
  }

  public boolean isStable() {
    return stable;
  }

  public String getName() {
    return name;
  }

  public void setMinor(int minor) {
    this.minor = minor;
  }

  public int getCode() {
    return code;
  }

  public String getLabel() {
    return label;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getMinor() {
    return minor;
  }

  public int getMajor() {
    return major;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMajor(int major) {
    this.major = major;
  }

  public void setLevel(int level) {
    this.level = level;
  }
}
