/*
 * Registers ImageBoundBoxView with React Native and maps its onChanged and onError events to
 * same-named JS props. Each config prop, sent as a JSON string, is parsed by Gson and passed to
 * notifyDataChanged.
 */
package com.dalveren.react.sdk.view.boundbox

import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react.sdk.view.protocol.ImageBoundBoxViewConfig
import javax.annotation.Nullable

@Suppress("unused")
class ImageBoundBoxViewManager : SimpleViewManager<ImageBoundBoxView>() {

    override fun getName() = "ImageBoundBoxView"

    @Nullable
    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any>? {
        // Direct events go only to the emitting component; registrationName is the JS prop that
        // receives each event.
        return MapBuilder.builder<String, Any>().put(
            "onChanged",
            MapBuilder.of("registrationName", "onChanged")
        ).put(
            "onError",
            MapBuilder.of("registrationName", "onError")
        ).build()
    }

    @ReactProp(name = "config")
    fun setConfig(view: ImageBoundBoxView, jsonParam: String) {
        val config = GsonUtil.GSON.fromJson(jsonParam, ImageBoundBoxViewConfig::class.java)
        // Every config update is validated again and reloads the image and boxes.
        view.notifyDataChanged(config)
    }

    override fun createViewInstance(reactContext: ThemedReactContext): ImageBoundBoxView {
        return ImageBoundBoxView(reactContext)
    }
}
