/*
 * Data binding mapper for a module whose only bindable layout is the phone number input. layoutIds
 * maps that layout's resource id to the local constant 1, and the tag lookup maps the layout's tag
 * string back to the same resource id. getDataBinder for a single view checks the view's tag and
 * builds a LayoutPhoneNumInputBindingImpl only when the tag matches the expected string. The array
 * overload handles no layout and returns null after its tag check. collectDependencies lists
 * thirteen mappers for the framework to search when this one returns nothing. BR ids 0 and 1
 * resolve to two names.
 */
package com.dalveren.bke.digitalbank.enterprise;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.react_lib.core.LayoutPhoneNumInputBindingImpl;
import com.dalveren.react_lib.core.StringDecryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local id must be greater than 0, because getDataBinder treats the 0 returned for unmapped
   * ids as "not mine".
   */
  public static final int LAYOUT_LAYOUTPHONENUMINPUT = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.layout_phone_num_input, LAYOUT_LAYOUTPHONENUMINPUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds thirteen mappers, one per add call below, matching the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.auth.entity.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_extra.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_facial.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_login.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_register.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_updatepwd.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.bizbase.basecer.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.layout_phone_num_input gives 1 and enters the switch, while any other
    // resource id gives 0 and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound layout's root must carry a tag. A null tag means the view was not inflated as a
      // data-bound layout, and this is a hard error rather than a null return.
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decrypt("011E1301551B030401571F170010561757011610", "wwvvuvvwu"));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTPHONENUMINPUT: {
          // The comparison is called on the constant string, so a non-String tag simply fails to
          // match.
          if (StringDecryptor.decrypt("19170F1A00035A1B160C1903012A071D18191029180018281C190700022945", "uvvuuwuww").equals(tag)) {
            return new LayoutPhoneNumInputBindingImpl(component, view);
          }
          // A tag that does not match, for example from another configuration variant, is
          // rejected, and the actual tag is appended to the message.
          throw new IllegalArgumentException(StringDecryptor.decrypt("221E105603161057101904551A160E18020229061D1919122819031B291C18070203571F05561C1801161B1E125856271314121E0113124C55", "vvuvwwwwv") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Even a mapped id only gets the tag check here and then null, since no merge-style layout is
    // handled in this module.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decrypt("001F1200551B000402561E160110561457021711", "vvwwuvuwv"));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0. The single entry maps the layout's tag to the enterprise module's own R
    // id.
    Integer tmpVal = InnerLayoutIdLookup.HASHES.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, StringDecryptor.decrypt("29141B19", "vuwuuwuuu"));
      sKeys.put(1, StringDecryptor.decrypt("001C12023A1A131219", "vuwuwuwwu"));
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> HASHES = new HashMap<String, Integer>(1);

    static {
      HASHES.put(StringDecryptor.decrypt("1B160F180202591B160E18030328061E1819122818021A291F190702032947", "wwvwwvvww"), com.dalveren.bke.digitalbank.enterprise.R.layout.layout_phone_num_input);
    }
  }
}
