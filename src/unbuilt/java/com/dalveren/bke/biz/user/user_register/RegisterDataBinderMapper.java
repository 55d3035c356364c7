/*
 * Maps this module's two data-binding layouts to their generated binding classes for the androidx
 * data-binding framework. A layout resource id is first translated through LAYOUT_IDS into a local
 * number. getDataBinder then checks the root view's tag against the expected string before
 * constructing RegisterBinding or SetPwdBinding. getLayoutId runs the reverse direction, from tag
 * string to layout id, through LayoutNameLookup, and convertBrIdToString resolves binding variable
 * ids through BrNameLookup.
 */
package com.dalveren.bke.biz.user.user_register;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.dalveren.react_lib.core.RegisterBinding;
import com.dalveren.react_lib.core.SetPwdBinding;
import com.dalveren.react_lib.core.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegisterDataBinderMapper extends DataBinderMapper {
  public static final int LAYOUT_REGISTER = 1;

  public static final int LAYOUT_SETPWD = 2;

  /**
   * Keys are R.layout ids, values the local numbers. SparseIntArray.get yields 0 for an absent
   * key, so 0 is never used as a local number and callers test > 0.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

  static {
    LAYOUT_IDS.put(R.layout.bke_activity_register, LAYOUT_REGISTER);
    LAYOUT_IDS.put(R.layout.bke_activity_setpwd, LAYOUT_SETPWD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Creates new mapper instances on each call, in a fixed order: the base adapters mapper first,
    // then the user-common and core library mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_common.UserCommonBinderMapper());
    result.add(new com.dalveren.react_lib.core.LayoutBinderMapper());
    result.add(new com.dalveren.react_lib.core.DataBindingMapper());
    result.add(new com.dalveren.react_lib.core.AppDataBinderMapper3());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // A layout from another module maps to 0 and falls through to return null. For example,
    // R.layout.bke_activity_setpwd maps to 2 and, with a matching tag, yields SetPwdBinding.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag identifies the layout, so a missing tag is an error rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode("011E12025618000602571F160313551455021610", "wwwuvuuuv"));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_REGISTER: {
          // The tag must equal this exact string; any other tag raises IllegalArgumentException
          // with the tag appended.
          if(StringDecoder.decode("1A160C1A020158141D13281416031C011F020F280710101C040213042845", "vwuuwuwvv").equals(tag)) {
            return new RegisterBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("221F13570116125710190556151E122A1615021E001E010E2A0513111E05031005551E05561E1801141B1C135856251314101E0312124C57", "vwvwuwuwv") + tag);
        }
        case  LAYOUT_SETPWD: {
          if(StringDecoder.decode("1B160E1803025A151D12281614021F031E020E280412020602132947", "wwwwvvuwv").equals(tag)) {
            return new SetPwdBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("221D13560214105613190756141D10281716021C001F020C28051002050112561C04561C1803171A1F115956271316131F0010134C55", "vuvvvuwvu") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same not-ours value that LAYOUT_IDS uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameLookup.LAYOUT_NAMES.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Never builds a multi-root binding. It returns null in every case and throws only when the
    // layout is known here and the first view has no tag.
    if(view != null && view.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException(StringDecoder.decode("001E13015518030403561F170010551757031710", "vwvvuuvww"));
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    return BrNameLookup.BR_NAMES.get(localId);
  }

  public static class BrNameLookup {
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(2);

    static {
      BR_NAMES.put(0, StringDecoder.decode("2A141B1A", "uuwvuvvwu"));
      BR_NAMES.put(1, StringDecoder.decode("011C1000381A13131B", "wuuwuuwvw"));
    }
  }

  public static class LayoutNameLookup {
    public static final HashMap<String, Integer> LAYOUT_NAMES = new HashMap<String, Integer>(2);

    static {
      // Inverse of LAYOUT_IDS, keyed by tag string. Each tag must stay identical to the one
      // getDataBinder compares against.
      LAYOUT_NAMES.put(StringDecoder.decode("19170C1902035A141C10291415031E031F030C290713101E060212072945", "uvuvwwuvw"), R.layout.bke_activity_register);
      LAYOUT_NAMES.put(StringDecoder.decode("1B140C1A000258141E122A1416011F011F010E2A0610010600122A47", "wuuuuvwvu"), R.layout.bke_activity_setpwd);
    }
  }
}
