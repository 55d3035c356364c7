/*
 * Binds a phone-number entry layout to a PhoneNumViewModel, keeping the referral code field and
 * the phoneNumInput text in step both ways. The constructor maps the layout's 16 views into slots
 * by index, wires the optional included layout and marks everything dirty. setViewModel and field
 * change events set bits in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock, re-observes viewModel.referralCode and pushes its value into the input. On a full pass it
 * also installs phoneNumberListener, which copies user edits back into the field.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityPhoneNumberBinding extends EnterPhoneNumBinding {

  public ActivityPhoneNumberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings places each view of the layout at its slot in the array. Views listed in
    // sViewsWithIds go to their mapped index, and the second constructor casts each slot to its
    // widget type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public ActivityPhoneNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The literal 1 matches the single local field id, 0, that onFieldChange and
    // updateRegistration use for the referral code field.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[15]
        , (android.widget.CheckBox) bindings[13]
        , (android.widget.FrameLayout) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.dalveren.bke.biz.user.widget.ReferrerCodeInputTextLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.view.View) bindings[9]
        );
    // Slot 2 can be empty, and includedLayout then stays null, so callers must check it.
    this.includedLayout = bindings[2] != null ? 
            IncludedLayoutBinding.bind(((android.view.View) bindings[2])) : null;
    
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The root and the input occupy slots 0 and 1, which are not in sViewsWithIds, so they are
    // found by tag; their tags are reset to null once they are mapped.
    this.rootLayout.setTag(null);
    this.phoneNumInput.setTag(null);
    setRootTag(root);
    


    // Sets flag 0x4 so the first executeBindings runs every binding, including installing the text
    // watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigning rather than OR-ing is enough, because 0x4 alone satisfies both the 0x7 and
            // the 0x4 checks in executeBindings.
            mDirtyFlags = 0x4L;
    }
    
    requestRebind();
    
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from any flag change until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id leaves the state untouched and returns
    // false.
    if (BR.viewModel == variableId) {
      setViewModel((com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel ViewModel) {
    
    this.phoneNumViewModel = ViewModel;
    synchronized(this) {
      // Flag 0x2 makes the next pass reread referralCode from the new model and move the field
      // registration to it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
    
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Id 0 is the registration made by updateRegistration(0, ...) in executeBindings; other ids
      // are ignored.
      case 0 :
        return onChangeModelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeModelField(androidx.databinding.ObservableField<java.lang.String> ModelField
      , int fieldId) {
    // Only a whole-object notification (BR._all), which ObservableField.set sends, marks flag 0x1;
    // any other property id returns false and schedules nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means changes that arrive while binding set fresh bits
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        java.lang.String modelReferralCodeGet = null;
        com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel viewModel = phoneNumViewModel;
        androidx.databinding.ObservableField<java.lang.String> modelField = null;

        // Mask 0x7 covers all three flags, so a field change (0x1), a new model (0x2) or a full
        // refresh (0x4) all reread the value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.referralCode
                    modelField = viewModel.referralCode;
                }
                // Registering on every pass moves the observer to the current model's field. With
                // a null model or field nothing is observed, and the input is set to null text.
                updateRegistration(0, modelField);


                if (modelField != null) {
                    // read viewModel.referralCode.get()
                    modelReferralCodeGet = modelField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumInput, modelReferralCodeGet);
        }
        // Only a full invalidation installs the watcher, so plain value changes do not re-add it.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberListener);
        }
  }
  /**
   * Called by the text watcher after an edit, this writes the input text into
   * viewModel.referralCode and is skipped when the model or field is null. The set then triggers a
   * rebind, in which TextViewBindingAdapter.setText finds the text unchanged and leaves the input
   * alone.
   */
  public androidx.databinding.InverseBindingListener phoneNumberListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.referralCode.get()
          //         is viewModel.referralCode.set((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumInput);
          // localize variables for thread safety
          com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel viewModel = phoneNumViewModel;
          // viewModel.referralCode != null
          boolean viewModelReferralCodeJavaLangObjectNull = false;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.referralCode
          androidx.databinding.ObservableField<java.lang.String> viewModelReferralCode = null;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {




              viewModelReferralCodeJavaLangObjectNull = (viewModel.referralCode) != (null);
              if (viewModelReferralCodeJavaLangObjectNull) {




                  viewModel.referralCode.set(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  // dirty flag
  public  long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): viewModel.referralCode
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
  @Nullable
  public final com.dalveren.react_lib.core.IncludedLayoutBinding includedLayout;

  /**
   * Null because no included layouts are resolved through it; includedLayout is bound directly
   * from slot 2.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots 3 through 15; slots 0 to 2 are absent here and are located by other
    // means during mapping.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.tv_enter_phone_number_title, 3);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.tv_enter_phone_number_desc, 4);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.user_phone_rl, 5);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.rl_edit_phone, 6);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.tv_cyc_code, 7);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.et_phone_num_container, 8);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.v_transparent, 9);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.referral_input_layout, 10);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.tv_tips_referrel_code, 11);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.tv_contract_layout, 12);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.cb_check_contract, 13);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.tv_contract, 14);
    sViewsWithIds.put(com.dalveren.bke.biz.user.user_common.R.id.btn_set_phone_number, 15);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout rootLayout;

}
