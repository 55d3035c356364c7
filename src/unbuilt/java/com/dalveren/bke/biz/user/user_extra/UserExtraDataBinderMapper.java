/*
 * Resolves data-binding requests for two layouts, bke_activity_pdf and bke_activity_risk_detected,
 * to PdfActivityBinding or RiskDetectedBinding. getLayoutId turns a tag string into a layout id.
 * getDataBinder maps that id through INTERNAL_LAYOUT_ID_LOOKUP to a local code and checks the
 * view's tag before building the binding. Unknown ids give 0 or null. The lookup tables are
 * static, filled once in static initializers, and their keys and messages come from
 * StringDecoder.applyKey.
 */
package com.dalveren.bke.biz.user.user_extra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.dalveren.react_lib.core.DataBindingMapper;
import com.dalveren.react_lib.core.AppDataBinderMapper3;
import com.dalveren.react_lib.core.PdfActivityBinding;
import com.dalveren.react_lib.core.RiskDetectedBinding;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.LayoutBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserExtraDataBinderMapper extends DataBinderMapper {
  public static final int LAYOUT_PDF = 1;

  public static final int LAYOUT_RISKDETECTED = 2;

  /**
   * The local codes start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as a layout this class does not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_pdf, LAYOUT_PDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_risk_detected, LAYOUT_RISKDETECTED);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below, and each call builds a fresh list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_common.UserCommonBinderMapper());
    result.add(new LayoutBinderMapper());
    result.add(new DataBindingMapper());
    result.add(new AppDataBinderMapper3());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.bke_activity_pdf gives 1 (LAYOUT_PDF), while any id not in the table
    // gives 0, which skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged view cannot be matched against the expected tag, so this fails with a
      // RuntimeException instead of returning a binding.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.applyKey("001F1301551B020603561E170010561655031711", "vvvvuvwuw"));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PDF: {
          // The call is on the decoded string, so a non-String tag simply fails equals and falls
          // through to the exception.
          if(StringDecoder.applyKey("1B160F1A02035A151D12281716031E031E020E280611112845", "wwvuwwuwv").equals(tag)) {
            return new PdfActivityBinding(component, view);
          }
          // A tag that is present but does not match is rejected, and the message ends with the
          // actual tag.
          throw new IllegalArgumentException(StringDecoder.applyKey("231D10560217115711180755141D13291614031C031F020F29071311551C05561F1801161B1C115856241314121E0310124C56", "wuuvvvvww") + tag);
        }
        case  LAYOUT_RISKDETECTED: {
          if(StringDecoder.applyKey("19140E1A030358141E102A1616021E011F010C2A051C051C2812100110140113132846", "uuwuvwwvu").equals(tag)) {
            return new RiskDetectedBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.applyKey("211D125501161157131A0757171E12291616011C011C010E29051C061E281110031314011011571C06571F190314191E115B57241216101C0110114D56", "uuwuuwvwu") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a name that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = UserExtraLayoutIds.LAYOUT_ID_BY_NAME.get(tag);
    // Unboxes the stored layout id, and a name that is not in the map gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array has no first view to read a tag from, so this returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a missing tag on a known layout throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.applyKey("031C1302561A000403551D170313571457031412", "uuvuvwuww"));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 or 2.
    return UserExtraBrIdStrings.BR_ID_NAMES.get(localId);
  }

  public static class UserExtraBrIdStrings {
    /**
     * Holds three names under keys 0 to 2, each produced by StringDecoder.applyKey.
     */
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(3);

    static {
      BR_ID_NAMES.put(0, StringDecoder.applyKey("28171919", "wvuuwwuuu"));
      BR_ID_NAMES.put(1, StringDecoder.applyKey("13160216", "wwvwuuuvv"));
      BR_ID_NAMES.put(2, StringDecoder.applyKey("011F1300381A11101B", "wvvwuuuuw"));
    }
  }

  public static class UserExtraLayoutIds {
    /**
     * Used by getLayoutId to map a tag string to one of the two layout ids, and the capacity of 2
     * matches the two puts.
     */
    public static final HashMap<String, Integer> LAYOUT_ID_BY_NAME = new HashMap<String, Integer>(2);

    static {
      LAYOUT_ID_BY_NAME.put(StringDecoder.applyKey("1B160E19030358151C12281615021E011E030E280712102847", "wwwvvwwww"), R.layout.bke_activity_pdf);
      LAYOUT_ID_BY_NAME.put(StringDecoder.applyKey("19140F18000258151D102A1714011F011E020C2A041E061D2813130110150310122847", "uuvwuvwwv"), R.layout.bke_activity_risk_detected);
    }
  }
}
