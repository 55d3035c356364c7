/*
 * Wraps a possibly null ImageDiskCache in a StringCache and passes it to DataStorePackageProvider.
 */
package com.dalveren.react_lib.core

class DiskCacheAdapter(diskCache: ImageDiskCache?) : DataStorePackageProvider(StringCache(diskCache))
