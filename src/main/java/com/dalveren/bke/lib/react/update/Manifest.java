/*
 * Holds a parsed update manifest: status fields (ret, msg, version, update time), one DataBean
 * describing the update, and a list of BundlesBean entries. DataBean carries the update version,
 * the forceUpdate and diff_patch flags, several BundleZipBean archives and the per-bundle
 * dependency lists. BundleZipBean holds one archive's URL, checksums, signature, zipKey and etag,
 * and defines value equality over most of them. BundlesBean lists per-bundle URLs, checksums and
 * density-specific archive URLs. Every type is a plain mutable holder with no validation, so any
 * field reads as null, false or 0 while unset.
 */
package com.dalveren.bke.lib.react.update;

import java.util.List;
import java.util.Objects;

public class Manifest {

    private String msg;
    /**
     * An unset ret stays 0, which equals ReactUpdateConstant.SUCCESS, so this field alone cannot
     * tell a missing value from success.
     */
    private int ret;
    private String updated_at;
    /**
     * Held as a 32-bit int, so a value above Integer.MAX_VALUE cannot be stored here.
     */
    private int updated_ts;
    private String version;
    private DataBean data;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it change
     * this manifest.
     */
    private List<BundlesBean> bundles;

    public List<BundlesBean> getBundles() {
        return bundles;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUpdated_ts() {
        return updated_ts;
    }

    public String getVersion() {
        return version;
    }

    public void setBundles(List<BundlesBean> bundles) {
        this.bundles = bundles;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUpdated_ts(int updated_ts) {
        this.updated_ts = updated_ts;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class DataBean {
        private String version;
        /**
         * Has a getter, forceUpdate(), but no setter, so only code that writes the field directly
         * can set it; otherwise it stays false.
         */
        private boolean forceUpdate;
        private boolean diff_patch;
        private BundleZipBean bundle_zip_2x;
        /**
         * Typed as Object, unlike the three BundleZipBean archives, so callers must check its
         * runtime type before using it.
         */
        private Object bundle_zip_all;
        private BundleZipBean bundle_zip_3x;
        private BundleZipBean bundle_zip;

        /**
         * Null until set; each entry pairs a bundle_name with the names listed in its
         * dependencies.
         */
        private List<BundleDependencies> all_dependencies;
        public static class BundleDependencies {
            public String getBundle_name() {
                return bundle_name;
            }

            public void setBundle_name(String bundle_name) {
                this.bundle_name = bundle_name;
            }

            public List<String> getDependencies() {
                return dependencies;
            }

            public void setDependencies(List<String> dependencies) {
                this.dependencies = dependencies;
            }

            private String bundle_name;
            private List<String> dependencies;
        }

        /**
         * The getter carries no get or is prefix, so code that finds accessors by that naming
         * pattern will not see this property.
         */
        public boolean forceUpdate() {
            return forceUpdate;
        }

        public List<BundleDependencies> getAll_dependencies() {
            return all_dependencies;
        }

        public void setAll_dependencies(List<BundleDependencies> all_dependencies) {
            this.all_dependencies = all_dependencies;
        }

        public BundleZipBean getBundle_zip() {
            return bundle_zip;
        }

        public BundleZipBean getBundle_zip_2x() {
            return bundle_zip_2x;
        }

        public BundleZipBean getBundle_zip_3x() {
            return bundle_zip_3x;
        }

        public Object getBundle_zip_all() {
            return bundle_zip_all;
        }

        public String getVersion() {
            return version;
        }

        public boolean isDiff_patch() {
            return diff_patch;
        }

        public void setBundle_zip(BundleZipBean bundle_zip) {
            this.bundle_zip = bundle_zip;
        }

        public void setBundle_zip_2x(BundleZipBean bundle_zip_2x) {
            this.bundle_zip_2x = bundle_zip_2x;
        }

        public void setBundle_zip_3x(BundleZipBean bundle_zip_3x) {
            this.bundle_zip_3x = bundle_zip_3x;
        }

        public void setBundle_zip_all(Object bundle_zip_all) {
            this.bundle_zip_all = bundle_zip_all;
        }

        public void setDiff_patch(boolean diff_patch) {
            this.diff_patch = diff_patch;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Describes one downloadable archive. Instances are compared by value, so they can serve
         * as set members or map keys.
         */
        public static class BundleZipBean {
            private String url;
            private String md5;
            private String signature;
            private String zipKey;
            private String allFilesMd5;
            private String finalFileMd5;
            /**
             * Public, so it can be written directly as well as through setEtag; it counts toward
             * both equals and hashCode.
             */
            public String etag;

            public String getAllFilesMd5() {
                return allFilesMd5;
            }

            public String getEtag() {
                return etag;
            }

            public String getFinalFileMd5() {
                return finalFileMd5;
            }

            public String getMd5() {
                return md5;
            }

            /**
             * Compares six fields and leaves finalFileMd5 out, so two archives that differ only in
             * finalFileMd5 are equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                BundleZipBean that = (BundleZipBean) o;
                return Objects.equals(url, that.url) &&
                        Objects.equals(md5, that.md5) &&
                        Objects.equals(signature, that.signature) &&
                        Objects.equals(zipKey, that.zipKey) &&
                        Objects.equals(allFilesMd5, that.allFilesMd5) &&
                        Objects.equals(etag, that.etag);
            }

            /**
             * Hashes the same six fields that equals compares, so equal beans hash alike. Changing
             * any of them while the bean is a HashMap key or HashSet member leaves the entry
             * unreachable.
             */
            @Override
            public int hashCode() {
                return Objects.hash(url, md5, etag, signature, zipKey, allFilesMd5);
            }

            /**
             * The accessor pair is named getSignatures and setSignatures, but it reads and writes
             * the single string field signature.
             */
            public String getSignatures() {
                return signature;
            }

            public String getUrl() {
                return url;
            }

            public String getZipKey() {
                return zipKey;
            }

            public void setAllFilesMd5(String allFilesMd5) {
                this.allFilesMd5 = allFilesMd5;
            }

            public void setEtag(String etag) {
                this.etag = etag;
            }

            public void setFinalFileMd5(String finalFileMd5) {
                this.finalFileMd5 = finalFileMd5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public void setSignatures(String signature) {
                this.signature = signature;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setZipKey(String zipKey) {
                this.zipKey = zipKey;
            }
        }
    }

    /**
     * One entry per bundle. It holds the plain URL and md5, a zip URL with its own md5, an assets
     * base URL, and density-specific archive URLs.
     */
    public static class BundlesBean {
        private String name;
        private String url;
        private String md5;
        private String zip_url;
        private String zip_md5;
        private String assets_base_url;
        /**
         * List<?> fixes no element type, so callers can only read elements as Object and cannot
         * add anything but null.
         */
        private List<?> strings;
        private List<?> assets;
        /**
         * The imagre_zip_url_* trio parallels the zip_url_* trio below, with one URL for each of
         * xxhdpi, xhdpi and mdpi.
         */
        private String imagre_zip_url_xxhdpi;
        private String imagre_zip_url_xhdpi;
        private String imagre_zip_url_mdpi;
        private String zip_url_xxhdpi;
        private String zip_url_xhdpi;
        private String zip_url_mdpi;

        public List<?> getAssets() {
            return assets;
        }

        public String getAssets_base_url() {
            return assets_base_url;
        }

        public String getImagre_zip_url_mdpi() {
            return imagre_zip_url_mdpi;
        }

        public String getImagre_zip_url_xhdpi() {
            return imagre_zip_url_xhdpi;
        }

        public String getImagre_zip_url_xxhdpi() {
            return imagre_zip_url_xxhdpi;
        }

        public String getMd5() {
            return md5;
        }

        public String getName() {
            return name;
        }

        public List<?> getStrings() {
            return strings;
        }

        public String getUrl() {
            return url;
        }

        public String getZip_md5() {
            return zip_md5;
        }

        public String getZip_url() {
            return zip_url;
        }

        public String getZip_url_mdpi() {
            return zip_url_mdpi;
        }

        public String getZip_url_xhdpi() {
            return zip_url_xhdpi;
        }

        public String getZip_url_xxhdpi() {
            return zip_url_xxhdpi;
        }

        public void setAssets(List<?> assets) {
            this.assets = assets;
        }

        public void setAssets_base_url(String assets_base_url) {
            this.assets_base_url = assets_base_url;
        }

        public void setImagre_zip_url_mdpi(String imagre_zip_url_mdpi) {
            this.imagre_zip_url_mdpi = imagre_zip_url_mdpi;
        }

        public void setImagre_zip_url_xhdpi(String imagre_zip_url_xhdpi) {
            this.imagre_zip_url_xhdpi = imagre_zip_url_xhdpi;
        }

        public void setImagre_zip_url_xxhdpi(String imagre_zip_url_xxhdpi) {
            this.imagre_zip_url_xxhdpi = imagre_zip_url_xxhdpi;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStrings(List<?> strings) {
            this.strings = strings;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setZip_md5(String zip_md5) {
            this.zip_md5 = zip_md5;
        }

        public void setZip_url(String zip_url) {
            this.zip_url = zip_url;
        }

        public void setZip_url_mdpi(String zip_url_mdpi) {
            this.zip_url_mdpi = zip_url_mdpi;
        }

        public void setZip_url_xhdpi(String zip_url_xhdpi) {
            this.zip_url_xhdpi = zip_url_xhdpi;
        }

        public void setZip_url_xxhdpi(String zip_url_xxhdpi) {
            this.zip_url_xxhdpi = zip_url_xxhdpi;
        }
    }
}
