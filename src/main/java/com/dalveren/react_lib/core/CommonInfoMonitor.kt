/*
 * Collects a one-time snapshot of device, app, install, network and location details into the
 * shared commonInfo when init runs. After that, only networkStatus stays current, through a
 * listener registered with NetQualityManager. init must run before anything reads the lateinit
 * fields, because fillInfo reads context and the three DeviceInfo holders that init assigns first.
 * Until init runs, commonInfo holds only the defaults of its constructor.
 */
package com.dalveren.react_lib.core

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LaunchModeMonitor
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.PackageInfoReader
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.base.utils.SystemUtil
import com.dalveren.apm.netquality.NetQualityManager
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object CommonInfoMonitor {

    const val TAG = "CommonInfoMonitor"
    /**
     * Created eagerly and filled in place, so every holder of this reference sees the values
     * written later, including networkStatus changes made by ConnectionListener.
     */
    val commonInfo: CommonInfo = CommonInfo()
    /**
     * Reading this or the three holders below before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var highFrequencyInfo: DeviceInfo8
    lateinit var middleFrequencyInfo: DeviceInfo5
    lateinit var lowFrequencyInfo: DeviceInfo4

    /**
     * The order matters: context and the providers are set before fillInfo, which reads them. Each
     * extra call refills the same object and registers one more listener.
     */
    fun init() {
        context = ApmContext.context
        val providerFactory = ProviderFactory3(ApmContext.context)
        highFrequencyInfo = providerFactory.createDeviceInfo8()
        middleFrequencyInfo = providerFactory.createDeviceInfo()
        lowFrequencyInfo = providerFactory.createDeviceInfo4()
        LaunchModeMonitor.init()
        fillInfo(commonInfo)
    }

    private fun fillInfo(info: CommonInfo)  {
        // The start time is used only for the duration printed in the debug log at the end.
        val start = SystemClock.elapsedRealtime()
        info.apmSdkVersion = ApmContext.version
        info.deviceType = getDeviceModel()
        // highFrequencyInfo is ignored currently

        info.screenWidthPx = context.resources.displayMetrics.widthPixels
        info.screenHeightPx = lowFrequencyInfo.screenDpi
        info.screenDensity = context.resources.displayMetrics.density
        info.totalMemoryKB = lowFrequencyInfo.memoryKb;
        info.totalMemoryMB = lowFrequencyInfo.memoryMb;
        info.rooted = SystemUtil.isRoot

        info.osKernelVersion = SystemUtil.readKernelVersion()
        info.osVersion = Build.VERSION.SDK_INT.toString()
        info.applicationId = context.packageName
        // When packageInfo is null, the install and update dates keep whatever values they already
        // had.
        val packageInfo = PackageInfoReader().read()
        packageInfo?.let {
            info.appInstallDate = it.firstInstallTime
            info.lastAppUpdateDate = it.lastUpdateTime
        }

        // Fall back to the installed package's version name when no app version is configured
        var appVersion = ApmContext.params.appVersion
        // A part made only of zeros keeps one zero, so "1.00.3" becomes "1.0.3". If there is no
        // package info either, the version becomes an empty string.
        if (TextUtils.isEmpty(appVersion)) {
            // Keeps the part before the first "@" and drops leading zeros from each dot-separated
            // part, so "2.05.1@x" becomes "2.5.1".
            appVersion = packageInfo?.let { (it.versionName ?: "").split("@")[0].split(".").joinToString(".") { part -> part.trimStart('0').ifEmpty { part.take(1) } } } ?: ""
        }
        info.appVersion = appVersion

        // The version saved at the previous first launch; it is empty only before anything has
        // been stored.
        val prevAppVersion = SpUtils.preferences().getString("app_version", "");
        val isFreshInstallation = prevAppVersion.isNullOrEmpty()
        info.freshInstallation = isFreshInstallation
        // For example, a stored "2.4.0" against a current "2.5.1" gives firstLaunch true and
        // freshInstallation false. The stored value is rewritten only in that case, so later
        // launches of the same version report false.
        info.firstLaunch = isFreshInstallation || prevAppVersion != info.appVersion
        if (info.firstLaunch) {
            SpUtils.preferences().putString("app_version", info.appVersion).apply()
        }
        // Starting value: 1 for mobile, 2 for wifi, 0 for anything else. The listener below
        // updates it afterwards.
        info.networkStatus = getNetType()
        ConnectionListener(info).let {
            NetQualityManager.status.addCallback(it)
        }
        info.carrierProviderName = middleFrequencyInfo.appId
        info.carrierProviderCode = getNetworkOperator()
        info.operator = DeviceIdUtils.getDeviceId(ApmContext.context) ?: ""
        info.timeZone = middleFrequencyInfo.channel
        // This is the country code of the default locale, which can be empty when the locale has
        // no country.
        val locale = Locale.getDefault().country
        info.region = locale

        // Only a cached fix is read and no new one is requested; when it is null, latitude and
        // longitude are left unchanged.
        val location = getLocation()
        location?.let {
            info.latitude = it.latitude
            info.longitude = it.longitude
        }

        // Defaults to false when the key has never been written.
        info.vip = SpUtils.preferences().getBoolean("sp_key_dem_config_is_vip", false);

        val end = SystemClock.elapsedRealtime()
        // The check runs before the call so the JSON is built only when debug logging is on.
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "[refresh] by " + (end - start) + ", content: " + info.toJsonStringRaw())
        }
    }

    /**
     * Keeps commonInfo.networkStatus in step with NetQualityManager after the first snapshot,
     * writing the shared instance directly.
     */
    class ConnectionListener(private val commonInfo: CommonInfo): com.dalveren.react_lib.core.ConnectionListener {
        override fun onDisconnect() {
            // 0 is the same "no usable connection" value that getNetType returns for types that
            // are neither mobile nor wifi.
            commonInfo.networkStatus = 0
        }

        // NetStatusManager reports wifi through onError and other connected types through
        // onConnected, so these match getNetType's 2 and 1.
        override fun onConnected() {
            commonInfo.networkStatus = 1
        }

        override fun onError() {
            commonInfo.networkStatus = 2
        }
    }


    /**
     * The lint warning is suppressed because each getLastKnownLocation call is guarded by a
     * PermissionChecker check.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation(): Location? {
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val checker = PermissionChecker
        // GPS is preferred when fine permission is granted and the provider is on. Otherwise the
        // network provider is used with coarse permission. With neither, the result is null.
        return if (checker.hasAppPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        ) {
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } else if (checker.hasAppPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            locationManager.getLastKnownLocation(
                LocationManager.NETWORK_PROVIDER
            )
        } else {
            null
        }
    }

    private fun getDeviceModel(): String {
        // Spaces become underscores and letters are lowercased, so "Pixel 7" becomes "pixel_7".
        // The manufacturer is left as reported.
        val brand: String = Build.BRAND.replace(" ", "_").lowercase(Locale.getDefault())
        val model: String = Build.MODEL.replace(" ", "_").lowercase(Locale.getDefault())
        return "Brand/$brand Model/$model OSVer/${Build.VERSION.SDK_INT} Manufacturer/${Build.MANUFACTURER}";
    }

    private fun getNetworkOperator(): String {
        // Without READ_PHONE_STATE, or when the lookup throws, the result is an empty string
        // instead of the operator code.
        if (PermissionChecker.hasAppPermission(Manifest.permission.READ_PHONE_STATE)) {
            try {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                return telephonyManager.networkOperator
            } catch (e: Exception) {
                ApmLogger.logErrorWithThrowable(TAG, e)
            }
        } else {
            ApmLogger.info(TAG, "Permission READ_PHONE_STATE is not granted")
        }
        return "";
    }

    private fun getNetType(): Int {
        val currentType = NetQualityManager.status.networkType
        // The mobile check comes first, so a type that reports both flags counts as 1.
        return if (currentType.isMobile) 1 else if (currentType.isWifi) 2 else 0;
    }
}
