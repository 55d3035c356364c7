/*
 * Shows a risk screen for detected malware apps or active screen sharing. On creation it logs out
 * a logged-in user and prepares a shared bullet span. refreshRiskUi then reads both risk lists
 * from the IRiskDetectedActivity service, picks a risk type with malware first, fills one
 * RiskUIData object and binds it to the layout. onNewIntent repeats that refresh. When neither
 * list has entries, the user goes to the main page and the screen finishes. The top and bottom
 * buttons act by riskType: they open a system or app page through the view model, show a dialog
 * that lists every malware app, or ask the view model to exit the app.
 */
package id.co.zennevik.digitalbank.risk;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.risk.bean.MalwareData;
import com.dalveren.bke.biz.user.risk.bean.PkgNameData;
import com.dalveren.bke.biz.user.risk.bean.RiskUIData;
import com.dalveren.bke.biz.user.risk.bean.ScreenShareData;
import com.dalveren.bke.biz.user.ui.IRiskDetectedActivity;
import com.dalveren.bke.biz.user.ui.fragment.MalwareDetectedDialogFragment;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.biz.user.viewmodel.RiskDetectedViewModel;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.CallUtils;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.ExternalLinkSpan;
import com.dalveren.react_lib.core.LoginService;
import com.dalveren.react_lib.core.OnSeabankClickListener;
import com.dalveren.react_lib.core.RiskBindingBase;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.ServiceLocator2;

import java.util.List;

@Route2(path = "/user/riskDetected")
public class RiskDetectedActivity extends BaseMvvmActivity<RiskBindingBase, RiskDetectedViewModel> implements OnSeabankClickListener {

    public static final String TAG = RiskDetectedActivity.class.getSimpleName();
    public static final String FONT_FAMILY_MEDIUM = "sans-serif-medium";
    public static final float DIALOG_WIDTH_RATIO = 0.95f;

    /**
     * Built in onCreate and attached to every bulleted text, so it must exist before refreshRiskUi
     * first runs.
     */
    public BulletSpan bulletSpan;
    /**
     * Created on first use and reused afterwards; later refreshes push the new list into it.
     */
    public MalwareDetectedDialogFragment malwareDialog = null;
    /**
     * Reused by every refresh. Each branch writes empty values to the fields it does not use, so
     * no text from an earlier risk type survives.
     */
    public RiskUIData riskUiData = new RiskUIData();
    public LoginService mainPageNavigator = ServiceLocator2.getInstance().getService(LoginService.class);
    public IRiskDetectedActivity riskDetectedService = ServiceLocator2.getInstance().getService(IRiskDetectedActivity.class);
    /**
     * Both lists are read again from the service on each refresh and may be null.
     */
    @Nullable
    public List<MalwareData> malwareList;
    @Nullable
    public List<ScreenShareData> screenShareList;

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_risk_detected;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean interceptBackPress() {
        // Always reports back presses to the base class as intercepted.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        // Any logged-in session ends as soon as the screen is created, before any risk UI is
        // built.
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        boolean isLogin = userManager.isLogin();
        if (isLogin) {
            userManager.logout();
        }
        // 4 dp in pixels is the bullet gap, and on API 28 and later it is also twice the bullet
        // radius. At density 2 the gap is 8 px and the radius 4 px. Older versions use the default
        // radius.
        final int size = DensityUtils.dpToPxSystem(4f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            bulletSpan = new BulletSpan(size, getColor(R.color.bke_black_opacity_65), size / 2);
        } else {
            bulletSpan = new BulletSpan(size, getColor(R.color.bke_black_opacity_65));
        }

        // LinkMovementMethod makes the clickable spans in these two views respond to taps.
        binding.descLearnMoreView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.descContactCsView.setMovementMethod(LinkMovementMethod.getInstance());

        refreshRiskUi();

        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the UI from the current service lists. This can also send the user to the main
        // page if no risk remains.
        refreshRiskUi();
    }

    @Override
    public void onSeabankClick(View v) {
        int id = v.getId();
        // riskType: 0 = single malware, 1 = multiple malware, 2 = screen sharing
        if (R.id.btn_option_top == id) {
            // Only the malware types react to the top button; for screen sharing its text is empty
            // and a tap does nothing.
            if (riskUiData.riskType == 0
                    || riskUiData.riskType == 1) {
                viewModel.openSystemPage(this);
            }
        } else if (R.id.btn_option_bottom == id) {
            if (riskUiData.riskType == 0) {
                // A single malware uses the first list entry, read as PkgNameData, and opens the
                // page of that package.
                if (null != malwareList && malwareList.size() > 0) {
                    PkgNameData data = malwareList.get(0);
                    if (data != null) {
                        viewModel.openAppPage(this, data.pkgName);
                    }
                }
            } else if (riskUiData.riskType == 1) {
                showMalwareDialog();
            } else if (riskUiData.riskType == 2) {
                viewModel.exitApp(this);
            }
        }
    }

    public final void addMalwareItem(MalwareData data, LinearLayout container) {
        // Inflated without a parent, so the full width and the 20 dp row height come from the
        // params given to addView. data.name must not be null.
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.bke_malware_app_name_list_item, null);

        SpannableString span = new SpannableString(data.name);
        span.setSpan(bulletSpan, 0, data.name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(span);

        int height = DensityUtils.dpToPxSystem(20f);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public final CharSequence buildContactCsSpan() {
        String normalText = getResources().getString(R.string.bke_desc_screen_sharing_contact_cs_1);
        String span = getResources().getString(R.string.bke_desc_screen_sharing_contact_cs_2);

        SpannableString spannable = new SpannableString(normalText);
        // When the link text is missing, start is -1 and the check fails, so the plain text is
        // returned. Example: for the text "Call CS now" and the link text "CS", start is 5 and end
        // is 7.
        int start = normalText.indexOf(span);
        int end = start + span.length();
        if (start >= 0 && end <= spannable.length()) {
            spannable.setSpan(new ExternalLinkSpan(this, "") {
                @Override
                public void onClick(@NonNull View widget) {
                    // A tap dials the customer-service number from string resources through a tel:
                    // URI.
                    Uri uri = Uri.parse("tel:" + RiskDetectedActivity.this.getString(R.string.bke_field_customer_service_phone));
                    CallUtils.makeCall(RiskDetectedActivity.this, uri);
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public final CharSequence buildLearnMoreSpan() {
        String normalText = getResources().getString(R.string.bke_desc_learn_more_anti_malware_faq_1);
        String span = getResources().getString(R.string.bke_desc_learn_more_anti_malware_faq_2);

        SpannableString spannable = new SpannableString(normalText);
        int start = normalText.indexOf(span);
        int end = start + span.length();
        if (start >= 0 && end <= spannable.length()) {
            // The link is attached only when the service returns a non-empty URL; otherwise the
            // text stays plain.
            String url = riskDetectedService.getLearnMoreUrl();
            if (!TextUtils.isEmpty(url)) {
                spannable.setSpan(new ExternalLinkSpan(this, url), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public final CharSequence buildTurnOffAccText(boolean isMulti) {
        String text = getResources().getString(isMulti ? R.string.bke_desc_turn_off_acc_multi : R.string.bke_desc_turn_off_acc_single);
        SpannableString spannable = new SpannableString(text);
        // The bullet covers the whole text, so it renders as one bulleted paragraph.
        spannable.setSpan(bulletSpan, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public final CharSequence buildTurnOffWifiDataText() {
        String normalText = getResources().getString(R.string.bke_desc_turn_off_wifi_data_1);
        String emphasis = getResources().getString(R.string.bke_desc_turn_off_wifi_data_2);
        SpannableString spannable = new SpannableString(normalText);
        int start = normalText.indexOf(emphasis);
        int end = start + emphasis.length();
        if (start >= 0 && end <= spannable.length()) {
            // Only the emphasised substring gets the medium font. If that substring is not found,
            // no span is set.
            spannable.setSpan(new TypefaceSpan(FONT_FAMILY_MEDIUM), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public final CharSequence buildUninstallMalwareText(boolean isMulti) {
        String normalText = getResources().getString(isMulti ? R.string.bke_desc_uninstall_malware_multi_1 : R.string.bke_desc_uninstall_malware_single_1);
        String emphasis = getResources().getString(isMulti ? R.string.bke_desc_uninstall_malware_multi_2 : R.string.bke_desc_uninstall_malware_single_2);
        SpannableString spannable = new SpannableString(normalText);
        int start = normalText.indexOf(emphasis);
        int end = start + emphasis.length();
        if (start >= 0 && end <= spannable.length()) {
            spannable.setSpan(new TypefaceSpan(FONT_FAMILY_MEDIUM), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The bullet is added after the typeface span and covers the whole text.
        spannable.setSpan(bulletSpan, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public final void showMalwareDialog() {
        // Nothing is shown when there is no malware.
        if (null != malwareList && malwareList.size() > 0) {
            if (null == malwareDialog) {
                malwareDialog = new MalwareDetectedDialogFragment(DIALOG_WIDTH_RATIO, malwareList);
                final RiskDetectedActivity riskActivity = this;
                // Tapping an app name in the dialog opens that app's page through
                // uninstallPackage.
                malwareDialog.setItemClickListener(name -> {
                    riskActivity.uninstallPackage(name);
                });
            }
            malwareDialog.show(getSupportFragmentManager(), "malware_detected_dialog");
        }
    }

    public final void refreshRiskUi() {
        malwareList = riskDetectedService.getMalwareDataList();
        screenShareList = riskDetectedService.getScreenShareDataList();
        boolean isMulti = false;

        // Malware wins, so screen sharing appears only once the malware list is null or empty.
        // isMulti is size > 1: one app gives riskType 0, three apps give riskType 1.
        if (null != malwareList && !malwareList.isEmpty()) {
            isMulti = malwareList.size() > 1;
            riskUiData.riskType = isMulti ? 1 : 0;
            riskUiData.title = getResources().getString(isMulti ?
                    R.string.bke_title_malware_multi :
                    R.string.bke_title_malware_single);
            riskUiData.descExplain = getResources().getString(isMulti ?
                    R.string.bke_desc_explain_malware_multi :
                    R.string.bke_desc_explain_malware_single);
            riskUiData.showScreenShareUI = false;
            riskUiData.descSafeguard = getResources().getString(R.string.bke_desc_safeguard_bank_app_from_malware);

            riskUiData.descUninstallMalware = buildUninstallMalwareText(isMulti);
            riskUiData.descTurnOffAcc = buildTurnOffAccText(isMulti);
            riskUiData.descContactCs = "";

            riskUiData.textBtnTop = getResources().getString(R.string.bke_btn_turn_off_acc);
            riskUiData.textBtnBottom = getResources().getString(isMulti ?
                    R.string.bke_btn_uninstall_all_malware :
                    R.string.bke_btn_uninstall_single_malware);

            // Old rows are removed first so that a repeated refresh does not duplicate names.
            binding.malwareListContainer.removeAllViews();
            for (MalwareData malwareData : malwareList) {
                addMalwareItem(malwareData, binding.malwareListContainer);
            }

            // A dialog that already exists is kept in step with the refreshed list.
            if (null != malwareDialog) {
                malwareDialog.updateMalwareList(malwareList);
            }
            // Tracking fires on every refresh that shows this risk, including refreshes from
            // onNewIntent.
            riskDetectedService.trackingMalware();
        } else if (null != screenShareList && !screenShareList.isEmpty()) {
            riskUiData.riskType = 2;
            riskUiData.title = getResources().getString(R.string.bke_title_screen_sharing_control);
            riskUiData.descExplain = getResources().getString(R.string.bke_desc_explain_screen_sharing_control);
            riskUiData.showScreenShareUI = true;
            riskUiData.descSafeguard = getResources().getString(R.string.bke_desc_safeguard_bank_app_from_screen_sharing);

            riskUiData.descUninstallMalware = "";
            riskUiData.descTurnOffAcc = "";
            riskUiData.descContactCs = buildContactCsSpan();

            riskUiData.textBtnTop = "";
            riskUiData.textBtnBottom = getResources().getString(R.string.bke_btn_close_app_screen_sharing);
            riskDetectedService.trackingScreenShare();
        } else {
            // With no risk left, the main page opens with tab index 0 and the go-to-login flag.
            // This screen finishes, and the return skips the shared texts and the binding below.
            AdapterCore.getLogHandler().i(TAG, "no risk anymore");
            Bundle bundle = new Bundle();
            bundle.putString("__tabindex__", "0");
            bundle.putBoolean("key_goto_login", true);
            mainPageNavigator.gotoMainPage(this, bundle);
            finish();
            return;
        }

        // These two texts are set for both risk types.
        riskUiData.descTurnOffWifi = buildTurnOffWifiDataText();
        riskUiData.descLearnMore = buildLearnMoreSpan();

        // Binding the reused object pushes every updated field to the layout.
        binding.setRiskUiData(riskUiData);
    }

    private void uninstallPackage(String packageName) {
        // Uses the same app-page call as the single-malware bottom button, with the name the
        // dialog returned.
        viewModel.openAppPage(this, packageName);
    }

    @Override
    public void onClick(View v) {
        // Clicks pass to ClickDebouncer with this activity as the listener.
        ClickDebouncer.dispatchClick(this, v);
    }

    @Override
    public void onRestart() {
        // Each of these lifecycle overrides wraps its superclass call in the matching
        // ActivityLifecycleManager begin and end markers.
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
