/*
 * Text style rule made of selector parts (id, target, region and a set of classes) plus optional
 * font, color, weight, alignment and underline settings. Tri-state int fields use -1 for unset and
 * 0 or 1 for off or on, so unset can be told apart from off. Callers score a rule against an
 * element with matchScore and then read its settings; the color getters throw unless the matching
 * setter has run.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class TextStyle {
    public static final int FONT_SIZE_EM = 3;
    public static final int FONT_SIZE_PERCENT = 2;
    public static final int FONT_SIZE_PIXEL = 1;
    /**
     * Style flags combine as a bitmask: bold 1 | italic 2 gives bold-italic 3, and -1 means
     * unspecified.
     */
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_BOLD_ITALIC = 3;
    public static final int STYLE_ITALIC = 2;
    public static final int STYLE_UNSPECIFIED = -1;
    public static final int STYLE_NONE = 0;
    public static final int ALIGN_START = 0;
    public static final int ALIGN_CENTER = 1;
    /**
     * Empty by default, so a rule that lists no classes places no class requirement in matchScore.
     */
    public Set<String> classes = Collections.emptySet();
    public float fontSize;
    public int backgroundColor;
    /**
     * -1 means unset, 0 off and 1 on; boldInherit, italic, italicInherit, fontWeight and textAlign
     * also start at -1.
     */
    public int bold = -1;
    public int boldInherit = -1;
    @ColorInt
    public int fontColor;
    public int fontWeight = -1;
    public int italic = -1;
    public int italicInherit = -1;
    public int textAlign = -1;
    @Nullable
    public String fontFamily = null;
    /**
     * These flags record whether a color was set, because every int, including 0, is a valid color
     * value.
     */
    public boolean hasFontColor = false;
    public boolean hasBackgroundColor = false;
    public String id = "";
    public String target = "";
    public String region = "";
    public boolean underline = false;

    // Adds the given score when the selector part matches, returns -1 on a mismatch.
    public static int scoreMatch(int score, String selector, @Nullable String value, int weight) {
        // An empty selector part adds nothing and imposes no constraint, and an earlier -1 passes
        // through unchanged, so chained calls stay at -1 after the first mismatch. For example,
        // score 5 with selector "a", value "a" and weight 2 gives 7, while value "b" gives -1.
        if (selector.isEmpty() || score == -1) {
            return score;
        }
        if (selector.equals(value)) {
            return score + weight;
        }
        return -1;
    }

    /**
     * Returns 0 for no match and otherwise a specificity score: 2^30 for the id, 2 for the target,
     * 4 for the region and 4 for each required class. For example, a matched target plus two
     * classes gives 2 + 8 = 10, and adding an id match gives 1073741834.
     */
    public int matchScore(@Nullable String id, @Nullable String target, Set<String> classes, @Nullable String region) {
        // A rule with no selector parts matches, with score 1, only when the element's target is
        // null or empty.
        if (this.id.isEmpty() && this.target.isEmpty() && this.classes.isEmpty() && this.region.isEmpty()) {
            return TextUtils.isEmpty(target) ? 1 : 0;
        }
        // The parts are checked in the order id, target, region, and a mismatch at any step leaves
        // -1 for the later steps.
        int scoreMatch = scoreMatch(scoreMatch(0, this.id, id, 1073741824), this.target, target, 2);
        int scoreMatch2 = scoreMatch(scoreMatch, this.region, region, 4);
        // The element's class set must contain every class this rule lists; extra classes on the
        // element do not matter.
        if (scoreMatch2 == -1 || !classes.containsAll(this.classes)) {
            return 0;
        }
        return scoreMatch2 + (this.classes.size() * 4);
    }

    public TextStyle setFontColor(int color) {
        this.fontColor = color;
        this.hasFontColor = true;
        return this;
    }

    public TextStyle setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.hasBackgroundColor = true;
        return this;
    }

    public boolean hasBackgroundColor() {
        return this.hasBackgroundColor;
    }

    public int getBackgroundColor() {
        // Throws rather than returning a default, so callers check hasBackgroundColor first.
        if (!this.hasBackgroundColor) {
            throw new IllegalStateException("Background color not defined.");
        }
        return this.backgroundColor;
    }

    public boolean hasFontColor() {
        return this.hasFontColor;
    }

    public int getFontColor() {
        if (!this.hasFontColor) {
            throw new IllegalStateException("Font color not defined");
        }
        return this.fontColor;
    }

    public TextStyle setBold(boolean bold) {
        this.bold = bold ? 1 : 0;
        return this;
    }

    public TextStyle setFontFamily(@Nullable String fontFamily) {
        // Non-null names are stored lowercased through AsciiCaseUtil, and null stays null, meaning
        // unset.
        this.fontFamily = fontFamily == null ? fontFamily : AsciiCaseUtil.toLowerCaseString(fontFamily);
        return this;
    }

    public TextStyle setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public void setStyleClasses(String[] classes) {
        // Duplicate class names collapse into one entry, which also lowers the per-class score
        // that matchScore adds.
        this.classes = new HashSet<>(Arrays.asList(classes));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public TextStyle setItalic(boolean italic) {
        this.italic = italic ? 1 : 0;
        return this;
    }

    public TextStyle setFontWeight(int fontWeight) {
        this.fontWeight = fontWeight;
        return this;
    }

    public TextStyle setTextAlign(int textAlign) {
        this.textAlign = textAlign;
        return this;
    }

    public TextStyle setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    public TextStyle setBoldInherit(boolean boldInherit) {
        this.boldInherit = boldInherit ? 1 : 0;
        return this;
    }

    public TextStyle setItalicInherit(boolean italicInherit) {
        this.italicInherit = italicInherit ? 1 : 0;
        return this;
    }

    /**
     * Reads only the inherit flags: boldInherit 1 with italicInherit unset gives 1, both 1 give 3,
     * and both unset give -1.
     */
    public int getStyleFlags() {
        if (this.boldInherit == -1 && this.italicInherit == -1) {
            return STYLE_UNSPECIFIED;
        }
        return (this.boldInherit == 1 ? STYLE_BOLD : STYLE_NONE) | (this.italicInherit == 1 ? STYLE_ITALIC : STYLE_NONE);
    }

    /**
     * Both unset (-1) and off (0) read as false.
     */
    public boolean isBold() {
        return this.bold == 1;
    }

    public boolean isItalic() {
        return this.italic == 1;
    }

    public float getFontSize() {
        return this.fontSize;
    }

    @Nullable
    public String getFontFamily() {
        return this.fontFamily;
    }

    public int getTextAlign() {
        return this.textAlign;
    }

    public int getFontWeight() {
        return this.fontWeight;
    }

    public boolean isUnderline() {
        return this.underline;
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE_USE})
    public @interface StyleFlag {
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE_USE})
    public @interface TextAlignment {
    }
}
