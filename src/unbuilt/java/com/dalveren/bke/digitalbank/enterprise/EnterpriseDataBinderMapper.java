/*
 * Creates the data binding for one layout and lists the other mappers the binding runtime
 * consults. LAYOUT_IDS translates a view's layout resource id to a local id. The view's tag must
 * equal the expected tag text before a LayoutPhoneNumInputBindingImpl is built. getLayoutId goes
 * the other way, from tag to resource id, and convertBrIdToString names binding ids 0 to 2.
 */
package com.dalveren.bke.digitalbank.enterprise;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.dalveren.react_lib.core.LayoutPhoneNumInputBindingImpl;
import com.dalveren.react_lib.core.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterpriseDataBinderMapper extends DataBinderMapper {
  public static final int LAYOUT_PHONE_NUM_INPUT_ID = 1;

  /**
   * Maps resource id to local id. SparseIntArray.get returns 0 for a missing key, which the
   * lookups below treat as a layout this mapper does not handle.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(R.layout.layout_phone_num_input, LAYOUT_PHONE_NUM_INPUT_ID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 17 matches the 17 mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new DataBinderMapperImpl());
    result.add(new com.dalveren.react_lib.core.BindingMapper());
    result.add(new com.dalveren.react_lib.core.AppDataBinderMapper4());
    result.add(new com.dalveren.react_lib.core.GeneratedDataBinderMapper());
    result.add(new com.dalveren.react_lib.core.ReactDataBinderMapper());
    result.add(new com.dalveren.bke.biz.user.user_common.UserCommonBinderMapper());
    result.add(new com.dalveren.bke.biz.user.user_extra.UserExtraDataBinderMapper());
    result.add(new com.dalveren.bke.biz.user.user_facial.UserFacialDataBinderMapper());
    result.add(new com.dalveren.bke.biz.user.user_login.UserLoginDataBinderMapper());
    result.add(new com.dalveren.bke.biz.user.user_register.RegisterDataBinderMapper());
    result.add(new com.dalveren.bke.biz.user.user_updatepwd.UpdatePwdDataBinderMapper());
    result.add(new com.dalveren.react_lib.core.CoreDataBinderMapper());
    result.add(new com.dalveren.react_lib.core.LayoutBinderMapper());
    result.add(new com.dalveren.react_lib.core.AppDataBinderMapper());
    result.add(new com.dalveren.react_lib.core.AppDataBinderMapper2());
    result.add(new com.dalveren.react_lib.core.DataBindingMapper());
    result.add(new com.dalveren.react_lib.core.AppDataBinderMapper3());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Zero means the layout is not in LAYOUT_IDS, so the method falls through and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout on an untagged view is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.applyKey("001C1301571A000603561D170012571455031712", "vuvvwwuuw"));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PHONE_NUM_INPUT_ID: {
          // The tag is compared with equals; any other tag throws, with the tag appended to the
          // message.
          if(StringDecoder.applyKey("1B160F1A03035A1A170E18030129071D1918122818001B281C180602032945", "wwvuvwuvv").equals(tag)) {
            return new LayoutPhoneNumInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.applyKey("231F125701171256101805571B140F1A030228071F181B132A18031A281E19050301561F04571E190317191F125957251216131C0013134D57", "wwwwuvuvv") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag returns 0, the same value as a null tag.
    Integer tmpVal = LayoutIdMap.LAYOUT_ID_MAP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The multi-view variant always returns null. Null or empty input returns at once; for a
    // mapped layout only the first view's tag is checked, and a null tag throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.applyKey("001F13025518000601561E170310551455011711", "vvvuuuuuu"));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 and 2.
    return BrIdStringMap.BR_ID_NAMES.get(localId);
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> LAYOUT_ID_MAP = new HashMap<String, Integer>(1);

    static {
      LAYOUT_ID_MAP.put(StringDecoder.applyKey("1A170C180002581B170F1900032A061F181813291B0218291E190603022A47", "vvuwuvwwv"), R.layout.layout_phone_num_input);
    }
  }

  public static class BrIdStringMap {
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(3);

    static {
      BR_ID_NAMES.put(0, StringDecoder.applyKey("29171919", "vvuuwuuww"));
      BR_ID_NAMES.put(1, StringDecoder.applyKey("12140114", "vuuuvuuuw"));
      BR_ID_NAMES.put(2, StringDecoder.applyKey("011C10013819111019", "wuuvuvuuu"));
    }
  }
}
