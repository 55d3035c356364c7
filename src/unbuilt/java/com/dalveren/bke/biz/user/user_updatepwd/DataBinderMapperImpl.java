/*
 * Resolves this module's five layouts to their generated binding classes. getDataBinder maps a
 * resource layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 5. The root
 * view's tag must then be present and equal to the string expected for that layout before the
 * matching binding is constructed. getLayoutId maps a tag string back to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString names ids 0 and 1 from InnerBrLookup. Both tables
 * are filled once by static initialisers, and collectDependencies returns five more mappers for
 * layouts outside this module.
 */
package com.dalveren.bke.biz.user.user_updatepwd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.react_lib.core.ActivityOneTimePasswordBinding;
import com.dalveren.react_lib.core.ActivityOneTimePinBinding;
import com.dalveren.react_lib.core.ActivitySetpinBinding;
import com.dalveren.react_lib.core.ActivityUpdatepwdBinding;
import com.dalveren.react_lib.core.LayoutCreatePasswordViewBinding;
import com.dalveren.react_lib.core.StringDecryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYONETIMEPASSWORD = 1;

  public static final int LAYOUT_ACTIVITYONETIMEPIN = 2;

  public static final int LAYOUT_ACTIVITYSETPIN = 3;

  public static final int LAYOUT_ACTIVITYUPDATEPWD = 4;

  public static final int LAYOUT_BKELAYOUTCREATEPASSWORDVIEW = 5;

  /**
   * Keyed by R.layout id with values 1 to 5. An id not put here reads back as 0, which the check
   * in getDataBinder treats as not handled by this mapper.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_one_time_password, LAYOUT_ACTIVITYONETIMEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_one_time_pin, LAYOUT_ACTIVITYONETIMEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_setpin, LAYOUT_ACTIVITYSETPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_updatepwd, LAYOUT_ACTIVITYUPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_layout_create_password_view, LAYOUT_BKELAYOUTCREATEPASSWORDVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.bke_activity_setpin reads back 3 and selects the LAYOUT_ACTIVITYSETPIN
    // case.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view has no tag throws here instead of returning null.
        throw new RuntimeException(StringDecryptor.decrypt("001F1302561B020501561E170313561656011711",
                "vvvuvvwvu"));
      }
      // Each case returns its binding only when the tag equals that layout's expected string.
      // Otherwise it throws IllegalArgumentException with the tag appended, so no case falls
      // through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYONETIMEPASSWORD: {
          if(StringDecryptor.decrypt("1A160E1A000158171E13281616011C011C010F28181B102A031C18132807140606001A07122847",
                  "vwwuuuwuu").equals(tag)) {
            return new ActivityOneTimePasswordBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("221F10550314115711190555171C10291614021E031C030C2918191328011C1A102907160504021A0511561E04561E1B0316191F115956251016121C0012134C57",
                  "vwuuwuvww") + tag);
        }
        case  LAYOUT_ACTIVITYONETIMEPIN: {
          if(StringDecryptor.decrypt("1A160C1803035A171E13281414021E031C010F281A191328011C181328051E182845",
                  "vwuwvwuuu").equals(tag)) {
            return new ActivityOneTimePinBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("211E105701161055101A0455151E12281415011F031E010E281A181029011E181228051F1B561C04551E190317191F115955251216131C0010134F57",
                  "uvuwuwwuv") + tag);
        }
        case  LAYOUT_ACTIVITYSETPIN: {
          if(StringDecryptor.decrypt("19170C18030358141D10291414021E011F020C29061202071E182945",
                  "uvuwvwwvv").equals(tag)) {
            return new ActivitySetpinBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("211F135603141156131A0556141C10291716011E001F030C29051001071F18571C05561C1B01171A1E115856271014131F0110124C55",
                  "uwvvwuvvu") + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPWD: {
          if(StringDecryptor.decrypt("19160E18020358151D10281614031E011E020C280207131603120602132847",
                  "uwwwwwwwv").equals(tag)) {
            return new ActivityUpdatepwdBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("231F10550314105613180555171C10281716031E031C030C28030513160110070213561C04571C1B01141B1F115957271014101E0010134D55",
                  "wwuuwuwvu") + tag);
        }
        // This case follows the same rule: the tag is tested first, and on a mismatch string
        // concatenation calls the tag's toString to build the message.
        case  LAYOUT_BKELAYOUTCREATEPASSWORDVIEW: {
          if(StringDecryptor.decrypt("1B170F1A020259141D12291A140E190302291404131403132906170405011A051229001F12012945",
                  "wvvuwvvvv").equals(tag)) {
            return new LayoutCreatePasswordViewBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("211D105503171155131A0755171C132919140C1A0001281504101401102A05160505021A07112A031E1301551C06551C1B01171A1C115B55271014131F0310114F55",
                  "uuuuwvvuu") + tag);
        }
      }
    }
    // Reached only when the id is unregistered or its local number matches no case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or zero-length array returns null before view[0] is touched. Otherwise only the first
    // view's tag is checked, and null is returned either way.
    if(view == null || view.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException(StringDecryptor.decrypt("031C10025618030501551D140313551756011412",
                "uuuuvuvvu"));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, and an unknown tag also returns 0 rather than
    // null, so 0 marks no match.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0 and 1.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built per call, sized for its five entries.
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
      sKeys.put(0, StringDecryptor.decrypt("28171B1B", "wvwwuvwuw"));
      sKeys.put(1, StringDecryptor.decrypt("011C12003A1813121A", "wuwwwwwwv"));
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds the reverse direction of INTERNAL_LAYOUT_ID_LOOKUP for the same five R.layout ids.
     * Both tables must list a layout for getLayoutId and getDataBinder to agree on it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put(StringDecryptor.decrypt("1B170C1900015A151C12291415011C031E030E291A18102A011E1A122905170606021805132945", "wvuvuuuww"),
              com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_one_time_password);
      sKeys.put(StringDecryptor.decrypt("19160F1A000158171C10281716011C011C030C28191B102A031C1A1028061C1B2A47", "uwvuuuwuw"),
              com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_one_time_pin);
      sKeys.put(StringDecryptor.decrypt("1A170C1A03015A171D13291416021C031C020F29061002051C1B2946", "vvuuvuuuv"),
              com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_setpin);
      sKeys.put(StringDecryptor.decrypt("1B170E1803025A141D12291614021F031F020E290207121701130600122847", "wvwwvvuvv"),
              com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_updatepwd);
      sKeys.put(StringDecryptor.decrypt("1A170F1902015A141C13291A170E1A0002281504131703102A06160505011905112A001E13012946", "vvvvwuuvw"),
              com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_layout_create_password_view);
    }
  }
}
