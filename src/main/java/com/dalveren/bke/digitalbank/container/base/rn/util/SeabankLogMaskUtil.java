/*
 * Redacts text, typically a body about to be logged, by running it through a chain of
 * case-insensitive regular expressions and replacing each match with a string produced by
 * NativeCipher.applyKey. The patterns are compiled once when the class loads. maskBody uses its
 * MaskRule to pick which patterns run, feeds each pass's output into the next, and returns the
 * input untouched if anything throws. The class holds no per-call state, so calls share only the
 * compiled Patterns and each call builds its own Matcher objects.
 */
package com.dalveren.bke.digitalbank.container.base.rn.util;

import android.util.Log;

import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.regex.Pattern;

public class SeabankLogMaskUtil {
    /**
     * Log tag built by NativeCipher.applyKey at class load, used only by the error log in
     * maskBody's catch block.
     */
    private static final String TAG = NativeCipher.applyKey("2410141716181E3918103814061C23011C1B", "wuuuwvuuw");

    /**
     * Each field pair here is a SIMPLE and a JSON variant of one category, and maskBody applies
     * the SIMPLE one first and the JSON one to its result. Pattern.compile runs during class
     * initialization, so a syntax error in any decoded pattern would surface while the class
     * loads, outside maskBody's catch.
     */
    private static final Pattern PHONE_SIMPLE_PATTERN = Pattern.compile(NativeCipher.applyKey("5D4A4B4B061E1919102906482D4C4B2B2B064A295C492D2A122A0E47085E2A125C5E484829110C450B5F", "uuwvvvvwu"), Pattern.CASE_INSENSITIVE);
    private static final Pattern PHONE_JSON_PATTERN = Pattern.compile(NativeCipher.applyKey("5E49494B54061D181813542905492D4F4A2B2A054A542A5D4A2C2A122B0E440B5F29135C5E49482A120D460A545F", "vvuvvvuwv"), Pattern.CASE_INSENSITIVE);

    private static final Pattern EMAIL_SIMPLE_PATTERN = Pattern.compile(NativeCipher.applyKey("5D49494A121B161E1A29054A2C4D4B2A2B054A2D345A2D465A4E582A535E5A2A0D450A5F2E37582D475B4E5929505D582A5D5E484A362E37582D475B4E595B285D29592C375A2D2B0E4459410A5F", "uvuwwvwwv"), Pattern.CASE_INSENSITIVE);
    private static final Pattern EMAIL_JSON_PATTERN = Pattern.compile(NativeCipher.applyKey("5F484B4A54101A161E1B552B04492E4D4A2A2B0448552D345A2D475A4E5928535E5A2A0C450A5E2C37582D475A4E5928525D582A5D5F484A372C37582D475A4E595A2A5D29592C365A2D2A0C4459410A555E", "wwwwvuwww"), Pattern.CASE_INSENSITIVE);

    /**
     * The BIRTHDAY, FIRSTNAME, LASTNAME, FULLNAME and SHOPEE-prefixed pairs are reached only
     * through the default branch of maskBody, so the PHONE and EMAIL rules never apply them.
     */
    private static final Pattern BIRTHDAY_SIMPLE_PATTERN = Pattern.compile(NativeCipher.applyKey("5D484A4B151C05021F11160F2A044A2C4C4A282B05492B5E482D2B112A0D440A5C2B125D5D484B2A130E440B5E", "uwvvwuwvw"), Pattern.CASE_INSENSITIVE);
    private static final Pattern BIRTHDAY_JSON_PATTERN = Pattern.compile(NativeCipher.applyKey("5D48494A57171F07031D13140E5729054A2C4F4A282B064A54295C4A2C2913280E44085E29135F5F4A482A110C460A575E", "uwuwuuvuw"), Pattern.CASE_INSENSITIVE);

    private static final Pattern FIRSTNAME_SIMPLE_PATTERN = Pattern.compile(NativeCipher.applyKey("5F484B4A131C07040239161A1229064A2C4C4A2A2B044A2E345A2C475A4E592A505E5A2B5E2C2B0434582F475B4E5928525E58285D5E484A2C36582F455A4F5928525C58285C", "wwwwuuuwv"), Pattern.CASE_INSENSITIVE);
    private static final Pattern FIRSTNAME_JSON_PATTERN = Pattern.compile(NativeCipher.applyKey("5E4A4A4A57131E0505023B171A10572B04492D4F4B2A290648552D37582C47584C5928535D582B5E2E2904365B2C455B4E5B2A525C5B2B5F5E48482E365A2C46584F592A505C5A2B545C", "vuvwuuwwv"), Pattern.CASE_INSENSITIVE);

    private static final Pattern LASTNAME_SIMPLE_PATTERN = Pattern.compile(NativeCipher.applyKey("5D484A481B1706013B141A132904492E4F48282B054A2C37582F45584E582A525D58285C2E2B05345A2C45584C5B28535E5A2B5F5D4A482C37582D46584C5B2A525D582A5F", "uwvuwvuuu"), Pattern.CASE_INSENSITIVE);
    private static final Pattern LASTNAME_JSON_PATTERN = Pattern.compile(NativeCipher.applyKey("5E4A4A48551B14050238141B10552B06492D4C482B290448572D375B2F46584E592A535D5B285F2E2B04345B2C46584F5B28525E5B2B5C5D49482C36582C465B4C582A525C582B545F", "vuvuwwuvv"), Pattern.CASE_INSENSITIVE);

    private static final Pattern FULLNAME_SIMPLE_PATTERN = Pattern.compile(NativeCipher.applyKey("5D484B4A1303191A38141A122B06492E4C4B282B04482E37582C46584E5928505D582B5F2E2B0436582C455B4F5B28525C582B5F5E49482C365A2F46584F582A525C5A285F", "uwwwuvuvv"), Pattern.CASE_INSENSITIVE);
    private static final Pattern FULLNAME_JSON_PATTERN = Pattern.compile(NativeCipher.applyKey("5D494B4B5513031B193B171A13552905482E4F4B2A2A044A542C34582C475B4E5B29525E582B5E2D2B06375A2F455B4E5828505D5A285F5E484B2C345B2D45584F5929525E5B2A575C", "uvwvwuvwu"), Pattern.CASE_INSENSITIVE);

    private static final Pattern SHOPEEEMAIL_SIMPLE_PATTERN = Pattern.compile(NativeCipher.applyKey("5D484A4B041D19061010321B171E192A054A2E4D2B2A044A2D37582F475B4F592A535D58280C440B5E2E375B2F455A4F5828505D5B285F5F494B372E375B2F455A4F585A285D2A5B2E365B2C2A0E445A43085E", "uwvvwuvvu"), Pattern.CASE_INSENSITIVE);
    private static final Pattern SHOPEEEMAIL_JSON_PATTERN = Pattern.compile(NativeCipher.applyKey("5F49494B55061D18071213301B161C19552B04492E4C2A290648552C37582C47584C5928525D582B0C47085E2C365B2F465A4C5B28525C5B285C5F4A48372C365B2F465A4C5B5A2A5C2A5B2D36582F2A0C455A430B555C", "wvuvwuuww"), Pattern.CASE_INSENSITIVE);

    private static final Pattern SHOPEENAME_SIMPLE_PATTERN = Pattern.compile(NativeCipher.applyKey("5F494B4A061F1805121238161A102B044A2C4D4B2A2B06482C345A2D465A4E5B28525E5A2A5F2C2B06365A2F475A4F5928505C5A285D5F494A2C345A2D455A4E5828525E5A2A5C", "wvwwuwwuw"), Pattern.CASE_INSENSITIVE);
    private static final Pattern SHOPEENAME_JSON_PATTERN = Pattern.compile(NativeCipher.applyKey("5E4A4A4B57061E1807131038171810542B04492E4C4B28290548552D345B2C45584F5928535E5B2B5C2E2A04365B2F465B4C5B29525C5B285C5E4A482D365A2C455B4F5B2A535C5A2B575F", "vuvvuuvww"), Pattern.CASE_INSENSITIVE);

    private static final Pattern SHOPEEPHONE_SIMPLE_PATTERN = Pattern.compile(NativeCipher.applyKey("5D484B48041E1A061310271F1A19132905492E4D4A282B054A2A5D4A2C2B112A0D470B5F29135D5D484B29120D460A5E", "uwwuwvuvv"), Pattern.CASE_INSENSITIVE);
    private static final Pattern SHOPEEPHONE_JSON_PATTERN = Pattern.compile(NativeCipher.applyKey("5E484B4B55041E19051312271E181913542905482C4C4A2A2A054A542B5C492C2B122B0E440A5E2A135D5E49482A130C450A555F", "vwwvwwvvu"), Pattern.CASE_INSENSITIVE);

    /**
     * Passes MaskRule.DEFAULT, which is neither PHONE nor EMAIL and so lands in the switch's
     * default branch, applying all nine pattern pairs.
     */
    public static String maskBody(String originalBody) {
        return maskBody(originalBody, MaskRule.DEFAULT);
    }

    /**
     * Returns the masked text, or originalBody unchanged if any exception is thrown. That includes
     * the NullPointerException from switching on a null rule or from matcher() on a null body, so
     * a null body comes back as null. Matcher.replaceAll treats a dollar sign or backslash in a
     * replacement as special, so a $n there refers to that pattern's capture group.
     */
    public static String maskBody(String originalBody, MaskRule rule) {
        String body;
        try {
            // Each step reassigns body from the previous step's output, so order matters: a later
            // pattern sees only text that earlier replacements left in place.
            switch (rule) {
                case PHONE:
                    // The replacement is decoded afresh on every maskBody call rather than kept in
                    // a field.
                    body = PHONE_SIMPLE_PATTERN.matcher(originalBody).replaceAll(NativeCipher.applyKey("5F5D5D", "uwwvwwuvw"));                       // 手机号码
                    body = PHONE_JSON_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5F5C5C", "uvvuwuuww"));                                 // JSON手机号码
                    break;
                // Applies only the email pair, leaving phone numbers and every other category as
                // they were.
                case EMAIL:
                    body = EMAIL_SIMPLE_PATTERN.matcher(originalBody).replaceAll(NativeCipher.applyKey("5D5F5D", "wuwvuwuvu"));                     // 邮箱
                    body = EMAIL_JSON_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5F5C5F", "uvuvuwwuu"));                                  // JSON邮箱
                    break;
                // Any other rule, including DEFAULT, runs all nine pairs in this fixed order:
                // phone, email, birthday, first name, last name, full name, then the
                // SHOPEE-prefixed email, name and phone pairs. Only the first step reads
                // originalBody, and each later step chains on body.
                default:
                    body = PHONE_SIMPLE_PATTERN.matcher(originalBody).replaceAll(NativeCipher.applyKey("5C5D5F", "vwuuwuuuv"));                       // 手机号码
                    body = PHONE_JSON_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5C5D5C", "vwvvuuvvw"));                                 // JSON手机号码

                    body = EMAIL_SIMPLE_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5F5F5F", "uuuvuwvvv"));                               // 邮箱
                    body = EMAIL_JSON_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5F5F5F", "uuuwvwuvu"));                                 // JSON邮箱

                    // The birthday pair sees the text after both phone and email masking have run.
                    body = BIRTHDAY_SIMPLE_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5C5C5D", "vvwwuuvuw"));                            // BIRTHDAY_SIMPLE_PATTERN
                    body = BIRTHDAY_JSON_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5C5F5F", "vuuvuwwvv"));                              // BIRTHDAY_JSON_PATTERN

                    body = FIRSTNAME_SIMPLE_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5F5D5D", "uwwvuwvuv"));                            // first name
                    body = FIRSTNAME_JSON_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5C5C5F", "vvuvwuvwv"));                              // first name

                    body = LASTNAME_SIMPLE_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5F5D5F", "uwuuvwvwv"));                             // last name
                    body = LASTNAME_JSON_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5F5D5C", "uwvvwuuwv"));                              // last name

                    body = FULLNAME_SIMPLE_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5C5F5D", "vuwvuvvuw"));                            // full name
                    body = FULLNAME_JSON_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5F5F5F", "uuuuwuwvv"));                              // full name

                    // The SHOPEE-prefixed pairs run last, over text the generic contact and name
                    // pairs have already rewritten.
                    body = SHOPEEEMAIL_SIMPLE_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5D5C5D", "wvwwvuvvv"));                         // shopee email
                    body = SHOPEEEMAIL_JSON_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5C5D5C", "vwvuvwuuw"));                           // JSON shopee email

                    body = SHOPEENAME_SIMPLE_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5F5C5F", "uvuvwuwvu"));                          // shopee name
                    body = SHOPEENAME_JSON_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5C5C5F", "vvuwwvwww"));                            // shopee name

                    body = SHOPEEPHONE_SIMPLE_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5C5C5D", "vvwvwwuuv"));                         // shopee phone
                    body = SHOPEEPHONE_JSON_PATTERN.matcher(body).replaceAll(NativeCipher.applyKey("5C5D5F", "vwuuuvwuv"));                           // shopee phone
                    break;
            }
        } catch (Exception e) {
            // Logs the full stack trace of whatever step failed, under TAG.
            Logger4.error(TAG, "" + Log.getStackTraceString(e));
            // Any partial results from steps that already succeeded are discarded, so the caller
            // gets either the fully processed text or the original, never a half-masked mix.
            body = originalBody;
        }

        return body;
    }
}
