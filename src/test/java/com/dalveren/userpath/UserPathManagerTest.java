package com.dalveren.userpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.eventhandler.EventFormatter;
import com.dalveren.shopeetracker.model.UserAction;
import com.dalveren.shopeetracker.model.UserActionV3;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** v3 events formatted by the tracker pass the user-path recorder: view -> click -> view -> back. */
@RunWith(RobolectricTestRunner.class)
public class UserPathManagerTest {

    private static JsonObject track(String operation, String page, String target) {
        String json = "{\"type\":\"v3\",\"info\":{\"operation\":\"" + operation + "\",\"page_type\":\"" + page
                + "\",\"target_type\":\"" + target + "\",\"data\":{\"k\":1}}}";
        UserAction out = EventFormatter.INSTANCE.formatterEvent(UserActionV3.create(json));
        return JsonParser.parseString(((UserActionV3) out).getAction()).getAsJsonObject();
    }

    @Test
    public void clickFeedsNextViewAndRevisitIsBack() {
        if (!ShopeeTracker.isInitialized()) {
            ShopeeTracker.initialize(new ShopeeTracker.Builder(RuntimeEnvironment.getApplication()));
        }
        JsonObject home = track("view", "path_home", "");
        assertFalse(home.get("is_back").getAsBoolean());
        JsonObject click = track("click", "path_home", "path_button");
        assertEquals(home.get("v_id"), click.get("lv_id"));
        JsonObject detail = track("view", "path_detail", "");
        assertEquals(home.get("v_id"), detail.get("lv_id"));
        assertEquals(click.get("v_id"), detail.getAsJsonObject("pre_s").get("lc_id"));
        assertEquals("path_button", detail.getAsJsonObject("pre_s").get("target_type").getAsString());
        JsonObject back = track("view", "path_home", "");
        assertTrue(back.get("is_back").getAsBoolean());
        assertEquals(home.get("pre_s"), back.get("pre_s"));
    }
}
