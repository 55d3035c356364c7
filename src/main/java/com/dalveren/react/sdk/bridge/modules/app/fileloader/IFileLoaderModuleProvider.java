package com.dalveren.react.sdk.bridge.modules.app.fileloader;

import androidx.annotation.NonNull;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.FileData;

/**
 * Reads a text file of a React Native bundle for the file loader module (GAFileLoader).
 */
public interface IFileLoaderModuleProvider {

    /**
     * jsonData names the file; the text is resolved as FileData (status 1 read, 0 not read).
     */
    void loadTextAsset(String jsonData, @NonNull PromiseResolver<FileData> resolver) throws Exception;
}
