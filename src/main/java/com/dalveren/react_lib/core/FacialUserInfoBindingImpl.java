/*
 * Binds a FacialUserInfoViewModel to the facial user-info layout: an ID-type label plus name and
 * ID-number edit texts. Five observable fields of the view model are watched through registration
 * slots 0 to 4, and each change sets one bit in dirtyFlags. Setting the view model sets another
 * bit, and invalidateAll sets a seventh. executeBindings takes and clears those bits, re-reads
 * only the affected fields and pushes them into the views. Two inverse listeners write user edits
 * back into fullName and idNumber. Text watchers supplied by the view model are swapped on the
 * edit texts, with the previous ones remembered for removal.
 */
package com.dalveren.react_lib.core;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;

public class FacialUserInfoBindingImpl extends ActivityFacialUserInfoBinding  {

    /**
     * No layouts are included through binding, so mapBindings receives null here.
     */
    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Maps view ids to binding slots 5 to 12, so mapBindings places those views at these
        // indexes; slots 0 to 4 hold the views that carry bindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_vrifycode_des, 5);
        VIEW_IDS.put(R.id.rl_select_id_type, 6);
        VIEW_IDS.put(R.id.tv_select_id_type_hint, 7);
        VIEW_IDS.put(R.id.iv_selection, 8);
        VIEW_IDS.put(R.id.input_container, 9);
        VIEW_IDS.put(R.id.bke_full_name, 10);
        VIEW_IDS.put(R.id.bke_nik_num, 11);
        VIEW_IDS.put(R.id.btn_start_facial_verification, 12);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    @Nullable
    public final IncludedLayoutBinding includedBinding;
    /**
     * Runs when the name field's text changes and copies the typed text into viewModel.fullName.
     */
    public InverseBindingListener fullNameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.fullName
            String callbackArg_0 = TextViewBindingAdapter.getTextString(dbEditText);
            FacialUserInfoViewModel viewModel = FacialUserInfoBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelFullNameJavaLangObjectNull = false;

            // Without a view model, or without the fullName field, the edit is simply not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFullNameJavaLangObjectNull = (viewModel.fullName) != (null);
                if (viewModelFullNameJavaLangObjectNull) {
                    // Setting the field fires its change callback through slot 2, so the next
                    // binding pass writes the same text back; TextViewBindingAdapter.setText
                    // leaves unchanged text alone, which stops this from looping.
                    viewModel.fullName.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs when the ID-number field's text changes and copies the text into viewModel.idNumber.
     */
    public InverseBindingListener nikInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.idNumber
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textEditText);
            FacialUserInfoViewModel viewModel = FacialUserInfoBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelIdNumberJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Skipped when the view model exposes no idNumber field.
                viewModelIdNumberJavaLangObjectNull = (viewModel.idNumber) != (null);
                if (viewModelIdNumberJavaLangObjectNull) {
                    viewModel.idNumber.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 idTypeText, 0x2 idNumberWatcher, 0x4 fullName, 0x8 idNumber, 0x10 nameWatcher,
     * 0x20 view model replaced, 0x40 full invalidation; the -1 start value is overwritten by
     * invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;
    // The watchers most recently attached from viewModel.nameWatcher and viewModel.idNumberWatcher.
    private TextWatcher oldNameWatcher;
    private TextWatcher oldIdNumberWatcher;

    public FacialUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the binding array: slots 0 to 4 plus the eight ids in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    public FacialUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching the five updateRegistration indexes used
        // in executeBindings.
        super(bindingComponent, root, 5
                , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[10]
                , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[11]
                , (android.widget.Button) bindings[12]
                , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the binding tags mapBindings relied on, now that the views are held in fields.
        this.dbEditText.setTag(null);
        this.textEditText.setTag(null);
        // Slot 4 may be empty, in which case includedBinding stays null.
        this.includedBinding = bindings[4] != null ? IncludedLayoutBinding.bind((android.view.View) bindings[4]) : null;
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstTextView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which reads every field and attaches the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so every pending bit is replaced by the full-invalidation
            // bit, which every read mask includes.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a binding pass has not yet consumed it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model variable id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.model == variableId) {
            setViewModel((FacialUserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FacialUserInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is part of all five read masks, so a new view model causes every field to
            // be re-read and re-registered.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 idTypeText, 1 idNumberWatcher, 2
        // fullName, 3 idNumber, 4 nameWatcher; an unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onFirstFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onSecondFieldChanged((androidx.databinding.ObservableField<android.text.TextWatcher>) object, fieldId);
            case 2:
                return onThirdFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onFourthFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onFifthFieldChanged((androidx.databinding.ObservableField<android.text.TextWatcher>) object, fieldId);
        }
        return false;
    }

    public final boolean onFirstFieldChanged(ObservableField<String> observableField, int fieldId) {
        // Only the whole-object change id sets the bit; any other field id is ignored and returns
        // false.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onSecondFieldChanged(ObservableField<TextWatcher> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onThirdFieldChanged(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onFourthFieldChanged(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onFifthFieldChanged(ObservableField<TextWatcher> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so changes that arrive during this pass
            // set fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String fullNameGet = null;
        android.text.TextWatcher nameWatcherGet = null;
        androidx.databinding.ObservableField<android.text.TextWatcher> nameWatcher = null;
        androidx.databinding.ObservableField<java.lang.String> idNumber = null;
        androidx.databinding.ObservableField<java.lang.String> idTypeText = null;
        java.lang.String idTypeTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> fullName = null;
        java.lang.String idNumberGet = null;
        android.text.TextWatcher idNumberWatcherGet = null;
        androidx.databinding.ObservableField<android.text.TextWatcher> idNumberWatcher = null;
        com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel viewModel = this.viewModel;

        // 0x7f covers all seven bits; the view-model reads are skipped when none is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is full invalidation, a new view model or an idTypeText change; for example,
            // setViewModel alone gives 0x20, and 0x20 & 0x61 is non-zero, so this block runs.
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel != null
                if (viewModel != null) {
                    // read viewModel.idTypeText
                    idTypeText = viewModel.idTypeText;
                }
                // Re-points slot 0 at the current field, which also stops watching the old one; a
                // null field leaves the slot unobserved.
                updateRegistration(0, idTypeText);


                if (idTypeText != null) {
                    // read viewModel.idTypeText.get()
                    idTypeTextGet = idTypeText.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel != null
                if (viewModel != null) {
                    // read viewModel.idNumberWatcher
                    idNumberWatcher = viewModel.idNumberWatcher;
                }
                updateRegistration(1, idNumberWatcher);


                if (idNumberWatcher != null) {
                    // read viewModel.idNumberWatcher.get()
                    idNumberWatcherGet = idNumberWatcher.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel != null
                if (viewModel != null) {
                    // read viewModel.fullName
                    fullName = viewModel.fullName;
                }
                updateRegistration(2, fullName);


                if (fullName != null) {
                    // read viewModel.fullName.get()
                    fullNameGet = fullName.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel != null
                if (viewModel != null) {
                    // read viewModel.idNumber
                    idNumber = viewModel.idNumber;
                }
                updateRegistration(3, idNumber);


                if (idNumber != null) {
                    // read viewModel.idNumber.get()
                    idNumberGet = idNumber.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel != null
                if (viewModel != null) {
                    // read viewModel.nameWatcher
                    nameWatcher = viewModel.nameWatcher;
                }
                updateRegistration(4, nameWatcher);


                if (nameWatcher != null) {
                    // read viewModel.nameWatcher.get()
                    nameWatcherGet = nameWatcher.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            // fullNameGet is null when the view model or field is missing, so the text is set from
            // null.
            TextViewBindingAdapter.setText(this.dbEditText, fullNameGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Removing the previously attached watcher before adding the new one keeps only one
            // view-model watcher on the name field.
            this.dbEditText.removeTextChangedListener(oldNameWatcher);
            this.dbEditText.addTextChangedListener(nameWatcherGet);
            oldNameWatcher = nameWatcherGet;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only under full invalidation, so the inverse listeners are attached once per
            // invalidateAll rather than on every field change.
            TextViewBindingAdapter.setTextWatcher(this.dbEditText, null, null, null, fullNameInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.textEditText, null, null, null, nikInverseListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.textEditText, idNumberGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Same swap as for the name field, tracked by oldIdNumberWatcher.
            this.textEditText.removeTextChangedListener(oldIdNumberWatcher);
            this.textEditText.addTextChangedListener(idNumberWatcherGet);
            oldIdNumberWatcher = idNumberWatcherGet;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, idTypeTextGet);
        }
    }
}
