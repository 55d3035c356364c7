package androidx.databinding;

import android.view.View;

/**
 * The app's root binding mapper (what the data-binding compiler generates for the application
 * module): it knows the app's binding layouts and merges the libraries' mappers. The layouts' root
 * tags are hidden strings in the modules' own mappers, so the app's layouts are mapped here by id.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new AppLayouts());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }

    static final class AppLayouts extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == com.dalveren.bke.biz.user.user_extra.R.layout.bke_activity_risk_detected) {
                return new com.dalveren.react_lib.core.RiskBindingBase(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_facial.R.layout.bke_activity_customer_service_call) {
                return new com.dalveren.react_lib.core.CustomerServiceCallBinding2(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_facial.R.layout.bke_activity_customer_service_begin) {
                return new com.dalveren.react_lib.core.CustomerServiceBeginBindingImpl(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_facial.R.layout.bke_activity_facial_verification) {
                return new com.dalveren.react_lib.core.FacialVerificationBindingImpl(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_facial.R.layout.bke_activity_facial_user_info) {
                return new com.dalveren.react_lib.core.FacialUserInfoBindingImpl(component, view);
            }
            if (layoutId == id.co.zennevik.digitalbank.R.layout.bke_activity_login) {
                return new com.dalveren.react_lib.core.LoginFragmentBinding(component, view);
            }
            if (layoutId == id.co.zennevik.digitalbank.R.layout.bke_fragment_login_normal) {
                return new com.dalveren.react_lib.core.LoginNormalBinding2(component, view);
            }
            if (layoutId == id.co.zennevik.digitalbank.R.layout.bke_fragment_login_pin) {
                return new com.dalveren.react_lib.core.LoginQuickBinding(component, view);
            }
            if (layoutId == id.co.zennevik.digitalbank.R.layout.bke_fragment_login_quick) {
                return new com.dalveren.react_lib.core.FragmentLoginQuickBindingImpl(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_register.R.layout.bke_activity_setpwd) {
                return new com.dalveren.react_lib.core.SetPasswordBindingImpl(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_common.R.layout.bke_activity_verify_nikdob) {
                return new com.dalveren.react_lib.core.BkeActivityVerifyNikdobBinding(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_extra.R.layout.bke_activity_pdf) {
                return new com.dalveren.react_lib.core.ActivityPdfBinding(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_one_time_pin) {
                return new com.dalveren.react_lib.core.OneTimePinBindingImpl(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_updatepwd) {
                return new com.dalveren.react_lib.core.UpdatePwdBinding(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_common.R.layout.bke_activity_enter_phone_num) {
                return new com.dalveren.react_lib.core.ActivityPhoneNumberBinding(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_common.R.layout.bke_activity_pincode) {
                return new com.dalveren.react_lib.core.ActivityPincodeBindingImpl(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_register.R.layout.bke_activity_register) {
                return new com.dalveren.react_lib.core.ActivityRegisterBindingImpl(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_setpin) {
                return new com.dalveren.react_lib.core.ActivitySetpinBinding(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_updatepwd.R.layout.bke_activity_one_time_password) {
                return new com.dalveren.react_lib.core.OneTimePasswordBinding(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_common.R.layout.bke_activity_enter_password) {
                return new com.dalveren.react_lib.core.ActivityEnterPasswordBinding(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_common.R.layout.bke_activity_verifycode) {
                return new com.dalveren.react_lib.core.VerifyCodeBinding2(component, view);
            }
            if (layoutId == com.dalveren.bke.biz.user.user_common.R.layout.bke_activity_verify_dob) {
                return new com.dalveren.react_lib.core.VerifyDobBindingImpl(component, view);
            }
            if (layoutId == id.co.zennevik.digitalbank.R.layout.layout_phone_num_input) {
                return new com.dalveren.react_lib.core.LayoutPhoneNumInputBindingImpl(component, view);
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }
    }
}
