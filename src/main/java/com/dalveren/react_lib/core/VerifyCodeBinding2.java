/*
 * Binds a VerifyCodeViewModel to the verify-code views. The constructor maps the inflated views
 * into an array and hands them to VerifyCodeBinding. setViewModel, or a change in one of the
 * model's six observable fields, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then consumes those bits, re-reads only the affected fields and pushes them into confirmButton,
 * codeContainer, titleText and tipText. Text typed into titleText flows back into
 * viewModel.cannotReceiveText through verifyCodeListener.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;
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

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;

/**
 * Holds the bound views plus the dirty-bit state that decides which view properties each
 * executeBindings pass rewrites.
 */
public class VerifyCodeBinding2 extends VerifyCodeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array that the second constructor casts from;
     * the ids listed here fill slots 5 to 11.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.top_container, 6);
        sViewsWithIds.put(R.id.logo_bank_bke, 7);
        sViewsWithIds.put(R.id.ll_vrifycode_des, 8);
        sViewsWithIds.put(R.id.tv_verifycode_title, 9);
        sViewsWithIds.put(R.id.verify_code_view, 10);
        sViewsWithIds.put(R.id.keyboardView, 11);
    }

    /**
     * bindings[0] is not among the views passed to the superclass constructor, so the root layout
     * is kept in this field.
     */
    @NonNull
    public final RelativeLayout rootLayout3;
    /**
     * Two-way path for titleText. On each text change it writes the view's current text into
     * viewModel.cannotReceiveText, the same field executeBindings copies into titleText.
     */
    public InverseBindingListener verifyCodeListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.cannotReceiveText.get()
            //         is viewModel.cannotReceiveText.set((java.lang.String) textValue)
            String textValue = TextViewBindingAdapter.getTextString(titleText);
            // viewModel
            VerifyCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cannotReceiveText
            ObservableField<String> viewModelCannotReceiveText = null;
            // viewModel.cannotReceiveText != null
            boolean viewModelCannotReceiveTextJavaLangObjectNull = false;


            // Both null checks keep a text change that arrives before setViewModel, or while
            // cannotReceiveText is unset, from throwing; the text is then simply not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCannotReceiveText = viewModel.cannotReceiveText;

                viewModelCannotReceiveTextJavaLangObjectNull = (viewModelCannotReceiveText) != (null);
                if (viewModelCannotReceiveTextJavaLangObjectNull) {




                    viewModelCannotReceiveText.set(((java.lang.String) (textValue)));
                }
            }
        }
    };
    /**
     * Bits of pending updates: 0x1 to 0x20 stand for observable slots 0 to 5, 0x40 for a new view
     * model and 0x80 for a full refresh. The -1 start value is replaced by 0x80 when the
     * constructor calls invalidateAll. Later reads and writes take the instance lock.
     */
    public long mDirtyFlags = -1L;

    /**
     * Inflation entry point: mapBindings walks root and collects 12 views, indexed 0 to 11, which
     * the second constructor casts to their types.
     */
    public VerifyCodeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public VerifyCodeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable registration slots that executeBindings fills with
        // updateRegistration. Slot 5 of the bindings array may be null, and the included toolbar
        // binding is then null too.
        super(bindingComponent, root, 6
                , (android.widget.Button) bindings[4]
                , (com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView) bindings[11]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (bindings[5] != null) ? IncludedLayoutBinding.bind((android.view.View) bindings[5]) : null
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText) bindings[10]
        );
        this.confirmButton.setTag(null);
        this.codeContainer.setTag(null);
        this.rootLayout3 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.titleText.setTag(null);
        this.tipText.setTag(null);
        // Links the root view back to this binding. invalidateAll then sets 0x80 and requests the
        // first rebind, so every property is written once.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, so a change arriving mid-pass sets fresh
     * bits for the next pass instead of being lost. It then reads the model and afterwards writes
     * the views. Example after setViewModel: flags 0x40 match every mask except 0x80, so all six
     * observables are re-read and re-registered and every view is updated, but the text watcher is
     * not reinstalled.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCannotReceiveTextGet = null;
        android.graphics.drawable.Drawable viewModelButtonBackgroundGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTextColor = null;
        BooleanCallback viewModelResendCommand = null;
        java.lang.String viewModelResendTextGet = null;
        BooleanCallback viewModelBackCommand = null;
        androidx.databinding.ObservableField<Drawable> viewModelButtonBackground = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelResendEnabled = null;
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelTipText = null;
        int viewModelTextColorGet = 0;
        android.text.SpannableString viewModelTipTextGet = null;
        boolean viewModelResendEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelResendText = null;
        com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCannotReceiveText = null;

        // 0xff covers every bit, so the read phase is skipped only when nothing is pending.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each block tests its observable's own bit together with 0x40 and 0x80. For example,
            // a change in resendEnabled alone sets 0x4, which matches 0xc4 but not 0xc1, so only
            // that field is re-read.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonBackground
                        viewModelButtonBackground = viewModel.buttonBackground;
                    }
                    // Called even when the field is null, so slot 0 always follows whatever the
                    // current model holds.
                    updateRegistration(0, viewModelButtonBackground);


                // A null field leaves the value null, so codeContainer's background is cleared in
                // the write phase.
                if (viewModelButtonBackground != null) {
                    // read viewModel.buttonBackground.get()
                    viewModelButtonBackgroundGet = viewModelButtonBackground.get();
                }
            }
            // textColor and resendEnabled go through safeUnbox, so a null model, field or value
            // yields 0 or false rather than an exception.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.textColor;
                    }
                    updateRegistration(1, viewModelTextColor);


                // read viewModel.textColor.get()
                viewModelTextColorGet = safeUnbox(viewModelTextColor != null ? viewModelTextColor.get() : null);
            }
            // The two commands are plain fields with no observable slot. They are refreshed only
            // when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendCommand
                        viewModelResendCommand = viewModel.resendCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendEnabled
                        viewModelResendEnabled = viewModel.resendEnabled;
                    }
                    updateRegistration(2, viewModelResendEnabled);


                // read viewModel.resendEnabled.get()
                viewModelResendEnabledGet = safeUnbox(viewModelResendEnabled != null ? viewModelResendEnabled.get() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cannotReceiveText
                        viewModelCannotReceiveText = viewModel.cannotReceiveText;
                    }
                    updateRegistration(3, viewModelCannotReceiveText);


                if (viewModelCannotReceiveText != null) {
                    // read viewModel.cannotReceiveText.get()
                    viewModelCannotReceiveTextGet = viewModelCannotReceiveText.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendText
                        viewModelResendText = viewModel.resendText;
                    }
                    updateRegistration(4, viewModelResendText);


                if (viewModelResendText != null) {
                    // read viewModel.resendText.get()
                    viewModelResendTextGet = viewModelResendText.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipText
                        viewModelTipText = viewModel.tipText;
                    }
                    updateRegistration(5, viewModelTipText);


                if (viewModelTipText != null) {
                    // read viewModel.tipText.get()
                    viewModelTipTextGet = viewModelTipText.get();
                }
            }
        }
        // Write phase: each view property is set only when its source bit, 0x40 or 0x80 is
        // pending, using the values read above.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, viewModelResendTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.confirmButton.setTextColor(viewModelTextColorGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.confirmButton.setEnabled(viewModelResendEnabledGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            BindingAdapters.bindCommand(this.confirmButton, viewModelResendCommand, false);
            BindingAdapters.bindCommand(this.titleText, viewModelBackCommand, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.codeContainer, viewModelButtonBackgroundGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCannotReceiveTextGet);
        }
        // Only a full refresh (0x80) installs the inverse listener. It is attached at construction
        // and after invalidateAll, not on each model change.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, viewModelTipTextGet);
        }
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

    /**
     * Assigns rather than ORs, because 0x80 is part of every mask in executeBindings and so covers
     * any bits it overwrites.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Routes a change from registration slot n to the handler that sets bit 1 << n. For example,
     * slot 4 (resendText) goes to onChangeViewModelTip and sets 0x10. Unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1:
                return onChangeViewModelColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeViewModelEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelSpan((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks bit 0x8; any other fieldId returns false and
     * schedules nothing. The five handlers below follow the same pattern with their own bits.
     */
    public final boolean onChangeViewModelCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTip(androidx.databinding.ObservableField<java.lang.String> ViewModelTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSpan(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelSpan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false, telling the caller the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel) variable);
        } else  {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored before 0x40 is marked, so the next executeBindings reads the new model's
     * fields. notifyPropertyChanged informs observers of this binding, and requestRebind schedules
     * the pass.
     */
    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
