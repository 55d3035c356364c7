/*
 * Connects a verification layout to VerifyNikDobViewModel: it binds viewModel.dobText both ways to
 * inputEditText and attaches viewModel.dobTextWatcher to that field as a TextWatcher. Changes are
 * recorded as bits in mDirtyFlags under the instance lock, and executeBindings later takes and
 * clears them and updates only the parts whose bits are set. Observers on dobText and
 * dobTextWatcher set 0x1 and 0x2, setViewModel sets 0x4 and invalidateAll sets 0x8. The user's
 * typing flows back through inputListener.
 */
package com.dalveren.react_lib.core;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public class VerifyNikDobBinding extends VerifyNikDobBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array built by mapBindings; slots 0 to 2 are
     * not listed here and are read separately in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.DialogIds.ll_vrifynikdob_des, 3);
        sViewsWithIds.put(R.DialogIds.tv_verifycode_title, 4);
        sViewsWithIds.put(R.DialogIds.tv_container_title, 5);
        sViewsWithIds.put(R.DialogIds.input_container, 6);
        sViewsWithIds.put(R.DialogIds.bke_nik_number, 7);
        sViewsWithIds.put(R.DialogIds.rl_dob_select_date, 8);
        sViewsWithIds.put(R.DialogIds.tv_dob_date_hint, 9);
        sViewsWithIds.put(R.DialogIds.tv_dob_date, 10);
        sViewsWithIds.put(R.DialogIds.iv_selection, 11);
        sViewsWithIds.put(R.DialogIds.btn_continue_nikdob_verify, 12);
    }
    // views
    @Nullable
    public final IncludedLayoutBinding includedLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    // Inverse Binding Event Handlers
    public InverseBindingListener inputListener = new InverseBindingListener() {
        // Runs when the edit text changes and copies its text back into viewModel.dobText, the
        // reverse of executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.dobText.get()
            //         is viewModel.dobText.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEditText);
            // localize variables for thread safety
            VerifyNikDobViewModel viewModel = VerifyNikDobBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.dobText != null
            boolean viewModelDobTextJavaLangObjectNull = false;
            // viewModel.dobText
            androidx.databinding.ObservableField<java.lang.String> viewModelDobText = null;


            // If the view model or its dobText field is null, the typed text is simply not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDobText = viewModel.dobText;

                viewModelDobTextJavaLangObjectNull = (viewModelDobText) != (null);
                if (viewModelDobTextJavaLangObjectNull) {
                    viewModelDobText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * 0x8.
     */
    public long mDirtyFlags = -1L;
    // The watcher most recently attached from viewModel.dobTextWatcher.
    private TextWatcher mOldDobTextWatcher;

    public VerifyNikDobBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public VerifyNikDobBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching local field ids 0 (dobText) and 1
        // (dobTextWatcher) as used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
                , (BkeTextInputLayout) bindings[7]
                , (Button) bindings[12]
                , (TextInputEditText) bindings[1]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (AutoFitSizeTextView) bindings[4]
        );
        this.inputEditText.setTag(null);
        // Slot 2 may be absent from the inflated layout, in which case includedLayout stays null.
        this.includedLayout = (bindings[2] != null) ? IncludedLayoutBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Sets 0x8 so that the first executeBindings does a full bind, which includes installing
        // inputListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already triggers every branch in
            // executeBindings: each mask there includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // viewModel is the only variable of this layout; any other id returns false so the caller
        // knows it was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 belongs to both masks 0xd and 0xe, so a new view model rereads both dobText and
            // dobTextWatcher and re-registers their observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the slots passed to updateRegistration: 0 for dobText and 1 for
        // dobTextWatcher.
        switch (localFieldId) {
            case 0:
                return onChangeModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelWatcher((androidx.databinding.ObservableField<android.text.TextWatcher>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModelText(androidx.databinding.ObservableField<java.lang.String> ModelText, int fieldId) {
        // ObservableField.set reports changes with BR._all, so only that id marks the field dirty;
        // returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelWatcher(androidx.databinding.ObservableField<android.text.TextWatcher> ModelWatcher, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are taken and cleared under the lock, changes arriving during this
        // pass set fresh bits and get their own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel viewModel = this.viewModel;
        // viewModel.dobText
        androidx.databinding.ObservableField<java.lang.String> viewModelDobText = null;
        // viewModel.dobText.get()
        java.lang.String viewModelDobTextGet = null;
        // viewModel.dobTextWatcher
        androidx.databinding.ObservableField<android.text.TextWatcher> viewModelDobTextWatcher = null;
        // viewModel.dobTextWatcher.get()
        android.text.TextWatcher viewModelDobTextWatcherGet = null;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8, that is, a dobText change, a new view model or a full
            // invalidate; for example, after setViewModel the flags are 0x4, and 0x4 & 0xd is 0x4,
            // so this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.dobText
                    viewModelDobText = (viewModel != null) ? viewModel.dobText : null;

                    // Moves the slot-0 observer to the current dobText object, or detaches it when
                    // that is null, so edits to a replaced field no longer trigger rebinds.
                    updateRegistration(0, viewModelDobText);


                if (viewModelDobText != null) {
                    // read viewModel.dobText.get()
                    viewModelDobTextGet = viewModelDobText.get();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8, the watcher counterpart of 0xd.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.dobTextWatcher
                    viewModelDobTextWatcher = (viewModel != null) ? viewModel.dobTextWatcher : null;

                    updateRegistration(1, viewModelDobTextWatcher);


                if (viewModelDobTextWatcher != null) {
                    // read viewModel.dobTextWatcher.get()
                    viewModelDobTextWatcherGet = viewModelDobTextWatcher.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter compares the value with the current text first, which avoids resetting
            // the cursor when the inverse listener has just written the same value back.
            TextViewBindingAdapter.setText(this.inputEditText, viewModelDobTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Removing the previously attached watcher before adding the new one keeps at most one
            // view-model watcher on the field across rebinds.
            this.inputEditText.removeTextChangedListener(mOldDobTextWatcher);
            this.inputEditText.addTextChangedListener(viewModelDobTextWatcherGet);
            mOldDobTextWatcher = viewModelDobTextWatcherGet;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full invalidate: the inverse listener is installed as the
            // text-attribute-changed callback, with no before, on or after callbacks.
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputListener);
        }
    }
}
