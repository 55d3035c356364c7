/*
 * Holds the options for one image-pick request: account type, an opaque extend payload, flags for
 * edit, crop, multi-select, compress, preview, certificate, business logic and Instagram
 * selection, a maximum count, a size limit, a device position, a preview target, and nested
 * output-size and crop-ratio settings. Callers fill it through the setters, and consumers read it
 * back through the getters. Several fields start with non-zero defaults: crop and compress are on
 * and the maximum count is 1. getLimitSize substitutes a fallback when no positive limit was set.
 */
package com.dalveren.bke.lib.media.bean;


public class DBImagePickerData {

    private int accountType;

    private Object extend;

    private boolean allowEdit;

    /**
     * Crop starts enabled, so a caller must call setAllowCrop(false) to turn it off.
     */
    private boolean allowCrop = true;

    private boolean allowMultiple;

    /**
     * Defaults to a single image. Nothing here ties maxCount to allowMultiple, so a multi-select
     * request has to set both.
     */
    private int maxCount = 1;

    private ImageOption imageOption;

    private int limitSize;

    /**
     * Compression starts enabled, unlike the other flags, which start false.
     */
    private boolean allowCompress = true;

    private int devicePosition;

    private boolean allowPreview;

    private String previewTarget;

    /**
     * Stored as cropRatio but read through getCropData and written through setCropRatio. A null
     * here means no crop data was supplied.
     */
    private CropData cropRatio;

    private boolean isCertificate;
    private boolean withBizLogic = false;
    private boolean selectFromInstagram;

    public boolean isAllowCrop() {
        return allowCrop;
    }

    public boolean isCertificate() {
        return isCertificate;
    }

    public boolean isWithBizLogic() {
        return withBizLogic;
    }

    public boolean isSelectFromInstagram() {
        return selectFromInstagram;
    }

    public boolean isAllowCompress() {
        return allowCompress;
    }

    public boolean isAllowMultiple() {
        return allowMultiple;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public boolean isAllowPreview() {
        return allowPreview;
    }

    public int getAccountType() {
        return accountType;
    }

    /**
     * Returns the stored value as is, with no default or range check applied.
     */
    public int devicePosition() {
        return devicePosition;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getLimitSize() {
        // Zero or a negative value means unset. For example, limitSize 0 or -1 returns 5 * 1024 =
        // 5120, while 3000 returns 3000 unchanged.
        return limitSize <= 0 ? 5 * 1024 : limitSize;
    }

    public ImageOption getImageOption() {
        return imageOption;
    }

    public String getPreviewTarget() {
        return previewTarget;
    }

    public CropData getCropData() {
        return cropRatio;
    }

    public Object getExtend() {
        return extend;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAllowCompress(boolean allowCompress) {
        this.allowCompress = allowCompress;
    }

    public void setAllowCrop(boolean allowCrop) {
        this.allowCrop = allowCrop;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    public void setAllowPreview(boolean allowPreview) {
        this.allowPreview = allowPreview;
    }

    /**
     * The setter is named setCertificate but writes the isCertificate field, which is read back
     * through isCertificate().
     */
    public void setCertificate(boolean certificate) {
        isCertificate = certificate;
    }

    public void setCropRatio(CropData cropRatio) {
        this.cropRatio = cropRatio;
    }

    public void setExtend(Object extend) {
        this.extend = extend;
    }

    public void setImageOption(ImageOption imageOption) {
        this.imageOption = imageOption;
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setPreviewTarget(String previewTarget) {
        this.previewTarget = previewTarget;
    }

    public void setSelectFromInstagram(boolean selectFromInstagram) {
        this.selectFromInstagram = selectFromInstagram;
    }

    public void setWithBizLogic(boolean withBizLogic) {
        this.withBizLogic = withBizLogic;
    }

    /**
     * Output settings with no setters, so an instance made with new keeps 800 x 800 and quality
     * 80. Its thumbnail width and height stay 0.
     */
    public static class ImageOption {
        public static final int DEFAULT_HEIGHT = 800;
        public static final int DEFAULT_WIDTH = 800;
        public static final int DEFAULT_QUALITY = 80;

        private int width = DEFAULT_WIDTH;
        private int height = DEFAULT_HEIGHT;
        private int tnHeight;
        private int tnWidth;
        private int quality = DEFAULT_QUALITY;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getThumbHeight() {
            return tnHeight;
        }

        public int getThumbWidth() {
            return tnWidth;
        }

        public int getQuality() {
            return quality;
        }
    }

    /**
     * Crop aspect ratio as width to height. A new instance is 1:1, and this class offers no way to
     * change it.
     */
    public static class CropData {
        private int width = 1;
        private int height = 1;

        public int getWidthRatio() {
            return width;
        }

        public int getHeightRatio() {
            return height;
        }
    }
}
