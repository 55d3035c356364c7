/*
 * A view model for the final call-center page. It places a phone call to a number held in string
 * resources when the call permission is already granted; otherwise it asks for the permission and
 * does not dial on that path. callPhone reports the dial before it starts the dial intent, and the
 * other two methods send click and exposure tracking events with the current user parameters.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.UserParamsHelper;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.HashUtils;
import com.dalveren.react_lib.core.StringDecoder;

/**
 * 终态呼叫中心页
 */
public class CustomerServiceCallViewModel extends BaseViewModel<BaseApiHelper> {

    /**
     * 权限请求码
     */
    public static final int REQUEST_CALL_PERMISSION = 1;

    /**
     * 已有权限时拨打客服电话，否则申请权限
     */
    public void dialCustomerService(Activity activity) {
        // The permission check uses the application context rather than the activity.
        boolean permissionCall = HashUtils.hasPermission(activity.getApplicationContext(), StringDecoder.decode("171B1105191C115B051307181E05061C1A1B5836343B3A2A253D3A3830", "vuuwvuuuu"));
        if (permissionCall) {
            String phone = activity.getResources()
                    .getString(R.string.bke_field_customer_service_phone);
            // The phone number comes from a string resource, so changing it needs no code change.
            callPhone(activity, phone);
        } else {
            // Requests the permission with REQUEST_CALL_PERMISSION so the activity can match the
            // result. This branch only asks for the permission, and the call is placed only by a
            // later dialCustomerService or callPhone.
            ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode("14191105191E135B071005181E05041E1A195B34343B3A28273D383B32", "uwuwvwwuw")}, REQUEST_CALL_PERMISSION);
        }
    }

    /**
     * 直接拨打电话
     */
    public void callPhone(Activity activity, String phone) {
        // The dial event is reported before the intent starts, so it is sent even if starting the
        // activity fails.
        reportDial();
        Intent intent = new Intent(StringDecoder.decode("171811071A1C11581E1802101B015B1415031F191B5B3634393A", "vvuuuuuvw"));
        // The phone string is appended directly to the decoded scheme prefix and parsed into the
        // intent's data URI.
        intent.setData(Uri.parse(StringDecoder.decode("01131B4C", "uvwvwuvwv") + phone));
        activity.startActivity(intent);
    }

    /**
     * 上报点击事件
     */
    public void reportCallClick() {
        // Click event; the second argument is always empty.
        AdapterCore.getTrackingHandler()
                .track(StringDecoder.decode("10002904031416100505", "vvvwvwuuv"), "",
                        StringDecoder.decode("1514151E2917021B", "wuvuvuvuv"),
                        StringDecoder.decode("151B1F151D", "vwvvvvwuv"), UserParamsHelper.getUserParams());
    }

    /**
     * 上报拨号
     */
    public void reportDial() {
        // Dial event, sent from callPhone each time a call is placed.
        AdapterCore.getTrackingHandler()
                .track(StringDecoder.decode("11002A04031416120404", "wvuwvwuww"), "",
                        StringDecoder.decode("14171A1B291B190128150218", "wvvwvuvvw"),
                        StringDecoder.decode("15191E141E", "vuwwuuwvw"), UserParamsHelper.getUserParams());
    }

    /**
     * 上报曝光
     */
    public void reportExposure() {
        // Exposure event; both the second and third arguments are empty strings.
        AdapterCore.getTrackingHandler()
                .track(StringDecoder.decode("13012904021516130406", "uwvwwvuvw"), "",
                        "", StringDecoder.decode("031C1001", "uuuvwuuww"), UserParamsHelper.getUserParams());
    }

}
