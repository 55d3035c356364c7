/*
 * Binds the login screen, one activity layout and three fragment layouts, to their generated
 * binding classes. A tag string becomes a layout id through getLayoutId and UserLoginLayoutIds.
 * That id, passed with a view to getDataBinder, is turned into a code 1 to 4 through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag must match a decoded string before
 * LoginActivityBinding, LoginNormalBinding2, LoginPinBinding or LoginQuickBinding2 is built. The
 * tables are static and filled once when the class loads. An unknown id or a null tag gives 0 or
 * null, while a bad tag on a known layout throws.
 */
package com.dalveren.bke.biz.user.user_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.dalveren.react_lib.core.LoginPinBinding;
import com.dalveren.react_lib.core.LoginQuickBinding2;
import com.dalveren.react_lib.core.DataBindingMapper;
import com.dalveren.react_lib.core.AppDataBinderMapper3;
import com.dalveren.react_lib.core.LoginActivityBinding;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.LoginNormalBinding2;
import com.dalveren.react_lib.core.LayoutBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserLoginDataBinderMapper extends DataBinderMapper {
  public static final int LAYOUT_LOGIN = 1;

  public static final int LAYOUT_LOGINNORMAL = 2;

  public static final int LAYOUT_LOGINPIN = 3;

  public static final int LAYOUT_LOGINQUICK = 4;

  /**
   * Codes start at 1, and a layout id that is not in this table reads as 0 from
   * SparseIntArray.get, which getDataBinder treats as not handled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_login, LAYOUT_LOGIN);
    // The three fragment layouts share the login prefix, but each has its own code and its own
    // expected tag in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_fragment_login_normal, LAYOUT_LOGINNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_fragment_login_pin, LAYOUT_LOGINPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_fragment_login_quick, LAYOUT_LOGINQUICK);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds the same five dependency mappers as the extra and facial mappers, in the same order.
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
    // For example, R.layout.bke_fragment_login_pin gives 3 (LAYOUT_LOGINPIN), and an id from
    // another module gives 0 and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and reused both by the null check and by the equals test in each
      // case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.applyKey("001E12005718020502561F160112551656021710", "vwwwwuwvv"));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGIN: {
          // Only the activity layout builds LoginActivityBinding, and the other three cases build
          // fragment bindings.
          if(StringDecoder.applyKey("19160C19030359151E10281415021E001E010C281919111E182845", "uwuvvwvwu").equals(tag)) {
            return new LoginActivityBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.applyKey("211D105602171057101A0755141D13281615011C031F020F281B19121C1B561F05571E180314191F125857251316101C0013124D57", "uuuvvvwwv") + tag);
        }
        case  LAYOUT_LOGINNORMAL: {
          // A tag that fails this exact match throws instead of returning a binding, so a view is
          // never bound to the wrong layout class.
          if(StringDecoder.applyKey("1B140F1A030359151C122A100717101B1219032A1A1A111E18281918071B141A2846", "wuvuvwvww").equals(tag)) {
            return new LoginNormalBinding2(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.applyKey("231D13550316125611180756171C122A100516121B1019032A1A18101C182A1918071B161B551F06571E1B00161B1C125B57251015121E0313114D57", "wuvuwwuvw") + tag);
        }
        case  LAYOUT_LOGINPIN: {
          // This case builds LoginPinBinding, which unlike its neighbours has no 2 suffix.
          if(StringDecoder.applyKey("19140F1A030259151C102A100717111B1219012A1A1A111F1828071C1B2945", "uuvuvvvww").equals(tag)) {
            return new LoginPinBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.applyKey("231D12560216125710180757141D122A110416121A1318032A1B19101C1929061E1B571F04551E180016191E125955251315121C0113134F57", "wuwvvwuwv") + tag);
        }
        case  LAYOUT_LOGINQUICK: {
          if(StringDecoder.applyKey("1A170F18030158151C1329100517121A121902291A18111C192806031F151C2945", "vvvwvuwww").equals(tag)) {
            return new LoginQuickBinding2(component, view);
          }
          // The message is built by appending the actual tag to the decoded prefix.
          throw new IllegalArgumentException(StringDecoder.applyKey("221F12550117105711190557171E1328110517101A101B02281B18111E192A04031E141C561E04551C1801161B1F135955271314121E0012134F55", "vwwuuvwww") + tag);
        }
      }
    }
    // Reached only for code 0, because each of codes 1 to 4 returns or throws inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = UserLoginLayoutIds.LAYOUT_ID_BY_NAME.get(tag);
    // A missing entry gives 0, and a present one is unboxed to its layout id.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returns null for a null or empty array, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The tag of the first view is checked only when the layout id is one of the four in the
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.applyKey("011C13005618030603571D170113551755031612", "wuvwvuvuw"));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null from SparseArray.get for any id other than 0 or 1.
    return UserLoginBrIdStrings.BR_ID_NAMES.get(localId);
  }

  public static class UserLoginBrIdStrings {
    /**
     * Holds two decoded names under keys 0 and 1.
     */
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(2);

    static {
      BR_ID_NAMES.put(0, StringDecoder.applyKey("29161B19", "vwwuwwvvw"));
      BR_ID_NAMES.put(1, StringDecoder.applyKey("011E13013B1A121319", "wwvvvuvvu"));
    }
  }

  public static class UserLoginLayoutIds {
    /**
     * Maps each decoded tag to one of the four login layout ids, and its four entries match
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> LAYOUT_ID_BY_NAME = new HashMap<String, Integer>(4);

    static {
      // Each key has to decode to the string that getDataBinder expects as the view tag for the
      // same layout.
      LAYOUT_ID_BY_NAME.put(StringDecoder.applyKey("19160C1A030259151C10281416021F001E030C28191A111F182847", "uwuuvvvww"), R.layout.bke_activity_login);
      LAYOUT_ID_BY_NAME.put(StringDecoder.applyKey("19160F1803025A171D10281005171118101801281A18111F1B2A181A051B161A2945", "uwvwvvuuv"), R.layout.bke_fragment_login_normal);
      LAYOUT_ID_BY_NAME.put(StringDecoder.applyKey("19160C1A030159141C1028130717121B13190128191A111C1829071C192A45", "uwuuvuvvw"), R.layout.bke_fragment_login_pin);
      LAYOUT_ID_BY_NAME.put(StringDecoder.applyKey("1B170C1A030359151D1229130717101B12180329191A111E182807021F161E2947", "wvuuvwvwv"), R.layout.bke_fragment_login_quick);
    }
  }
}
