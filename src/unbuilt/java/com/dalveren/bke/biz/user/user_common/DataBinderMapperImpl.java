/*
 * Maps this module's six layout resources to their binding classes for Android data binding. A
 * layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local constant; an
 * unknown id yields null, leaving it to another mapper such as those from collectDependencies. For
 * a known id the root view's tag must be present and equal the expected string, or an exception is
 * thrown. InnerLayoutIdLookup and InnerBrLookup hold the lookups from tag string to layout id and
 * from variable id to name.
 */
package com.dalveren.bke.biz.user.user_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.react_lib.core.ActivityEnterPasswordBinding;
import com.dalveren.react_lib.core.ActivityEnterPhoneNumBinding;
import com.dalveren.react_lib.core.ActivityPincodeBindingImpl;
import com.dalveren.react_lib.core.ActivityVerifyDobBinding;
import com.dalveren.react_lib.core.ActivityVerifyNikdobBinding;
import com.dalveren.react_lib.core.ActivityVerifycodeBinding;
import com.dalveren.react_lib.core.StringDecryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not one of this module's.
   */
  public static final int LAYOUT_ACTIVITYENTERPASSWORD = 1;

  public static final int LAYOUT_ACTIVITYENTERPHONENUM = 2;

  public static final int LAYOUT_ACTIVITYPINCODE = 3;

  public static final int LAYOUT_ACTIVITYVERIFYDOB = 4;

  public static final int LAYOUT_ACTIVITYVERIFYNIKDOB = 5;

  public static final int LAYOUT_ACTIVITYVERIFYCODE = 6;

  /**
   * Capacity 6 matches the six entries put in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_enter_password, LAYOUT_ACTIVITYENTERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_enter_phone_num, LAYOUT_ACTIVITYENTERPHONENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_pincode, LAYOUT_ACTIVITYPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_verify_dob, LAYOUT_ACTIVITYVERIFYDOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_verify_nikdob, LAYOUT_ACTIVITYVERIFYNIKDOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_verifycode, LAYOUT_ACTIVITYVERIFYCODE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module gives 0 here, skips the tag check and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag throws RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decrypt("001E1300551B000401561F170110561457011710", "vwvwuvuwu"));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYENTERPASSWORD: {
          // Each case accepts exactly one tag string; any other tag throws
          // IllegalArgumentException with the tag appended to the message. Only the pincode case
          // builds an Impl class, ActivityPincodeBindingImpl.
          if(StringDecryptor.decrypt("1B140F19020359141E122A1715031E001F010E2A13180312042905160605011805122945", "wuvvwwvvu").equals(tag)) {
            return new ActivityEnterPasswordBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("231F13570116125510180556151E122A1415031E001E010E2A1018031204280516060601180512571C04551C1801161A1E115955271314121F0110134F55", "wwvwuwuuv") + tag);
        }
        case  LAYOUT_ACTIVITYENTERPHONENUM: {
          if(StringDecryptor.decrypt("1A160E1903025A151E13281615021F031E010F28121802130728051E1819132918001A2A46", "vwwvvvuwu").equals(tag)) {
            return new ActivityEnterPhoneNumBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("221D13560314125510190756141C102A1415021C001F030C2A101802100429071D1A1B13291B031B571C06551F1803171A1E115B55241316131F0110114F56", "vuvvwuuuv") + tag);
        }
        case  LAYOUT_ACTIVITYPINCODE: {
          if(StringDecryptor.decrypt("1A140E19030159151C132A1615021C001E030F2A071F18161913122945", "vuwvvuvww").equals(tag)) {
            return new ActivityPincodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("231F12570216105711180557151D12281614031E011E020E28071E1914181313571E04571E1901161A1E135957251214121F0112134D57", "wwwwvwwww") + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYDOB: {
          if(StringDecryptor.decrypt("1A140F1A030259141D132A1716021F001F020F2A0010041F100F29121A142A46", "vuvuvvvvv").equals(tag)) {
            return new ActivityVerifyDobBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("221F13570216115613190556151D12291716021E001E020E290010041E100E29131914551F04561E1801171A1C125956251314131F0313134C57", "vwvwvwvvu") + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYNIKDOB: {
          if(StringDecryptor.decrypt("1B160E1A000358171E12281616011E011C010E280110071E110C2A191E1C111A152845", "wwwuuwwuu").equals(tag)) {
            return new ActivityVerifyNikdobBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("211F105501171256111A0555171E132A1714011E031C010F2A0012071E130C2A181C1D131A15551C06561C1801141B1C115B56271314101E0310114C55", "uwuuuvuvw") + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYCODE: {
          if(StringDecryptor.decrypt("1A170F18030358171C13291714021E011C030F290012041E110C141912132846", "vvvwvwwuw").equals(tag)) {
            return new ActivityVerifycodeBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecryptor.decrypt("231F12550316105510180557171C12281415031E011C030E280313051E110C14181310561E04571C190116191F135957271214121C0012134D55", "wwwuwwwuv") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for this module's layouts the method still returns
      // null after that check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decrypt("031F1201571A020501551E160012571656011411", "uvwvwwwvu"));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one absent from InnerLayoutIdLookup, gives 0, the same not-found value
    // INTERNAL_LAYOUT_ID_LOOKUP uses.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 or 1, as SparseArray.get does for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added; each call builds new instances of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Holds exactly two variable names, at ids 0 and 1.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, StringDecryptor.decrypt("2A171919", "uvuuuwwwu"));
      sKeys.put(1, StringDecryptor.decrypt("011C13013B1A11121A", "wuvvvuuwv"));
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values the matching R.layout ids, six entries in all, one per
     * layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put(StringDecryptor.decrypt("1A11ED3ADFC2E71531DC06FED95F5E07646EBD526B48AEEA3057FB8258E6E6EEAEB2F16B", "vuuuvwvvv"), R.layout.bke_activity_enter_password);
      sKeys.put(StringDecryptor.decrypt("1B140E1A000258171C122A1616011F011C030E2A121B0113052A071F1A19102A1802182847", "wuwuuvwuw"), R.layout.bke_activity_enter_phone_num);
      sKeys.put(StringDecryptor.decrypt("1A160C1803015A171D13281414021C031C020F28051E18161A11132947", "vwuwvuuuv"), R.layout.bke_activity_pincode);
      sKeys.put(StringDecryptor.decrypt("1B140C19000159171C122A1415011C001C030E2A0313071C100C28131A172945", "wuuvuuvuw"), R.layout.bke_activity_verify_dob);
      sKeys.put(StringDecryptor.decrypt("1A170C19020359151C13291415031E001E030F290313051E100E28181F1E1218152947", "vvuvwwvww"), R.layout.bke_activity_verify_nikdob);
      sKeys.put(StringDecryptor.decrypt("1B140E19000258171C122A1615011F011C030E2A0113071F110C141811122945", "wuwvuvwuw"), R.layout.bke_activity_verifycode);
    }
  }
}
