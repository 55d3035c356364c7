/*
 * Moves a list of Bundles across a Binder boundary in chunks of bounded size. The sending side
 * wraps the list in this Binder. The receiving side calls fetchAll with the remote IBinder, which
 * transacts code 1 with the count received so far. onTransact answers with pairs of FLAG_HAS_ITEM
 * and a Bundle, ending each reply with a status int.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class BundleBinder extends Binder {
  /**
   * On API 30 and later the platform's suggested IPC size is used; older releases fall back to 64
   * KiB.
   */
  public static final int MAX_CHUNK_BYTES =
      Util.SDK_INT >= 30 ? IBinder.getSuggestedMaxIpcSizeBytes() : 64 * 1024;

  public static final int FLAG_EMPTY = 0, FLAG_HAS_ITEM = 1, FLAG_END = 2;

  public final ImmutableList<Bundle> bundles;

  public BundleBinder(List<Bundle> bundles) {
    // The list is copied into an immutable list, so later changes to the caller's list don't
    // change what is served.
    this.bundles = ImmutableList.copyOf(bundles);
  }

  public static ImmutableList<Bundle> fetchAll(IBinder binder) {
    ImmutableList.Builder<Bundle> result = ImmutableList.builder();
    // Requests further chunks until the remote side reports that nothing is left.
    for (boolean hasMore = true; hasMore; ) {
      Parcel request = Parcel.obtain(), reply = Parcel.obtain();
      try {
        // The offset sent is the number of bundles collected so far, so each request resumes where
        // the previous reply stopped.
        request.writeInt(result.build().size());
        try {
          binder.transact(/* code= */ 1, request, reply, /* flags= */ 0);
        } catch (RemoteException e) {
          throw new RuntimeException(e);
        }
        int flags;
        while ((flags = reply.readInt()) == FLAG_HAS_ITEM) {
          result.add(Preconditions.checkNotNull(reply.readBundle()));
        }
        // onTransact ends a reply with FLAG_END while bundles remain and with FLAG_EMPTY once all
        // are sent, so any other status asks for another round trip.
        hasMore = (flags != FLAG_EMPTY);
      } finally {
        reply.recycle();
        request.recycle();
      }
    }
    return result.build();
  }

  @Override
  public boolean onTransact(int code, Parcel request, @Nullable Parcel reply, int flags)
      throws RemoteException {
    if (code != 1) {
      return super.onTransact(code, request, reply, flags);
    }
    // One-way calls carry no reply parcel, so they are refused.
    if (reply == null) {
      return false;
    }
    int offset = request.readInt(), size = bundles.size();
    // The size is checked before each write, so a reply can exceed the limit by one bundle.
    while (offset < size && reply.dataSize() < MAX_CHUNK_BYTES) {
      reply.writeInt(FLAG_HAS_ITEM);
      reply.writeBundle(bundles.get(offset++));
    }
    reply.writeInt(offset < size ? FLAG_END : FLAG_EMPTY);
    return true;
  }
}
