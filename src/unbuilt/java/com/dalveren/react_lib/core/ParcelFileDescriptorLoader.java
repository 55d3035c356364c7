/*
 * Loads content for a Uri by opening it read-only as an AssetFileDescriptor and handing back its
 * ParcelFileDescriptor. close releases that descriptor, and getDataClass reports the type
 * produced.
 */
package com.dalveren.react_lib.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorLoader
    extends UriFetcher<ParcelFileDescriptor> {

  public ParcelFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
    super(contentResolver, uri);
  }

  @Override public ParcelFileDescriptor open(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
    AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
    // openAssetFileDescriptor can return null, so that case is turned into a FileNotFoundException
    // naming the uri; callers then see one failure type for missing content.
    if (assetFileDescriptor == null) {
      throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
    // The returned descriptor belongs to the asset descriptor, so closing it in close releases the
    // opened file.
    return assetFileDescriptor.getParcelFileDescriptor();
  }

  @Override public void close(ParcelFileDescriptor data) throws IOException {
    data.close();
  }

  @NonNull @Override
  public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }
}
