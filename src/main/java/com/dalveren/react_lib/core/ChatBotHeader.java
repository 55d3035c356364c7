/*
 * Picks the chat bot header images for the current country and loads them into an ImageView. The
 * constructor reads the country code once through getCountryInfo, maps it to a pair of drawable
 * resources and resolves both, so a later country change does not reach an existing instance.
 * Callers set agentUrl or queueUrl, then loadHeader picks a URL and a fallback by entry mode, and
 * loadImage fetches that URL with Glide as a circular, center-cropped image or shows the fallback
 * when the URL is empty.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.chatbot.R;

public class ChatBotHeader {

    /**
     * Read by loadHeader when isQuickEntrance is false; null or empty means only the fallback
     * drawable is shown.
     */
    public String agentUrl;
    /**
     * Read by loadHeader when isQuickEntrance is true, with the same null or empty handling as
     * agentUrl.
     */
    public String queueUrl;
    /**
     * Holds the country-specific header chosen in the constructor for every code, not only "BR";
     * it is the agent header's fallback.
     */
    public final Drawable brHeader;
    /**
     * Fallback for the quick-entrance header; the "BR", "MX" and default branches all resolve the
     * same generic resource here.
     */
    public final Drawable defaultHeader;

    public ChatBotHeader() {
        // getCountryCode must not return null here, because a switch on a null String throws
        // NullPointerException. With no country info it yields "COUNTRY", which takes the default
        // branch.
        String countryCode = getCountryCode();

        int header;
        int defaultHeaderRes;
        switch (countryCode) {
            case "BR": {
                header = R.drawable.shopee_ic_chat_bot_br_header;
                defaultHeaderRes = R.drawable.shopee_ic_chat_bot_default_header;
                break;
            }
            case "ID": {
                header = R.drawable.shopee_ic_chat_bot_id_header;
                defaultHeaderRes = R.drawable.shopee_ic_chat_bot_id_default_header;
                break;
            }
            case "VN": {
                header = R.drawable.shopee_ic_chat_bot_vn_header;
                defaultHeaderRes = R.drawable.shopee_ic_chat_bot_vn_default_header;
                break;
            }
            case "MY": {
                header = R.drawable.shopee_ic_chat_bot_my_header;
                defaultHeaderRes = R.drawable.shopee_ic_chat_bot_my_default_header;
                break;
            }
            case "TH": {
                header = R.drawable.shopee_ic_chat_bot_th_header;
                defaultHeaderRes = R.drawable.shopee_ic_chat_bot_th_default_header;
                break;
            }
            case "MX": {
                header = R.drawable.shopee_ic_chat_bot_mx_header;
                defaultHeaderRes = R.drawable.shopee_ic_chat_bot_default_header;
                break;
            }
            case "PH": {
                header = R.drawable.shopee_ic_chat_bot_ph_header;
                defaultHeaderRes = R.drawable.shopee_ic_chat_bot_ph_default_header;
                break;
            }
            case "SG": {
                header = R.drawable.shopee_ic_chat_bot_sg_header;
                defaultHeaderRes = R.drawable.shopee_ic_chat_bot_sg_default_header;
                break;
            }
            case "TW": {
                header = R.drawable.shopee_ic_chat_bot_tw_header;
                defaultHeaderRes = R.drawable.shopee_ic_chat_bot_tw_default_header;
                break;
            }
            // Any code not listed above, including the "COUNTRY" placeholder, gets the generic
            // header pair.
            default: {
                header = R.drawable.shopee_ic_chat_bot_header;
                defaultHeaderRes = R.drawable.shopee_ic_chat_bot_default_header;
            }
        }

        brHeader = SdkInitializer.getDrawable(header);
        defaultHeader = SdkInitializer.getDrawable(defaultHeaderRes);
    }

    /**
     * Follows RuntimeRegistry's config to its value provider and returns null when either is
     * missing, so callers must handle null.
     */
    @Nullable
    public static ContentInfo getCountryInfo() {
        ConfigSnapshot config = RuntimeRegistry.getConfig();
        if (config != null) {
            ValueProvider valueProvider = config.getValueProvider();
            return valueProvider != null ? valueProvider.getValue() : null;
        }
        return null;
    }

    public static String getCountryCode() {
        ContentInfo countryInfo = getCountryInfo();
        // The info's getImageUrl value serves as the country code and is matched verbatim, case
        // included, against the switch labels in the constructor.
        return countryInfo == null ? "COUNTRY" : countryInfo.getImageUrl();
    }

    public void loadHeader(ImageView imageView, boolean isQuickEntrance) {
        // A null view is ignored and nothing is loaded.
        if (imageView != null) {
            String url;
            Drawable defaultImg;
            // Quick entrance pairs queueUrl with defaultHeader; the agent path pairs agentUrl with
            // the country header.
            if (isQuickEntrance) {
                url = queueUrl;
                defaultImg = defaultHeader;
                loadImage(imageView, url, defaultImg);
            } else {
                //for agent
                url = agentUrl;
                defaultImg = brHeader;
                loadImage(imageView, url, defaultImg);
            }
        }
    }

    public void setAgentUrl(String agentUrl) {
        this.agentUrl = agentUrl;
    }

    public void setQueueUrl(String queueUrl) {
        this.queueUrl = queueUrl;
    }

    public final void loadImage(@NonNull ImageView imageView, @NonNull String url, @NonNull Drawable defaultImg) {
        // TextUtils.isEmpty is true for null as well as "", so an unset URL takes the else branch
        // and never reaches Glide.
        if (!TextUtils.isEmpty(url)) {
            // The chat_bot_header dimension is passed as both width and height to override, so the
            // image is loaded as a square of that pixel size before the circle crop.
            int radius = imageView.getContext().getResources().getDimensionPixelSize(R.dimen.chat_bot_header);
            // Binding Glide to the application context ties the request to the application
            // lifecycle rather than the view's activity. The same drawable is the placeholder
            // while loading and the error image on failure.
            com.bumptech.glide.Glide.with(imageView.getContext().getApplicationContext())
                    .load(url)
                    .placeholder(defaultImg)
                    .centerCrop()
                    .transform(new CircleTransformation(imageView.getContext()))
                    .error(defaultImg)
                    .override(radius, radius)
                    .into(imageView);
        } else {
            imageView.setImageDrawable(defaultImg);
        }
    }
}
