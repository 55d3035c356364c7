/*
 * Toggles a password EditText between masked and unmasked content by rewriting its text through a
 * CharacterCryptoDelegate, and records the resulting visibility flag for one of two named fields.
 * It also computes an integer check for a password by passing the user's phone number, the app's
 * cy code and the password to a native hash routine.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.text.TextUtils;
import android.widget.EditText;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CharacterCryptoDelegate;
import com.dalveren.react_lib.core.NativeHashUtils;
import android.text.method.PasswordTransformationMethod;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;

public class DBCreatePasswordViewHelper {

    public final String TAG = DBCreatePasswordViewHelper.class.getSimpleName();
    public boolean isFirstHide = true;
    public boolean isSecondHide = true;
    public CharacterCryptoDelegate characterCryptoManager = new CharacterCryptoDelegate();
    public final String FIRST_PROP_NAME = StringDecoder.applyKey("311C0404023F1C1310", "wuvwvwuwu");
    public final String SECOND_PROP_NAME = StringDecoder.applyKey("2610151818123D1F1310", "uuvwvvuvw");

    /**
     * Acts only when the requested hide state differs from whether the field currently uses a
     * PasswordTransformationMethod, and returns at once on a null delegate, field or flag. With
     * hide true the text goes through signString, otherwise through encodeString. The flag stored
     * for propName becomes the opposite of hide.
     */
    public void processCrypto(Boolean hide, EditText editText, String propName) {
        StringDecoder.applyKey("061301", "uvuwwwwwu");
        if (null == characterCryptoManager || null == editText || null == hide) {
            return;
        }
        if (hide != hasPasswordTransformation(editText)) {
            AdapterCore.getLogHandler().d(TAG, "---hide pwd %s", hide);
            String result = null;
            // An empty field yields no result, so the flag still flips but the text is left
            // untouched.
            if (editText.getText() != null && editText.getText().length() > 0) {
                if (hide) {
                    result = characterCryptoManager.signString(editText.getText().toString());
                } else {
                    result = characterCryptoManager.encodeString(editText.getText().toString());
                }
            }
            boolean hidePwd = !hide;
            // A propName matching neither constant only logs, so neither flag changes.
            if (FIRST_PROP_NAME.equals(propName)) {
                setFirstHide(hidePwd);
            } else if (SECOND_PROP_NAME.equals(propName)) {
                setSecondHide(hidePwd);
            } else {
                AdapterCore.getLogHandler().d(TAG, "unknown PropName");
            }
            if (!TextUtils.isEmpty(result)) {
                editText.setText(result);
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "---else hide pwd %s", hide);
        }
    }

    private int sdbcheckPassword(String regPhone,String cyCode, String password){
        int result;
        result = NativeHashUtils.hashStrings3B(regPhone,cyCode,password);
        return result;
    }

    /**
     * The phone number comes from the user manager found through the service locator. Without a
     * user manager the phone stays an empty string and the hash is still computed.
     */
    public int sdbcheckPassword(String password){
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        String regPhone = "";
        if (userManager != null){
            regPhone = userManager.getPhoneNo();
        }else {
            AdapterCore.getLogHandler().d(TAG, "user Manager is null");
        }
        String s = AdapterCore.getAppEnvHandler().getCyCode();
        return sdbcheckPassword(regPhone, s, password);
    }

    public static boolean hasPasswordTransformation(EditText editText) {
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    public void setFirstHide(Boolean hide) {
        this.isFirstHide = hide;
    }

    public void setSecondHide(Boolean hide) {
        this.isSecondHide = hide;
    }
}
