/*
 * Gson model for one JS bundle release: identifying strings, dependencies, three zip variants and
 * a list of diff entries of this same type.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.react.update.Manifest;

import java.util.ArrayList;
import java.util.List;

/**
 * js微应用实体
 */
public class BankingRnConfig {
    @SerializedName("version")
    public String version;

    @SerializedName("base")
    public String base;

    @SerializedName("tag")
    public String tag;

    @SerializedName("env")
    public String env;

    @SerializedName("all_dependencies")
    public List<Manifest.DataBean.BundleDependencies> all_dependencies;

    @SerializedName("bundle_zip")
    public Manifest.DataBean.BundleZipBean bundle_zip;

    @SerializedName("bundle_zip_2x")
    public Manifest.DataBean.BundleZipBean bundle_zip_2x;

    @SerializedName("bundle_zip_3x")
    public Manifest.DataBean.BundleZipBean bundle_zip_3x;

    /**
     * Recursive: each diff entry is another BankingRnConfig, so a diff can describe its own zips
     * and flags.
     */
    @SerializedName("bundle_zip_diff")
    public ArrayList<BankingRnConfig> bundle_zip_diff;

    /**
     * Both booleans default to false when their keys are absent.
     */
    @SerializedName("diff_patch")
    public boolean diff_patch = false;

    @SerializedName("forceUpdate")
    public boolean forceUpdate = false;
}
