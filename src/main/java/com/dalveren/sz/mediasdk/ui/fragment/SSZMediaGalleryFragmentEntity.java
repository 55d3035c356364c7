/*
 * Describes a fragment to create, holding its class, arguments bundle and tag, and carries them
 * across a Parcel. writeToParcel and the Parcel constructor must keep the same field order:
 * bundle, then tag, then class name.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * 描述要创建的Fragment：类、参数和标签，可通过Parcel传递
 */
public class SSZMediaGalleryFragmentEntity implements Parcelable {

    public Class<Fragment> fragmentClass;

    public Bundle arguments;

    public String fragmentTag;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSZMediaGalleryFragmentEntity> CREATOR = new Creator<SSZMediaGalleryFragmentEntity>() {
        @Override
        public SSZMediaGalleryFragmentEntity createFromParcel(Parcel in) {
            return new SSZMediaGalleryFragmentEntity(in);
        }

        @Override
        public SSZMediaGalleryFragmentEntity[] newArray(int size) {
            return new SSZMediaGalleryFragmentEntity[size];
        }
    };

    /**
     * Stores the class by its name; fragmentClass must be set beforehand, because getName is
     * called on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(arguments);
        dest.writeString(fragmentTag);
        dest.writeString(fragmentClass.getName());
    }

    /**
     * Reads the fields in the order they were written; if the named class cannot be loaded, the
     * error is printed and fragmentClass stays null.
     */
    public SSZMediaGalleryFragmentEntity(Parcel in) {
        arguments = in.readBundle();
        fragmentTag = in.readString();
        try {
            fragmentClass = (Class<Fragment>) Class.forName(in.readString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public SSZMediaGalleryFragmentEntity() {
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Class<Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public void setFragmentClass(Class<Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}
