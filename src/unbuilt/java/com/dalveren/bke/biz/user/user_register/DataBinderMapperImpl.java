/*
 * Resolves this module's two layouts to their generated binding classes. getDataBinder first turns
 * a resource layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * requires the root view's tag to match an expected string and constructs the binding. getLayoutId
 * goes the other way, from a tag string to a resource id, through InnerLayoutIdLookup. Both tables
 * are filled in static initialisers when the class loads, and collectDependencies lists five
 * further mappers that cover layouts outside this module.
 */
package com.dalveren.bke.biz.user.user_register;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.react_lib.core.ActivityRegisterBinding;
import com.dalveren.react_lib.core.ActivitySetpwdBinding;
import com.dalveren.react_lib.core.StringDecryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean a layout this mapper does not handle.
   */
  public static final int LAYOUT_ACTIVITYREGISTER = 1;

  public static final int LAYOUT_ACTIVITYSETPWD = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_setpwd, LAYOUT_ACTIVITYSETPWD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.bke_activity_setpwd yields 2 here and leads to the
    // LAYOUT_ACTIVITYSETPWD case, while an unregistered id yields 0 and falls through to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose view carries no tag fails at once instead of returning null,
      // since the tag is compared below.
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decrypt("011E1002551A020503571F140310571656031610",
                "wwuuuwwvw"));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREGISTER: {
          // The expected string is compared with the Object tag through equals, so a non-String
          // tag never matches, and a mismatch throws IllegalArgumentException with the tag's text
          // appended.
          if(StringDecryptor.decrypt("1A160F1903015A171D13281715021C031C020F280413111C060113042846",
                  "vwvvvuuuv").equals(tag)) {
            return new ActivityRegisterBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("221F10550114125510190555171E102A1415021E031C010C2A0713111E06011007551C05561E1B0314191C115856251016101C0310124C57",
                  "vwuuuuuuv") + tag);
        }
        case  LAYOUT_ACTIVITYSETPWD: {
          if(StringDecryptor.decrypt("1A140F18000258151C132A1714011F011E030F2A0512010600132846",
                  "vuvwuvwww").equals(tag)) {
            return new ActivitySetpwdBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("221E13570116105613190456151E12281716021F001E010E28051002060113551E04561C1800171B1C135956271315131E0312134C55",
                  "vvvwuwwvu") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and null is returned whether or not the layout is
    // registered.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException(StringDecryptor.decrypt("031F13005718000603551E170112551455031411",
                "uvvwwuuuw"));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, holding the other mappers the binding framework can also
    // consult for layouts not listed in this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, StringDecryptor.decrypt("2916191A", "vwuvuuvuu"));
      sKeys.put(1, StringDecryptor.decrypt("001F1300381A12131B", "vvvwuuvvw"));
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // These keys point at the same two R.layout ids as INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId
      // and getDataBinder cover the same layouts only while both tables are kept in step.
      sKeys.put(StringDecryptor.decrypt("1A160E18020158151E13281614031C011E010F280512101C040310042847", "vwwwwuwwu"),
              com.dalveren.bke.biz.user.user_register.R.layout.bke_activity_register);
      sKeys.put(StringDecryptor.decrypt("1B170F19020158141C12291715031C011F030E290513030500122847", "wvvvwuwvw"),
              com.dalveren.bke.biz.user.user_register.R.layout.bke_activity_setpwd);
    }
  }
}
