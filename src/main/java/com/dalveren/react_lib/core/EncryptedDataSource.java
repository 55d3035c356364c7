/*
 * ExoPlayer DataSource that decrypts an AES/CBC stream on the fly from a wrapped upstream source.
 * open builds and initialises a decrypting Cipher from the stored key and IV, wraps upstream in a
 * DataSourceInputStream and then a CipherInputStream. read pulls plaintext from that stream, while
 * URI, headers and transfer listeners go straight to upstream. open must come before read, and
 * close drops the cipher stream and closes upstream.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedDataSource implements DataSource {

   public final DataSource upstream;
   @Nullable
   public CipherInputStream cipherInputStream;
   public final byte[] secretKey;
   public final byte[] iv;

   public EncryptedDataSource(DataSource upstream, byte[] secretKey, byte[] iv) {
      this.upstream = upstream;
      this.secretKey = secretKey;
      this.iv = iv;
   }

   @Override
   public final long open(DataSpec dataSpec) throws IOException {
      Cipher cipher;
      try {
         cipher = createCipher();
      } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
         // Algorithm and padding errors are rethrown unchecked, since open may only declare
         // IOException.
         throw new RuntimeException(e);
      }

      SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, "AES");
      IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

      try {
         cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
      } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
         throw new RuntimeException(e);
      }

      DataSourceInputStream inputStream = new DataSourceInputStream(upstream, dataSpec);
      cipherInputStream = new CipherInputStream(inputStream, cipher);
      // Opening the DataSourceInputStream opens upstream with dataSpec, so failures surface from
      // open rather than from the first read.
      inputStream.open();

      // -1 is C.LENGTH_UNSET: the decrypted length is not known up front, so the player reads
      // until end of stream.
      return -1;
   }

   public Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
      return Cipher.getInstance("AES/CBC/PKCS7Padding");
   }

   @Override
   public final int read(byte[] buffer, int offset, int readLength) throws IOException {
      Preconditions.checkNotNull(cipherInputStream);
      int num = this.cipherInputStream.read(buffer, offset, readLength);
      // CipherInputStream signals end of stream with -1, which ExoPlayer also reads as end of
      // input; other counts pass through unchanged.
      return (num < 0) ? -1 : num;
   }

   @Override
   @Nullable
   public final Uri getUri() {
      return upstream.getUri();
   }

   @Override
   public final Map<String, List<String>> getResponseHeaders() {
      return upstream.getResponseHeaders();
   }

   @Override
   public final void addTransferListener(TransferListener transferListener) {
      Preconditions.checkNotNull(transferListener);
      upstream.addTransferListener(transferListener);
   }

   @Override
   public void close() throws IOException {
      if (cipherInputStream != null) {
         cipherInputStream = null;
         upstream.close();
      }
   }
}
