/*
 * Immutable record of one permission result: its name, whether it was granted, and whether a
 * rationale should be shown. Equality and hashing cover all three fields.
 */
package com.dalveren.react_lib.core;

public class Permission {

  public final String name;

  public final boolean granted;

  public final boolean shouldShowRequestPermissionRationale;

  /**
   * The two-argument form leaves shouldShowRequestPermissionRationale false.
   */
  public Permission(String name, boolean granted) {
    this(name, granted, false);
  }

  public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass instead of using instanceof means an instance of a subclass never equals
    // a plain Permission.
    if (o == null || getClass() != o.getClass()) return false;

    Permission that = (Permission) o;

    if (granted != that.granted) return false;
    if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
      return false;
    // name is compared last and must not be null, since equals and hashCode call its methods
    // directly.
    return name.equals(that.name);
  }

  @Override
  public int hashCode() {
    // Mixes the name hash and both flags with multiplier 31, consistent with equals: equal name
    // and flags always give equal hashes.
    int result = name.hashCode();
    result = 31 * result + (granted ? 1 : 0);
    result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Permission{" +
            "name='" + name + '\'' +
            ", granted=" + granted +
            ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
            '}';
  }
}
