/*
 * Drives the screen where a user enters a full name and an ID number, optionally with an ID type,
 * and submits them for facial verification. Both text watchers push every edit into
 * uiEvents.textValue, and the ID number filter passes typed text through
 * IdTypeStore.sanitizeIdNumber. ID types come from IdTypeStore; when the store is empty,
 * loadIdTypes fetches them and fills it. selectedIdTypeIndex is shared by the picker dialog and
 * submitUserInfo, and picks the same position from the name list for display and from the code
 * list for the request. validateAndSubmit checks both fields before submitUserInfo sends them, and
 * the step in the server reply decides which page opens next.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ReplacementTransformationMethod;

import androidx.databinding.ObservableField;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.lib.commonui.widget.fragment.SelectionBottomSheetDialogFragment;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.FacialUserService;
import com.dalveren.react_lib.core.FacialVerifyConfig;
import com.dalveren.react_lib.core.IdTypeConfig;
import com.dalveren.react_lib.core.IdTypeStore;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.UserParamsHelper;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class FacialUserInfoViewModel extends UserBaseViewModel<BaseApiHelper> {

    public static final int MAX_INPUT_LENGTH = 16;

    /**
     * Log tag used by submitUserInfo when its ID type check fails.
     */
    public static final String TAG10 = StringDecoder.applyKey("3117151F141A200610053F18101A201C10023A19121319", "wvvvuvuuu");

    /**
     * Fragment tag used both to find and to show the picker, so an older picker can be found and
     * dismissed.
     */
    public static final String ID_TYPE_DIALOG_TAG = StringDecoder.applyKey("1F1228010C071304281004161218121803", "vvwuuwvww");

    /**
     * Looked up once in the constructor and used for page routing and for isFacialRequired.
     */
    public FacialVerifyConfig navigator;
    /**
     * Position in the ID type lists; it starts at 0 to match the first name shown by
     * initIdTypeSelection and loadIdTypes, and it is checked against the array length before each
     * use.
     */
    public int selectedIdTypeIndex = 0;
    /**
     * Set only by initIdTypeSelection; while it is false, submitUserInfo sends a null ID type and
     * does not read the store.
     */
    public boolean idTypeEnabled = false;

    /**
     * One-shot events for the view: textValue carries the latest text from either field or a
     * chosen ID type name, and errorResult carries the bundle for the two server codes handled in
     * onError.
     */
    public class UiEvents {
        public SingleLiveEvent<String> textValue = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> errorResult = new SingleLiveEvent<>();
    }


    public ObservableField<String> fullName = new ObservableField("");
    public ObservableField<String> idNumber = new ObservableField("");
    public ObservableField<String> idTypeText = new ObservableField("");
    public InputFilter idNumberFilter;
    public UiEvents uiEvents = new UiEvents();

    public FacialUserInfoViewModel() {
        super();
        navigator = ServiceLocator2.getInstance().getService(FacialVerifyConfig.class);
        idNumberFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // When sanitizeIdNumber returns something other than the input, that result is
                // inserted in its place; returning null tells the framework to accept the source
                // unchanged.
                String input = source.toString();
                String filtered = IdTypeStore.sanitizeIdNumber(input);
                if (input != null && !input.equals(filtered)) {
                    return filtered;
                } else {
                    return null;
                }
            }
        };
    }

    /**
     * Both watchers only forward the text after each change, so the view reacts to edits in either
     * field through a single textValue event.
     */
    public ObservableField<TextWatcher> nameWatcher = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            uiEvents.textValue.setValue(s.toString());

        }
    });

    public ObservableField<TextWatcher> idNumberWatcher = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            uiEvents.textValue.setValue(s.toString());

        }
    });


    @Override
    public void bindArguments(Bundle args) {
        // When the key is absent, the decoded default becomes the from value; with null args,
        // requestParams keeps whatever the base class set.
        super.bindArguments(args);
        if (args != null) {
            requestParams.setFrom(args.getString(StringDecoder.applyKey("0416101912", "wuuwwwuvu"), StringDecoder.applyKey("3E303A2534333B2230242A3034343F343A2333273F333E3534223C393B", "vuvuwvuvu")));
        }
    }

    public void showIdTypeDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            AdapterCore.getLogHandler().e("FacialUserInfoViewModel", "--selectIdType-- fragmentManager is null");
            return;
        }

        // Dismissing a picker already shown under the same tag keeps at most one picker on screen
        // after repeated taps.
        DialogFragment existing = (DialogFragment) fragmentManager.findFragmentByTag(ID_TYPE_DIALOG_TAG);
        if (existing != null) {
            existing.dismiss();
        }

        String[] idTypes = IdTypeStore.getInstance().getIdTypeNames();
        // Refuses to open when the store has no names or the saved index no longer fits the list,
        // for example index 2 after the list shrank to two entries; the user then sees a generic
        // error toast.
        if (idTypes == null || selectedIdTypeIndex < 0 || selectedIdTypeIndex >= idTypes.length) {
            String message = getApplication().getResources().getString(R.string.bke_toast_auth_system_errror);
            ToastUtils2.showStatusToast(new ToastMessage(message, StringDecoder.applyKey("11141F1B000713", "wuvwuuvww")));
            AdapterCore.getLogHandler().e("FacialUserInfoViewModel", StringDecoder.applyKey("1F13210F071038161A1304551818015601161A1E11565A58561E13220E05133E1B12120F4C57", "vwuvwuvww") + selectedIdTypeIndex + StringDecoder.applyKey("5B551E11230E051339161812064D57", "wuwuwwuvw") + Arrays.toString(idTypes));
            return;
        }

        final SelectionBottomSheetDialogFragment fragment = SelectionBottomSheetDialogFragment.newInstance(
                getApplication().getString(R.string.bke_field_id_type),
                idTypes,
                selectedIdTypeIndex
        );

        // The listener holds this same idTypes array, so a choice is checked against the list the
        // user saw even if the store changes later.
        fragment.setListener(which -> onIdTypeSelected(idTypes, fragment, which));

        fragment.show(fragmentManager, ID_TYPE_DIALOG_TAG);
    }

    /**
     * Saves a valid choice in selectedIdTypeIndex, shows its name and emits it through textValue;
     * an out-of-range index is only logged. The dialog is dismissed in both cases.
     */
    private void onIdTypeSelected(String[] idTypes, SelectionBottomSheetDialogFragment fragment, int which) {
        AdapterCore.getLogHandler().d("FacialUserInfoViewModel", StringDecoder.applyKey("04101B131401551F13230C071357051A051E031C18184D55", "wuwvwuuvw") + which);
        if (which < 0 || which >= idTypes.length) {
            AdapterCore.getLogHandler().e("FacialUserInfoViewModel", "selected idType not in range");
        } else {
            selectedIdTypeIndex = which;
            String name = idTypes[which];
            idTypeText.set(name);
            uiEvents.textValue.setValue(name);

        }
        fragment.dismiss();
    }

    /**
     * hasToken is false when no IUserManager is registered or when its token is empty.
     */
    public void submitUserInfo(Activity activity, String name, String number) {
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        boolean hasToken = userManager != null && !TextUtils.isEmpty(userManager.getToken());

        String idType = null;
        if (idTypeEnabled) {
            String[] idTypes = IdTypeStore.getInstance().getIdTypeCodes();
            // Same bounds check as the dialog, but against the code list, because the code, not
            // the display name, goes into the request.
            if (idTypes == null || selectedIdTypeIndex < 0 || selectedIdTypeIndex >= idTypes.length) {
                String message = getApplication().getResources().getString(R.string.bke_toast_auth_system_errror);
                ToastUtils2.showStatusToast(new ToastMessage(message, StringDecoder.applyKey("13171E1B030710", "uvwwvuuwv")));
                Logger4.e(TAG10, StringDecoder.applyKey("1C11230F071220171A00100456191802560014191E12575A5B561F11210E06123E1812130D4F57", "uuwvwwvvv") + selectedIdTypeIndex + StringDecoder.applyKey("5B551F12210F06102316190313064C56", "wuvvuvvuu") + Arrays.toString(idTypes));
                return;
            }
            idType = idTypes[selectedIdTypeIndex];
        }

        // Loading is shown before the request, and each callback below hides it.
        showLoadingEvent();
        FacialUserService.buildRequest(name, number, idType, hasToken, requestParams).subscribe(new BaseRespV2Observer<LoginResponse>() {

            @Override
            public void onSuccess(LoginResponse response) {
                super.onSuccess(response);
                AdapterCore.getLogHandler().d("FacialUserInfoViewModel", StringDecoder.applyKey("1918240216151005044C", "vvwwuvuvw") + response.toString());
                hideLoadingEvent();
                // A non-empty step means the flow goes on: the number, token, step and session id
                // go into one bundle for whichever page handles that step.
                if (!TextUtils.isEmpty(response.step)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.applyKey("181F1D19001B141205", "vvvwuvvww"), number);
                    bundle.putString(StringDecoder.applyKey("0515121910", "vvwwuvvwv"), response.token);
                    bundle.putString(StringDecoder.applyKey("05031006", "vwuvwuwvw"), response.step);
                    bundle.putString(StringDecoder.applyKey("030517183C11", "wwvvuuwww"), response.sessionId);
                    // One decoded step value opens the facial verification page directly; any
                    // other step is routed through commonInterface.nextStep.
                    if (StringDecoder.applyKey("343121", "vwwwwwvvu").equals(response.step)) {
                        navigator.gotoFacialVerifyPage(activity, bundle);
                    } else {
                        commonInterface.nextStep(activity, response.step, bundle);
                    }
                } else {
                    // A reply with no step sends the user to the customer service call page with
                    // no arguments.
                    navigator.gotoCustomerServiceCallPage(activity, null);
                }
                // The current screen closes after every successful reply, whichever page was
                // opened.
                finishActivity();
            }

            @Override
            public void onError(String retCode, String retMsg) {
                super.onError(retCode, retMsg);
                AdapterCore.getLogHandler().d("FacialUserInfoViewModel", StringDecoder.applyKey("191933040718044F", "vwvvuwvuw") + retCode + "    " + retMsg);
                hideLoadingEvent();
                // Two specific return codes hand the message to the view as a bundle through
                // errorResult, posted rather than set; every other code only shows a toast with
                // the server message.
                if (StringDecoder.applyKey("41454545474F46", "uuwuwvvuw").equals(retCode)
                        || StringDecoder.applyKey("42474546464E46", "vwwvvwwvw").equals(retCode)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.applyKey("180512", "uvuvvwwuv"), retMsg);
                    uiEvents.errorResult.postValue(bundle);
                } else {
                    ToastUtils2.showStatusToast(new ToastMessage(retMsg, StringDecoder.applyKey("10161F1B020412", "vwvwwvwuu")));
                }
            }

            @Override
            public void onSpecialError(String retCode, String retMsg) {
                // Only hides loading; any other handling of these codes is left to
                // super.onSpecialError.
                super.onSpecialError(retCode, retMsg);
                hideLoadingEvent();
            }
        });
    }

    /**
     * Passes this view model to the navigator, which makes the decision.
     */
    public boolean isFacialRequired() {
        return navigator.checkFacialUserInfo(this);
    }

    /**
     * The name is checked before the number, so with both fields empty only the name toast
     * appears; submitUserInfo runs only when both are non-empty.
     */
    public void validateAndSubmit(Activity activity, String name, String number) {
        if (TextUtils.isEmpty(name)) {
            AdapterCore.getLogHandler().w("FacialUserInfoViewModel", "termination start by empty name");
            ToastUtils2.showStatusToast(new ToastMessage(getApplication().getString(R.string.bke_field_fullname_placeholder_desc), StringDecoder.applyKey("11141C1B000510", "wuuwuwuvu")));
            return;
        }
        if (TextUtils.isEmpty(number)) {
            AdapterCore.getLogHandler().w("FacialUserInfoViewModel", StringDecoder.applyKey("0210071A1C1B14021F191B550401140702563F19191212141956181F1E9ACBEF", "vuuwuuuvv") + number);
            ToastUtils2.showStatusToast(new ToastMessage(getApplication().getString(R.string.bke_toast_user_enter_legal_id), StringDecoder.applyKey("13161F1B000713", "uwvwuuvwv")));
            return;
        }
        submitUserInfo(activity, name, number);
    }

    /**
     * Turns on ID type submission and shows the first stored name; with an empty store it starts
     * loadIdTypes instead, which sets that name when the fetch returns. selectedIdTypeIndex is not
     * reset here.
     */
    public void initIdTypeSelection() {
        idTypeEnabled = true;
        String[] idTypes = IdTypeStore.getInstance().getIdTypeNames();
        if (idTypes == null || idTypes.length == 0) {
            loadIdTypes();
            return;
        }
        idTypeText.set(idTypes[0]);
    }

    public int getSelectedIdTypeIndex() {
        return selectedIdTypeIndex;
    }

    /**
     * The three track methods each send a click event with the current user params; event names
     * and fields are decoded at call time.
     */
    public void trackFacialTipClick() {
        AdapterCore.getTrackingHandler().track(StringDecoder.applyKey("1303291F1229131001141C1A05", "uuvvvvwuu"), "", "", StringDecoder.applyKey("001F1301", "vvvvvuuuw"), UserParamsHelper.getUserParams());
    }

    public void trackTermsClick() {
        AdapterCore.getTrackingHandler().track(StringDecoder.applyKey("1100281C122A131302161F1B06", "wvwuvuwvv"), "", StringDecoder.applyKey("1716151D2815031B", "uwvvwwwuu"), StringDecoder.applyKey("16191E151E", "uuwvuwuwv"), UserParamsHelper.getUserParams());
    }

    public void trackPolicyClick() {
        AdapterCore.getTrackingHandler().track(StringDecoder.applyKey("1103291F1328131003161C1A05", "wuvvwwwuw"), "", StringDecoder.applyKey("04021605012A140219", "wvwwuuvvw"), StringDecoder.applyKey("15191E141D", "vuwwvuvvv"), UserParamsHelper.getUserParams());
    }

    /**
     * Fetches ID type options, replaces the store contents and shows the first name; an empty
     * result leaves idTypeText unchanged, and an error shows the server message as a toast.
     */
    public final void loadIdTypes() {
        showLoadingEvent();
        FacialUserService.fetchUserInfo().subscribe(new BaseRespV2Observer<IdTypeConfig>() {
            @Override
            public void onSuccess(@NotNull IdTypeConfig response) {
                hideLoadingEvent();
                AdapterCore.getLogHandler().d("FacialUserInfoViewModel", StringDecoder.applyKey("1C13230C05103A05021C1819064F", "uwwuuuuuv") + GsonUtils.toJsonString(response.idTypeOptions));
                IdTypeStore.getInstance().setIdTypeOptions(response.idTypeOptions);
                String[] idTypes = IdTypeStore.getInstance().getIdTypeNames();
                if (idTypes == null || idTypes.length == 0) {
                    return;
                }
                idTypeText.set(idTypes[0]);
            }

            @Override
            public void onError(String retCode, String retMsg) {
                AdapterCore.getLogHandler().e("FacialUserInfoViewModel", StringDecoder.applyKey("5B58121001260317031F163C1B131A5A5B57151A11104F", "vuuuuuwvw") + retCode + StringDecoder.applyKey("5B561B05124F", "wvvvuuvwu") + retMsg);
                hideLoadingEvent();
                ToastUtils2.showStatusToast(new ToastMessage(retMsg, StringDecoder.applyKey("10171C1B020713", "vvuwwuvwv")));
            }

            @Override
            public void onSpecialError(String retCode, String retMsg) {
                super.onSpecialError(retCode, retMsg);
                hideLoadingEvent();
            }
        });
    }

    /**
     * Changes only how letters are displayed, not the stored text: with upperCase true each a–z
     * shows as A–Z, otherwise each A–Z shows as a–z. getOriginal and getReplacement must return
     * arrays of equal length that pair letters by position.
     */
    public static class CaseToggleTransformationMethod extends ReplacementTransformationMethod {
        public boolean upperCase;

        public CaseToggleTransformationMethod(boolean upperCase) {
            this.upperCase = upperCase;
        }

        public char[] lowerCaseChars = {
                'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
        };

        public char[] upperCaseChars = {
                'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
        };

        @Override
        public char[] getOriginal() {
            if (upperCase) {
                return lowerCaseChars;
            } else {
                return upperCaseChars;
            }
        }

        @Override
        public char[] getReplacement() {

            if (upperCase) {
                return upperCaseChars;
            } else {
                return lowerCaseChars;
            }
        }
    }
}
