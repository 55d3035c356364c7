/*
 * Resolves data-binding objects for six user-flow layouts. A layout resource id is first
 * translated through LAYOUT_IDS into a local code from 1 to 6. getDataBinder then checks the root
 * view's tag against the tag expected for that layout and builds the matching binding class.
 * LayoutIdMap turns tag strings back into resource ids, and BrIdNames turns binding variable ids
 * into names. Other layouts are left to the four mappers returned by collectDependencies.
 */
package com.dalveren.bke.biz.user.user_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.dalveren.react_lib.core.ActivityEnterPasswordBinding;
import com.dalveren.react_lib.core.ActivityPhoneNumberBinding;
import com.dalveren.react_lib.core.ActivityPincodeBinding;
import com.dalveren.react_lib.core.AppDataBinderMapper3;
import com.dalveren.react_lib.core.DataBindingMapper;
import com.dalveren.react_lib.core.LayoutBinderMapper;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.VerifyCodeBinding2;
import com.dalveren.react_lib.core.VerifyDobBindingImpl;
import com.dalveren.react_lib.core.VerifyNikDobBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserCommonBinderMapper extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, and
     * getDataBinder treats 0 as not handled here.
     */
    public static final int LAYOUT_ENTER_PASSWORD = 1;
    public static final int LAYOUT_ENTER_PHONE_NUM = 2;
    public static final int LAYOUT_PINCODE = 3;
    public static final int LAYOUT_VERIFY_DOB = 4;
    public static final int LAYOUT_VERIFY_NIKDOB = 5;
    public static final int LAYOUT_VERIFYCODE = 6;

    /**
     * Keyed by layout resource id; filled once in the static block below and read by both
     * getDataBinder overloads.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(6);

    static {
        LAYOUT_IDS.put(R.layout.bke_activity_enter_password, LAYOUT_ENTER_PASSWORD);
        LAYOUT_IDS.put(R.layout.bke_activity_enter_phone_num, LAYOUT_ENTER_PHONE_NUM);
        LAYOUT_IDS.put(R.layout.bke_activity_pincode, LAYOUT_PINCODE);
        LAYOUT_IDS.put(R.layout.bke_activity_verify_dob, LAYOUT_VERIFY_DOB);
        LAYOUT_IDS.put(R.layout.bke_activity_verify_nikdob, LAYOUT_VERIFY_NIKDOB);
        LAYOUT_IDS.put(R.layout.bke_activity_verifycode, LAYOUT_VERIFYCODE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A fresh list is built on every call; the capacity of 4 matches the four mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new DataBinderMapperImpl());
        result.add(new LayoutBinderMapper());
        result.add(new DataBindingMapper());
        result.add(new AppDataBinderMapper3());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.bke_activity_pincode maps to LAYOUT_PINCODE (3), which selects the
        // case that builds ActivityPincodeBinding; an unmapped id gives 0 and the method returns
        // null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A mapped layout must carry a tag on its root view, since the binding cannot be
            // checked without one, so a missing tag throws RuntimeException.
            if (tag == null) {
                throw new RuntimeException(NativeCipher.applyKey("001F10005618000502561E140113551456021711", "vvuwvuuvv"));
            }
            switch (localizedLayoutId) {
                case LAYOUT_ENTER_PASSWORD: {
                    // The tag must equal this layout's expected string exactly; any other tag
                    // throws IllegalArgumentException with the tag appended to the message.
                    if (NativeCipher.applyKey("19140C18000159171E102A1414011C001C010C2A10190110042A05140606001A07122A45", "uuuwuuvuu").equals(tag)) {
                        return new ActivityEnterPasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException(NativeCipher.applyKey("231D13570217105511180756151D13281414031C001E020F281019031004280617040600180712571F05571C1901141A1E125857271214101F0113124D55",
                            "wuvwvvwuw") + tag);
                }
                case LAYOUT_ENTER_PHONE_NUM: {
                    if (NativeCipher.applyKey("1B160E19020158171D12281615031C011C020E2812180310052A061F181913281B02182947", "wwwvwuwuv").equals(tag)) {
                        return new ActivityPhoneNumberBinding(component, view);
                    }
                    throw new IllegalArgumentException(NativeCipher.applyKey("211F135501161157101A0556171E12291615011E001C010E2912180112042A051F1919132A190318551E05571F1B0117191C135857241014131C0312124D56",
                            "uwvuuwvwv") + tag);
                }
                case LAYOUT_PINCODE: {
                    // A pincode root view whose tag differs from this string fails here even
                    // though its layout id matched.
                    if (NativeCipher.applyKey("19160F1A020158151C10281716031C011E030C28061C19161813122A47", "uwvuwuwww").equals(tag)) {
                        return new ActivityPincodeBinding(component, view);
                    }
                    throw new IllegalArgumentException(NativeCipher.applyKey("211F105602171055101A0555141D13281415011E031F020F28051F1B141A1213561E06561C1903171A1F135B56271216131F0012114C55",
                            "uwuvvvwuv") + tag);
                }
                case LAYOUT_VERIFY_DOB: {
                    if (NativeCipher.applyKey("1B170E18000259141E12291614011F001F010E290112071F100F2A1319152845", "wvwwuvvvu").equals(tag)) {
                        return new VerifyDobBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NativeCipher.applyKey("211F125602141257131A0557141D102A1616011E011F020C2A0110071E110F29111A15551C04571F1803141B1C115957241316101E0310134D56",
                            "uwwvvuuwu") + tag);
                }
                case LAYOUT_VERIFY_NIKDOB: {
                    if (NativeCipher.applyKey("1A140E1900035A171C132A1615011E031C030F2A0113071E130C28181C1C121A152A45", "vuwvuwuuw").equals(tag)) {
                        return new VerifyNikDobBinding(component, view);
                    }
                    throw new IllegalArgumentException(NativeCipher.applyKey("211E125702171257131A0457151D132A1616011F011E020F2A0110071F110E29181C1C111A14571E05561C1903141A1E135856271216101F0112124C55",
                            "uvwwvvuwu") + tag);
                }
                case LAYOUT_VERIFYCODE: {
                    if (NativeCipher.applyKey("1B140F1902035A141D122A1715031E031F020E2A0013051E130F151811132947", "wuvvwwuvv").equals(tag)) {
                        return new VerifyCodeBinding2(component, view);
                    }
                    throw new IllegalArgumentException(NativeCipher.applyKey("211D135702161255111A0756151D122A1414011C001E020E2A0312071C100E15181110571C06561E180114191E115B56251314101C0110114C57",
                            "uuvwvwuuw") + tag);
                }
            }
        }
        // Reached only for layout ids absent from LAYOUT_IDS, since each mapped code either
        // returns a binding or throws.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown tag, without touching the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.LAYOUT_ID_BY_NAME.get(tag);
        // Unboxes the stored resource id; a missing entry becomes 0 instead of a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, and only for layouts in LAYOUT_IDS; a null tag
        // there throws, otherwise the result is null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(NativeCipher.applyKey("001C1301551B030403561D170010561757031712", "vuvvuvvww"));
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns the name stored for ids 0 and 1; SparseArray.get gives null for any other id.
        return BrIdNames.BR_NAMES.get(localId);
    }

    public static class BrIdNames {
        /**
         * Binding variable names by id, filled once when BrIdNames is first used.
         */
        public static final SparseArray<String> BR_NAMES = new SparseArray<String>(2);

        static {
            BR_NAMES.put(0, NativeCipher.applyKey("28141A19", "wuvuuuwvv"));
            BR_NAMES.put(1, NativeCipher.applyKey("001E13003A1A13101B", "vwvwwuwuw"));
        }
    }

    public static class LayoutIdMap {
        /**
         * Maps a tag string to its layout resource id, one entry for each of the six layouts in
         * LAYOUT_IDS; read by getLayoutId.
         */
        public static final HashMap<String, Integer> LAYOUT_ID_BY_NAME = new HashMap<String, Integer>(6);

        static {
            LAYOUT_ID_BY_NAME.put(NativeCipher.applyKey("19160E19030158151D10281615021C011E020C2812180210052806140404011907132846", "uwwvvuwwv"), R.layout.bke_activity_enter_password);
            LAYOUT_ID_BY_NAME.put(NativeCipher.applyKey("1B160E1A00035A151C12281616011E031E030E28121B01120728071F1819102A19001A2847", "wwwuuwuww"), R.layout.bke_activity_enter_phone_num);
            LAYOUT_ID_BY_NAME.put(NativeCipher.applyKey("1A140E1802025A141E132A1614031F031F010F2A071E19151A12102945", "vuwwwvuvu"), R.layout.bke_activity_pincode);
            LAYOUT_ID_BY_NAME.put(NativeCipher.applyKey("1A170C19030359141C13291415021E001F030F290313041E100F281219172946", "vvuvvwvvw"), R.layout.bke_activity_verify_dob);
            LAYOUT_ID_BY_NAME.put(NativeCipher.applyKey("19160C1A030358151D10281416021E011E020C280310041E110E291B1E1E1119152847", "uwuuvwwwv"), R.layout.bke_activity_verify_nikdob);
            LAYOUT_ID_BY_NAME.put(NativeCipher.applyKey("1A170F19020258151D13291715031F011E020F290013051F110E151912132947", "vvvvwvwwv"), R.layout.bke_activity_verifycode);
        }
    }
}
