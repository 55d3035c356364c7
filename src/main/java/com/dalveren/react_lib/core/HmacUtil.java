/*
 * Computes HMAC digests with javax.crypto.Mac, using algorithm names from commons-codec's
 * HmacAlgorithms. An instance owns one initialized Mac and produces raw or lowercase-hex digests
 * from bytes, strings, buffers, streams and files; the hex methods only encode what the matching
 * digest method returns. Deprecated static shortcuts build a fresh instance for each call. Other
 * static helpers create, look up or feed a Mac without finishing it, leaving doFinal to the
 * caller.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.codec.binary.Hex;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.HmacAlgorithms;

public final class HmacUtil {

    /**
     * Each static shortcut in this group creates a new keyed Mac for a single digest, so repeated
     * calls with one key repeat the key setup. Keeping an HmacUtil instance reuses it.
     */
    @Deprecated
    public static String hmacMd5Hex(final byte[] key, final byte[] value) {
        return new HmacUtil(HmacAlgorithms.HMAC_MD5, key).hexDigestBytes(value);
    }

    @Deprecated
    public static String hmacMd5HexOfStream(final byte[] key, final InputStream valueStream) throws IOException {
        return new HmacUtil(HmacAlgorithms.HMAC_MD5, key).hexDigestStream(valueStream);
    }

    /**
     * The Text variants take the key as a String and turn both key and value into bytes through
     * StringCodec.getUtf8Bytes.
     */
    @Deprecated
    public static String hmacMd5HexOfText(final String key, final String valueText) {
        return new HmacUtil(HmacAlgorithms.HMAC_MD5, key).hexDigestString(valueText);
    }

    @Deprecated
    public static byte[] hmacMd5Of(final byte[] key, final byte[] value) {
        return new HmacUtil(HmacAlgorithms.HMAC_MD5, key).digestBytes(value);
    }

    @Deprecated
    public static byte[] hmacMd5OfStream(final byte[] key, final InputStream valueStream) throws IOException {
        return new HmacUtil(HmacAlgorithms.HMAC_MD5, key).digestStream(valueStream);
    }

    @Deprecated
    public static byte[] hmacMd5OfText(final String key, final String valueText) {
        return new HmacUtil(HmacAlgorithms.HMAC_MD5, key).digestString(valueText);
    }

    @Deprecated
    public static String hmacSha1Hex(final byte[] key, final byte[] value) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_1, key).hexDigestBytes(value);
    }

    @Deprecated
    public static String hmacSha1HexOfStream(final byte[] key, final InputStream valueStream) throws IOException {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_1, key).hexDigestStream(valueStream);
    }

    @Deprecated
    public static String hmacSha1HexOfText(final String key, final String valueText) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_1, key).hexDigestString(valueText);
    }

    @Deprecated
    public static byte[] hmacSha1Of(final byte[] key, final byte[] value) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_1, key).digestBytes(value);
    }

    @Deprecated
    public static byte[] hmacSha1OfStream(final byte[] key, final InputStream valueStream) throws IOException {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_1, key).digestStream(valueStream);
    }

    @Deprecated
    public static byte[] hmacSha1OfText(final String key, final String valueText) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_1, key).digestString(valueText);
    }

    @Deprecated
    public static String hmacSha256Hex(final byte[] key, final byte[] value) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_256, key).hexDigestBytes(value);
    }

    @Deprecated
    public static String hmacSha256HexOfStream(final byte[] key, final InputStream valueStream) throws IOException {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_256, key).hexDigestStream(valueStream);
    }

    @Deprecated
    public static String hmacSha256HexOfText(final String key, final String valueText) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_256, key).hexDigestString(valueText);
    }

    @Deprecated
    public static byte[] hmacSha256Of(final byte[] key, final byte[] value) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_256, key).digestBytes(value);
    }

    @Deprecated
    public static byte[] hmacSha256OfStream(final byte[] key, final InputStream valueStream) throws IOException {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_256, key).digestStream(valueStream);
    }

    @Deprecated
    public static byte[] hmacSha256OfText(final String key, final String valueText) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_256, key).digestString(valueText);
    }

    @Deprecated
    public static String hmacSha384Hex(final byte[] key, final byte[] value) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_384, key).hexDigestBytes(value);
    }

    @Deprecated
    public static String hmacSha384HexOfStream(final byte[] key, final InputStream valueStream) throws IOException {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_384, key).hexDigestStream(valueStream);
    }

    @Deprecated
    public static String hmacSha384HexOfText(final String key, final String valueText) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_384, key).hexDigestString(valueText);
    }

    @Deprecated
    public static byte[] hmacSha384Of(final byte[] key, final byte[] value) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_384, key).digestBytes(value);
    }

    @Deprecated
    public static byte[] hmacSha384OfStream(final byte[] key, final InputStream valueStream) throws IOException {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_384, key).digestStream(valueStream);
    }

    @Deprecated
    public static byte[] hmacSha384OfText(final String key, final String valueText) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_384, key).digestString(valueText);
    }

    @Deprecated
    public static String hmacSha512Hex(final byte[] key, final byte[] value) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_512, key).hexDigestBytes(value);
    }

    @Deprecated
    public static String hmacSha512HexOfStream(final byte[] key, final InputStream valueStream) throws IOException {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_512, key).hexDigestStream(valueStream);
    }

    @Deprecated
    public static String hmacSha512HexOfText(final String key, final String valueText) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_512, key).hexDigestString(valueText);
    }

    @Deprecated
    public static byte[] hmacSha512Of(final byte[] key, final byte[] value) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_512, key).digestBytes(value);
    }

    @Deprecated
    public static byte[] hmacSha512OfStream(final byte[] key, final InputStream valueStream) throws IOException {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_512, key).digestStream(valueStream);
    }

    @Deprecated
    public static byte[] hmacSha512OfText(final String key, final String valueText) {
        return new HmacUtil(HmacAlgorithms.HMAC_SHA_512, key).digestString(valueText);
    }

    /**
     * Each call in the stream loops reads at most this many bytes, so a 2500-byte stream needs at
     * least three reads (1024, 1024, 452) before read returns -1.
     */
    public static final int BUFFER_SIZE = 1024;

    public static Mac createMac(final String algorithm, final byte[] key) {
        // This check gives a clear message for a null key. SecretKeySpec also rejects an empty key
        // with IllegalArgumentException.
        if (key == null) {
            throw new IllegalArgumentException("Null key");
        }
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            // Mac.getInstance picks the first installed provider that supports the name, and init
            // binds the key so the returned Mac is ready for update calls.
            final Mac mac = Mac.getInstance(algorithm);
            mac.init(keySpec);
            return mac;
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        } catch (final InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Mac updateFromBytes(final Mac mac, final byte[] valueBytes) {
        // Reset drops any bytes already fed but keeps the key, so the result reflects only this
        // input. No doFinal happens here, so the caller must finish the returned Mac.
        mac.reset();
        mac.update(valueBytes);
        return mac;
    }

    public static Mac updateFromStream(final Mac mac, final InputStream valueStream) throws IOException {
        mac.reset();
        final byte[] buffer = new byte[BUFFER_SIZE];
        // read returns -1 only at end of stream, and a 0-byte read just loops again. The stream is
        // left open for the caller to close.
        int bytes = valueStream.read(buffer, 0, BUFFER_SIZE);
        while (bytes > -1) {
            mac.update(buffer, 0, bytes);
            bytes = valueStream.read(buffer, 0, BUFFER_SIZE);
        }
        return mac;
    }

    public static Mac updateFromString(final Mac mac, final String valueString) {
        mac.reset();
        // Same reset-then-feed pattern as updateFromBytes, with the text turned into bytes by
        // StringCodec.getUtf8Bytes; the returned Mac is still unfinished.
        mac.update(StringCodec.getUtf8Bytes(valueString));
        return mac;
    }

    public static boolean isAlgorithmAvailable(HmacAlgorithms algorithm) {
        try {
            // Only the provider lookup is tried and no key is involved, so a true result does not
            // prove that a given key will be accepted.
            Mac.getInstance(algorithm.getName());
            return true;
        } catch (final NoSuchAlgorithmException e) {
            return false;
        }
    }

    public static boolean isAlgorithmAvailable(String algorithm) {
        try {
            Mac.getInstance(algorithm);
            return true;
        } catch (final NoSuchAlgorithmException e) {
            return false;
        }
    }

    /**
     * Uses the HmacAlgorithms name string, for example "HmacSHA256" for HMAC_SHA_256, as both the
     * key algorithm and the Mac algorithm.
     */
    public static Mac initMac(final HmacAlgorithms algorithm, final byte[] key) {
        return createMac(algorithm.getName(), key);
    }

    /**
     * The keyed-Mac shortcuts return an initialized Mac rather than a digest. Pair them with the
     * updateFrom helpers and doFinal.
     */
    @Deprecated
    public static Mac md5KeyedMac(final byte[] key) {
        return initMac(HmacAlgorithms.HMAC_MD5, key);
    }

    @Deprecated
    public static Mac sha1KeyedMac(final byte[] key) {
        return initMac(HmacAlgorithms.HMAC_SHA_1, key);
    }

    @Deprecated
    public static Mac sha256KeyedMac(final byte[] key) {
        return initMac(HmacAlgorithms.HMAC_SHA_256, key);
    }

    @Deprecated
    public static Mac sha384KeyedMac(final byte[] key) {
        return initMac(HmacAlgorithms.HMAC_SHA_384, key);
    }

    @Deprecated
    public static Mac sha512KeyedMac(final byte[] key) {
        return initMac(HmacAlgorithms.HMAC_SHA_512, key);
    }

    /**
     * Every digest call on this instance shares this one Mac. Mac is not synchronized, so an
     * instance must not be used from several threads at once. doFinal resets the Mac to its keyed
     * state, so sequential digests can reuse the instance.
     */
    public final Mac mac;

    /**
     * Convenience constructor for commonly used algorithms.
     */
    // key is not stored here but in the Mac object
    public HmacUtil(final HmacAlgorithms algorithm, final byte[] key) {
        this(algorithm.getName(), key);
    }

    // key is not stored here but in the Mac object
    public HmacUtil(final HmacAlgorithms algorithm, final String key) {
        this(algorithm.getName(), StringCodec.getUtf8Bytes(key));
    }

    // key is not stored here but in the Mac object
    public HmacUtil(final String algorithm, final byte[] key) {
        // The key bytes go straight into createMac, so a null key or an unknown algorithm fails
        // here with IllegalArgumentException.
        this(createMac(algorithm, key));
    }

    // key is not stored here but in the Mac object
    public HmacUtil(final String algorithm, final String key) {
        this(algorithm, StringCodec.getUtf8Bytes(key));
    }

    /**
     * Takes the caller's Mac as is, without a reset, so any bytes already fed into it become part
     * of the next digest.
     */
    public HmacUtil(final Mac mac) {
        this.mac = mac;
    }

    @Deprecated
    public HmacUtil() {
        this(null);
    }

    public byte[] digestBuffer(final ByteBuffer valueBuffer) {
        // Consumes the bytes from the buffer's position to its limit and leaves the position at
        // the limit. Passing the same buffer again unchanged digests no data.
        mac.update(valueBuffer);
        return mac.doFinal();
    }

    /**
     * Calculates the MAC using bytes provided.
     *
     * @param valueBytes
     *            Data to Mac
     * @return The calculated mac
     */
    public byte[] digestBytes(final byte[] valueBytes) {
        // doFinal adds these bytes to anything still pending in the Mac, then finishes and resets
        // it.
        return mac.doFinal(valueBytes);
    }

    public byte[] digestFile(final File valueFile) throws IOException {
        // Try-with-resources closes the file even when reading fails; a missing file surfaces as
        // the declared IOException.
        try (final InputStream inputStream = new BufferedInputStream(new FileInputStream(valueFile))) {
            return digestStream(inputStream);
        }
    }

    /**
     * Calculates the MAC using the provided stream.
     *
     * @param valueStream
     *            The stream to Mac
     * @return The calculated mac
     * @throws IOException
     */
    public byte[] digestStream(final InputStream valueStream) throws IOException {
        // Unlike updateFromStream, there is no reset first, so data left in the Mac by an earlier
        // update is included. The stream is not closed here.
        final byte[] buffer = new byte[BUFFER_SIZE];
        int read = valueStream.read(buffer, 0, BUFFER_SIZE);
        while (read > -1) {
            // Only the bytes from the latest read are fed. A short final read fills the buffer
            // only partly, and the rest still holds bytes from the previous pass.
            mac.update(buffer, 0, read);
            read = valueStream.read(buffer, 0, BUFFER_SIZE);
        }
        return mac.doFinal();
    }

    /**
     * Calculates the MAC using the provided string.
     *
     * @param valueString
     *            String to Mac
     * @return The calculated mac
     */
    public byte[] digestString(final String valueString) {
        return mac.doFinal(StringCodec.getUtf8Bytes(valueString));
    }

    public String hexDigestBuffer(final ByteBuffer valueBuffer) {
        return Hex.encodeHexString(digestBuffer(valueBuffer));
    }

    /**
     * Calculates the MAC using the provided bytes and returns a
     * hexadecimal encoded.
     *
     * @param valueBytes
     *            Data to mac
     * @return Hex encoded mac
     */
    public String hexDigestBytes(final byte[] valueBytes) {
        // Hex output is lowercase with two characters per byte, so a 32-byte HMAC-SHA256 digest
        // becomes 64 characters.
        return Hex.encodeHexString(digestBytes(valueBytes));
    }

    public String hexDigestFile(final File valueFile) throws IOException {
        return Hex.encodeHexString(digestFile(valueFile));
    }

    /**
     * Calculates the MAC using the provided stream and returns the digest as a
     * hexadecimal encoded string.
     *
     * @param valueStream
     *            Data to Mac
     * @return Hex encoded mac
     * @throws IOException
     */
    public String hexDigestStream(final InputStream valueStream) throws IOException {
        return Hex.encodeHexString(digestStream(valueStream));
    }

    /**
     * Calculates the MAC using the provided string and returns the digest as a
     * hexadecimal encoded string.
     *
     * @param valueString
     *            Data to Mac
     * @return Hex encoded mac
     */
    public String hexDigestString(final String valueString) {
        return Hex.encodeHexString(digestString(valueString));
    }
}
