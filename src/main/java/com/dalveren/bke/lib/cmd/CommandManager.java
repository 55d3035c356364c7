/*
 * Routes server-sent commands to handlers registered by name, and keeps a versioned cache of
 * strategies. Callers register one CmdHandler per command name. executeStrategy checks that every
 * command in a BizError has a handler, then runs the first one through executeCommand. After each
 * handler, executeCommand follows the first dependency id within the same command array, and the
 * outcome goes to an optional ExecuteCallback and the single StrategyListener. requestStrategy
 * posts a StrategyRequest and either hands back the returned strategy or executes it, while
 * fetchStrategyCollection sends the cached crash, launch and page versions and merges the returned
 * diffs into StrategyCacheManager.
 */
package com.dalveren.bke.lib.cmd;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalveren.bke.lib.cmd.report.CommandReporter;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiClient2;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.AppStatusReport;
import com.dalveren.react_lib.core.BizError;
import com.dalveren.react_lib.core.CmdHandler;
import com.dalveren.react_lib.core.CmdRequest;
import com.dalveren.react_lib.core.ConfigSet;
import com.dalveren.react_lib.core.MediaConfig;
import com.dalveren.react_lib.core.RemoteApi;
import com.dalveren.react_lib.core.StrategyRequest;
import com.dalveren.react_lib.core.StrategyResponse;
import com.dalveren.react_lib.core.ThreadUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CommandManager {
    private static String TAG = "CommandManager";

    /**
     * Keyed by command name; the first registration for a name wins, and later ones are only
     * logged.
     */
    private final HashMap<String, CmdHandler> handlers = new HashMap<>();
    /**
     * Only one listener is held; each setListener call replaces it.
     */
    private StrategyListener listener;

    /**
     * Created on the first requestStrategy call from the net adapter's Retrofit instance, then
     * reused.
     */
    private RemoteApi remoteApi;
    /**
     * Optional; when null, start and error reports are skipped.
     */
    private CommandReporter reporter;

    public static final String STRATEGY_PATH = "/app-infra/v1/get/strategy";
    public static final String BATCH_STRATEGY_PATH = "/app-infra/v1/get/batch/strategy";
    /**
     * Sent with every strategy request; the caller's map reference is stored as given, not copied.
     */
    private HashMap<String, String> commonParams;

    /**
     * Fills the static SYSTEM_COMMANDS list; only the singleton holder calls this constructor, so
     * the four names are added once.
     */
    private CommandManager() {
        SYSTEM_COMMANDS.add("alert");
        SYSTEM_COMMANDS.add("fetch");
        SYSTEM_COMMANDS.add("upload");
        SYSTEM_COMMANDS.add("download");
    }

    public static CommandManager getInstance() {
        return CommandManager.SingletonHolder.get();
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, which creates the
     * single instance.
     */
    private static class SingletonHolder {
        private static final CommandManager instance = new CommandManager();

        public static CommandManager get() {
            return instance;
        }
    }

    public void setCommonParams(HashMap<String, String> commonParams) {
        this.commonParams = commonParams;
    }

    /**
     * A repeated name keeps the existing handler in place and only logs a warning.
     */
    public void register(String cmd, CmdHandler handler) {
        if (handlers.containsKey(cmd)) {
            AdapterCore.getLogHandler().w(TAG, "command %s has registered, pls have a check!", cmd);
            return;
        }

        handlers.put(cmd, handler);
    }

    /**
     * True for a null request, an empty name, or a name that already has a handler; false only for
     * a named command with no handler.
     */
    public boolean isSkippable(CmdRequest cmd) {
        return (null == cmd) || TextUtils.isEmpty(cmd.cmd) ||
                handlers.containsKey(cmd.cmd);
    }

    /**
     * Same test on a raw name: an empty name counts as handled.
     */
    public boolean isHandled(String cmdStr) {
        return TextUtils.isEmpty(cmdStr) || handlers.containsKey(cmdStr);
    }

    public void registerReporter(CommandReporter reporter) {
        this.reporter = reporter;
    }

    public void setListener(StrategyListener listener) {
        this.listener = listener;
    }

    /**
     * Any name other than alert, fetch, upload and download counts as custom; cmd must be
     * non-null.
     */
    private static boolean isCustomCommand(CmdRequest cmd) {
        return !SYSTEM_COMMANDS.contains(cmd.cmd);
    }

    /**
     * Picks the text for the app's current language from a map of language to text. Example: input
     * {"en":"Hi","zh":""} with language "zh" finds an empty entry, so the loop below returns "Hi".
     * A null input gives "".
     */
    public String extractLanguageText(Object input) {

        if (null == input) {
            AdapterCore.getLogHandler().w(TAG, "extractLanguageText empty str");
            return "";
        }

        String language = AdapterCore.getAppEnvHandler().getLanguage();

        Map<String, String> localizeDescValue;
        try {
            // The JSON round-trip turns any object whose JSON form is a string map into a Map;
            // input of another shape makes the parse fail, and its toString() is returned.
            localizeDescValue = GsonUtils.jsonToStringMap(GsonUtils.toJsonString(input));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "extractLanguageText" + e);
            return input.toString();
        }

        String realText = localizeDescValue.get(language);
        if (!TextUtils.isEmpty(realText)) {
            return realText;
        }

        // No usable text for the current language, so the first non-empty value in the map's
        // iteration order is used.
        for (Map.Entry<String, String> entry : localizeDescValue.entrySet()) {
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }

        // 降级，返回输入
        return input.toString();
    }

    /**
     * Returns the first non-null command whose id equals the given id; a null id never matches, so
     * it yields null.
     */
    public CmdRequest findCommand(String id, CmdRequest[] commands) {
        if (null == commands) {
            return null;
        }
        for (CmdRequest cmd : commands) {
            if (cmd != null && cmd.id != null && cmd.id.equals(id)) {
                return cmd;
            }
        }

        return null;
    }

    /**
     * Only the first dependency id is followed, and only when the command itself is custom, so
     * system commands never trigger their dependencies. An id not found in the array gives null,
     * which executeCommand logs and treats as done. The dependency's result is discarded.
     */
    private void handleDependency(@NotNull CmdRequest dependencyFrom, @NotNull CmdRequest[] commands) {
        if ((null == dependencyFrom.dependencies) || (dependencyFrom.dependencies.length <= 0)) {
            return;
        }
        CmdRequest dependencyCmd = findCommand(dependencyFrom.dependencies[0], commands);
        if (isCustomCommand(dependencyFrom)) {
            executeCommand(dependencyCmd, commands);
        }

    }

    /**
     * Static, filled by the private constructor; read by isCustomCommand.
     */
    private static final ArrayList<String> SYSTEM_COMMANDS = new ArrayList<>();

    /**
     * The handler runs first and its dependency runs afterwards, so a chain a -> b -> c executes
     * in that order. False when the command's handler failed (threw); its dependency still runs.
     */
    public boolean executeCommand(CmdRequest cmd, @NotNull CmdRequest[] commands) {
        // A null or unnamed command counts as success, so it never fails a strategy on its own.
        if (null == cmd || TextUtils.isEmpty(cmd.cmd)) {
            AdapterCore.getLogHandler().w(TAG, "can not execute command for command cmd is empty");
            return true;
        }

        AdapterCore.getLogHandler().i(TAG, "execute " + cmd.cmd);

        // executeStrategy has already checked that every command has a handler, so a miss here
        // mostly comes from direct calls. It returns true without following dependencies.
        CmdHandler handler = handlers.get(cmd.cmd);
        if (null != handler) {
            if (null != reporter) {
                reporter.reportStart(cmd);
            }
            boolean done = true;
            try {
                handler.handle(cmd, commands);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "execute exception ", e);
                if (null != reporter) {
                    reporter.reportBizError(cmd);
                }
                done = false;
            }
            // Runs even after the handler threw, so a chain keeps going; the return value reflects
            // this command's handler only.
            handleDependency(cmd, commands);
            return done;
        } else {
            AdapterCore.getLogHandler().w(TAG, "handle has register but is null for the %s command", cmd);
        }
        return true;
    }

    public void executeStrategy(BizError strategy) {
        executeStrategy(strategy, null);
    }

    /**
     * The listener hears every strategy, including null, before any check. A null strategy or one
     * without commands returns before any callback, so the callback gets nothing at all. A strategy
     * with an unknown command, or whose first command fails, goes to onFail.
     */
    public void executeStrategy(BizError strategy, ExecuteCallback callback) {
        if (null != listener) {
            listener.onReceive(strategy);
        }

        AdapterCore.getLogHandler().d(TAG, "executeStrategy");
        if (null == strategy) {
            return;
        }

        if (null == strategy.commands || strategy.commands.length <= 0) {
            return;
        }
        boolean handleable = true;

        // Every non-null entry must have a handler, including dependency targets that may never
        // run; null entries are skipped.
        for (CmdRequest cmd : strategy.commands) {
            if ((null != cmd) && (!handlers.containsKey(cmd.cmd))) {
                AdapterCore.getLogHandler().w(TAG, "can not handle the %s command", cmd.cmd);
                handleable = false;
            }
        }

        if (handleable) {
            if (null != callback) {
                callback.onBeforeExecute(strategy);
            }
            // Only the first command runs directly; the others run only through dependency links.
            // A null first entry makes executeCommand return true, so the strategy counts as
            // handled.
            CmdRequest exeCmd = strategy.commands[0];
            handleable = executeCommand(exeCmd, strategy.commands);
        }
        // At this point handleable is false either because a command had no handler or because the
        // first command's handler threw.
        if (handleable) {
            if (null != callback) {
                callback.onAfterExecute(strategy);
            }
            if (null != listener) {
                listener.onHandled(strategy);
            }
        } else {
            if (null != callback) {
                callback.onFail();
            }

            if (null != listener) {
                listener.onUnhandled(strategy);
            }
        }
    }

    // Reports the cached strategy versions, then merges the returned changes into the cache
    public void fetchStrategyCollection() {
        AdapterCore.getLogHandler().d(TAG, "fetchStrategyCollection");
        // With no cache, or a missing section, that section's version is reported as 0.
        MediaConfig strategyCol = StrategyCacheManager.getInstance().getStrategyCollection();

        if (null == strategyCol) {
            strategyCol = new MediaConfig();
        }

        AppStatusReport statusReport = new AppStatusReport();
        statusReport.userId = AdapterCore.getUserHandler().getUserId();
        long launchVersion = strategyCol.launch != null ? strategyCol.launch.version : 0;
        statusReport.launchInfo = new AppStatusReport.VersionInfo(launchVersion);

        long crashVersion = strategyCol.crash != null ? strategyCol.crash.version : 0;
        statusReport.crashInfo = new AppStatusReport.VersionInfo(crashVersion);

        long pageVersion = strategyCol.page != null ? strategyCol.page.version : 0;
        statusReport.pageInfo = new AppStatusReport.VersionInfo(pageVersion);

        // On success the merge runs through ThreadUtils2.executeIo rather than directly in the
        // response callback.
        ApiClient2.post(BATCH_STRATEGY_PATH, statusReport)
                  .subscribe(new BaseRespV2Observer<ConfigSet>() {

                      @Override
                      public void onSuccess(ConfigSet t) {
                          super.onSuccess(t);
                          AdapterCore.getLogHandler().d(TAG, "[Strategy] get strategy collection success~");
                          ThreadUtils2.executeIo(() -> cacheResult(t));
                      }

                      private void cacheResult(ConfigSet t) {
                          cacheStrategy(t);
                      }
                  });
    }

    /**
     * Returns null when parsing fails and logs the raw JSON together with the exception.
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GsonUtils.jsonToObject(json, clazz);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "[COMMAND ERROR] parse command failed~ " + json + " Exception " + e);
        }
        return null;
    }

    @SuppressLint("CheckResult")
    public void requestStrategy(StrategyRequest request, ExecuteCallback callback) {
        // Same as the three-argument form with autoExecute false.
        requestStrategy(request, callback, false);
    }

    public void requestStrategy(StrategyRequest request, ExecuteCallback callback, boolean autoExecute) {
        if (null == remoteApi) {
            remoteApi = AdapterCore.getNetAdapterHandler().getRetrofit().create(RemoteApi.class);
        }
        String url = ApiUrlBuilder.buildUrl(STRATEGY_PATH);
        remoteApi.postRequest(url, request, commonParams)
                 .subscribeOn(Schedulers.io())
                 .subscribe(new SingleObserver<StrategyResponse>() {
                     @Override
                     public void onSubscribe(Disposable d) {

                     }

                     @Override
                     public void onSuccess(StrategyResponse strategyResponse) {
                         AdapterCore.getLogHandler().w(TAG, "request strategy onSuccess");
                         // A null response, or any code other than "0", calls onFail.
                         if (strategyResponse == null || !SUCCESS_CODE.equals(strategyResponse.code)) {
                             if (null != callback) {
                                 callback.onFail();
                             }
                             return;
                         }

                         // Without autoExecute, the returned strategy is passed to onAfterExecute
                         // without being executed, and it may be null; a response with no data
                         // calls onFail instead.
                         if (!autoExecute) {
                             if (strategyResponse.data != null) {
                                 if (callback != null) {
                                     callback.onAfterExecute(strategyResponse.data.strategy);
                                 }
                             } else if (null != callback) {
                                 callback.onFail();
                             }
                         } else {
                             // With autoExecute, missing data or a missing strategy gives the
                             // callback no call at all; otherwise executeStrategy decides which
                             // callbacks fire.
                             if (strategyResponse.data != null && strategyResponse.data.strategy != null) {
                                 executeStrategy(strategyResponse.data.strategy, callback);
                             }
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         AdapterCore.getLogHandler().w(TAG, "request strategy fail");
                         if (callback != null) {
                             callback.onFail();
                         }
                     }
                 });

    }

    /**
     * Merges the crash, launch and page diffs into the cached collection and saves the whole
     * collection again; a null response leaves the cache untouched.
     */
    private void cacheStrategy(ConfigSet confSet) {
        if (null == confSet) {
            AdapterCore.getLogHandler().d(TAG, "cacheStrategy fail for resp null");
            return;
        }

        AdapterCore.getLogHandler().d(TAG, "[Strategy] cache strategy~");

        MediaConfig strategies = StrategyCacheManager.getInstance().getStrategyCollection();
        if (strategies == null) {
            strategies = new MediaConfig();
        }

        strategies.crash = mergeRuleSet(confSet.crash, strategies.crash);
        strategies.launch = mergeRuleSet(confSet.launch, strategies.launch);
        strategies.page = mergeRuleSet(confSet.page, strategies.page);
        StrategyCacheManager.getInstance().saveStrategyCollection(strategies);
    }

    /**
     * Applies a diff only when its version is positive and newer. Example: cached version 3 with
     * {a,b}, diff version 5 removing "a" and adding c gives {b,c} at version 5; a diff at version
     * 3 or 2 is ignored. A null diff returns the current set, or a new empty RuleSet when none
     * exists.
     */
    private MediaConfig.RuleSet mergeRuleSet(ConfigSet.Diff newSet, MediaConfig.RuleSet currentSet) {
        if (null == currentSet) {
            currentSet = new MediaConfig.RuleSet();
        }

        if (null == newSet) {
            return currentSet;
        }

        // need update
        if (((newSet.version - currentSet.version) > 0) && (newSet.version > 0)) {
            // Removals come before additions, so an id removed and re-added in the same diff ends
            // up with the new entry.
            if (newSet.remove != null && currentSet.strategies != null) {
                for (String removeStId : newSet.remove) {
                    currentSet.strategies.remove(removeStId);
                }
            }

            if (newSet.add != null) {
                if (null == currentSet.strategies) {
                    currentSet.strategies = new HashMap<>();
                }
                // Additions replace any cached strategy with the same id; entries with a null id
                // are dropped.
                for (BizError st : newSet.add) {
                    if (st.id != null) {
                        currentSet.strategies.put(st.id, st);
                    }
                }
            }
            // The version advances only when the diff was applied.
            currentSet.version = newSet.version;
        }

        return currentSet;
    }

    /**
     * onReceive fires for every executeStrategy call; onHandled or onUnhandled follows only when
     * the strategy has commands.
     */
    public interface StrategyListener {
        void onReceive(BizError strategy);

        void onHandled(BizError strategy);

        void onUnhandled(BizError strategy);
    }

    /**
     * onBeforeExecute fires only after every command passes the handler check; then exactly one of
     * onFail and onAfterExecute follows.
     */
    public interface ExecuteCallback {
        void onBeforeExecute(BizError strategy);

        void onFail();

        void onAfterExecute(BizError strategy);

    }

    /**
     * Response code that requestStrategy treats as success.
     */
    private static final String SUCCESS_CODE = "0";
}
