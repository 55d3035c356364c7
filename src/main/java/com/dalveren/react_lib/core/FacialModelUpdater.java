/*
 * Event listener that, when its event fires, loads a model through AuroraModelLoader. It loads at
 * once if UserConfig reports that an update is wanted; otherwise it registers configListener with
 * ConfigManager under TAG. That listener loads the model only after a refresh reports code 0 and
 * the flag is then set. Each load first enables or disables the model according to whether the app
 * environment is a release build, then loads it with the application context.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalveren.bke.digitalbank.container.user.config.UserConfig;

public class FacialModelUpdater extends AbstractEventListener {
    /**
     * Both keys are computed at class load by NativeCipher.applyKey from the two string arguments
     * shown.
     */
    public static final String TAG = NativeCipher.applyKey("3F1B1F01340207180517381911101B2116041D", "vuvuuwuww");
    public static final String CONFIG_KEY = NativeCipher.applyKey("3F181E013602041A04173B1811121B2214051D", "vvwuwwvuv");

    public FacialModelUpdater() {
        super(NativeCipher.applyKey("3C181F023703041804143B1912131A2216051E", "uvvvvvvwv"), true);
    }

    @Override
    public void execute(String eventName) {
        Logger4.debug(TAG, NativeCipher.applyKey("585B5B3E181F013700071904163B191113192117051C5B5B5856070018", "uvvwvvuvu"));

        Logger4.debug(TAG, NativeCipher.applyKey("1C042205131403123A1A1312194D", "uwwuwuwww") + UserConfig.isUpdateFacialModel());

        if (UserConfig.isUpdateFacialModel()) {
            loadFacialModel();
        } else {
            // wait for the config refresh before loading
            ConfigManager.getInstance().addListener(TAG, configListener);
        }
    }

    public final ConfigListener configListener = new ConfigListener() {
        @Override
        public void newConfigRefresh(int code) {
            if (code == 0) {
                if (UserConfig.isUpdateFacialModel()) {
                    Logger4.debug(NativeCipher.applyKey("3F1B1F01340307190417381911101A2117051D", "vuvuuvuvv"), NativeCipher.applyKey("1B1302561F1F121D5516191B101E1155011A5503051216021055181A12101A", "uvuvwvuuu"));

                    loadFacialModel();

                    // The listener is removed only after a refresh with code 0 that finds the flag
                    // set. A non-zero code or an unset flag leaves it registered for the next
                    // refresh. The key passed here comes from its own applyKey call.
                    ConfigManager.getInstance().removeListener(NativeCipher.applyKey("3E181F033402071A05163B1913101B2114041C", "wvvwuwuuw"));
                }
            }
        }
    };

    /**
     * setModelEnabled runs before loadModel on every load, so the loader has the release-based
     * setting when it loads.
     */
    @SuppressLint("CheckResult")
    private void loadFacialModel() {
        Context context = AppProxy.getInstance().getContext();
        AuroraModelLoader.getInstance().setModelEnabled(context, AdapterCore.getAppEnvHandler().isRelease());
        AuroraModelLoader.getInstance().loadModel(context);
    }
}
