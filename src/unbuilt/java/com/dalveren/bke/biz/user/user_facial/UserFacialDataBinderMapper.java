/*
 * Maps four activity layouts, two for customer service and two for facial screens, to their
 * binding classes. getLayoutId turns a tag string into a layout id using UserFacialLayoutIds.
 * getDataBinder takes that id and an inflated view, turns the id into a local code 1 to 4 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the view's tag equals the expected decoded string, and
 * constructs the matching binding. A missing tag or a wrong tag throws, and an unknown id returns
 * null. The static tables are filled once when the class loads and are never changed afterwards.
 */
package com.dalveren.bke.biz.user.user_facial;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.dalveren.react_lib.core.DataBindingMapper;
import com.dalveren.react_lib.core.AppDataBinderMapper3;
import com.dalveren.react_lib.core.FacialUserInfoBindingImpl;
import com.dalveren.react_lib.core.FacialVerificationBinding2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.CustomerServiceBeginBinding2;
import com.dalveren.react_lib.core.CustomerServiceCallBinding2;
import com.dalveren.react_lib.core.LayoutBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserFacialDataBinderMapper extends DataBinderMapper {
  public static final int LAYOUT_CUSTOMERSERVICEBEGIN = 1;

  public static final int LAYOUT_CUSTOMERSERVICECALL = 2;

  public static final int LAYOUT_FACIALUSERINFO = 3;

  public static final int LAYOUT_FACIALVERIFICATION = 4;

  /**
   * Maps each layout id to a code from 1 to 4. Because SparseIntArray.get returns 0 for an absent
   * key, codes must stay above 0 so that "not found" differs from every real layout.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // Adding a layout needs an entry here, a case in getDataBinder, and a name in
    // UserFacialLayoutIds, all using the same code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_customer_service_begin, LAYOUT_CUSTOMERSERVICEBEGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_customer_service_call, LAYOUT_CUSTOMERSERVICECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_facial_user_info, LAYOUT_FACIALUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_facial_verification, LAYOUT_FACIALVERIFICATION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns five mappers, the same set as in the sibling user mappers, and a new list is built
    // on every call.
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
    // For example, R.layout.bke_activity_facial_user_info gives 3 and reaches
    // LAYOUT_FACIALUSERINFO, while a layout id from elsewhere gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag on a layout this mapper owns is treated as an error rather than
        // ignored.
        throw new RuntimeException(StringDecoder.applyKey("001E1202561A020502561F160313571656021710", "vwwuvwwvv"));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMERSERVICEBEGIN: {
          // The comparison runs on the decoded string, so a null-safe and type-safe mismatch leads
          // straight to the exception below.
          if(StringDecoder.applyKey("1B170E19020158171E12291615031C011C010E29140304011818100529041305031E1610281412111E1B2845", "wvwvwuwuu").equals(tag)) {
            return new CustomerServiceBeginBinding2(component, view);
          }
          // The message is a decoded prefix followed by the actual tag, so a mismatch names the
          // tag that was found.
          throw new IllegalArgumentException(StringDecoder.applyKey("221D13570114125611190756151E102A1714021C001E010C2A15020501191A10072A051204031F14102A1713101F1B561E06551C180117191F135B55271314131C0012114F55", "vuvwuuuvw") + tag);
        }
        case  LAYOUT_CUSTOMERSERVICECALL: {
          if(StringDecoder.applyKey("19160E1A020358171C10281616031E011C030C28140004031818120728041005011E16122A1416191B2847", "uwwuwwwuw").equals(tag)) {
            return new CustomerServiceCallBinding2(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.applyKey("211F105503161156111A0555171C12291714011E031C030E29150206031A18120529051207011C16122815171B19571C06571E180016191E115B57251315121C0110114D57", "uwuuwwvvw") + tag);
        }
        case  LAYOUT_FACIALUSERINFO: {
          // This case builds FacialUserInfoBindingImpl, whereas the other three cases build
          // classes whose names end in 2.
          if(StringDecoder.applyKey("1B140C1A02035A141D122A1416031E031F020E2A1314141E141A2902061007281E1B10192845", "wuuuwwuvv").equals(tag)) {
            return new FacialUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.applyKey("211F135603161055101A0556141C12281415011E001F030E281317161E171A28020410042A1E181018571E06561C1900171B1E135B56271215131E0112114C55", "uwvvwwwuv") + tag);
        }
        case  LAYOUT_FACIALVERIFICATION: {
          // Only an exact equals match builds FacialVerificationBinding2, and any other tag falls
          // to the throw below.
          if(StringDecoder.applyKey("19160F19000159171C10281715011C001C030C281017161C1719280312041F131C1514031C18182945", "uwvvuuvuw").equals(tag)) {
            return new FacialVerificationBinding2(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.applyKey("211E135503161255111A0456171C122A1414011F001C030E2A1316161F1719280110071E131F1514031E1A1B571C05561C190114191E115856271214101C0110124C55", "uvvuwwuuw") + tag);
        }
      }
    }
    // Reached only when the code is 0, because every code from 1 to 4 either returns or throws
    // inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, just as a tag string with no entry does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = UserFacialLayoutIds.LAYOUT_ID_BY_NAME.get(tag);
    // The Integer is unboxed only after the null check, so an unknown name gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The first view's tag is checked only for layouts found in INTERNAL_LAYOUT_ID_LOOKUP.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.applyKey("001C1301551B020403561D170010561657031712", "vuvvuvwww"));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 or 1 returns null from SparseArray.get.
    return UserFacialBrIdStrings.BR_ID_NAMES.get(localId);
  }

  public static class UserFacialBrIdStrings {
    /**
     * Holds two names under keys 0 and 1, both from StringDecoder.applyKey.
     */
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(2);

    static {
      BR_ID_NAMES.put(0, StringDecoder.applyKey("2A171B19", "uvwuvwuwu"));
      BR_ID_NAMES.put(1, StringDecoder.applyKey("031C12013A1912131A", "uuwvwvvvv"));
    }
  }

  public static class UserFacialLayoutIds {
    /**
     * Maps each decoded tag string to one of the four layout ids, and the capacity of 4 matches
     * the four puts.
     */
    public static final HashMap<String, Integer> LAYOUT_ID_BY_NAME = new HashMap<String, Integer>(4);

    static {
      // Each key must decode to the same string that the matching case in getDataBinder compares
      // against the view tag.
      LAYOUT_ID_BY_NAME.put(StringDecoder.applyKey("1A160C1903025A171E13281415021F031C010F28160305021A18100428061304001C1610291510111F182A45", "vwuvvvuuu"), R.layout.bke_activity_customer_service_begin);
      LAYOUT_ID_BY_NAME.put(StringDecoder.applyKey("19160E1A030259151D10281616021F001E020C2814000502191A130728041004001F14132A1416191A2946", "uwwuvvvwv"), R.layout.bke_activity_customer_service_call);
      LAYOUT_ID_BY_NAME.put(StringDecoder.applyKey("19160E1800035A171D10281614011E031C020C281116161E141929000412052A1E1B13192A47", "uwwwuwuuv"), R.layout.bke_activity_facial_user_info);
      LAYOUT_ID_BY_NAME.put(StringDecoder.applyKey("1A170C18030359171E13291414021E001C010F291316151E17192A0013071E101E1514011F191B2846", "vvuwvwvuu"), R.layout.bke_activity_facial_verification);
    }
  }
}
