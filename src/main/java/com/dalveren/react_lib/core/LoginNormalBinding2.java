/*
 * Data-binding glue between a login layout and its view model: executeBindings pushes model values
 * into the views, two inverse listeners copy edited text back into the model, and a long of dirty
 * bits records what must be refreshed. Bits 0x1 to 0x8 mark the password, phoneNum, loginEnabled
 * and textWatcher fields (registration slots 0 to 3), 0x10 marks a new view model and 0x20 a full
 * refresh. Change callbacks and setters set bits under the object lock, and executeBindings takes
 * and clears them in one step, then re-reads only what they cover.
 */
package com.dalveren.react_lib.core;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public class LoginNormalBinding2 extends LoginNormalBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Runs when usernameInput's text changes and writes that text into viewModel.password; with no
     * model or no field, the edit stays only in the view.
     */
    public InverseBindingListener phoneChangeListener = new InverseBindingListener() {
        @Override public void onChange() {
            final String old = TextViewBindingAdapter.getTextString(LoginNormalBinding2.this.usernameInput);
            final LoginNormalViewModel viewModel = LoginNormalBinding2.this.viewModel;
            final boolean parsed = (viewModel != null ? 1 : 0) != 0;
            if (parsed) {
                final ObservableField<String> password = viewModel.password;
                final boolean formatted = (password == null ? 0 : 1) != 0;
                if (formatted) {
                    password.set(old);
                }
            }
        }
    };
    /**
     * Counterpart for passwordInput, writing its text into viewModel.phoneNum, the same field
     * executeBindings shows in that view.
     */
    public InverseBindingListener passwordChangeListener = new InverseBindingListener() {
        @Override public void onChange() {
            final String old = TextViewBindingAdapter.getTextString(LoginNormalBinding2.this.passwordInput);
            final LoginNormalViewModel viewModel = LoginNormalBinding2.this.viewModel;
            final boolean parsed = (viewModel != null ? 1 : 0) != 0;
            if (parsed) {
                final ObservableField<String> phoneNum = viewModel.phoneNum;
                final boolean formatted = (phoneNum == null ? 0 : 1) != 0;
                if (formatted) {
                    phoneNum.set(old);
                }
            }
        }
    };
    /**
     * The constructor's invalidateAll overwrites this -1 with 0x20, the full-refresh bit, which
     * every mask in executeBindings includes.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_login_title, 4);
        sViewsWithIds.put(R.id.tv_login_sub_title, 5);
        sViewsWithIds.put(R.id.normal_input_container, 6);
        sViewsWithIds.put(R.id.ll_verify_login, 7);
        sViewsWithIds.put(R.id.bke_phone_num, 8);
        sViewsWithIds.put(R.id.bke_pwd, 9);
        sViewsWithIds.put(R.id.tv_forgot, 10);
    }

    /**
     * The 11 is the number of views collected into the bindings array, indices 0 to 10.
     */
    public LoginNormalBinding2(@Nullable final DataBindingComponent bindable, @NonNull final View root) {
        this(bindable, root, mapBindings(bindable, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        // Snapshot and clear under the lock so that bits set by a concurrent change during the
        // rebind survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LoginNormalViewModel viewModel = this.viewModel;
        String passwordValue;
        String phoneNumValue;
        boolean loginEnabledValue;
        TextWatcher textWatcherValue;
        // Each mask pairs one field bit with 0x10 and 0x20; e.g. 0x31 is 0x1|0x10|0x20, so
        // password is re-read when it changed, when the model was replaced or when everything was
        // invalidated.
        if ((0x3fL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x31L) != 0x0L) {
                final ObservableField<String> password;
                if (viewModel != null) {
                    password = viewModel.password;
                } else {
                    password = null;
                }
                // Keeps slot 0 watching whichever field the current model holds; passing null
                // clears the registration.
                this.updateRegistration(0, password);
                if (password != null) {
                    passwordValue = password.get();
                } else {
                    passwordValue = null;
                }
            } else {
                passwordValue = null;
            }
            if ((dirtyFlags & 0x32L) != 0x0L) {
                final ObservableField<String> phoneNum;
                if (viewModel != null) {
                    phoneNum = viewModel.phoneNum;
                } else {
                    phoneNum = null;
                }
                this.updateRegistration(1, phoneNum);
                if (phoneNum != null) {
                    phoneNumValue = phoneNum.get();
                } else {
                    phoneNumValue = null;
                }
            } else {
                phoneNumValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0x0L) {
                final ObservableField<Boolean> loginEnabled;
                if (viewModel != null) {
                    loginEnabled = viewModel.loginEnabled;
                } else {
                    loginEnabled = null;
                }
                this.updateRegistration(2, loginEnabled);
                // safeUnbox turns a missing or null Boolean into false, so the button is disabled
                // when there is no model.
                loginEnabledValue = ViewDataBinding.safeUnbox(loginEnabled != null ? loginEnabled.get() : null);
            } else {
                loginEnabledValue = false;
            }
            if ((dirtyFlags & 0x38L) != 0x0L) {
                final ObservableField<TextWatcher> textWatcher;
                if (viewModel != null) {
                    textWatcher = viewModel.textWatcher;
                } else {
                    textWatcher = null;
                }
                this.updateRegistration(3, textWatcher);
                if (textWatcher != null) {
                    textWatcherValue = textWatcher.get();
                } else {
                    textWatcherValue = null;
                }
            } else {
                textWatcherValue = null;
            }
        } else {
            textWatcherValue = null;
            passwordValue = null;
            phoneNumValue = null;
            loginEnabledValue = false;
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            this.loginButton.setEnabled(loginEnabledValue);
        }
        if ((dirtyFlags & 0x31L) != 0x0L) {
            // usernameInput shows the model's password value; TextViewBindingAdapter.setText
            // leaves the view alone when the text is unchanged, which keeps the inverse listener
            // from looping.
            TextViewBindingAdapter.setText(this.usernameInput, passwordValue);
        }
        if ((dirtyFlags & 0x38L) != 0x0L) {
            this.usernameInput.addTextChangedListener(textWatcherValue);
        }
        // Inverse listeners are attached only on a full refresh (0x20), which the constructor
        // triggers once; swapping the model does not reattach them.
        if ((dirtyFlags & 0x20L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, this.phoneChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordChangeListener);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            TextViewBindingAdapter.setText(this.passwordInput, phoneNumValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting for executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping the other bits; that is enough because every mask
            // in executeBindings includes 0x20, e.g. 0x20 & 0x34 is non-zero.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    /**
     * localFieldId matches the slot passed to updateRegistration. Only changes reported as
     * BR._all mark the slot dirty and return true; other property ids are ignored.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // Slot numbers come from updateRegistration in executeBindings: 0 password, 1 phoneNum, 2
        // loginEnabled, 3 textWatcher; the handlers set the matching bits 0x1, 0x2, 0x4 and 0x8,
        // and unknown slots return false.
        switch (localFieldId) {
            case 0: {
                return onChangePhone((ObservableField<String>)observable, fieldId);
            }
            case 1: {
                return onChangePassword((ObservableField<String>)observable, fieldId);
            }
            case 2: {
                return onChangeEnabled((ObservableField<Boolean>)observable, fieldId);
            }
            case 3: {
                return onChangeTextWatcher((ObservableField<TextWatcher>)observable, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(final int fieldId, @Nullable final Object value) {
        boolean b;
        // Only the viewModel variable is accepted; any other id returns false, telling the caller
        // the variable was not set.
        if (BR.viewModel == fieldId) {
            this.setViewModel((LoginNormalViewModel)value);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setViewModel(@Nullable final LoginNormalViewModel viewModel) {
        // The field is assigned before the bit is set, so the rebind reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeTextWatcher(final ObservableField<TextWatcher> observableField, final int fieldId) {
        boolean b = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
        }
        else {
            b = false;
        }
        return b;
    }

    public final boolean onChangePassword(final ObservableField<String> observableField, final int fieldId) {
        boolean b = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
        }
        else {
            b = false;
        }
        return b;
    }

    public final boolean onChangeEnabled(final ObservableField<Boolean> observableField, final int fieldId) {
        boolean b = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
        }
        else {
            b = false;
        }
        return b;
    }

    public final boolean onChangePhone(final ObservableField<String> observableField, final int fieldId) {
        boolean b = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
        }
        else {
            b = false;
        }
        return b;
    }

    /**
     * The casts decide which view each super parameter receives; the 4 is the number of observable
     * slots that updateRegistration uses.
     */
    public LoginNormalBinding2(final DataBindingComponent bindable, final View root, final Object[] bindings) {
        super(bindable, root, 4, (BkeTextInputLayout) bindings[8], (BkeTextInputLayout) bindings[9], (Button) bindings[3],
                (DBTextInputEditText) bindings[2], (TextInputEditText) bindings[1], (LinearLayout) bindings[7], (FrameLayout) bindings[6],
                (RelativeLayout) bindings[0], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[4]);
        // The layout tags used to locate these views are cleared once the views are found;
        // setRootTag then tags the root with this binding.
        this.loginButton.setTag(null);
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind, which also attaches the inverse listeners.
        this.invalidateAll();
    }
}
