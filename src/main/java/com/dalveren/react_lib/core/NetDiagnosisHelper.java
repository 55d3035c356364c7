/*
 * Decides when to run a network diagnosis, runs it, and turns each step's result into JSON reports
 * sent to the React Native layer. Triggers come from diagnoseOnRequest (response codes),
 * checkExceptionDiagnosis or shouldDiagnose (exceptions) and reportLongTimeRequest (slow
 * requests). Each trigger checks the remote high config before calling startDiagnosisWithCallback,
 * which applies a one-minute cooldown from a stored timestamp and the shared isDiagnosing flag.
 * The flow from buildDiagnosisFlow runs on the IO executor through runDiagnosis, whose listener
 * merges every finished item into one JsonResultHolder and resends the growing report. On
 * completion it adds a conclusion and passes the result to EventCenterManager, while the carrier,
 * phone-prefix and connectivity helpers supply device details.
 */
package com.dalveren.react_lib.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.PingResult;
import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * All members are static, so isDiagnosing is process-wide state shared by every trigger path, and
 * the cooldown timestamp lives in the default store of StorageManager2.
 */
public class NetDiagnosisHelper {

    /**
     * Used only for the permission warning in getTelephonyManager; the other log calls pass the
     * literal class name, and runDiagnosis has a parameter of the same name that shadows this
     * constant.
     */
    public static final String TAG = StringDecoder.applyKey("391303331E17101B18041F043F121A071005","wvwwwvwuw");

    public static final String KEY_REPORT_CODE = StringDecoder.applyKey("051C1911241206001A01391E0502", "uuwvvwuuv");
    /**
     * Property that each ping result carries for its target; generateReport compares it with the
     * current host's name to sort pings into business-host and outside results.
     */
    public static final String KEY_HOST = StringDecoder.applyKey("14121304100404", "uvwvuwwwu");
    /**
     * buildReportEntry files results under KEY_NET, KEY_NSLOOKUP and KEY_TRACE_ROUTE, and
     * generateReport reads them back by the same constants, so both sides must keep using these
     * keys.
     */
    public static final String KEY_NET = StringDecoder.applyKey("1810023F19131A", "vuvvwuuvw");
    public static final String KEY_TRACE_ROUTE = StringDecoder.applyKey("03071414122718000312271004021903", "wuuwwuwuw");
    public static final String KEY_NSLOOKUP = StringDecoder.applyKey("131905241006021A01", "wwvvuuwvu");
    public static final String KEY_PING = StringDecoder.applyKey("1417191C3E18101A", "vvwwwvvuv");

    /**
     * 报错触发网络诊断
     */
    public static final String TRIGGER_ERROR = StringDecoder.applyKey("1813010018071C2A1004041A05", "vvuwwuwuu");

    /**
     * 请求返回后，耗时较长，触发网络诊断
     */
    public static final String TRIGGER_LONG_REQUEST = StringDecoder.applyKey("061919012A1B1301011A071D", "uuvvuuvuv");

    /**
     * 强制触发网络诊断
     */
    public static final String TRIGGER_FORCED = StringDecoder.applyKey("1616021C0112280413071A0401", "wuvuwwwvv");

    /**
     * 上次诊断上报时间
     */
    public static final String KEY_LAST_REPORT_TIME = StringDecoder.applyKey("1C100F29111F17121918061F052A021F1812", "wuvvuvvuw");

    /**
     * 两次网络诊断的最小间隔：1min
     */
    public static final long ONE_MINUTE_MS = 60 * 1000;

    /**
     * 是否正在进行网络诊断
     */
    public static volatile boolean isDiagnosing = false;

    /**
     * Second ping target in buildDiagnosisFlow, run after the ping of the first fixed host.
     */
    public static final String PING_TARGET_HOST = StringDecoder.applyKey("1F010105054C5A59061F1A0510135816195B1E11", "wuuuvvuvu");

    /**
     * Entry point for response codes. It does nothing unless diagnosis is enabled, and it starts
     * an error-triggered diagnosis when the code equals the one checked by isMatchedErrorCode or
     * appears in the configured error list. Any exception is logged rather than rethrown, so the
     * calling request path is not affected.
     */
    public static void diagnoseOnRequest(String code) {
        AdapterCore.getLogHandler().w("NetDiagnosisHelper", "net request happen, to check if match net diagnosis errorcode %s", code);
        try {
            if (!isNetDiagnosisEnabled()) {
                return;
            }
            if (isMatchedErrorCode(code) || isCodeInErrorList(code)) {
                startDiagnosis(TRIGGER_ERROR);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("NetDiagnosisHelper", "matchNetDiagnosis ", e);
        }

    }

    /**
     * A new flow is built for every run, and its session id is what callers and the listener later
     * report. getCurrentHost() is read at build time for the nslookup, trace route, business-host
     * ping and MTU tasks. The numbered inline comments give the step order, and the pings, trace
     * route, speed sampling and MTU scan are joined through mergeFlows and appendNodes.
     */
    public static DiagnosisFlow buildDiagnosisFlow() {
        return DiagnosisFlow.of(NetStatusTask.create()) // 1 获取基础信息
                .then(NsLookupTask.create(getCurrentHost()).build()) // 2 dns诊断
                .mergeFlows(DiagnosisFlow.of(PingDiagnosisTask.create(StringDecoder.applyKey("1D0303064D595802010259101918111B105816181A59", "uwwvwvwuv")).build()) //3 与外网通信是否正常
                        .appendNodes(
                                DiagnosisFlow.createNode(PingDiagnosisTask.create(PING_TARGET_HOST).build()))
                        .appendNodes(
                                DiagnosisFlow.createNode(TraceRouteTask.newBuilder(getCurrentHost()).build()), //4 trace route
                                DiagnosisFlow.createNode(NetworkSpeedSampler.createDefault()) //       网速诊断
                        )
                        .mergeFlows(DiagnosisFlow.of( PingDiagnosisTask.create(getCurrentHost()).build()) //5 与cnsg业务域是否正常
                                .appendNodes(DiagnosisFlow.createNode(MtuScanTask.create(getCurrentHost()).build()) // 6 MTU检测
                                )
                        ));
    }

    /**
     * Condenses the sections collected by buildReportEntry into a flat summary object. A missing
     * section leaves its fields out. A parse failure stops only the remaining parsing; fields from
     * sections parsed before it are still written.
     */
    public static JsonObject generateReport(JsonObject jsonObject, List<JsonObject> pingInfo) {
        // Holds the host part of getCurrentHost(), used to pick the business-host ping; it stays
        // null when the host is empty, which skips the ping split entirely.
        String internetNetAdress = null;
        if (!TextUtils.isEmpty(getCurrentHost())) {
            Uri uri = Uri.parse(getCurrentHost());
            internetNetAdress = uri.getHost();
        }
        NetStatusInfo netStatusInfo = null;
        PingInfo pingBeanCNSG = null;
        DnsDiagnosis dnsDiagnosis = null;
        PingInfo pingBeanInternet = null;
        TraceRouteResult traceRouteResult = null;
        try {
            if (jsonObject.has(KEY_NET)) {
                netStatusInfo = GsonUtils.jsonToObject(jsonObject.get(KEY_NET).getAsJsonObject().toString(), NetStatusInfo.class);
            }
            if (jsonObject.has(KEY_NSLOOKUP)) {
                dnsDiagnosis = GsonUtils.jsonToObject(jsonObject.get(KEY_NSLOOKUP).getAsJsonObject().toString(), DnsDiagnosis.class);
            }
            if (jsonObject.has(KEY_TRACE_ROUTE)) {
                traceRouteResult = GsonUtils.jsonToObject(jsonObject.get(KEY_TRACE_ROUTE).getAsJsonObject().toString(), TraceRouteResult.class);
            }

            if (pingInfo != null && !pingInfo.isEmpty() && !TextUtils.isEmpty(internetNetAdress)) {
                // 区分业务域与外网的ping结果
                for (JsonObject jsonObject1 : pingInfo) {
                    if (jsonObject1 == null || !jsonObject1.has(KEY_HOST)) {
                        continue;
                    }
                    String host = jsonObject1.get(KEY_HOST).getAsString();
                    String host2 = StringDecoder.applyKey("1F0102054D59590201005B111A18111A1058141A1B5A", "wuvuwvvuv");
                    // An entry whose host equals the current host becomes pingBeanCNSG, and one
                    // matching the host of the fixed URL above becomes pingBeanInternet; if
                    // several entries match, the last one wins.
                    if (internetNetAdress.equals(host)) {
                        pingBeanCNSG = GsonUtils.jsonToObject(jsonObject1.toString(), PingInfo.class);
                    } else if (Uri.parse(host2).getHost().equals(host)) {
                        pingBeanInternet = GsonUtils.jsonToObject(jsonObject1.toString(), PingInfo.class);
                    }
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("NetDiagnosisHelper", "generateReportForUser error %s", e);
        }

        JsonObject root = new JsonObject();
        // The global flag is always written, so input with no parsable section still yields a
        // one-property object.
        root.addProperty(StringDecoder.applyKey("00061C1B12290106192A1A072A0504180E0E","uuuuuvwvw"), GlobalFlag.isEnabled());
        if(netStatusInfo != null){
            root.addProperty(StringDecoder.applyKey("00041E181028001C101C","uwwvwwwuv"), netStatusInfo.isWifi());
            // Mobile connections report the carrier name and mobile type, and Wi-Fi connections
            // report the Wi-Fi name; client IP, DNS server and public IP are added in both cases.
            if(!netStatusInfo.isWifi()){
                root.addProperty(StringDecoder.applyKey("1F05072819141812","vvwwwuuww"), getSimOperatorName());
                root.addProperty(StringDecoder.applyKey("181A141E1913281912012A020E0513","uuvwuvwww"), netStatusInfo.getMobileNetType());
            } else {
                root.addProperty(StringDecoder.applyKey("021E131E2819161B10","uwuwwwwvu"), netStatusInfo.getWifiName());
            }
            root.addProperty(StringDecoder.applyKey("16191F1018032A1E05","uuvuvwuwu"), netStatusInfo.getClientIp());
            root.addProperty(StringDecoder.applyKey("12180529041204001204","vvvvwwvvw"), netStatusInfo.getDnsServer());
            root.addProperty(StringDecoder.applyKey("0700141A1C16291C06","wuvvuuvuv"), netStatusInfo.getPublicIp());
        }
        if(pingBeanCNSG != null){
            // A missing conclusion becomes an empty string here, whereas the outside ping below
            // falls back to the UNREACHABLE result.
            root.addProperty(StringDecoder.applyKey("16071F2815181B191014031F011F030C","wwvwvwuwu"), pingBeanCNSG.getConclusion() != null ? pingBeanCNSG.getConclusion().getResult() : "");
            root.addProperty(StringDecoder.applyKey("14171B1C291B1904042904140313","vvuwvwvww"), pingBeanCNSG.getLossRate());
        }
        if(dnsDiagnosis != null && dnsDiagnosis.getLookupList() != null && !dnsDiagnosis.getLookupList().isEmpty()){
            // Only the first IP of the first lookup method is reported; an empty lookup list or IP
            // list leaves the field out.
            DnsDiagnosis.DnsMethodBean dnsMethodBean = dnsDiagnosis.getLookupList().get(0);
            if(dnsMethodBean != null && dnsMethodBean.getIpList() != null && !dnsMethodBean.getIpList().isEmpty()){
                root.addProperty(StringDecoder.applyKey("13190628071204001A03","wwuwuwwuv"), dnsMethodBean.getIpList().get(0));
            }
        }
        if(traceRouteResult != null){
            // Each hop becomes an object holding its IP and hop value; a result with null hops
            // still writes an empty array.
            JsonArray jsonArray = new JsonArray();
            if(traceRouteResult.getHops() != null){
                for(TraceRouteResult.TraceRouteHop hopItem : traceRouteResult.getHops()){
                    JsonObject hop = new JsonObject();
                    hop.addProperty(StringDecoder.applyKey("1F06","vvvuuwvuv"), hopItem.getIp());
                    hop.addProperty(StringDecoder.applyKey("1F1A06","wuvwwuuuv"), hopItem.getHop());
                    jsonArray.add(hop);
                }
            }
            root.add(StringDecoder.applyKey("0204161413290419030213281B1F0502","vvwwvvvvv"), jsonArray);
        }
        if(pingBeanInternet != null){
            root.addProperty(StringDecoder.applyKey("0500151A1E162A121918141E1828161A18181016031F011C010F","uuwvwuuvv"), pingBeanInternet.getConclusion() != null ? pingBeanInternet.getConclusion().getResult() : PingResult.UNREACHABLE.getResult());
            root.addProperty(StringDecoder.applyKey("111A18101A132A191805062805170210","vuwwvvuuw"), pingBeanInternet.getLossRate());
        }
        AdapterCore.getLogHandler().d("NetDiagnosisHelper", StringDecoder.applyKey("1E19181204301202311E16111919041E05271204031B0257051306021B0257","wwvwvwwvu") + root);
        return root;
    }

    /**
     * Returns a TelephonyManager only when the permission checked here is granted and the active
     * network is connected and of mobile type. Wi-Fi, any other type, no connection or a missing
     * permission all give null, so callers must handle null.
     */
    public static TelephonyManager getTelephonyManager(){

        if(HashUtils.hasPermission(AppProxy.getInstance().getContext(),
                StringDecoder.applyKey("17191307191C13580613051A1C05061E19185836343633262429383323203A243E282522372332","vwwuvuwvv"))){
            ConnectivityManager connectivityManager = (ConnectivityManager) AppProxy.getInstance().getContext().getSystemService(StringDecoder.applyKey("1519181B1315021C001F020F","vvvuvvvuv"));
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            boolean isMobile = false;
            if (info != null && info.isConnected()) {
                // Network types other than mobile and Wi-Fi leave isMobile false and so also lead
                // to null.
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        isMobile = true;
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        isMobile = false;
                        break;
                }
            }
            if(isMobile){
                return (TelephonyManager) AppProxy.getInstance().getContext().getSystemService(StringDecoder.applyKey("051E191B10", "uvvuuuwuu"));
            }
        }else {
            Logger4.warn(TAG, StringDecoder.applyKey("1210013C2627391718105513141C1B121255131A07551B1857061007181C06061E1818","uuuuuwwvu"));
        }
        return null;
    }

    /**
     * 获取运营商代码
     */
    public static String getSimOperator() {
        // Because getTelephonyManager gives null off mobile data, this returns an empty string on
        // Wi-Fi or with no connection, and also when any call throws.
        String simOperator = "";
        try {
            TelephonyManager manager = getTelephonyManager();
            if(manager != null){
                simOperator = manager.getSimOperator();
            }
            return simOperator;
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("NetDiagnosisHelper", StringDecoder.applyKey("1113033E2626361A121356120F161305011F191857","vvwwuvuuv") + e);
        }
        return "";
    }


    /**
     * 获取运营商名称
     */
    public static String getSimOperatorName() {
        String simOperatorName = "";
        try {
            // From API 23 (M) the name comes from getIspNameAboveM, which reads active
            // subscriptions whatever the current network type is; older versions go through
            // getTelephonyManager and so need an active mobile connection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                simOperatorName = getIspNameAboveM();
                return simOperatorName;
            }
            TelephonyManager manager = getTelephonyManager();
            if(manager != null){
                simOperatorName = manager.getSimOperatorName();
            }
            return simOperatorName;
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("NetDiagnosisHelper", StringDecoder.applyKey("1110023C25263B161B1355130D151305031F191B56","vuvuvvuwv") + e);
        }
        return "";
    }


    /**
     * Joins the carrier names of all active subscriptions with a fixed separator and skips null
     * entries; two SIMs with carriers A and B give A, separator, B. The result is an empty string
     * below API 23, without the permission checked here, without a SubscriptionManager, or when
     * the list is null or empty.
     */
    public static String getIspNameAboveM() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        if (!HashUtils.hasPermission(AppProxy.getInstance().getContext(), StringDecoder.applyKey("161911041A1C1259061205181F06061F181859363635302625283832232239273E292422362330","wwuvuuvwv"))) {
            AdapterCore.getLogHandler().d("NetDiagnosisHelper", "getISPNameAboveM fail for no permission");
            return "";
        }
        SubscriptionManager subscriptionManager = AppProxy.getInstance().getContext().getSystemService(SubscriptionManager.class);
        if (subscriptionManager == null) {
            AdapterCore.getLogHandler().d("NetDiagnosisHelper", "subscriptionManager == null");
            return "";
        }
        List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        StringBuilder result = new StringBuilder();
        boolean isFirst = true;
        if (activeSubscriptionInfoList != null) {
            for (SubscriptionInfo subscriptionInfo : activeSubscriptionInfoList) {
                if (subscriptionInfo == null) {
                    continue;
                }
                if (isFirst) {
                    isFirst = false;
                    result.append(subscriptionInfo.getCarrierName());
                } else {
                    result.append(StringDecoder.applyKey("59","vwvuuwwww")).append(subscriptionInfo.getCarrierName());
                }
            }
        }
        return result.toString();
    }

    /**
     * 获取用户电话号前3位
     */
    public static String getUserPhonePrefix() {
        // Takes the phone number from the IUserManager found through ServiceLocator2 and returns
        // its first three characters, so a number starting 555 gives 555; no manager or an empty
        // number gives an empty string.
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        String phone = null;

        if (iUserManager != null) {
            phone = iUserManager.getPhoneNo();
        }
        String prefix = "";
        if (!TextUtils.isEmpty(phone)) {
            prefix = phone.substring(0, 3);
        }
        return prefix;
    }

    // 请求耗时落在配置区间内时，按采样率触发网络诊断
    public static void reportLongTimeRequest(long startTime) {
        // These defaults apply when the high config is not a HighConfigResp: a window from 2 s to
        // 5 s and a 1% sampling rate. When it is one, the config must enable long-request
        // reporting or the method returns early, and its three values replace the defaults.
        int upperLimit = 2;
        int lowerLimit = 5;
        float samplingRate = 0.01f;
        BaseConfigResp highConfigResp = ConfigManager.getInstance().getHighConfig();
        if (highConfigResp instanceof HighConfigResp) {
            HighConfigResp.NetDiagnosisConfig netDiagnosisConfig = ((HighConfigResp) highConfigResp).netDiagnosisConfig;
            if (netDiagnosisConfig == null || !netDiagnosisConfig.enableReportForLongTimeRequest) {
                return;
            }
            upperLimit = netDiagnosisConfig.requestTimeUpperLimit;
            lowerLimit = netDiagnosisConfig.requestTimeLowerLimit;
            samplingRate = netDiagnosisConfig.requestSamplingRate;
        }
        // startTime must come from System.currentTimeMillis, since the duration is measured
        // against that clock.
        long duration = System.currentTimeMillis() - startTime;
        AdapterCore.getLogHandler().d("NetDiagnosisHelper", StringDecoder.applyKey("151D12141E3F103B121311331E1411181A041F06311807251A1A0038100357","vuwwuvvuw") + duration);
        // Example with the defaults: a request started 3000 ms ago lies above 2000 and below 5000,
        // so a diagnosis starts for about one such call in a hundred; exactly 2000 ms or 5000 ms
        // falls outside the open interval.
        if (duration > upperLimit * 1000L && duration < lowerLimit * 1000L && randomSample(samplingRate)) {//默认>2s 且< 5s,不含5s
            try {
                startDiagnosis(TRIGGER_LONG_REQUEST);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e("NetDiagnosisHelper", StringDecoder.applyKey("181001311E14121919051C0655120707180456","vuuuwuuwv") + e);
            }
        }
    }

    /**
     * Draws a fresh uniform value in [0, 1) and accepts it when it is below the rate, so a rate of
     * 0 never samples, 0.01 samples about 1% of calls, and 1 or more always samples.
     */
    public static boolean randomSample(double samplingRate) {
        Random rnd = new Random();
        double rand = rnd.nextDouble();
        return rand < samplingRate;
    }


    /**
     * Handles one finished item by filing its JSON content in a fresh object under the key for its
     * diagnosis type and ignoring unknown types. Ping results go into pingItemsHolder instead, so
     * pings from all items accumulate across calls. The summary comes from generateReport on this
     * item's section plus every ping held so far, except that content parsing to null returns an
     * empty object without a summary. Exceptions are swallowed and the summary is built from
     * whatever was filed.
     */
    public static JsonObject buildReportEntry(DiagnosisPo poData, JsonResultHolder pingItemsHolder) {
        JsonObject temp = new JsonObject();
        JsonObject result = null;
        try {
            String type = poData.getDiagnosisType();
            String content = poData.fetchJsonContent();
            result = GsonUtils.parseJsonObject(content);
            if (result == null) {
                return temp;
            }
            if (DiagnosisType.NET.getName().equals(type)) {
                temp.add(KEY_NET, result);
            } else if (DiagnosisType.NSLOOKUP.getName().equals(type)) {
                temp.add(KEY_NSLOOKUP, result);
            } else if (DiagnosisType.PING.getName().equals(type)) {
                pingItemsHolder.add(result);
            } else if (DiagnosisType.REALTIME.getName().equals(type)) {
                temp.add(StringDecoder.applyKey("0410161B211F1812","vuwwuvuww"), result);
            } else if (DiagnosisType.MTU_SCAN.getName().equals(type)) { //MTU
                temp.add(StringDecoder.applyKey("18010326151618","uuvuvwvuv"), result);
            } else if (DiagnosisType.TRACE_ROUTE.getName().equals(type)) { //Trace-route
                temp.add(KEY_TRACE_ROUTE, result);
            } //else, ignore
        } catch (Exception e) {
            //TOLERATE
        }
        return generateReport(temp, pingItemsHolder.getObjects());
    }

    /**
     * True only when diagnosis is enabled and the exception's simple class name, such as
     * SocketTimeoutException, appears in the configured error list; a null config, a disabled
     * config or an empty list gives false.
     */
    public static boolean isExceptionInErrorList(Exception e) {
        if(ConfigManager.getInstance().getHighConfig() == null){
            return false;
        }
        HighConfigResp configResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
        HighConfigResp.NetDiagnosisConfig netDiagnosisConfig = configResp.netDiagnosisConfig;
        if (netDiagnosisConfig == null) {
            return false;
        }
        if (!netDiagnosisConfig.enable) {
            return false;
        }
        List<String> errorList = netDiagnosisConfig.errorList;
        if (errorList == null || errorList.isEmpty()) {
            return false;
        }
        AdapterCore.getLogHandler().e("NetDiagnosisHelper", "exception name is %s", e.getClass().getSimpleName());
        return configResp.netDiagnosisConfig.errorList.contains(e.getClass().getSimpleName());
    }

    /**
     * Applies the same gate as isExceptionInErrorList but matches the code string exactly against
     * the list entries.
     */
    public static boolean isCodeInErrorList(String code) {
        if(ConfigManager.getInstance().getHighConfig() == null){
            return false;
        }
        HighConfigResp configResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
        HighConfigResp.NetDiagnosisConfig netDiagnosisConfig = configResp.netDiagnosisConfig;
        if (netDiagnosisConfig == null) {
            return false;
        }
        if (!netDiagnosisConfig.enable) {
            return false;
        }
        List<String> errorList = netDiagnosisConfig.errorList;
        if (errorList == null || errorList.isEmpty()) {
            return false;
        }
        return configResp.netDiagnosisConfig.errorList.contains(code);
    }

    /**
     * 根据ping结果获取网络诊断结论
     */
    public static String getConclusion(List<JsonObject> pingInfo) {
        // With no ping results at all, a fixed message is returned before any host lookup.
        if (pingInfo == null || pingInfo.isEmpty()) {
            return StringDecoder.applyKey("37191955111818171F1806551B10030219041D551C0655021B041317161D14171B10","vuuuuwuvv");
        }
        // cnsg is the host part of the current host; the ping entry whose IP equals it is treated
        // as the business-host result and every other entry as an outside target.
        String cnsg = Uri.parse(getCurrentHost()).getHost();
        // With more than one entry, the passed list is sorted in place by string properties read
        // from both objects; null entries, missing properties or empty values compare as equal.
        if (pingInfo.size() != 1) {
            Collections.sort(pingInfo, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject o1, JsonObject o2) {
                    if (o1 == null || o2 == null) {
                        return 0;
                    }
                    if (!o1.has(StringDecoder.applyKey("16121105130606", "wvuwvuuuw"))
                            || !o2.has(StringDecoder.applyKey("14121305120504", "uvwwwvwuu"))) {
                        return 0;
                    }
                    String key1 = o1.get(StringDecoder.applyKey("14131304130605", "uwwvvuvww")).getAsString();
                    String key2 = o2.get(StringDecoder.applyKey("14121204100604", "uvvvuuwvu")).getAsString();
                    if (TextUtils.isEmpty(key1) || TextUtils.isEmpty(key2)) {
                        return 0;
                    }
                    return key1.compareTo(key2);
                }
            });
        }


        int count = 0;
        PingInfo pingDiagnosisDomain = null;
        JsonArray pingArray = new JsonArray();
        for (JsonObject item : pingInfo) {
            try {
                // An item that fails to parse counts neither as the business host nor toward
                // count.
                PingInfo pingBean = GsonUtils.jsonToObject(item.toString(), PingInfo.class);
                if (cnsg != null && cnsg.equals(pingBean.getIp())) {
                    pingDiagnosisDomain = pingBean;
                } else {
                    if (PingResult.UNREACHABLE.equals(pingBean.getConclusion())) {
                        count++;
                    }
                }
            } catch (Exception e) {

            }
            pingArray.add(item);
        }
        // Without a business-host entry, the answer is one fixed message whatever the other pings
        // show.
        if (pingDiagnosisDomain == null) {
            return StringDecoder.applyKey("20191D1A001B","uwvuwuvuw");
        }

        // The checks run in order. A smooth business host, or a loss rate of 0 or less, wins
        // first; unstable or weak comes next. Only then does the number of unreachable outside
        // targets choose among the last three messages.
        if (PingResult.SMOOTH.equals(pingDiagnosisDomain.getConclusion()) || pingDiagnosisDomain.getLossRate() <= 0) {
            return StringDecoder.applyKey("2413143716181E5612181B141C19561B13020019071E571F065618180418141B","wvuuwvuvv");
        }

        if (PingResult.UNSTABLE.equals(pingDiagnosisDomain.getConclusion()) || PingResult.WEAK.equals(pingDiagnosisDomain.getConclusion())) {
            return StringDecoder.applyKey("2610143416191C55111A18141F1957191001021A071D571E04550210141E56180557001B060114141B12","uuuvwwwuu");
        }

        if (count == 0) {
            return StringDecoder.applyKey("2410143714191D57121818141C1B57181202001A071E551E05571A1806015514191257060217191C165712181B161C1B065516041256191A0718141B","wuuuuwvwv");
        }
        // size() - 1 is the number of outside targets when exactly one entry is the business host.
        // With three entries, one unreachable outside target gives count 1, which is below 2 and
        // picks this message; two unreachable give count 2 and fall through to the last one.
        if (count < pingInfo.size() - 1) {
            return StringDecoder.applyKey("2413173417181D5512181B171F1856171B125705191B13560600141B1F155612191B141F190556181302011A041C561F05561A190602","wvvvvvvuv");
        }
        return StringDecoder.applyKey("37191A57121A18171F1806561913010219041D551F0456001B041317161E16141910","vuwvvuuvv");
    }

    /**
     * Applies the same test as checkExceptionDiagnosis without starting anything: the config must
     * be enabled, and the exception must be either a standard network exception or a listed class
     * name.
     */
    public static boolean shouldDiagnose(Exception e) {
        if (!isNetDiagnosisEnabled()) {
            return false;
        }
        return isNetworkException(e) || isExceptionInErrorList(e);
    }

    /**
     * instanceof also accepts subclasses, so for example ConnectException and
     * NoRouteToHostException match through SocketException.
     */
    public static boolean isNetworkException(Exception e) {
        return e instanceof SocketException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e instanceof UnknownServiceException;
    }

    /**
     * Runs the flow after wiring its listener, with the TAG parameter carrying the trigger code.
     * The start time comes from TrueTimeControl before the flow starts and is later written into
     * the analysis. One JsonResultHolder is shared by both callbacks, so per-item results and the
     * final report accumulate in one place.
     */
    public static void runDiagnosis(DiagnosisFlow flow,String TAG) {

        long now = TrueTimeControl.INSTANCE.currentTimeMillis();

        final JsonResultHolder jsonResultHolder = new JsonResultHolder();
        jsonResultHolder.reset();

        flow.setListener(new DiagnosisListener() {
            @Override
            public void onItemFinished(DiagnosisPo po) {
                AdapterCore.getLogHandler().w("NetDiagnosisHelper", StringDecoder.applyKey("19192216051C301C181F041E571412101A04134D","vwvwvwvuv") + po);
                // After each item, the merged state, tagged with the flow's session id, is sent
                // again, so the receiver sees a growing report rather than a single final one.
                JsonObject lineReport = buildReportEntry(po, jsonResultHolder);
                lineReport.addProperty(StringDecoder.applyKey("131F17101818041F05281F12","wvvwvwwvv"), flow.getSessionId());
                jsonResultHolder.merge(lineReport);
                AdapterCore.getLogHandler().w("NetDiagnosisHelper", StringDecoder.applyKey("181B2214061D331E191E061E5514100112054D","wuvuuvuww") + jsonResultHolder.getObject());
                sendReport(jsonResultHolder.getObject());
            }

            @Override
            public void onAllFinished(List<DiagnosisPo> items, String errorMsg) {
                AdapterCore.getLogHandler().w("NetDiagnosisHelper", "net request happen, net diagnosis onAllFinished");
                // The isDiagnosing flag is cleared for every trigger code except one specific
                // value compared here, which reopens the gate checked in
                // startDiagnosisWithCallback.
                if (!StringDecoder.applyKey("1414011F00122A041005180702","uwuvvwuvu").equals(TAG)) {
                    setDiagnosing(false);
                }
                // Stores the finishing time from System.currentTimeMillis, not the TrueTimeControl
                // time taken at start, in the default store that isReportIntervalElapsed also
                // reads.
                StorageManager2.getInstance().getDefaultMmkv().putLong(StringDecoder.applyKey("1C130F29111E16101918051F052A031E1A12","wvvvuwwww"), System.currentTimeMillis());
                JsonObject analysis = new JsonObject();
                DefaultPageInfo defaultPageInfo = new DefaultPageInfo();
                // The analysis fields are filled only when the flow produced items; otherwise an
                // empty analysis object is still attached below.
                if (items != null && items.size() != 0) {
                    analysis.addProperty(StringDecoder.applyKey("1813020219051E361B171A0F061F04","vvvuvwuwu"), getConclusion(jsonResultHolder.getObjects()));
                    analysis.addProperty(StringDecoder.applyKey("061F1A1912260410111F0F","vwuwwvvuw"), getPhonePrefix());
                    analysis.addProperty(StringDecoder.applyKey("00051B1A14132615121B10","uuwuuwuvw"), TAG);
                    analysis.addProperty(StringDecoder.applyKey("121C17121B19051F062501170701221F1B10","vuvuuvvvu"), now);
                    analysis.addProperty(StringDecoder.applyKey("1E04062814191310","wwvwwvwuv"), getSimOperator());
                }
                // The final summary is built from everything merged so far and merged back, then
                // marked with a boolean property set to true before it is sent.
                JsonObject report = buildReport(jsonResultHolder.getObject(), jsonResultHolder.getObjects());
                jsonResultHolder.merge(report);
                JsonObject temp = jsonResultHolder.getObject();
                temp.addProperty(StringDecoder.applyKey("121F17101B18041C0529131813","vvvwuwwuv"), true);
                AdapterCore.getLogHandler().d("NetDiagnosisHelper", StringDecoder.applyKey("1818361A19311C1B1E041E121255131401164D56","wvwvuwuuw") + temp);
                sendReport(temp);

                // The analysis is added to temp after sendReport, and temp then becomes the page
                // params passed with the chosen page name to EventCenterManager.
                temp.add(StringDecoder.applyKey("17161B1E3E1B1319","uwuuwuuvw"),analysis);
                String  pageName;
                // The page name depends on whether the trigger code equals one particular value.
                if(StringDecoder.applyKey("181203011A051E281004051804","vwwvuwuwu").equals(TAG)){
                    pageName = StringDecoder.applyKey("1304071904","vvuvvuvvv");
                    defaultPageInfo.pageName = pageName;
                }else{
                    pageName = StringDecoder.applyKey("1E191019","wwvvvvwvu");
                    defaultPageInfo.pageName = pageName;
                }

                defaultPageInfo.params = temp;

                AdapterCore.getLogHandler().d("NetDiagnosisHelper", StringDecoder.applyKey("1919371A1B301C191C051F1312571303121B0214131803130757131F19171A331701164F56","vwvvwvuwu") + temp);
                EventCenterManager.getInstance().addListener(defaultPageInfo);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        flow.start();

    }

    public static JsonObject buildReport(JsonObject jsonObject, List<JsonObject> pingInfo) {
        return generateReport(jsonObject, pingInfo);
    }

    /**
     * Every report, incremental and final, goes out through this method to sendReportToRN.
     */
    public static void sendReport(JsonObject temp) {
        sendReportToRN(temp);
    }

    /**
     * Returns the value it was given. isDiagnosing is volatile because it is written here, from
     * the flow's completion callback and from triggers on other threads, and is read in
     * startDiagnosisWithCallback.
     */
    public static boolean setDiagnosing(boolean diagnosing) {
        isDiagnosing = diagnosing;
        return diagnosing;
    }

    public static String getPhonePrefix() {
        return getUserPhonePrefix();
    }
    
    /**
     * Synchronized on the class, so two triggers cannot both pass the check before the flag is
     * set. The condition groups as (not diagnosing and cooldown elapsed) or forced, so a forced
     * trigger skips both checks and does not set isDiagnosing itself. The callback, if any,
     * receives the session id right away while the flow keeps running.
     */
    synchronized public static void startDiagnosisWithCallback(String code, ReportCallback callback) {
        AdapterCore.getLogHandler().w("NetDiagnosisHelper", "net request happen, to start net diagnosis");
        //强制触发不参与冷却
        if (!isDiagnosing && isReportIntervalElapsed() || TRIGGER_FORCED.equals(code)) {
            AdapterCore.getLogHandler().w("NetDiagnosisHelper", "net request happen, need net diagnosis");
            //强制触发不参与
            if (!TRIGGER_FORCED.equals(code)) {
                setDiagnosing(true);
            }
            // The flow is built on the calling thread, and the diagnosis itself is run on the IO
            // executor.
            DiagnosisFlow diagnosisFlow = buildDiagnosisFlow();
            ThreadUtils2.getIoExecutor().execute(() -> runDiagnosis(diagnosisFlow, code));
            JsonObject callbackJson = new JsonObject();
            callbackJson.addProperty(StringDecoder.applyKey("111F16121919061C052A1F13","uvwuwvuuv"), diagnosisFlow.getSessionId());
            if (callback != null) {
                callback.onReport(callbackJson);
            }
        }
    }
    /**
     * Both start methods are synchronized on the class, and the nested call re-enters the same
     * lock.
     */
    synchronized public static void startDiagnosis(String code) {
        startDiagnosisWithCallback(code, null);
    }


    /**
     * The stored time defaults to 0, so a device that never stored one always passes. The check is
     * strict: with a time stored at t, a call at t + 60000 ms returns false and one at t + 60001
     * ms returns true. A clock set back before the stored time gives a negative difference and
     * keeps the gate closed.
     */
    public static boolean isReportIntervalElapsed() {
        long lastReportTime = StorageManager2.getInstance().getDefaultMmkv().getLong(KEY_LAST_REPORT_TIME, 0);
        long now = System.currentTimeMillis();
        if (now - lastReportTime > ONE_MINUTE_MS) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Acts as the master switch: false when the high config or its diagnosis section is null,
     * otherwise the section's enable flag.
     */
    public static boolean isNetDiagnosisEnabled() {
        if(ConfigManager.getInstance().getHighConfig() == null){
            return false;
        }
        HighConfigResp.NetDiagnosisConfig netDiagnosisConfig =
                ((HighConfigResp) ConfigManager.getInstance().getHighConfig()).netDiagnosisConfig;

        if(netDiagnosisConfig == null){
            return false;
        }
        return netDiagnosisConfig.enable;
    }

    /**
     * Tests an exception the same way shouldDiagnose does and starts an error-triggered diagnosis
     * on a match; anything thrown along the way is logged, not rethrown.
     */
    public static void checkExceptionDiagnosis(Exception e) {
        AdapterCore.getLogHandler().w("NetDiagnosisHelper", "net request happen, to check if match net diagnosis %s", e.getClass().getSimpleName());
        try {
            if (!isNetDiagnosisEnabled()) {
                return;
            }
            if (isNetworkException(e) || isExceptionInErrorList(e)) {
                startDiagnosisWithCallback(TRIGGER_ERROR, null);
            }
        } catch (Exception ex) {
            AdapterCore.getLogHandler().e("NetDiagnosisHelper", "matchNetDiagnosis ", ex);
        }
    }

    /**
     * Wraps the payload under one property next to a fixed type property and emits it as a React
     * Native event through the current React context from ReactSDK.
     */
    public static void sendReportToRN(JsonObject jsonObject) {
        JsonObject reportToRnJson = new JsonObject();
        Gson gson = new Gson();
        reportToRnJson.add(StringDecoder.applyKey("061705141A","vvwuwwwvu"), jsonObject);
        reportToRnJson.addProperty(StringDecoder.applyKey("030F0613","wvvvvuwuv"), StringDecoder.applyKey("391003311C1410181A041C04271006021A01","wuwuuuwvu"));
        SendSendReactEventImpl.sendEventToRN(
                ReactSDK.get().getReactInstanceManager().getCurrentReactContext(),
                StringDecoder.applyKey("121E12241314101C00133606063301101B02","vwvvvwuuv"),
                reportToRnJson
        );
    }

    /**
     * Returns the host at index 0 from the app environment; callers parse it as a URI and take its
     * host part, so it is expected to be a full URL.
     */
    public static String getCurrentHost(){
        return AdapterCore.getAppEnvHandler().getHost(0);
    }

    /**
     * Compares against one fixed code; a null code gives false because equals is called on the
     * constant.
     */
    public static boolean isMatchedErrorCode(String code) {
        return StringDecoder.applyKey("584446464E","uuvvwvuvv").equals(code);
    }

    /**
     * Receives an object holding the new flow's session id as soon as a diagnosis starts, not when
     * it finishes.
     */
    public interface ReportCallback {
        void onReport(JsonObject jsonObject);
    }
}
