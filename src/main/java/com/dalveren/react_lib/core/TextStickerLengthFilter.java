package com.dalveren.react_lib.core;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextStickerLengthFilter implements InputFilter {

  public static final String SURROGATE_REGEX = "[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]";
  public static final String NEWLINE_REGEX = "\\n";
  public static final int DEFAULT_FLAG = 1;
  public int maxLength;
  public static final String TAG = "TextStickerInputFilter";

  public TextStickerLengthFilter(int maxLength) {
    this.maxLength = maxLength;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                             int dend) {
    int destRealLength =
        getRealLength(dest.toString());
    int emojiCount = countEmoji(dest.toString()) + countEmoji(source.toString());
    int realLength =
        (dest.toString().replaceAll(SURROGATE_REGEX, "") + source.toString()
            .replaceAll(SURROGATE_REGEX, "")).replaceAll(NEWLINE_REGEX, "").length()
            + emojiCount * 1;
    Log.d(TAG, "filter: realLength = " + realLength + " emojiCount = " + emojiCount);
    Log.d(TAG,
        "filter: dest.length = " + dest.length() + " source length  = " + source.length());
    if (realLength <= maxLength) {
      return null;
    }
    String sourceTxt = source.toString().replaceAll(NEWLINE_REGEX, "");
    String resultSource = "";
    for (int sourceEndRealLength = sourceTxt.codePointCount(0, sourceTxt.length());
        sourceEndRealLength >= 0; sourceEndRealLength--) {
      int sourceLenght = sourceTxt.offsetByCodePoints(0, sourceEndRealLength);
      if (sourceEndRealLength + destRealLength <= maxLength) {
        resultSource = sourceTxt.substring(0, sourceLenght);
        break;
      }
    }
    Log.d(TAG, "filter: ");
    return resultSource;
  }

  // 判断字符串中是否包含辅助平面字符
  public final boolean hasSupplementaryChars(String string) {
    final String SUPPLEMENTARY_CHARS = "[^\\u0000-\\uFFFF]";
    Pattern pattern = Pattern.compile(SUPPLEMENTARY_CHARS);
    Matcher matcher = pattern.matcher(string);
    return matcher.find();
  }

  public final int countEmoji(String content) {
    int totalCount = 0; //表情符号展示长度
    for (int i = 0; i < content.length(); i++) {
      int type = Character.getType(content.charAt(i));
      if (type == Character.SURROGATE) { //19
        totalCount++;
      } else if (type == Character.OTHER_SYMBOL) { //28
        totalCount++;
      }
    }

    //表情占1个长度
    totalCount = totalCount / 2;

    return totalCount;
  }

  public final int getRealLength(String content) {
    //emoji符号转换成1个单位长度字符
    int emojiLength = countEmoji(content);
    //去掉代理对字符和换行符
    String templateTitle = content.replaceAll(NEWLINE_REGEX, "").replaceAll(SURROGATE_REGEX, "");

    int totalLength = emojiLength + templateTitle.length();
    return totalLength;
  }
}
