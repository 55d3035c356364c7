/*
 * Chooses which bundle zip to download from a manifest entry by screen density, and maps density
 * to resource folder names for images and bundled assets. getDownlaodUrlByManifest routes to the
 * old or new manifest reader depending on the ReactInterface. Both readers pack the chosen entry's
 * URL, MD5 and signature into a DownloadData. Every density lookup reads the context held by
 * ReactSDKEnvironment, which must be set before these methods run.
 */
package com.dalveren.bke.lib.react.update;

import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.react_lib.core.AdapterCore;

public final class UpdateUtil {
    /**
     * Uses ReactUpdateManager's simple name, so these logs appear under that class's tag.
     */
    private static final String TAG = ReactUpdateManager.class.getSimpleName();

    /**
     * Without a ReactInterface, the old, deprecated reader is used.
     */
    public static DownloadData getDownlaodUrlByManifest(Manifest.DataBean manifest) {
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        return (reactInterface == null || reactInterface.isUseOldManifest())
                ? getDownlaodUrlByDpi(manifest) : getDownlaodUrl(manifest);
    }

    /**
     * used for new manifest
     * @param manifest manifest data
     * @return bundle zip url and its md5
     */
    public static DownloadData getDownlaodUrl(Manifest.DataBean manifest) {

        AdapterCore.getLogHandler().d(TAG, "getDownlaodUrl");
        // Returns null only when the manifest or its base zip is missing; if the 2x or 3x entry is
        // missing, the base zip is used instead.
        if (manifest == null || manifest.getBundle_zip() == null) {
            return null;
        }

        // Density matters only when all three zips exist: 320 dpi or less picks 2x and anything
        // higher picks 3x, so the two later branches return the same entry. For example, 440 dpi
        // gives 3x and 240 dpi gives 2x.
        if (manifest.getBundle_zip() != null &&
                manifest.getBundle_zip_2x() != null &&
                manifest.getBundle_zip_3x() != null) {

            int densityDpi = ReactSDKEnvironment.get().getContext().getResources().getDisplayMetrics().densityDpi;
            AdapterCore.getLogHandler().d("ReactUpdateManager", "densityDpi: " + densityDpi);
            if (densityDpi <= 320) {
                AdapterCore.getLogHandler().d(TAG, "use 2x bundle by defualt");
                // This constructor sets finalFileMd5 and leaves etag and zipKey null.
                return new DownloadData(manifest.getBundle_zip_2x().getUrl(), manifest.getBundle_zip_2x().getMd5(), manifest.getBundle_zip_2x().getFinalFileMd5(), manifest.getBundle_zip_2x().getSignatures());
            } else if (densityDpi <= 480) {
                AdapterCore.getLogHandler().d(TAG, "use 3x bundle");
                return new DownloadData(manifest.getBundle_zip_3x().getUrl(), manifest.getBundle_zip_3x().getMd5(), manifest.getBundle_zip_3x().getFinalFileMd5(), manifest.getBundle_zip_3x().getSignatures());
            } else {
                AdapterCore.getLogHandler().d(TAG, "use 3x bundle by defualt");
                return new DownloadData(manifest.getBundle_zip_3x().getUrl(), manifest.getBundle_zip_3x().getMd5(), manifest.getBundle_zip_3x().getFinalFileMd5(), manifest.getBundle_zip_3x().getSignatures());
            }
        }
        AdapterCore.getLogHandler().d(TAG, "use bff provided bundle");
        return new DownloadData(manifest.getBundle_zip().getUrl(), manifest.getBundle_zip().getMd5(), manifest.getBundle_zip().getFinalFileMd5(), manifest.getBundle_zip().getSignatures());
    }

    /**
     * used for old manifest
     * @param manifest manifest data
     * @return bundle zip url and its md5
     */
    @Deprecated
    public static DownloadData getDownlaodUrlByDpi(Manifest.DataBean manifest) {

        AdapterCore.getLogHandler().d(TAG, "getDownlaodUrlByDpi");
        // Needs all three zips. Unlike getDownlaodUrl, it returns null rather than the base zip
        // when the 2x or 3x entry is missing.
        if (manifest == null || manifest.getBundle_zip() == null) {
            return null;
        }

        if (manifest.getBundle_zip() != null &&
                manifest.getBundle_zip_2x() != null &&
                manifest.getBundle_zip_3x() != null) {

            int densityDpi = ReactSDKEnvironment.get().getContext().getResources().getDisplayMetrics().densityDpi;
            AdapterCore.getLogHandler().d("ReactUpdateManager", "densityDpi: " + densityDpi);
            if (densityDpi <= 320) {
                AdapterCore.getLogHandler().d(TAG, "use 2x bundle");
                // Uses the five-argument constructor, so etag and zipKey are filled and
                // finalFileMd5 stays null.
                return new DownloadData(manifest.getBundle_zip_2x().getUrl(), manifest.getBundle_zip_2x().getMd5(), manifest.getBundle_zip_2x().getEtag(), manifest.getBundle_zip_2x().getSignatures(),manifest.getBundle_zip_2x().getZipKey());
            } else if (densityDpi <= 480) {
                AdapterCore.getLogHandler().d(TAG, "use 3x bundle");
                return new DownloadData(manifest.getBundle_zip_3x().getUrl(), manifest.getBundle_zip_3x().getMd5(), manifest.getBundle_zip_3x().getEtag(), manifest.getBundle_zip_3x().getSignatures(),manifest.getBundle_zip_3x().getZipKey());
            } else {
                AdapterCore.getLogHandler().d(TAG, "use 3x bundle by defualt");
                return new DownloadData(manifest.getBundle_zip_3x().getUrl(), manifest.getBundle_zip_3x().getMd5(), manifest.getBundle_zip_3x().getEtag(), manifest.getBundle_zip_3x().getSignatures(),manifest.getBundle_zip_3x().getZipKey());
            }
        }
        return null;
    }

    /**
     * Four buckets by upper bound: up to 160 is mdpi, up to 240 hdpi, up to 320 xhdpi, and above
     * that xxhdpi. For example, 420 dpi gives xxhdpi.
     */
    public static String getDpiSubDir() {
        int densityDpi = ReactSDKEnvironment.get().getContext().getResources().getDisplayMetrics().densityDpi;
        AdapterCore.getLogHandler().d("UpdateUtil", "densityDpi is %s", densityDpi);

        String dpiSubDir;
        if (densityDpi <= 160) {
            dpiSubDir = "mdpi";
        } else if (densityDpi <= 240) {
            dpiSubDir = "hdpi";
        } else if (densityDpi <= 320) {
            dpiSubDir = "xhdpi";
        } else {
            dpiSubDir = "xxhdpi";
        }
        return dpiSubDir;
    }

    /**
     * For example, a 320 dpi screen gives "drawable-xhdpi".
     */
    public static String getImageDirName() {
        return "drawable-" + getDpiSubDir();
    }

    /**
     * Only two buckets here, split at 320 dpi, so a 160 dpi screen maps to xhdpi rather than mdpi.
     */
    public static String getLocalBundleDpiSubDirInAssets() {
        String dpiSubDir;
        int densityDpi = ReactSDKEnvironment.get().getContext().getResources().getDisplayMetrics().densityDpi;
        if (densityDpi <= 320) {
            dpiSubDir = "xhdpi";
        } else {
            dpiSubDir = "xxhdpi";
        }
        return dpiSubDir;
    }


    /**
     * Download target for one bundle zip. The two constructors fill different fields and leave the
     * others null, so which fields are usable depends on which reader built it.
     */
    public static class DownloadData {
        public DownloadData(String downloadUrl, String md5, String finalFileMd5, String signature) {
            this.downloadUrl = downloadUrl;
            this.md5 = md5;
            this.finalFileMd5 = finalFileMd5;
            this.signature = signature;
        }
        public DownloadData(String downloadUrl, String md5, String etag, String signature, String zipKey) {
            this.downloadUrl = downloadUrl;
            this.md5 = md5;
            this.etag = etag;
            this.signature = signature;
            this.zipKey = zipKey;
        }

        public String downloadUrl;
        public String md5;
        public String etag;
        public String finalFileMd5;
        public String signature;
        public String zipKey;
    }

}
