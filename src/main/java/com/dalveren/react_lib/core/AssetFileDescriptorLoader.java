/*
 * A Glide data fetcher that opens a content URI as a read-only AssetFileDescriptor through the
 * ContentResolver. Glide's LocalUriFetcher calls loadResource to get the descriptor and close to
 * release it.
 */
package com.dalveren.react_lib.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorLoader extends com.bumptech.glide.load.data.LocalUriFetcher<AssetFileDescriptor> {
  public AssetFileDescriptorLoader(ContentResolver contentResolver, Uri contentUri) {
    super(contentResolver, contentUri);
  }

  @Override
  public void close(AssetFileDescriptor data) throws IOException {
    data.close();
  }

  @NonNull
  @Override
  public Class<AssetFileDescriptor> getDataClass() {
    return AssetFileDescriptor.class;
  }

  @Override
  public AssetFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
    AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
    // The resolver can return null, so that case becomes FileNotFoundException and reaches Glide
    // as a load failure, not a null result.
    if (assetFileDescriptor == null) {
      throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
    return assetFileDescriptor;
  }
}
