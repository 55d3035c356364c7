/*
 * Enumerates the device's input devices once, caches them as a sorted list of VersionInfo records
 * and reports them as events. loadDevices derives each device's name and a stability flag, and
 * getDevices memoizes the result. getDeviceNames returns the distinct names from that list.
 * reportDevices records the joined names, their hash, the unstable names and a bitmap of the names
 * found in a merged configuration list. Both public methods rely on RiskTokenManager already
 * holding a context; without one, an empty list is cached and never reloaded.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.content.Context;
import android.hardware.input.InputManager;
import android.text.TextUtils;
import android.view.InputDevice;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.wuwvuvvww.request.task.EventFlags;
import com.dalveren.shpssdk.data.VersionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InputDevices {

    /**
     * Volatile, so a list published by one thread is seen in full by others.
     */
    private static volatile List<VersionInfo> cachedDevices;

    private static List<VersionInfo> loadDevices() {
        List<VersionInfo> devices = new ArrayList<>();
        Context context = RiskTokenManager.getInstance().getContext();
        if (context == null) {
            return devices;
        }
        try {
            InputManager inputManager = (InputManager) context.getSystemService(XorHexCodec.decodeXor("", ""));
            int[] deviceIds = inputManager.getInputDeviceIds();
            if (deviceIds != null && deviceIds.length > 0) {
                for (int deviceId : deviceIds) {
                    InputDevice inputDevice = inputManager.getInputDevice(deviceId);
                    if (inputDevice != null) {
                        VersionInfo info = new VersionInfo();
                        String type = inputDevice.getName();
                        // 从 toString() 中截取名称
                        String toStr = inputDevice.toString();
                        // The name is cut from toString between the first colon and the first
                        // occurrence of the codec-supplied marker, then trimmed: a colon at 5 and
                        // the marker at 12 take characters 6 to 11. If either is missing or the
                        // span is empty, getName is kept.
                        if (!TextUtils.isEmpty(toStr)) {
                            int start = toStr.indexOf(':');
                            if (start >= 0) {
                                int end = toStr.indexOf(XorHexCodec.decodeXor("", ""));
                                if (start + 1 < end) {
                                    type = toStr.substring(start + 1, end).trim();
                                }
                            }
                        }

                        info.setName(type);

                        // 反射获取布尔属性
                        Object virtual = ReflectionUtils.invokeNoArg(inputDevice, XorHexCodec.decodeXor("", ""));
                        // The reflective no-arg call marks a device stable only when it returns
                        // Boolean false; true, null or a non-Boolean result count as unstable.
                        info.setStable((virtual instanceof Boolean) && (!(Boolean) virtual));

                        devices.add(info);
                    }
                }
            }
        } catch (Throwable t) {
            SdkLog.logErrorThrowable(t);
        }
        // Sorting requires VersionInfo to be Comparable and fixes the order, so the joined feature
        // string and its hash do not depend on enumeration order.
        Collections.sort(devices);
        return devices;
    }

    private static List<VersionInfo> getDevices() {
        // Once a list is stored, even an empty one, later calls return it without reloading.
        if (cachedDevices == null) {
            synchronized (InputDevices.class) {
                cachedDevices = loadDevices();
            }
        }
        return cachedDevices;
    }

    /**
     * Twelve codec-decoded names, passed with id 4233 to DeviceInfo3.mergeConfigList; positions in
     * the returned list select bitmap bits.
     */
    private static List<String> excludedNames = new ArrayList<String>() {{
        add(XorHexCodec.decodeXor("", ""));
        add(XorHexCodec.decodeXor("", ""));
        add(XorHexCodec.decodeXor("", ""));
        add(XorHexCodec.decodeXor("", ""));
        add(XorHexCodec.decodeXor("", ""));
        add(XorHexCodec.decodeXor("", ""));
        add(XorHexCodec.decodeXor("", ""));
        add(XorHexCodec.decodeXor("", ""));
        add(XorHexCodec.decodeXor("", ""));
        add(XorHexCodec.decodeXor("", ""));
        add(XorHexCodec.decodeXor("", ""));
        add(XorHexCodec.decodeXor("", "uuuuuuuuu"));
    }};

    public static List<String> getDeviceNames() {
        List<String> names = new ArrayList<>();
        List<VersionInfo> devices = getDevices();
        if (devices.isEmpty()) {
            return names;
        }
        for (VersionInfo info: devices) {
            String type = info.getName();
            // Keeps the sorted order and drops empty names and duplicates.
            if (!TextUtils.isEmpty(type) && !names.contains(type)) {
                names.add(type);
            }
        }
        return names;
    }

    public static void reportDevices() {
        List<VersionInfo> devices = getDevices();
        if (devices.isEmpty()) {
            return;
        }
        StringBuilder devicesFeature = new StringBuilder();
        StringBuilder unstableDevices = new StringBuilder();

        long devicesBitmap = 0;
        List<String> deviceList = DeviceInfo3.mergeConfigList(4233, excludedNames);
        for (int i = 0; i < devices.size(); i++) {
            VersionInfo info = devices.get(i);
            String name = info.getName();
            if (!TextUtils.isEmpty(name)) {
                // The codec-supplied separator is written only between entries, never before the
                // first.
                if (!TextUtils.isEmpty(devicesFeature)) {
                    devicesFeature.append(XorHexCodec.decodeXor("", ""));
                }
                devicesFeature.append(name);

                if (!info.isStable()) {
                    if (!TextUtils.isEmpty(unstableDevices)) {
                        unstableDevices.append(XorHexCodec.decodeXor("", ""));
                    }
                    unstableDevices.append(name);
                }
                // A name at position i of the merged list sets bit i, so position 3 adds 8. Java
                // masks long shift counts to six bits, so position 65 would set bit 1.
                int index = deviceList.indexOf(name);
                if (index >= 0) {
                    devicesBitmap |= (1L << index);
                }
            }
        }
        if (devicesFeature.length() > 0) {
            String value = devicesFeature.toString();
            EventFlags.getInstance().recordEvent(4233, value);
            // Event 4234 carries the hashString digest of the same joined text recorded under
            // 4233.
            EventFlags.getInstance().recordEvent(4234, CryptoUtils.hashString(value));
        }
        if (unstableDevices.length() > 0) {
            String value = unstableDevices.toString();
            EventFlags.getInstance().recordEvent(4328, value);
        }
        // The bitmap is recorded even when it is zero, while the two string events are skipped
        // when empty.
        EventFlags.getInstance().recordEvent(4287, devicesBitmap);
    }
}
