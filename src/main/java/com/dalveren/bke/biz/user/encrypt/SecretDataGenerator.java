/*
 * Encrypts a PIN or password in two layers. The secret goes under one symmetric key wrapped with a
 * first public key, that result and the caller's random value go into a JSON wrapper, and the JSON
 * goes under a second symmetric key wrapped with a second public key. Each public entry reaches a
 * five-argument method that calls a six-argument builder with flag true, retries with false when
 * invalidDto rejects the output, and logs a failure event if it still fails. The static index and
 * authentication strings are only stored and returned here.
 */
package com.dalveren.bke.biz.user.encrypt;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AesCipher;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;
import com.dalveren.react_lib.core.KeyCipher;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.AesDecryptorV2;
import com.dalveren.react_lib.core.PinKeyCipher;
import com.dalveren.react_lib.core.ServiceLocator2;

import java.security.Key;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Builds encrypted PIN and password payloads, retrying with the fallback ciphers when the first attempt fails.
 */
public class SecretDataGenerator {
    private static final String TAG = NativeCipher.applyKey("26101504120331170114321318120514021A07","uuvvwwuvu");
    public static final String SCENE_SECRET_DATA_GENERATOR_FAILED = NativeCipher.applyKey("0510150410022A1216021429111018100416021A042913171C1A1212","vuvvuvuvw");

    /**
     * getPublicKeyAuthen returns s_authen, not this constant; s_authen starts from its own
     * applyKey call and setPublicKeyAuthen replaces it for every caller.
     */
    public static final String PUBLIC_KEY_AUTHEN = NativeCipher.applyKey("051E47","uuuwwuvvw");
    private static String s_authen = NativeCipher.applyKey("051D44","uvvvvwwww");

    /**
     * Both index values are chosen once, at class initialization, by whether the environment type
     * is 0; afterwards only setIndexP and setIndexH change them. AdapterCore's environment handler
     * must be available before this class is first used.
     */
    private static String s_indexP = AdapterCore.getAppEnvHandler().getEnvType() == 0 ? NativeCipher.applyKey("44","wuuvwuuvu") : NativeCipher.applyKey("45","wuuvvuwvu");
    private static String s_indexH = AdapterCore.getAppEnvHandler().getEnvType() == 0 ? NativeCipher.applyKey("40","uwwvvwwuv") : NativeCipher.applyKey("45","vvvuvvvwv");

    /**
     * Arguments are reordered on the way down: forozenPin becomes the public key that wraps the
     * PIN-block key, and forozenDtoSecretData the one that wraps the outer payload key.
     */
    public static SecretDataDTO encryptCardPin(String pan, String cardPin, String random, String forozenPin, String forozenDtoSecretData) throws Exception {
        // A PAN is requested only when pan is empty and an ISecretDaraGenerator is registered; an
        // empty answer leaves pan unchanged, and the event is logged either way.
        if (TextUtils.isEmpty(pan)
                && ServiceLocator2.getInstance().getService(ISecretDaraGenerator.class)!=null) {
            String cardPan = ServiceLocator2.getInstance().getService(ISecretDaraGenerator.class).generatePanIfEmpty();
            if (!TextUtils.isEmpty(cardPan)) {
                pan = cardPan;
            }
            AdapterCore.getEventReportHandler().logEvent(NativeCipher.applyKey("121A05030F26141B","wwuwvvuuw"), null);
        }
        return generateCardPINSecretData(random,pan,cardPin, forozenPin, forozenDtoSecretData);
    }

    /**
     * Same PAN substitution and argument mapping as encryptCardPin, but the PIN length and digits
     * come from the plain string.
     */
    public static SecretDataDTO encryptPin(String pan, String cardPin, String random, String forozenPin, String forozenDtoSecretData) throws Exception {
        if (TextUtils.isEmpty(pan)
                && ServiceLocator2.getInstance().getService(ISecretDaraGenerator.class)!=null) {
            String cardPan = ServiceLocator2.getInstance().getService(ISecretDaraGenerator.class).generatePanIfEmpty();
            if (!TextUtils.isEmpty(cardPan)) {
                pan = cardPan;
            }
            AdapterCore.getEventReportHandler().logEvent(NativeCipher.applyKey("131B07030C25171B","vvwwuuvuv"), null);
        }
        return generatePINSecretData(random,pan,cardPin, forozenPin, forozenDtoSecretData);
    }

    /**
     * Makes two attempts: first flag true (AesDecryptorV2), then flag false (PinKeyCipher,
     * KeyCipher, AesCipher). Exceptions from either attempt are only logged. A result still
     * invalid after both is reported through postLiveLog.
     */
    private static SecretDataDTO generateCardPINSecretData(String random, String pan, String cardPin, String publicKey, String ekPublicKey)
            throws Exception {
        Logger4.info(TAG, NativeCipher.applyKey("1010191207140310273E3B24121607120133160116","wwwwuuwuw"));

        // Starts as a new DTO so invalidDto has an object to check when the first attempt throws.
        SecretDataDTO encryptpinsecretdto = new SecretDataDTO();
        try {
            encryptpinsecretdto = generateCardPINSecretData(random,pan,cardPin, publicKey, ekPublicKey,true);
        } catch (Exception e) {
            Logger4.error(TAG, NativeCipher.applyKey("220412571816031C031257031856121916070E070357061E194F","wwwwvwwuu") + Log.getStackTraceString(e));
        }
        if (invalidDto(encryptpinsecretdto)) {
            Logger4.info(TAG, NativeCipher.applyKey("11101B1204170210391302253E3825131605130131160217","vuuwvvvuw"));
            try {
                encryptpinsecretdto = generateCardPINSecretData(random,pan,cardPin, publicKey, ekPublicKey,false);
            } catch (Exception e) {
                Logger4.error(TAG, NativeCipher.applyKey("220410571F17011456031855121B15050C060357051E1B4C","wwuwuvwuv") + Log.getStackTraceString(e));
            }
        }

        if (invalidDto(encryptpinsecretdto)) {
            postLiveLog();
        }

        return encryptpinsecretdto;
    }

    private static SecretDataDTO generatePINSecretData(String random, String pan, String cardPin, String pforozenPin, String forozenDtoSecretData)
        throws Exception{
        AdapterCore.getLogHandler().v("SecretDataGenerator", "generatePINSecretData");
        // These checks only log; the builders still run, and a null pan or pin then throws a
        // NullPointerException inside them that the attempts below catch.
        if (pan == null)
            AdapterCore.getLogHandler().warn("SecretDataGenerator", "pan is null");
        else if ("".equals(pan)) {
            AdapterCore.getLogHandler().warn("SecretDataGenerator", "pan is empty");
        }
        if ( cardPin == null)
            AdapterCore.getLogHandler().warn("SecretDataGenerator", "pin is null");
        else if ("".equals(cardPin)) {
            AdapterCore.getLogHandler().warn("SecretDataGenerator", "pin is empty");
        }

        SecretDataDTO secretdto = new SecretDataDTO();
        try {
            secretdto = generatePINSecretData(random,pan,cardPin, pforozenPin, forozenDtoSecretData,true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().warn("SecretDataGenerator", NativeCipher.applyKey("230610551816021C001355011A56121816040F050155061E184F","vuuuvwvuv") + Log.getStackTraceString(e));
        }
        if (invalidDto(secretdto)) {
            AdapterCore.getLogHandler().v("SecretDataGenerator", "generateNewPINSecretData");
            try {
                secretdto = generatePINSecretData(random, pan, cardPin, pforozenPin, forozenDtoSecretData, false);
            } catch (Exception e) {
                AdapterCore.getLogHandler().warn("SecretDataGenerator", NativeCipher.applyKey("220413571D16031455031856121914070C050357061E194D","wwvwwwuuu") + Log.getStackTraceString(e));
            }
        }

        if (invalidDto(secretdto)) {
            postLiveLog();
        }

        return secretdto;
    }

    /**
     * Only pwd is checked, for logging; forogenPublicKey wraps the password key and publicKey
     * wraps the outer payload key.
     */
    private static SecretDataDTO generatePwdSecretData(String random, String pwd, String forogenPublicKey, String publicKey) throws Exception {
        AdapterCore.getLogHandler().v("SecretDataGenerator", "generatePwdSecretData");
        if (pwd == null)
            AdapterCore.getLogHandler().warn("SecretDataGenerator", "pwd is null");
        else if ("".equals(pwd)) {
            AdapterCore.getLogHandler().warn("SecretDataGenerator", "pwd is empty");
        }
        SecretDataDTO secretdto = new SecretDataDTO();
        try {
            secretdto = generatePwdSecretData(random, pwd, forogenPublicKey, publicKey, true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().warn("SecretDataGenerator", NativeCipher.applyKey("220613571917021F011255021857131815050E0502570701124C","wuvwwvvvw") + Log.getStackTraceString(e));
        }
        if (invalidDto(secretdto)) {
            AdapterCore.getLogHandler().v("SecretDataGenerator", "generateNewPwdSecretData");
            try {
                secretdto = generatePwdSecretData(random, pwd, forogenPublicKey, publicKey, false);
            } catch (Exception e) {
                AdapterCore.getLogHandler().warn("SecretDataGenerator", NativeCipher.applyKey("200610561D14031655011A55131916070E0501550501134F","uuuvwuuwu") + Log.getStackTraceString(e));
            }
        }

        if (invalidDto(secretdto)) {
            postLiveLog();
        }

        return secretdto;
    }

    /**
     * Rejects a DTO whose secretData or ek is null or empty, logging both values first. dto itself
     * must not be null, since its getters are called directly.
     */
    private static boolean invalidDto(SecretDataDTO dto) {
        if (TextUtils.isEmpty(dto.getSecretData())
                || TextUtils.isEmpty(dto.getEk())) {
            AdapterCore.getLogHandler().error("SecretDataGenerator", "SecretDataGenerator needAccordPost");
            AdapterCore.getLogHandler().error("SecretDataGenerator", "" + dto.getSecretData());
            AdapterCore.getLogHandler().error("SecretDataGenerator", "" + dto.getEk());
            return true;
        }
        return false;
    }

    /**
     * Returns data itself, not a copy, when it is already r or longer; otherwise a new array of
     * length r with data at the front and padValue after it. Example: "041234", r 16, 'F' gives
     * "041234FFFFFFFFFF".
     */
    private static char[] rightPad(char[] data, int r, char padValue) {
        int len = r - data.length;
        if (len <= 0)
            return data;
        char[] newData = new char[r];
        Arrays.fill(newData, padValue);
        System.arraycopy(data, 0, newData, 0, data.length);
        return newData;
    }

    /**
     * Flag true uses AesDecryptorV2 for every step, flag false uses PinKeyCipher, KeyCipher
     * and AesCipher. The output has the same layout either way.
     */
    private static SecretDataDTO generateCardPINSecretData(String random, String pan, String cardPin, String publicKey, String ekPublicKey, boolean flag) throws Exception {
        Logger4.info(TAG, NativeCipher.applyKey("1012181304160112253E3925131505100331160317","wwvvvwuwu"));
        // If building the block throws, this stays empty, decodeHex returns no bytes and the XOR
        // loop throws ArrayIndexOutOfBoundsException, so the attempt fails in the caller.
        char[] plainPINBlock = new char[0];
        try {
            // Two-digit prefix from AesDecryptorV2.computeInt, so 4 becomes "04"; leftPad never
            // shortens, so a value of 100 or more keeps three digits.
            char[] pinSize = StringUtils.leftPad(Integer.toString(
                    AesDecryptorV2.computeInt(cardPin)), 2, '0').toCharArray();
            char[] pinData = AesDecryptorV2.encodeToChars(cardPin);
            char[] fullPin = new char[pinSize.length + pinData.length];
            System.arraycopy(pinSize, 0, fullPin, 0, pinSize.length);
            System.arraycopy(pinData, 0, fullPin, pinSize.length, pinData.length);
            plainPINBlock = rightPad(fullPin, 16, 'F');
            Arrays.fill(pinData, '0');
            Arrays.fill(fullPin, '0');
        } catch (Exception e) {
            Logger4.error(TAG, NativeCipher.applyKey("1013181004160212253E38251015051303311602175510161F1B1013","wvvuvwvwu"), e);
        }
        // Sixteen hex characters decode to 8 bytes; a non-hex character or an odd length makes
        // decodeHex throw DecoderException.
        byte[] xorPINBlock = Hex.decodeHex(plainPINBlock);
        Arrays.fill(plainPINBlock, '0');
        // The PAN is left-padded with '0' to 16 digits: "1234567890" becomes "0000001234567890",
        // bytes 00 00 00 12 34 56 78 90. Only the first 8 bytes are used, so a longer PAN
        // contributes its leading 16 digits; a null pan throws here.
        byte[] tmp = Hex.decodeHex(
                StringUtils.leftPad(pan, 16, '0').toCharArray());
        // XOR the PIN block with the PAN block
        byte[] xorPANBlock = new byte[8];
        // With PIN bytes 04 12 34 FF FF FF FF FF and the PAN bytes above, byte 0 is 04 ^ 00 = 04
        // and byte 3 is FF ^ 12 = ED.
        for (int idx = 0; idx < 8; idx++)
        {
            xorPANBlock[idx] = (byte)(xorPINBlock[idx] ^ tmp[idx]);
        }
        Arrays.fill(xorPINBlock, (byte) 0);
        // Whatever the flag, the keys come from PinKeyCipher.generateKey here and
        // KeyCipher.getSecretKey below, and AesDecryptorV2 prepares the PIN digits above; the flag
        // only picks the encrypt and public-key wrap calls.
        Key key = PinKeyCipher.generateKey();
        byte[] encKey = key.getEncoded();
        byte[] encXorPINBlock = flag ? AesDecryptorV2.wrapKeyBytes(xorPANBlock, encKey) : PinKeyCipher.encrypt(xorPANBlock, encKey);

        // Inner payload: the Base64 encrypted PIN block, the Base64 PIN key wrapped with
        // publicKey, the PAN and the caller's random value, serialized to JSON below.
        PINWrapper pinWrapper = new PINWrapper();
        pinWrapper.setEpb(new String(Base64.encodeBase64(encXorPINBlock)));
        pinWrapper.setEk(new String(Base64.encodeBase64(
                flag ? AesDecryptorV2.encryptWithPublicKeyString(
                        key.getEncoded(), publicKey) :
                        AesCipher.encryptWithPublicKey(
                                key.getEncoded(), publicKey))));
        pinWrapper.setPan(pan);
        pinWrapper.setRandom( random);

        // Sixteen fresh random bytes serve as the outer IV and are sent as 32 uppercase hex
        // characters at the front of ek.
        SecureRandom sec = new SecureRandom();
        byte[] entropy = new byte[16];
        sec.nextBytes(entropy);

        char[] hexArray = Hex.encodeHex(entropy);
        String hexIV = new String(hexArray).toUpperCase();

        byte[] iv = entropy;
        // key is reassigned, so the key.getEncoded() in the wrap below uses this outer key, not
        // the PIN key.
        key = KeyCipher.getSecretKey();
        byte[] encDataByks = GsonUtils.toJsonString(pinWrapper, PINWrapper.class)
                .getBytes(NativeCipher.applyKey("222230584D","wvvuuvuuu"));
        encKey = key.getEncoded();
        encXorPINBlock = Base64.encodeBase64(
                flag ? AesDecryptorV2.transformBytes(
                        encDataByks, encKey, iv) :
                        KeyCipher.encryptWithIv(
                                encDataByks, encKey, iv));

        String ivWithSecret = new String(encXorPINBlock);
        encKey = Base64.encodeBase64(
                flag ? AesDecryptorV2.encryptWithPublicKeyString(
                        key.getEncoded(), ekPublicKey) :
                        AesCipher.encryptWithPublicKey(key.getEncoded(), ekPublicKey));
        // The IV occupies the first 32 characters of ek and the Base64 wrapped outer key the rest.
        String ek = hexIV + new String(encKey);
        SecretDataDTO dto = new SecretDataDTO();
        dto.setEk(ek);
        dto.setSecretData(ivWithSecret);
        return dto;

    }

    /**
     * Same two-layer layout as the PIN builders, but the inner secret is the UTF-8 password and
     * the inner ek already carries the hexIV prefix. Flag true encrypts both layers with
     * AesCipher.encrypt, false with KeyCipher.encryptWithIv; key wrapping uses
     * AesCipher.encryptWithPublicKey either way.
     */
    private static SecretDataDTO generatePwdSecretData(String random, String pwd, String publicKey, String pgpPublicKey, boolean flag)
            throws Exception {
        Key key = KeyCipher.getSecretKey();
        SecureRandom sec = new SecureRandom();
        byte[] entropy = new byte[16];
        sec.nextBytes(entropy);
        byte[] pwdBytes = org.apache.commons.codec.binary.StringUtils.getBytesUtf8(pwd);
        byte[] encKey = key.getEncoded();
        byte[] encXorPINBlock = flag ? AesCipher.encrypt(pwdBytes, encKey, entropy) : KeyCipher.encryptWithIv(pwdBytes, encKey, entropy);
        encKey = Base64.encodeBase64(flag ? AesCipher.encryptWithPublicKey(key.getEncoded(), publicKey) : AesCipher.encryptWithPublicKey(key.getEncoded(), publicKey));

        String ekInput = new String(encKey);
        char[] hexArray = Hex.encodeHex(entropy);
        String hexIV = new String(hexArray).toUpperCase();
        ekInput = hexIV + ekInput;

        PasswordWrapper pwdWrapper = new PasswordWrapper();
        pwdWrapper.setRandom(random);
        pwdWrapper.setEpw(new String(Base64.encodeBase64(encXorPINBlock)));
        pwdWrapper.setEk(ekInput);
        key = KeyCipher.getSecretKey();
        byte[] encDataByks = GsonUtils.toJsonString(pwdWrapper, PasswordWrapper.class).getBytes(NativeCipher.applyKey("222231584D","wvwuuuwuw"));
        encKey = key.getEncoded();
        // entropy is reused as the IV, so both layers share one IV and both ek values share one
        // hexIV prefix.
        encXorPINBlock = flag ? AesCipher.encrypt(encDataByks, encKey, entropy) : KeyCipher.encryptWithIv(encDataByks, encKey, entropy);

        encKey = Base64.encodeBase64(flag ? AesCipher.encryptWithPublicKey(key.getEncoded(), pgpPublicKey) : AesCipher.encryptWithPublicKey(key.getEncoded(), pgpPublicKey));
        ekInput = hexIV + new String(encKey);
        String secretData = new String(Base64.encodeBase64(encXorPINBlock));

        SecretDataDTO dto = new SecretDataDTO();
        dto.setEk(ekInput);
        dto.setSecretData(secretData);

        return dto;
    }

    /**
     * The flag changes only the outer encryption, AesCipher.encrypt when true and
     * KeyCipher.encryptWithIv when false; the PIN block always goes through PinKeyCipher.encrypt.
     */
    private static SecretDataDTO generatePINSecretData(String random, String pan, String pin, String publicKey, String ekPublicKey, boolean flag) throws Exception {
        // Pin "1234" becomes "04" + "1234", then "041234FFFFFFFFFF", bytes 04 12 34 FF FF FF FF
        // FF. An empty pin gives "00FFFFFFFFFFFFFF"; a 15-character pin gives 17 characters and
        // decodeHex throws.
        String pinLen = Integer.toString(pin.length());
        pinLen = StringUtils.leftPad(pinLen, 2, '0');
        pin = pinLen + pin;
        pin = StringUtils.rightPad(pin, 16, 'F');
        byte[] pinBlock = Hex.decodeHex(pin.toCharArray());

        String paddedPan = StringUtils.leftPad(pan,16,'0');
        byte[] panBlock = Hex.decodeHex(paddedPan.toCharArray());
        // XOR the PIN block with the PAN block
        byte[] res = new byte[8];
        for (int idx = 0; idx < 8; idx++)
        {
            res[idx] = (byte)(pinBlock[idx] ^ panBlock[idx]);
        }
        Key key = PinKeyCipher.generateKey();
        byte[] encKey = key.getEncoded();
        byte[] encXorPINBlock = flag ? PinKeyCipher.encrypt(res, encKey) : PinKeyCipher.encrypt(res, encKey);

        PINWrapper pinWrapper = new PINWrapper();
        pinWrapper.setEpb(new String(Base64.encodeBase64(encXorPINBlock)));
        pinWrapper.setEk(new String(Base64.encodeBase64(flag ? AesCipher.encryptWithPublicKey(key.getEncoded(), publicKey) : AesCipher.encryptWithPublicKey(key.getEncoded(), publicKey))));
        pinWrapper.setPan(pan);
        pinWrapper.setRandom( random);

        SecureRandom sec = new SecureRandom();
        byte[] entropy = new byte[16];
        sec.nextBytes(entropy);

        char[] hexArray = Hex.encodeHex(entropy);
        String hexIV = new String(hexArray).toUpperCase();

        byte[] iv = entropy;
        key = KeyCipher.getSecretKey();
        byte[] encDataByks = GsonUtils.toJsonString(pinWrapper, PINWrapper.class).getBytes(NativeCipher.applyKey("2322315B4F","vvwvwvwwv"));
        encKey = key.getEncoded();
        encXorPINBlock = flag ? AesCipher.encrypt(encDataByks, encKey, iv) : KeyCipher.encryptWithIv(encDataByks, encKey, iv);

        String ivWithSecret = new String(Base64.encodeBase64(encXorPINBlock));
        encKey = Base64.encodeBase64(flag ? AesCipher.encryptWithPublicKey(key.getEncoded(), ekPublicKey) : AesCipher.encryptWithPublicKey(key.getEncoded(), ekPublicKey));
        String ek = hexIV + new String(encKey);
        SecretDataDTO dto = new SecretDataDTO();
        dto.setEk(ek);
        dto.setSecretData(ivWithSecret);
        return dto;
    }


    /**
     * text is the password; publicKey wraps the password key and ekPublicKey the outer payload
     * key.
     */
    public static SecretDataDTO encryptPassword(String text, String random, String publicKey, String ekPublicKey) throws Exception {
        return generatePwdSecretData(random, text, publicKey, ekPublicKey);
    }

    /**
     * Return the current static values, which start from the environment-based defaults and change
     * only through the matching setters.
     */
    public static final String getIndexH() {
        return s_indexH;
    }

    public static final String getIndexP() {
        return s_indexP;
    }

    public static String getPublicKeyAuthen() {
        return s_authen;
    }

    /**
     * Called only after both attempts leave the DTO invalid.
     */
    private static void postLiveLog(){
        AdapterCore.getEventReportHandler().logEvent("secret_data_generator_failed", null);
    }

    /**
     * Changes what getIndexH returns to every later caller; nothing restores the environment-based
     * default.
     */
    public static void setIndexH(String indexH) {
        s_indexH = indexH;
    }

    public static void setIndexP(String indexP) {
        s_indexP = indexP;
    }

    public static void setPublicKeyAuthen(String publicKeyAuthen) {
        s_authen = publicKeyAuthen;
    }
}
