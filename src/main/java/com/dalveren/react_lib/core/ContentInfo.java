/*
 * Carries one content item's text and URL fields, assembled through the nested ContentInfoBuilder.
 * Callers chain setters on a builder and call build, which hands the builder to the ContentInfo
 * constructor. The constructor reads each value through the builder's static getters and copies it
 * into its own public field. Nothing is validated, so unset strings stay null and enabled stays
 * false. The fields of both the builder and the item are public, so values can still be changed
 * directly after construction.
 */
package com.dalveren.react_lib.core;

public class ContentInfo {
    public String id;
    public String shareUrl;
    public String shareText;
    public String category;

    public String thumbnail;
    public String url;
    public boolean enabled;

    public String author;
    public String name;
    public String description;

    public String tag;
    public String source;
    public String extra;

    public String imageUrl;

    public String link;
    public String subtitle;
    public String label;

    /**
     * Takes a snapshot of the builder, so later setter calls on the same builder do not reach this
     * instance. Two builder slots cross on the way: builder.thumbnailTag, filled by setTag, lands
     * in tag, and builder.tag, filled by setLabel, lands in label. End to end, setTag feeds getTag
     * and setLabel feeds getLabel.
     */
    public ContentInfo(ContentInfoBuilder builder) {
        id = ContentInfoBuilder.getId(builder);
        name = ContentInfoBuilder.getName(builder);
        description = ContentInfoBuilder.getDescription(builder);

        url = ContentInfoBuilder.getUrl(builder);
        imageUrl = ContentInfoBuilder.getImageUrl(builder);
        subtitle = ContentInfoBuilder.getSubtitle(builder);
        link = ContentInfoBuilder.getLink(builder);

        category = ContentInfoBuilder.getCategory(builder);
        tag = ContentInfoBuilder.getThumbnailTag(builder);
        extra = ContentInfoBuilder.getExtra(builder);

        author = ContentInfoBuilder.getAuthor(builder);
        thumbnail = ContentInfoBuilder.getThumbnail(builder);
        enabled = ContentInfoBuilder.isEnabled(builder);
        shareText = ContentInfoBuilder.getShareText(builder);

        shareUrl = ContentInfoBuilder.getShareUrl(builder);
        label = ContentInfoBuilder.getTag(builder);
        source = ContentInfoBuilder.getSource(builder);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLink() {
        return link;
    }

    public String getId() {
        return id;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Returns description, the value passed to the builder's setDescription.
     */
    public String getCaption() {
        return description;
    }

    public String getExtra() {
        return extra;
    }

    public String getSource() {
        return source;
    }

    /**
     * Holds what setTag stored, routed through builder.thumbnailTag.
     */
    public String getTag() {
        return tag;
    }

    /**
     * Returns name, the value passed to the builder's setName.
     */
    public String getTitle() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Holds what setLabel stored, routed through builder.tag, which the builder's static getTag
     * reads.
     */
    public String getLabel() {
        return label;
    }

    /**
     * False unless setEnabled(true) was called on the builder, because a boolean field defaults to
     * false.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Mutable, chainable collector of ContentInfo values. Each setter assigns one field and
     * returns the same builder, as in new ContentInfoBuilder().setId("a").setName("b").build().
     */
    public static final class ContentInfoBuilder {
        public String id;
        public String url;
        public String name;
        public String description;
        public boolean enabled;

        public String imageUrl;
        public String subtitle;
        public String link;
        public String shareUrl;
        public String shareText;
        public String category;
        public String tag;
        public String extra;
        public String thumbnail;
        public String thumbnailTag;
        public String author;

        public String source;

        public ContentInfoBuilder() {}

        /**
         * These static accessors take the builder as an argument, and the ContentInfo constructor
         * reads every value through them. A null builder makes the first one called, getId, throw
         * NullPointerException.
         */
        public static String getId(ContentInfoBuilder builder) {
            return builder.id;
        }

        public static String getUrl(ContentInfoBuilder builder) {
            return builder.url;
        }

        public static String getName(ContentInfoBuilder builder) {
            return builder.name;
        }

        public static String getDescription(ContentInfoBuilder builder) {
            return builder.description;
        }

        public static String getImageUrl(ContentInfoBuilder builder) {
            return builder.imageUrl;
        }

        public static String getSubtitle(ContentInfoBuilder builder) {
            return builder.subtitle;
        }

        public static String getLink(ContentInfoBuilder builder) {
            return builder.link;
        }

        public static String getShareUrl(ContentInfoBuilder builder) {
            return builder.shareUrl;
        }

        public static String getShareText(ContentInfoBuilder builder) {
            return builder.shareText;
        }

        public static String getCategory(ContentInfoBuilder builder) {
            return builder.category;
        }

        /**
         * Reads builder.tag, which only setLabel assigns, not setTag.
         */
        public static String getTag(ContentInfoBuilder builder) {
            return builder.tag;
        }

        public static String getExtra(ContentInfoBuilder builder) {
            return builder.extra;
        }

        public static String getThumbnail(ContentInfoBuilder builder) {
            return builder.thumbnail;
        }

        /**
         * Reads builder.thumbnailTag, which setTag assigns.
         */
        public static String getThumbnailTag(ContentInfoBuilder builder) {
            return builder.thumbnailTag;
        }

        public static String getAuthor(ContentInfoBuilder builder) {
            return builder.author;
        }

        public static String getSource(ContentInfoBuilder builder) {
            return builder.source;
        }

        public static boolean isEnabled(ContentInfoBuilder builder) {
            return builder.enabled;
        }

        public ContentInfoBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public ContentInfoBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ContentInfoBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public ContentInfoBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ContentInfoBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ContentInfoBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ContentInfoBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public ContentInfoBuilder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public ContentInfoBuilder setShareText(String shareText) {
            this.shareText = shareText;
            return this;
        }

        public ContentInfoBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        /**
         * Stores into tag, not a label field; the constructor later moves this value to
         * ContentInfo.label.
         */
        public ContentInfoBuilder setLabel(String label) {
            this.tag = label;
            return this;
        }

        public ContentInfoBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public ContentInfoBuilder setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        /**
         * Stores into thumbnailTag; the constructor moves this value to ContentInfo.tag.
         */
        public ContentInfoBuilder setTag(String tag) {
            this.thumbnailTag = tag;
            return this;
        }

        public ContentInfoBuilder setAuthor(String author) {
            this.author = author;
            return this;
        }

        public ContentInfoBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public ContentInfoBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Each call makes a new ContentInfo from the current values, so one builder can produce
         * several items. For example, build, then setName("x"), then build again gives two items
         * with different names.
         */
        public ContentInfo build() {
            return new ContentInfo(this);
        }
    }

}
