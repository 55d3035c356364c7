package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.risk.bean.RiskUIData;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.biz.user.viewmodel.RiskDetectedViewModel;

/** Binding of bke_activity_risk_detected: the risk screen's texts and buttons follow its RiskUIData. */
public class RiskBindingBase extends ViewDataBinding {
    public final TextView titleView, descExplainView, descSafeguardView, descUninstallView, descTurnOffAccView,
            descTurnOffWifiView, descContactCsView, descLearnMoreView;
    public final LinearLayout malwareListContainer;
    public final Button btnOptionTop, btnOptionBottom;
    private RiskUIData riskUiData;
    private boolean dirty = true;

    public RiskBindingBase(Object component, View root) {
        super(component, root, 0);
        titleView = root.findViewById(R.id.tv_risk_title);
        descExplainView = root.findViewById(R.id.tv_desc_explain);
        descSafeguardView = root.findViewById(R.id.tv_desc_safeguard);
        descUninstallView = root.findViewById(R.id.tv_desc_uninstall_malware);
        descTurnOffAccView = root.findViewById(R.id.tv_desc_turn_off_acc);
        descTurnOffWifiView = root.findViewById(R.id.tv_desc_turn_off_wifi);
        descContactCsView = root.findViewById(R.id.tv_desc_contact_cs);
        descLearnMoreView = root.findViewById(R.id.tv_desc_learn_more);
        malwareListContainer = root.findViewById(R.id.ll_malware_list);
        btnOptionTop = root.findViewById(R.id.btn_option_top);
        btnOptionBottom = root.findViewById(R.id.btn_option_bottom);
    }

    public void setRiskUiData(RiskUIData data) {
        riskUiData = data;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return variableId == BR.viewModel && value instanceof RiskDetectedViewModel;
    }

    @Override
    public void executeBindings() {
        dirty = false;
        RiskUIData d = riskUiData;
        if (d == null) return;
        show(titleView, d.title);
        show(descExplainView, d.descExplain);
        show(descSafeguardView, d.descSafeguard);
        show(descUninstallView, d.descUninstallMalware);
        show(descTurnOffAccView, d.descTurnOffAcc);
        show(descTurnOffWifiView, d.descTurnOffWifi);
        show(descContactCsView, d.descContactCs);
        show(descLearnMoreView, d.descLearnMore);
        show(btnOptionTop, d.textBtnTop);
        show(btnOptionBottom, d.textBtnBottom);
        malwareListContainer.setVisibility(d.showScreenShareUI ? View.GONE : View.VISIBLE);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
