/*
 * Wraps a device-risk SDK for the app: it builds and configures the SDK, reacts to its poll
 * results, and keeps two persisted strings, secData and riskToken, that callers read through
 * obtainToken or getToken. The constructor reads interval limits from the high config, loads both
 * strings from storage, and starts requestToken if the stored riskToken is valid. fetchSecData
 * reads riskToken from the SDK with a bounded, delayed retry loop, and once it is valid calls
 * requestToken, whose network response becomes secData. Detected risks post EventCode events on
 * EventBus2 and, in production mode, end the process; checkTimeout posts an event when secData
 * stays empty too long.
 */
package com.dalveren.react_lib.core;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.risk.RiskDataManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.shpssdk.SHPSSDK;
import com.dalveren.shpssdk.SPSExtCallbackAdapter;
import com.dalveren.shpssdk.SPSExtResultCallback;
import com.dalveren.shpssdk.SPSExtType;
import com.dalveren.shpssdk.SPSResultCallback;
import com.dalveren.shpssdk.SPSType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class SecurityHelper {
    public static final String TAG = NativeCipher.applyKey("26101600051E020F3E1019051005", "uuuuwwvvv");
    /**
     * Used by isValidToken with String.matches, so it must match the whole token; any token it
     * matches counts as invalid.
     */
    public static final String PLACEHOLDER_PATTERN = NativeCipher.applyKey("2C46442A0D434108", "wvuwvuuuw");

    /**
     * Storage key under which secData, not riskToken, is persisted; loadSecData and saveSecData
     * use it.
     */
    public static final String RISK_DATA_KEY = NativeCipher.applyKey("1E130F291312011F151029101F191012042905041F1803", "uvvvwwwvv");
    /**
     * Storage key for riskToken; saveRiskToken writes it and refresh writes null to it.
     */
    public static final String RISK_TOKEN_KEY = NativeCipher.applyKey("1C130C291312031C14122911170316", "wvuvwwuuw");

    /**
     * Passed to the SDK builder unless the high config carries a non-empty onfigContent.
     */
    public static final String DEFAULT_CONFIG = NativeCipher.applyKey("100C3F1C1744431A162211131722271F381E341C381C340F383332023821201338322E0038334C1F2C2143052F47191E3F1C01113E1A23002C213F052C243E433C3D240C122122043C363F461131011E381C3441381F27013A3402123C1B330115301B1E3C1F19123B0C3600387F2601123F1839421646271A17203C1B142D23051518231F381E3717381C30053F333E0C3936370C3B0F0010381F24053C323F463B36340C381C01113A1D16063C323C423A34360C3A2601123B0C36043C31380E3935370D3A1C02123B0F3B053E3338452D2502113F1A3903171B247F1A1419251316471A432C253E413C313C423A3501103E183B03141B241A1519241C3A1F341F2546133F20320E18144507223B192F0F17202C3E16313F4613182C3B1221271B112027021320314327202001221D3D3F3A231944271D471B211F3747242D12472D244D0D3B1A1D3D24211B0D207F3E190213231B1B2F1B2C4320321F2517474C06140C20262D1B05442221201821344C2510301D332720461A2F182C0321221F3511192004221D382F2346371B2C1E1A262E1B3B3F102127212C0D210626470E3D240C25052223300F20303C322518442C3B45021E25473337247C0F37442D323F0320331106241D3D461430020D2F46391B231937172F312C42140F370C15181E3C391D3F0138453738221E031F2C4547303B233A0523192F35201B38413A4719452F211D0E2033333639472F0E38470F1B3845382F2220260E172019072F1A120424193337211E4E473C7D443703143243192D2240232731192C20233D272021464C3F1F00103C183B001718241B151B27452F22151F381E341C213E3738242F132416221D0F121C3D032F2005263A312C00122337072C0F464F3E194548", "uuuvuvvww");

    /**
     * checkTimeout fires once the elapsed time since its first empty-secData call is strictly
     * greater than this.
     */
    public static final int SHORT_TIMEOUT_MILLIS = 6000;
    /**
     * Default SDK poll period, and also the upper bound accepted for a configured device-data
     * interval.
     */
    public static final int DEFAULT_INTERVAL_MILLIS = 3000;
    /**
     * Default delay between fetchSecData retries when the config gives no usable value.
     */
    public static final int RETRY_DELAY_MILLIS = 1500;
    /**
     * Zero means the timeout clock has not started; checkTimeout sets it on its first call while
     * secData is empty.
     */
    public volatile long startTimeMillis = 0L;
    /**
     * Once set by checkTimeout it is never cleared in this class, so the timeout event is posted
     * at most once per instance.
     */
    public volatile boolean timedOut = false;
    /**
     * Decremented on every fetchSecData call and never reset here. Starting at 2, a chain of
     * invalid reads goes: unforced read, count 1, retry; unforced read, count 0, retry; forced
     * read, count -1, stop. Every later call therefore forces the read.
     */
    public volatile int retriesLeft = 2;
    /**
     * Held only by unforced requestToken calls, so at most one unforced network request runs at a
     * time.
     */
    public final AtomicBoolean fetchInProgress = new AtomicBoolean(false);
    /**
     * Token returned by the network request or given to onTokenReceived; obtainToken prefers it
     * whenever it is non-empty.
     */
    public String secData;
    /**
     * Token read from the SDK; it reaches storage only when isValidToken accepts it.
     */
    public String riskToken;
    /**
     * Delay before fetchSecData retries; loadSecurityConfig replaces it only with a value from
     * 1000 to 3000.
     */
    public int deviceDataIntervalMillis = RETRY_DELAY_MILLIS;
    /**
     * Poll period given to the SDK builder; loadSecurityConfig accepts 1000 to 300000.
     */
    public int pollPeriodMillis = DEFAULT_INTERVAL_MILLIS;

    public SecurityHelper() {
        // Runs first so the interval fields hold their configured values before any retry or SDK
        // build uses them.
        loadSecurityConfig();

        this.secData = loadSecData();
        // Both strings must be loaded before init, because init tests riskToken and requestToken
        // sends it.
        this.riskToken = loadRiskToken();
        init();
    }

    public final void loadSecurityConfig() {
        // With no high config, or no nested security config, both intervals keep their defaults.
        BaseConfigResp configRespBase = ConfigManager.getInstance().getHighConfig();
        if (configRespBase == null) {return;}
        HighConfigResp configResp = (HighConfigResp) configRespBase;
        // A high config that lacks the nested config object keeps the defaults.
        if (configResp.banking_security_config == null) {return;}
        // A value of 0, or any value outside the bounds checked below, leaves the matching field
        // unchanged.
        int getDeviceDataInterval = configResp.banking_security_config.securityGetDeviceDataInterval;
        int securityPollPeriodMills = configResp.banking_security_config.securityPollPeriodMills;
        Logger4.d(TAG, NativeCipher.applyKey("1F1C111F351A1B131C10271304065B17141B1C1C18102906101600051C020E29161A1B131E125804131600071C030C3112023110031C1410321602143C1B01120700161A4F", "wuvwvuuuu") + getDeviceDataInterval);
        Logger4.d(TAG, NativeCipher.applyKey("1D1E101D351819111E1225120606591516191E1E19122904121402071E030C29141819111C105906131402051E010E271A1A1B2712051C1813381F1B1B044D", "uwwuvwwww") + securityPollPeriodMills);

        // Only accept configured values within sane bounds
        if (getDeviceDataInterval >= 1000 && getDeviceDataInterval <= DEFAULT_INTERVAL_MILLIS) {
            deviceDataIntervalMillis = getDeviceDataInterval;
        }

        // For example 60000 is accepted, while 500 is rejected and the period stays at 3000.
        if (securityPollPeriodMills >= 1000 && securityPollPeriodMills <= 300000) {
            pollPeriodMillis = securityPollPeriodMills;
        }
    }

    /**
     * The JVM initializes InstanceHolder once, on first access, so the constructor, with its
     * storage reads and possible network request, runs on whichever thread asks first.
     */
    public static SecurityHelper sharedInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Picks the SDK config and builds the SDK with polling on and the callbacks below;
     * pollPeriodMillis is read at build time, so later config changes do not reach a built SDK.
     */
    public void initSecuritySdk() {
        String config = DEFAULT_CONFIG;

        BaseConfigResp configRespBase = ConfigManager.getInstance().getHighConfig();
        if (configRespBase != null) {
            HighConfigResp configResp = (HighConfigResp) configRespBase;
            if (configResp.banking_security_config != null
                    && !TextUtils.isEmpty(configResp.banking_security_config.onfigContent)) {
                config = configResp.banking_security_config.onfigContent;
            }
        }

        SPSExtCallbackAdapter callback = new SPSExtCallbackAdapter() {
            @Override
            public void pollResult(SPSType type) {
                // Only these five types react; reportRiskType and exitApp both return early
                // outside production mode, so there only the log line runs.
                switch (type) {
                    case ROOT:
                    case EMULATOR:
                    case DEBUG:
                    case HOOK:
                    case INSTALL_RISK_APP: {
                        Logger4.e(NativeCipher.applyKey("24131502051F020E3E121A061205", "wvvwwvvwv"), NativeCipher.applyKey("051C051D2510050219034F", "wuvvwuvwu") + type);
                        reportRiskType(type);
                        exitApp();
                        break;
                    }
                    default:
                        break;
                }
            }
            @Override
            public void isReady(boolean isSuccess) {
                Logger4.d(NativeCipher.applyKey("26101400041C020F3F1019071004", "uuwuvuvvw"), NativeCipher.applyKey("25272624323E571F05241214130F4F57", "vwuwvuwvv") + isSuccess);
                // A failed SDK start posts EventCode 11 through notifyFailureEvent, the same event
                // obtainToken can post.
                if (!isSuccess) {
                    notifyFailureEvent();
                }
            }
            @Override
            public void onGetRiskTokenSuccess(String token) {
                Logger4.d(NativeCipher.applyKey("24121402041F020E3E121B071204", "wwwwvvvwv"), NativeCipher.applyKey("1919321201241C041E22181E121B25001416130406571617191B1717141E571617191B1012", "vwuwuvuwu"));
            }
            @Override
            public void onGetRiskTokenFail(int errorCode, String msg) {
                Logger4.d(NativeCipher.applyKey("25121602041E020C3E131B051204", "vwuwvwvuv"), NativeCipher.applyKey("1818311202251E041C23191D121831161E1B5715171B1A1516141C5715171B1A1213", "wvvwvwwww"));
                // Retries on a worker thread with forceUpdate true, so a valid result goes to
                // requestToken without waiting on fetchInProgress.
                ThreadUtils2.runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        fetchSecData(false, true);
                    }
                });
            }
            @Override
            public void pollResult(Map<Integer, SPSExtType> extData) {
                if (extData != null) {
                    Logger4.e(NativeCipher.applyKey("24131500051F010F3E121A061005", "wvvuwvuvv"), NativeCipher.applyKey("07181B19271204001A034D571D140457071304021B01", "wwwuuwwuv"));
                    // Keys 100 and 101 are forwarded as they are; a missing key hands null to
                    // updateData.
                    RiskDataManager.getInstance().updateData(100, extData.get(100));
                    RiskDataManager.getInstance().updateData(101, extData.get(101));
                }
            }
            @Override
            public void onVerifyCertificationFail(String reason) {
                Logger4.d(NativeCipher.applyKey("26101602041F020F3F1019051204", "uuuwvvvvw"), NativeCipher.applyKey("19182310071C130E361304011C131C1616011F191B33141C195716171A191714161E5716171A191011", "vvuuuuuwu"));
            }
            @Override
            public void spsLog(int level, String message) {
                String tag = SHPSSDK.class.getSimpleName();
                // Maps the SDK's android.util.Log levels onto Logger4; any other level is logged
                // as a warning.
                switch (level) {
                    case Log.VERBOSE:
                        Logger4.v(tag, message);
                        break;
                    case Log.DEBUG:
                        Logger4.d(tag, message);
                        break;
                    case Log.INFO:
                        Logger4.i(tag, message);
                        break;
                    case Log.WARN:
                        Logger4.w(tag, message);
                        break;
                    case Log.ERROR:
                        Logger4.e(tag, message);
                        break;
                    default:
                        Logger4.w(tag, message);
                        break;
                }
            }
        };

        new SHPSSDK.Builder(AppProxy.getInstance().getApplication())
                .poll(true)
                .pollPeriodMillis(pollPeriodMillis)
                .appId(3001)
                .setThreadPool(ThreadUtils2.getDefaultExecutor())
                .config(config)
                .callback(callback)
                .build();
    }

    public final void warnIfNoToken() {
        String token = ServiceLocator2.getInstance().get(IUserManager.class).getToken();
        // Logs a user event only when all three are missing: the user manager's token, secData,
        // and a valid riskToken.
        if (TextUtils.isEmpty(token) && TextUtils.isEmpty(secData) && !isValidToken(riskToken)) {
            XLogFlushHelper.logUserEvent(NativeCipher.applyKey("06101600071C030F2A1113052A1007051907", "uuuuuuwvu"));
        }
    }

    // Posts a timeout event once the data has been missing for longer than the timeout
    public final synchronized void checkTimeout() {
        // Once secData is set the clock state no longer matters, so nothing is checked or posted.
        if (!TextUtils.isEmpty(secData)) return;

        // This error log runs on every empty-secData call, even after timedOut is set.
        Logger4.e(TAG, NativeCipher.applyKey("111302561313065614030256131A05020F5A56050217141E561F05564C", "vvvvwuvvv"), new Exception().fillInStackTrace());

        if (timedOut) return;

        // The first empty call only starts the clock. With a start at 0 ms, a call at 4000 ms does
        // nothing and a call at 7000 ms sets timedOut and posts EventCode 3.
        if (startTimeMillis == 0L) {
            startTimeMillis = System.currentTimeMillis();
            return;
        }

        if (System.currentTimeMillis() - startTimeMillis > SHORT_TIMEOUT_MILLIS) {
            timedOut = true;
            Logger4.e(TAG, NativeCipher.applyKey("0513171A5703071E1210130413132416121B124C253532393028303A26222F283333275957050217141C551E06574C", "wvvvwwuwu"), new Exception().fillInStackTrace());
            EventBus2.getInstance().post(new EventCode(3));
        }
    }

    /**
     * Clears only the stored copies; the in-memory secData and riskToken keep their values until
     * the constructor loads them again.
     */
    public void refresh() {
        saveRiskToken(null);
        saveSecData(null);
    }

    // Reads the SDK data and retries after a delay while it is not valid
    public final synchronized void fetchSecData(boolean forceClean, boolean forceUpdate) {
        // The SDK read is forced when forceClean is set or no retries remain, so
        // refreshSecData(true) always forces it.
        boolean forceRefresh = (retriesLeft > 0 && !forceClean) ? false : true;
        // The current secData goes to the SDK together with the force flag; the returned value is
        // a candidate riskToken.
        String token = SHPSSDK.getInstance().getSHPSECData(AppProxy.getInstance().getContext(), secData, forceRefresh);

        Logger4.d(TAG,
                NativeCipher.applyKey("131302141D3212011F1613321601173105191825262426323C5F5F551213011C151233170117561E064C57", "uvvwuvwwv")
                        + token + NativeCipher.applyKey("565B111907141257121303571F0657", "vwwvuwwwu") + forceRefresh);

        boolean prevValid = isValidToken(riskToken);
        boolean currValid = isValidToken(token);

        Logger4.d(TAG, NativeCipher.applyKey("1E053A19113210031E14133114011723141B1E124F", "wvuuuvuuw") + prevValid + NativeCipher.applyKey("59561E053B13023312031F14133117011621141A1E124F", "uvwvuvuww") + currValid + NativeCipher.applyKey("5A55183D1705241201040C3210023213011C151031140217241218171C1B1C181135180018014F", "vuuuvvvwu") + retriesLeft);

        // Decremented before the checks below, so the retry test sees the updated count.
        retriesLeft--;
        // Even a forced read returned nothing usable, so EventCode 10 is posted.
        if (forceRefresh && !currValid) {
            notifyRiskEvent();
        }

        // Skips the update only when a valid stored riskToken would be replaced by an invalid one;
        // updateSecData also ignores empty values.
        if (prevValid == false || currValid == true) {
            updateSecData(token);
        }

        // forceUpdate is passed through, so a retry started by onGetRiskTokenFail bypasses the
        // fetchInProgress guard.
        if (currValid) {
            requestToken(forceUpdate);
        } else if (retriesLeft >= 0) {
            // The lock is released before the delayed retry runs, and that retry calls
            // fetchSecData(false, false).
            ThreadUtils2.postWorkerDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshSecData(false);
                }
            }, deviceDataIntervalMillis);
        }
    }

    /**
     * Returns secData when it is non-empty, otherwise riskToken, which may be null or invalid. It
     * first updates the timeout clock, and when secData is empty it may start a network request,
     * post a failure event, or run a forced fetch.
     */
    public String obtainToken(boolean checkWarn, boolean forceClean) {
        checkTimeout();
        if (checkWarn) {
            warnIfNoToken();
        }

        if (TextUtils.isEmpty(secData)) {
            boolean tokenValid = isValidToken(riskToken);
            Logger4.d(TAG, NativeCipher.applyKey("041201020719571113001E16123116031456101807571112011C1513311C1912120525041F1901571C04571B031A1B59571C0421141A1F133112031E1410321703144D", "vwuwuwwuv") + tokenValid);
            // The request runs asynchronously and fills secData later, so this call still returns
            // riskToken.
            if (tokenValid) {
                requestTokenDefault();
            }

            // requestToken never changes riskToken, so this branch runs exactly when the earlier
            // check failed.
            if (!isValidToken(riskToken)) {
                String status = SHPSSDK.getInstance().getStatus();
                Logger4.w(TAG, NativeCipher.applyKey("1112011C151231140314571E06561900191B595724252524313E57060316010304551C0455", "uwwuvwuuw") + status);
                // One SDK status suffix posts EventCode 11; any other status runs a forced
                // fetchSecData on the caller's thread, but only when forceClean is set.
                if (status.endsWith(NativeCipher.applyKey("474645", "wwuwvwvvw"))) {
                    notifyFailureEvent();
                } else if (forceClean) {
                    refreshSecData(true);
                }
            }
            return riskToken;
        } else {
            return secData;
        }
    }

    public void exitApp() {
        // Outside production mode a detected risk never ends the process.
        if (!AppProxy.getInstance().isProductionMode()) return;

        // Stops pending work and kills the process after a short delay
        Runnable killTask = new Runnable() {
            @Override
            public void run() {
                // Teardown goes in this order: finish activities, cancel the app's scheduled jobs
                // and downloads, stop the download service, then end the process.
                AppManager.getInstance().finishAll();
                Context context = AppProxy.getInstance().getContext();
                if (context != null) {
                    // The service is cast to JobScheduler; cancelAll drops every job this app has
                    // scheduled.
                    JobScheduler schedule = (JobScheduler) context.getSystemService(NativeCipher.applyKey("1C1A1406151D1212031A1004", "vuvuvuwvv"));
                    schedule.cancelAll();
                    DownloadManager2.getInstance().cancelAll();

                    context.stopService(new Intent(context, FileDownloadService.SharedMainProcessService.class));
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                // Reached only if killProcess returns without ending the process.
                System.exit(0);
            }
        };
        // The one-second delay gives the events posted just before this, such as those from
        // reportRiskType, time to be handled.
        ThreadUtils.postDelayed(killTask, 1000L);
    }

    public void queryExtRisk(Context context, SPSExtResultCallback callback) {
        AdapterCore.getLogHandler().i("SecurityHelper",
                NativeCipher.applyKey("16141A1B57111302320D01241E041D37050E1B164C", "uuvwwvvvw")
                        + context + NativeCipher.applyKey("5956", "uvwvwuvwv") + callback);
        // The result arrives only through the callback; this method returns at once.
        SHPSSDK.getInstance().getExtRiskAsync(context, callback);
    }

    // Unforced requests are skipped while another one is in progress
    public final void requestToken(final boolean forceUpdate) {
        // A forced call neither checks nor takes the flag. With two unforced calls, the first
        // takes the flag and the second only logs until the first gets a response.
        if (forceUpdate || fetchInProgress.compareAndSet(false, true)) {
            Logger4.d(TAG, NativeCipher.applyKey("0512100413041D3210011E1513301E1B11100527041F1803", "wwvvvwuvu"));

            // Sends the current riskToken, which may still be invalid when the call comes from
            // init or obtainToken.
            ApiClient.requestApplist(getRiskToken()).subscribe(
                    new BaseRespV2Observer<ApplistResponse>() {
                        @Override
                        public void onError(String errCode, String msg) {
                            // Only the unforced call holds the flag, so a forced call leaves
                            // another request's hold in place.
                            if (!forceUpdate) {
                                fetchInProgress.set(false);
                            }
                            Logger4.w(NativeCipher.applyKey("24131402071E010C3D121A071207", "wvwwuwuuu"), NativeCipher.applyKey("11120133130756181833050718074D", "vwuwuwvwv") + errCode + NativeCipher.applyKey("5657571806104D", "vwwuuwwuw") + msg);
                        }

                        @Override
                        public void onSpecialError(String errCode, String msg) {
                            super.onSpecialError(errCode, msg);
                            // Unlike the two other handlers, this clears the flag whether or not
                            // the request was forced.
                            fetchInProgress.set(false);
                        }

                        @Override
                        public void onSuccess(@NotNull ApplistResponse response) {
                            if (!forceUpdate) {
                                fetchInProgress.set(false);
                            }
                            String token = response.data;
                            // A non-empty response becomes secData and is persisted, which also
                            // stops checkTimeout from counting.
                            if (!TextUtils.isEmpty(token)) {
                                Logger4.d(NativeCipher.applyKey("26131500041C010F3E101A061004", "uvvuvuuvv"), NativeCipher.applyKey("1913013113064D", "wvvuuvwvv") + token);
                                saveToken(token);
                            } else {
                                Logger4.w(NativeCipher.applyKey("26131402041E030E3E101A071204", "uvwwvwwwv"), NativeCipher.applyKey("11100331130756101806010E54", "vuwuuwvuu"));
                            }
                        }
                    });
        } else {
            Logger4.d(TAG, NativeCipher.applyKey("0513100512061E3210011F1512311C1811100526041E1901565B585704130302071856131804561E04551F185505130702120602", "wvvwwuvvu"));
        }
    }

    public final void init() {
        Logger4.d(TAG, NativeCipher.applyKey("0512130412041D201F031F3113011E1612321603145E5E571112001E1410321603144D", "wwuvwwuwv") + riskToken);
        // Starts a network request at construction only when the stored riskToken passes
        // isValidToken.
        if (isValidToken(riskToken)) {
            requestTokenDefault();
        }
    }

    public final void notifyRiskEvent() {
        Logger4.d(TAG, NativeCipher.applyKey("07120619040255121301571F180017191C12553313001F15103117011656011E131B55101A05151356111001", "uwvvvvuuv"));
        EventBus2.getInstance().post(new EventCode(10));
    }

    public final void notifyFailureEvent() {
        Logger4.d(TAG, NativeCipher.applyKey("041205180401560405055706131D551F19015611141E1A1012", "vwuwvuvwu"));
        EventBus2.getInstance().post(new EventCode(11));
    }

    public void queryRisk(Context context, SPSResultCallback callback) {
        Logger4.d(TAG,
                NativeCipher.applyKey("14161B1955101002271E041C34060E1B154F", "wwwuuwuvu")
                        + context + NativeCipher.applyKey("5957", "uwvwuuvvu") + callback);
        SHPSSDK.getInstance().getRiskAsync(context, callback);
    }

    /**
     * In spite of its name, this updates riskToken. An empty value is ignored with a warning and
     * an equal value changes nothing; any other value replaces the field even if invalid, but
     * reaches storage only when valid.
     */
    public final void updateSecData(String token) {
        if (!TextUtils.isEmpty(token)) {
            if (!TextUtils.equals(riskToken, token)) {
                Logger4.d(TAG, NativeCipher.applyKey("191B11561112001F1613331402144D", "vwuvuwvvu") + riskToken + NativeCipher.applyKey("5956181301561310031C1513321702164F", "uvvvvvwuu") + token);

                riskToken = token;
                if (isValidToken(riskToken)) {
                    saveRiskToken(riskToken);
                }
            }
        } else {
            Logger4.w(TAG, NativeCipher.applyKey("0510013313031F1610321401165E5C561110001C161232140214551F0655121B05020C", "vuuwvuvuu"));
        }
    }

    public void onTokenReceived(String token) {
        // An existing secData is never overwritten here; only an empty one is filled.
        if (TextUtils.isEmpty(secData)) {
            Logger4.d(TAG, NativeCipher.applyKey("181B12561213001F1612311F1811130426071E1902561F055618001B1B5A56051302561B1200561213001F1510311E1811130426041C19034C", "wwvvvvvvu") + token);
            saveToken(token);
        }
    }

    public final void saveToken(String token) {
        // Empty tokens and tokens equal to the current secData are ignored, so storage is written
        // only on a real change.
        if (!TextUtils.isEmpty(token) && !token.equals(secData)) {
            Logger4.d(TAG, NativeCipher.applyKey("191B13571213001F1513311E1911130426041F19034D", "vwwwvvvvv") + secData + NativeCipher.applyKey("5A551B1202561113031F1610311C1812130726071C19014C", "vuuwuvuvu") + token);
            secData = token;
            saveSecData(token);
        }
    }

    public void reportRiskType(SPSType risk) {
        if (!AppProxy.getInstance().isProductionMode()) return;

        // ROOT, EMULATOR, HOOK and INSTALL_RISK_APP post 5, 6, 8 and 13; DEBUG and every other
        // type post 7.
        switch (risk) {
            case ROOT:
                EventBus2.getInstance().post(new EventCode(5));
                break;
            case EMULATOR:
                EventBus2.getInstance().post(new EventCode(6));
                break;
            case HOOK:
                EventBus2.getInstance().post(new EventCode(8));
                break;
            case INSTALL_RISK_APP:
                EventBus2.getInstance().post(new EventCode(13));
                break;
            case DEBUG:
            default:
                EventBus2.getInstance().post(new EventCode(7));
                break;
        }
    }

    public String getToken() {
        // Runs the full obtainToken logic without the warning and without a forced fetch.
        return obtainToken(false, false);
    }

    public List<SPSType> getRiskTypes() {
        // Asks the SDK synchronously with a null argument, so it blocks the calling thread until
        // the SDK answers.
        return SHPSSDK.getInstance().getRiskSync(null);
    }

    public String getStoredSecData() {
        return secData;
    }

    public final String getRiskToken() {
        return riskToken;
    }

    public final String loadRiskToken() {
        return StorageSecurityAdapter.getValueFromDefault(RISK_TOKEN_KEY);
    }

    public final String loadSecData() {
        return StorageSecurityAdapter.getValueFromDefault(RISK_DATA_KEY);
    }



    public final boolean isValidToken(String token) {
        // Null, empty and pattern-matching tokens are all invalid.
        return !TextUtils.isEmpty(token) && !token.matches(PLACEHOLDER_PATTERN);
    }

    public final void requestTokenDefault() {
        // Unforced, so it is skipped while another unforced request holds fetchInProgress.
        requestToken(false);
    }

    public final void refreshSecData(boolean forceClean) {
        // forceUpdate is false, so a valid result goes through the fetchInProgress guard.
        fetchSecData(forceClean, false);
    }

    public final void saveRiskToken(String token) {
        // Given null by refresh, which clears the stored value.
        StorageSecurityAdapter.saveValue(RISK_TOKEN_KEY, token);
    }

    public final void saveSecData(String data) {
        StorageSecurityAdapter.saveValue(RISK_DATA_KEY, data);
    }

    public static class InstanceHolder {
        /**
         * Built on first access to InstanceHolder; the same object is returned afterwards.
         */
        public static final SecurityHelper INSTANCE = new SecurityHelper();

        public static SecurityHelper getInstance() {
            return INSTANCE;
        }
    }
}
