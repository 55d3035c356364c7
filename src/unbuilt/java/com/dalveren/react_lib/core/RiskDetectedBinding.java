/*
 * Binds a RiskUIData instance to the views of a risk-detected layout. setData stores the data,
 * raises dirty bit 1 and requests a rebind; executeBindings later copies the texts into the views
 * and sets visibilities from showScreenShareUI. mDirtyFlags is shared state guarded by
 * synchronized(this): setters and invalidateAll raise bits, and executeBindings takes and clears
 * them. The constructors must run first, mapping the inflated views by index and calling
 * invalidateAll so the first pass writes every view.
 */
package com.dalveren.react_lib.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.risk.bean.RiskUIData;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.biz.user.viewmodel.RiskDetectedViewModel;

public class RiskDetectedBinding extends RiskBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mRootView;
    @NonNull
    public final TextView mDescView;
    // Bit 1: data changed, bit 4: full rebind requested.
    public long mDirtyFlags;

    @Override
    public void executeBindings() {
        long j;
        // Reads and clears the bits in one locked step, so a setData arriving during the pass
        // raises bit 1 again and causes another pass rather than being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RiskUIData riskUIData = this.data;
        CharSequence charSequence = null;
        CharSequence charSequence2 = null;
        CharSequence charSequence3 = null;
        CharSequence charSequence4 = null;
        CharSequence charSequence5 = null;
        CharSequence charSequence6 = null;
        CharSequence charSequence7 = null;
        CharSequence charSequence8 = null;
        CharSequence charSequence9 = null;
        CharSequence charSequence10 = null;
        int i = 0;
        int i2 = 0;
        // The mask 5 is bits 1 and 4 together, so this runs on a data change or a full rebind.
        // With null data every text stays null and z stays false.
        if ((j & 5) != 0) {
            boolean z = false;
            if (riskUIData != null) {
                charSequence = riskUIData.title;
                charSequence2 = riskUIData.descLearnMore;
                charSequence3 = riskUIData.descUninstallMalware;
                charSequence4 = riskUIData.descTurnOffAcc;
                charSequence5 = riskUIData.descSafeguard;
                charSequence6 = riskUIData.textBtnBottom;
                charSequence7 = riskUIData.descTurnOffWifi;
                charSequence8 = riskUIData.textBtnTop;
                z = riskUIData.showScreenShareUI;
                charSequence9 = riskUIData.descExplain;
                charSequence10 = riskUIData.descContactCs;
            }
            long j2;
            if (z) {
                j |= 16;
                j2 = 64;
            } else {
                j |= 8;
                j2 = 32;
            }
            j |= j2;
            // Hidden while screen sharing is shown, and the other way round.
            i = z ? 8 : 0;
            // Example: with showScreenShareUI true, i is 8 (View.GONE) and i2 is 0 (View.VISIBLE),
            // so only the contact description shows. With false, it is the reverse.
            i2 = z ? 0 : 8;
        }
        // Uses the same mask as above, so views are written only in passes that recomputed the
        // values.
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.btnBottom, charSequence6);
            TextViewBindingAdapter.setText(this.btnTop, charSequence8);
            this.btnTop.setVisibility(i);
            this.imgTop.setVisibility(i);
            TextViewBindingAdapter.setText(this.mDescView, charSequence);
            TextViewBindingAdapter.setText(this.descContactView, charSequence10);
            this.descContactView.setVisibility(i2);
            TextViewBindingAdapter.setText(this.learnMoreView, charSequence2);
            TextViewBindingAdapter.setText(this.safeguardView, charSequence5);
            TextViewBindingAdapter.setText(this.turnOffAccView, charSequence4);
            this.turnOffAccView.setVisibility(i);
            TextViewBindingAdapter.setText(this.turnOffWifiView, charSequence7);
            TextViewBindingAdapter.setText(this.uninstallView, charSequence3);
            this.uninstallView.setVisibility(i);
            TextViewBindingAdapter.setText(this.explainView, charSequence9);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is unprocessed, including the bit 4 set by invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them. Bit 4 alone passes the mask 5 check, so
            // the next pass rewrites every view.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Routes the two known variable ids to their setters. Any other id returns false to report
        // it is not handled here.
        if (BR.data == i) {
            setData((RiskUIData) obj);
            return true;
        } else if (BR.viewModel != i) {
            return false;
        } else {
            setViewModel((RiskDetectedViewModel) obj);
            return true;
        }
    }

    @Override
    public void setData(@Nullable RiskUIData riskUIData) {
        this.data = riskUIData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RiskDetectedViewModel riskDetectedViewModel) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, and
        // executeBindings reads nothing from it.
        this.viewModel = riskDetectedViewModel;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Always reports no handled field change.
        return false;
    }

    public RiskDetectedBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 15 is the size of the view array that mapBindings fills, indices 0 to 14, which the next
        // constructor reads by position.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 15, sIncludedLayouts, sViewsWithIds));
    }

    public RiskDetectedBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (Button) objArr[11], (Button) objArr[10], (ImageView) objArr[12], (ImageView) objArr[14], (View) objArr[13], (LinearLayout) objArr[3], (TextView) objArr[8], (TextView) objArr[9], (TextView) objArr[5], (TextView) objArr[7], (TextView) objArr[4], (TextView) objArr[6], (TextView) objArr[2]);
        // All bits are set until invalidateAll at the end replaces them with bit 4.
        this.mDirtyFlags = -1;
        this.btnBottom.setTag(null);
        this.btnTop.setTag(null);
        this.imgTop.setTag(null);
        // Index 0 is the root layout and index 1 the title text. The remaining bound views came
        // through the superclass arguments.
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mRootView = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) objArr[1];
        this.mDescView = textView;
        textView.setTag(null);
        this.descContactView.setTag(null);
        this.learnMoreView.setTag(null);
        this.safeguardView.setTag(null);
        this.turnOffAccView.setTag(null);
        this.turnOffWifiView.setTag(null);
        this.uninstallView.setTag(null);
        this.explainView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Indices 12 to 14 match the ImageView, View and ImageView casts passed to the superclass
        // constructor.
        sparseIntArray.put(R.id.iv_cross, 12);
        sparseIntArray.put(R.id.line, 13);
        sparseIntArray.put(R.id.iv_lock, 14);
    }
}
