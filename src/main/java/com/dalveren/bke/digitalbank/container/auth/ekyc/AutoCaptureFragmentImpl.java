/*
 * Supplies the CardScanConfig answers that the auto-capture camera host asks for during card
 * scanning. The timing values come from the ekyc section of the user's high config and are read
 * again on every call, with default values when that section is absent. Flash is on whenever the
 * flash duration is non-zero. Most other answers are computed by CardScanHelper, which receives
 * this instance so it can read back these getters. getQCFields collects quality thresholds and
 * sampling settings from the banking DS config into a JSON object. It returns an empty or partly
 * filled object if that config is unavailable or reading it fails.
 */
package com.dalveren.bke.digitalbank.container.auth.ekyc;

import android.app.Activity;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.CardScanConfig;
import com.dalveren.react_lib.core.CardScanHelper;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.StringDecoder;

import id.co.zennevik.digitalbank.ktpcamera.AutoCaptureHostActivity;

import org.json.JSONObject;

public class AutoCaptureFragmentImpl implements CardScanConfig {
    /**
     * Fixed region code returned by getRegion. Like the other constants, it is produced by
     * StringDecoder.applyKey when the class loads.
     */
    private static final String REGION = StringDecoder.applyKey("3C33", "uwvuvvwwu");
    private static final String TAG = StringDecoder.applyKey("3600031A36170702030510310714111A1318033C1A0519", "wuwuuvwvv");
    /**
     * Fixed card type codes returned as they stand by getCardTypeCodes.
     */
    private static final String CARD_TYPE_CODES = StringDecoder.applyKey("3C33283E36", "uwwwuwwvu");
    /**
     * Name of the persisted boolean flag that needDebugPhoto reads from the default MMKV store
     * outside debug-only mode.
     */
    private static final String KEY_DEBUG_AUTO_CAPTURE_FAIL = StringDecoder.applyKey("1E100C2A13121500102A1400011828141407010007102811161C1B", "uuuuwwwuw");

    /** A high config without its ekyc section falls back to the section's default values. */
    private static HighConfigResp.BankingEkycConfig ekycConfig() {
        // A missing ekyc section is replaced by a freshly built default object, so callers never
        // see null. Any change to the config takes effect on the next getter call.
        HighConfigResp.BankingEkycConfig config = UserConfig.getHighConfig().bankingEkycConfig;
        return config != null ? config : new HighConfigResp.BankingEkycConfig();
    }

    @Override
    public long getProcessingDuration() {
        // Each timing getter reads one field from the current ekyc section and does no caching or
        // range check.
        return ekycConfig().autoCaptureProcessingDuration;
    }

    @Override
    public long getFlashDuration() {
        return ekycConfig().autoCaptureFlashDuration;
    }

    @Override
    public long getResultInterval() {
        return ekycConfig().autoCaptureResultInterval;
    }

    @Override
    public long getTimeoutDuration() {
        return ekycConfig().autoCaptureTimeoutDuration;
    }

    @Override
    public boolean isEnabledInternal() {
        // The helper receives this instance, so its decision can depend on the other values this
        // class returns.
        return CardScanHelper.isEnabledInternal(this);
    }

    @Override
    public String getCardTypeCodes() {
        return CARD_TYPE_CODES;
    }

    @Override
    public int getScanMode() {
        return CardScanHelper.getScanMode(this);
    }

    @Override
    public boolean isCameraEnabled() {
        return CardScanHelper.isCameraEnabled(this);
    }

    @Override
    public String getHintText(Activity activity) {
        return CardScanHelper.getHintText(this, activity);
    }

    @Override
    public String getOverlayText(Activity activity, int scanMode) {
        return CardScanHelper.getOverlayText(this, activity, scanMode);
    }

    @Override
    public String getErrorText(Activity activity, int error) {
        return CardScanHelper.getErrorText(this, activity, error);
    }

    @Override
    public String getCardFrontText(AutoCaptureHostActivity activity) {
        return CardScanHelper.getCardFrontText(this, activity);
    }

    @Override
    public String getResultFromCard(AutoCaptureHostActivity activity) {
        return CardScanHelper.getResultFromCard(this, activity);
    }

    @Override
    public JSONObject getResultDetails(AutoCaptureHostActivity activity) {
        return CardScanHelper.getResultDetails(this, activity);
    }

    @Override
    public boolean isCardTypeAllowed(String cardType) {
        return CardScanHelper.isCardTypeAllowed(this, cardType);
    }

    @Override
    public String getRegion() {
        return REGION;
    }

    @Override
    public boolean enableFlash() {
        // A flash duration of 0 disables the flash, and any other value, including a negative one,
        // enables it.
        return this.getFlashDuration() != 0L;
    }

    @Override
    public boolean needDebugPhoto() {
        // Outside debug-only mode, the answer is the persisted flag, which is false when unset. In
        // debug-only mode, the decision is left to CardScanHelper.
        if (!AppProxy.getInstance().isDebugOnlyMode()) {
            return StorageManager2.getInstance().getDefaultMmkv().getBoolean(KEY_DEBUG_AUTO_CAPTURE_FAIL, false);
        } else {
            return CardScanHelper.needDebugPhoto(this);
        }
    }

    @Override
    public int getMaxAttempts() {
        // The attempt limit and the minimum score are both left entirely to CardScanHelper.
        return CardScanHelper.getMaxAttempts(this);
    }

    @Override
    public int getMinScore() {
        return CardScanHelper.getMinScore(this);
    }

    @Override
    public JSONObject getQCFields() {
        // Created before the try block so that the same object is returned on success, on a
        // missing config or after an exception.
        JSONObject qcFields = new JSONObject();

        try {
            BaseConfigResp resp = ConfigManager.getInstance().getHighConfig();
            // A null config, or one that is not a HighConfigResp, skips every put and returns an
            // empty object.
            if (resp instanceof HighConfigResp) {
                HighConfigResp highConfig = (HighConfigResp) resp;
                // Copies twenty ID and per-field thresholds, covering the ok, glare, blur and
                // block levels, under keys produced by StringDecoder.applyKey. A null
                // bankingDsConfig throws here and is caught below.
                qcFields.put(StringDecoder.applyKey("3E31280700161B1C010E211F0410041F1A19133A1C", "wuwvuwwuu"), highConfig.bankingDsConfig.ID_qualityThresholdOk);
                qcFields.put(StringDecoder.applyKey("3C332A0400171A1C020C231D0710051E1A1A113019140713", "uwuuuvvuv"), highConfig.bankingDsConfig.ID_qualityThresholdGlare);
                qcFields.put(StringDecoder.applyKey("3E322A0702141A1C010E221D0412061E1A191334190305", "wvuvwuvuu"), highConfig.bankingDsConfig.ID_qualityThresholdBlur);
                qcFields.put(StringDecoder.applyKey("3C33280603161A1C020C231F0513041E1A1A11351B18151C", "uwwwvwvuv"), highConfig.bankingDsConfig.ID_qualityThresholdBlock);
                qcFields.put(StringDecoder.applyKey("111C131A132734211F0510051E181A133B1E1C3A1D", "wuvvwvwuw"), highConfig.bankingDsConfig.fieldQCThresholdNikOk);
                qcFields.put(StringDecoder.applyKey("101F101B122435211E0413061F1919123B1F1D3119160410", "vvuwvuvuv"), highConfig.bankingDsConfig.fieldQCThresholdNikGlare);
                qcFields.put(StringDecoder.applyKey("131F101A122734231D0713061E191A13391C1E34190304", "uvuvvvwwu"), highConfig.bankingDsConfig.fieldQCThresholdNikBlur);
                qcFields.put(StringDecoder.applyKey("131C1319132436221E0710051D181911381F1E371A1A141E", "uuvuwuuvv"), highConfig.bankingDsConfig.fieldQCThresholdNikBlock);
                qcFields.put(StringDecoder.applyKey("101F131B132634211D0413051F181B133B141B13391C", "vvvwwwwuu"), highConfig.bankingDsConfig.fieldQCThresholdNameOk);
                qcFields.put(StringDecoder.applyKey("101C131B122435211E0410051F1919123B171B10311B170713", "vuvwvuvuv"), highConfig.bankingDsConfig.fieldQCThresholdNameGlare);
                qcFields.put(StringDecoder.applyKey("111F131A112734231F0513051E1A1A1339161A13341A0004", "wvvvuvwww"), highConfig.bankingDsConfig.fieldQCThresholdNameBlur);
                qcFields.put(StringDecoder.applyKey("131C1319112434211E0710051D1A19133B17181034191A161C", "uuvuuuwuv"), highConfig.bankingDsConfig.fieldQCThresholdNameBlock);
                qcFields.put(StringDecoder.applyKey("131C1019112734231F0710061D1A1A132718173A1E", "uuuuuvwww"), highConfig.bankingDsConfig.fieldQCThresholdPobOk);
                qcFields.put(StringDecoder.applyKey("131C131B122635221D0710051F191B12261A17321A160412", "uuvwvwvvu"), highConfig.bankingDsConfig.fieldQCThresholdPobGlare);
                qcFields.put(StringDecoder.applyKey("131F101A122635221E0713061E191B1226191734190304", "uvuvvwvvv"), highConfig.bankingDsConfig.fieldQCThresholdPobBlur);
                qcFields.put(StringDecoder.applyKey("131F1019132735221F0713061D181A1226181734191A141D", "uvuuwvvvw"), highConfig.bankingDsConfig.fieldQCThresholdPobBlock);
                qcFields.put(StringDecoder.applyKey("111C121B122734221E0510041F191A1330171410381C", "wuwwvvwvv"), highConfig.bankingDsConfig.fieldQCThresholdFaceOk);
                qcFields.put(StringDecoder.applyKey("101C101B112435231D0410061F1A191231141510321B140713", "vuuwuuvwu"), highConfig.bankingDsConfig.fieldQCThresholdFaceGlare);
                qcFields.put(StringDecoder.applyKey("131C1319132636221F0710051D181B113016161034190205", "uuvuwwuvw"), highConfig.bankingDsConfig.fieldQCThresholdFaceBlur);
                qcFields.put(StringDecoder.applyKey("101F101A122736231E0413061E191A1131171513371A19151E", "vvuvvvuwv"), highConfig.bankingDsConfig.fieldQCThresholdFaceBlock);
                // After the thresholds come the sampling window timestamps, probability, frame
                // type, maximum frame count, and the incompleteRatio value.
                qcFields.put(StringDecoder.applyKey("04161A06191C1B112603160502211C18130603161A06", "wwwvuuuvu"), highConfig.bankingDsConfig.samplingStartTimestamp);
                qcFields.put(StringDecoder.applyKey("061618051B1F1B11301B13211C1A130602141807", "uwuuwvuvu"), highConfig.bankingDsConfig.samplingEndTimestamp);
                qcFields.put(StringDecoder.applyKey("06171A051A1E1B102607191514141E191E020C", "uvwuvwuwv"), highConfig.bankingDsConfig.samplingProbability);
                qcFields.put(StringDecoder.applyKey("04171A071B1F19103305171A12230F0712", "wvwwwvwwu"), highConfig.bankingDsConfig.samplingFrameType);
                qcFields.put(StringDecoder.applyKey("051418071A1F181238170D3305171B13", "vuuwvvvuu"), highConfig.bankingDsConfig.samplingMaxFrame);
                qcFields.put(StringDecoder.applyKey("1E1814191A061B1202122416021E19", "wvwvwvwwv"), highConfig.bankingDsConfig.incompleteRatio);
            }
        } catch (Exception e) {
            // Failures are logged only at debug level, and any keys already added stay in the
            // returned object.
            AdapterCore.getLogHandler().d("AutoCaptureFragmentImpl", StringDecoder.applyKey("330D161307031C1919561C0656", "vuuvwwuvw") + e);
        }

        return qcFields;
    }
}
