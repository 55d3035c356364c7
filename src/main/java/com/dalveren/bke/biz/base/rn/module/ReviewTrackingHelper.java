/*
 * Sends review-flow tracking events through the tracking SDK. Page, section and target names are
 * supplied as string constants for the review prompt, feedback and thank-you modals, and the user
 * parameters are attached as the event payload.
 */
package com.dalveren.bke.biz.base.rn.module;

import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.react_lib.core.UserParamsHelper;

import java.util.Map;

public class ReviewTrackingHelper {

    public interface PageType {
        String HOMEPAGE = "homepage";
    }

    public interface Section {
        String REVIEW = "app_store_review_prompt_modal";
        String FEEDBACK = "share_feedback_modal";
        String THANKS = "thank_you_feedback_modal";
    }

    public interface TargetType {
        String YES_BTN = "yes_btn";
        String FEEDBACK_BTN = "share_feedback_btn";
        String NO_BTN = "no_btn";
        String MAYBE_LATER_BTN = "maybe_later_btn";
    }

    private static final String TRACKING_DATA_KEY_UID = "uid";

    /**
     * Called on every track call rather than stored, so each event carries whatever the helper
     * returns at that moment.
     */
    private Map generateReviewData() {
        return UserParamsHelper.getUserParams();
    }

    public void track(String event, String section, String target, String actionMethod) {
        ShopeeTrackingSDK.customPost(event, section, target, actionMethod, generateReviewData());
    }
}
