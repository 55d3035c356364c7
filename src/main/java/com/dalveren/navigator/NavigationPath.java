package com.dalveren.navigator;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Describes a navigation target that is either an Activity class or a path string, plus a route
 * name, and can travel through a Parcel. Instances come from the nested Builder or from the ofPath
 * and ofActivity shortcuts, and each shortcut sets only one target. Callers use hasPath or
 * hasActivityClass to decide which target applies.
 */
public class NavigationPath implements Parcelable {

  public Class<? extends Activity> activityClass;
  public String routeName;
  public String path;

  public static NavigationPath ofPath(String path) {
    return new Builder()
        .setPath(path)
        .build();
  }

  public static NavigationPath ofActivity(Class<? extends Activity> activityClass) {
    return new Builder()
        .setActivityClass(activityClass)
        .build();
  }

  public NavigationPath(Builder builder) {
    this.activityClass = builder.activityClass;
    this.routeName = builder.routeName;
    this.path = builder.path;
  }

  @SuppressWarnings("unchecked")
  public NavigationPath(Parcel in) {
    // Fields are read in the same order writeToParcel writes them: class, route name, path.
    // Changing the order on one side without the other mixes up the values. The cast is unchecked
    // because readSerializable returns a plain Serializable.
    activityClass = (Class<? extends Activity>) in.readSerializable();
    routeName = in.readString();
    path = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The Activity class is written as a Serializable, since Class implements Serializable.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(activityClass);
    dest.writeString(routeName);
    dest.writeString(path);
  }

  public static final Creator<NavigationPath> CREATOR = new Creator<NavigationPath>() {
    @Override public NavigationPath createFromParcel(Parcel in) {
      return new NavigationPath(in);
    }

    @Override public NavigationPath[] newArray(int size) {
      return new NavigationPath[size];
    }
  };

  public boolean hasPath() {
    // TextUtils.isEmpty treats both null and "" as having no path.
    return !TextUtils.isEmpty(path);
  }

  public Class<? extends Activity> getActivityClass() {
    return activityClass;
  }

  public String getPath() {
    return path;
  }

  public boolean hasActivityClass() {
    return activityClass != null;
  }

  /**
   * Public fields and fluent setters; build copies the current values into a new NavigationPath,
   * so one builder can produce several paths.
   */
  public static final class Builder {
    public Class<? extends Activity> activityClass;
    public String routeName;
    public String path;

    public NavigationPath build() {
      return new NavigationPath(this);
    }

    public Builder setActivityClass(Class<? extends Activity> activityClass) {
      this.activityClass = activityClass;
      return this;
    }

    public Builder setPath(String path) {
      this.path = path;
      return this;
    }
  }
}
