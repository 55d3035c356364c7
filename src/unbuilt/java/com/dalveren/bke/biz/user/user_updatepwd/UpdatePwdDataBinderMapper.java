/*
 * Maps five of this module's data-binding layouts to their generated binding classes for the
 * androidx data-binding framework. A layout resource id is translated through LAYOUT_IDS into a
 * local number from 1 to 5. A chain of nested checks in getDataBinder then picks the branch for
 * that number, verifies the root view's tag and constructs the matching binding. getLayoutId goes
 * the other way, from tag string to layout id, via LayoutNameLookup. convertBrIdToString resolves
 * variable ids via BrNameLookup.
 */
package com.dalveren.bke.biz.user.user_updatepwd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.dalveren.bke.biz.user.user_common.UserCommonBinderMapper;
import com.dalveren.react_lib.core.AppDataBinderMapper3;
import com.dalveren.react_lib.core.CreatePasswordViewBinding;
import com.dalveren.react_lib.core.DataBindingMapper;
import com.dalveren.react_lib.core.LayoutBinderMapper;
import com.dalveren.react_lib.core.OneTimePasswordBinding;
import com.dalveren.react_lib.core.OneTimePinBinding;
import com.dalveren.react_lib.core.SetPinBinding;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UpdatePwdBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpdatePwdDataBinderMapper extends DataBinderMapper {
    /**
     * Local numbers stored as values in LAYOUT_IDS; 0 is left unused because it marks an unknown
     * layout.
     */
    public static final int LAYOUT_CREATE_PASSWORD_VIEW = 5;
    public static final int LAYOUT_ONE_TIME_PASSWORD = 1;
    public static final int LAYOUT_ONE_TIME_PIN = 2;
    public static final int LAYOUT_SETPIN = 3;
    public static final int LAYOUT_UPDATEPWD = 4;
    /**
     * Filled with literal numbers equal to the LAYOUT_ constants; for example, bke_activity_setpin
     * gets 3, which is LAYOUT_SETPIN. A renumbered constant must also change here and in
     * getDataBinder's branches, which test the same literals.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(5);

    static {
        LAYOUT_IDS.put(R.layout.bke_activity_one_time_password, 1);
        LAYOUT_IDS.put(R.layout.bke_activity_one_time_pin, 2);
        LAYOUT_IDS.put(R.layout.bke_activity_setpin, 3);
        LAYOUT_IDS.put(R.layout.bke_activity_updatepwd, 4);
        LAYOUT_IDS.put(R.layout.bke_layout_create_password_view, 5);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Raw ArrayList holding new instances of the five dependency mappers in a fixed order,
        // starting with the base adapters mapper.
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new DataBinderMapperImpl());
        arrayList.add(new UserCommonBinderMapper());
        arrayList.add(new LayoutBinderMapper());
        arrayList.add(new DataBindingMapper());
        arrayList.add(new AppDataBinderMapper3());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // SparseIntArray.get returns 0 for a layout not registered here, which skips the whole
        // block and returns null.
        int i2 = LAYOUT_IDS.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A registered layout without a root tag cannot be matched to its binding, so this
                // throws instead of returning null.
                throw new RuntimeException(StringDecoder.decode("011C1202571B030603571D160312561755031612", "wuwuwvvuw"));
            }
            // Branches by local number: 1 OneTimePasswordBinding, 2 OneTimePinBinding, 3
            // SetPinBinding, 4 UpdatePwdBinding, 5 CreatePasswordViewBinding. For example,
            // bke_activity_updatepwd maps to 4, fails the tests for 1, 2 and 3, and builds
            // UpdatePwdBinding if its tag matches.
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 3) {
                        if (i2 != 4) {
                            if (i2 != 5) {
                                // Any number outside 1 to 5 returns null without a tag check.
                                return null;
                            }
                            // In every branch a tag that differs from the expected string throws
                            // IllegalArgumentException with the offending tag appended.
                            if (!StringDecoder.decode("19170C18000159171E102919160C1A03012A16041016011029051406050218071129031C10012A47", "uvuwuuvuu").equals(tag)) {
                                throw new IllegalArgumentException(StringDecoder.decode("231D13570217125711180756151D132A1B160E1A03032915071216031029071705060018051129011F1302571E04551F190017191E135955241215131C0112134F56", "wuvwvvuww") + tag);
                            }
                            return new CreatePasswordViewBinding(dataBindingComponent, view);
                        } else if (!StringDecoder.decode("19160F1802035A151D10281714031E031E020C280307131601120602132947", "uwvwwwuwv").equals(tag)) {
                            throw new IllegalArgumentException(StringDecoder.decode("221F12550314115713190557171C10291616021E011C030C29020512160310070212571C05571E1B01141A1E115857251014101F0110124D57", "vwwuwuvwu") + tag);
                        } else {
                            return new UpdatePwdBinding(dataBindingComponent, view);
                        }
                    } else if (!StringDecoder.decode("19170C19030359151C10291415021E001E030C29061302071F192845", "uvuvvwvww").equals(tag)) {
                        throw new IllegalArgumentException(StringDecoder.decode("211E105701141257101A0455151E102A1615011F031E010C2A041301061C19551C06571F1B00141B1C115B57241015101E0310114D56", "uvuwuuuwv") + tag);
                    } else {
                        return new SetPinBinding(dataBindingComponent, view);
                    }
                } else if (!StringDecoder.decode("1B140C1800025A151D122A1414011F031E020E2A1A191029011E1B122A051E1B2945", "wuuwuvuwv").equals(tag)) {
                    throw new IllegalArgumentException(StringDecoder.decode("231F12550217115513180557171D13291416031E011C020F291A1B1228031C1B1329051C19571E06561F1803141B1E135B56241316101E0112114C56", "wwwuvvvuu") + tag);
                } else {
                    return new OneTimePinBinding(dataBindingComponent, view);
                }
            } else if (!StringDecoder.decode("19170F1A03025A151E10291716021F031E010C29191B1329011E18102906140505021807112946", "uvvuvvuwu").equals(tag)) {
                throw new IllegalArgumentException(StringDecoder.decode("231D10560314105510180755141C10281415031C031F030C281A18122A011F1A10280517040602190511571C05571C1B0016191E115857271015121C0110124D55", "wuuvwuwuv") + tag);
            } else {
                return new OneTimePasswordBinding(dataBindingComponent, view);
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // The lookup inside the condition runs only for a non-null tag. A null tag, or one absent
        // from LAYOUT_NAMES, gives 0.
        if (str == null || (num = LayoutNameLookup.LAYOUT_NAMES.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Returns null unless the array is non-null and non-empty, the layout is registered here,
        // and the first view has no tag. Only that combination throws, so no multi-root binding is
        // ever built.
        if (viewArr == null || viewArr.length == 0 || LAYOUT_IDS.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(StringDecoder.decode("031E1300551A000502551F170110571456021410", "uwvwuwuvv"));
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        // Null for any id other than 0 and 1.
        return BrNameLookup.BR_NAMES.get(i);
    }

    public static class BrNameLookup {
        public static final SparseArray<String> BR_NAMES;

        static {
            // The field is assigned before filling, so puts through sparseArray and through
            // BR_NAMES land in the same array.
            SparseArray<String> sparseArray = new SparseArray<>(2);
            BR_NAMES = sparseArray;
            sparseArray.put(0, StringDecoder.decode("29161A1A", "vwvvuuwuv"));
            BR_NAMES.put(1, StringDecoder.decode("001E1301381812131B", "vwvvuwvvw"));
        }
    }

    public static class LayoutNameLookup {
        public static final HashMap<String, Integer> LAYOUT_NAMES;

        static {
            // Five tag-to-layout entries, the inverse of LAYOUT_IDS, read by getLayoutId. Each key
            // must match the tag string that getDataBinder expects for the same layout.
            HashMap<String, Integer> hashMap = new HashMap<>(5);
            LAYOUT_NAMES = hashMap;
            hashMap.put(StringDecoder.decode("1A14D4B54AF5BBF2C31CE2741674E2AFA71F740B923817A1B029AF553F997C6D55FBF4E32A0B8D", "vuuwvvvuu"), Integer.valueOf((int) R.layout.bke_activity_one_time_password));
            LAYOUT_NAMES.put(StringDecoder.decode("19140E19020158171D102A1615031C011C020C2A1818122A031C1B102A071F192A47", "uuwvwuwuv"), Integer.valueOf((int) R.layout.bke_activity_one_time_pin));
            LAYOUT_NAMES.put(StringDecoder.decode("1B160E1A02035A141D12281616031E031F020E28041003071C182947", "wwwuwwuvv"), Integer.valueOf((int) R.layout.bke_activity_setpin));
            LAYOUT_NAMES.put(StringDecoder.decode("1A160F18000158151C13281714011C011E030F280307111403120701132947", "vwvwuuwww"), Integer.valueOf((int) R.layout.bke_activity_updatepwd));
            LAYOUT_NAMES.put(StringDecoder.decode("1A17597B4FA6C0D333FBC01D825A8644DDB2430EADBBE3DBD6EA3CF249C40C0D7BC038231C0534D6", "vvuwvuuvw"), Integer.valueOf((int) R.layout.bke_layout_create_password_view));
        }
    }
}
