/*
 * Maps incoming error codes to category keys through four lookup tables: biz codes, token-diff
 * codes, general codes and actions. Each table maps a key to an array of codes. populateMap clears
 * one table and refills it with built-in entries. initMaps refills all four tables in a fixed
 * order, and after each one lets an optional CodeMapInitializer edit the live table. The find
 * methods return the key whose array contains the input code, or an empty string. Until initMaps
 * runs, directly or through attachListener, every table is empty and every lookup returns an empty
 * string.
 */
package com.dalveren.react_lib.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AuthErrorCodeHandler {

  public static final String TAG = StringDecoder.applyKey("3702011E3513180313043207041904351812133F1418121A13", "vwuvvvvwv");

  /**
   * These values select which table populateMap refills; any other int falls into the default
   * branch and changes nothing.
   */
  public static final int TYPE_BIZ_CODE = 1;
  public static final int TYPE_CODE = 2;
  public static final int TYPE_ACTION = 3;
  public static final int TYPE_TOKEN_DIFF = 4;
  /**
   * Each value array lists the codes that resolve to its key. The maps are public, so code outside
   * this class can also change them between rebuilds.
   */
  public Map<String, String[]> bizCodeMap = Collections.synchronizedMap(new HashMap<>());
  public Map<String, String[]> tokenDiffCodeMap = Collections.synchronizedMap(new HashMap<>());
  public Map<String, String[]> codeMap = Collections.synchronizedMap(new HashMap<>());
  public Map<String, String[]> actionMap = Collections.synchronizedMap(new HashMap<>());
  /**
   * When null, initMaps leaves only the built-in entries in each table.
   */
  public CodeMapInitializer initListener;

  /**
   * The instance is created the first time SingletonHolder is initialised, which the JVM does once
   * and in a thread-safe way.
   */
  public static AuthErrorCodeHandler getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * Storing the listener and then rebuilding means it sees freshly reset built-in tables; passing
   * null resets every table to built-ins only.
   */
  public void attachListener(CodeMapInitializer initListener) {
    this.initListener = initListener;
    //attach listener - re-init maps
    initMaps();
  }

  /**
   * Order matters: each table is refilled immediately before its callback, so listener additions
   * survive. Running populateMap later for one type would discard them. This method locks the
   * instance, as the find methods do, so a lookup cannot run halfway through a rebuild.
   */
  public synchronized void initMaps() {
    populateMap(TYPE_BIZ_CODE);
    if (initListener != null) {
      initListener.initBizCodeMap(bizCodeMap);
    }
    populateMap(TYPE_TOKEN_DIFF);
    if (initListener != null) {
      initListener.initTokenDiffCodeMap(tokenDiffCodeMap);
    }
    populateMap(TYPE_CODE);
    if (initListener != null) {
      initListener.initCodeMap(codeMap);
    }
    populateMap(TYPE_ACTION);
    if (initListener != null) {
      initListener.initActions(actionMap);
    }
  }

  /**
   * Scans every key; null or empty arrays are skipped. HashMap iteration order is unspecified, so
   * if one code is listed under two keys, which key is returned is not fixed. A null inputCode
   * matches nothing and yields an empty string.
   */
  public synchronized String findTokenDiffCode(String inputCode) {
    if (!tokenDiffCodeMap.isEmpty()) {
      for (String key : tokenDiffCodeMap.keySet()) {
        String[] tokenCodeArray = tokenDiffCodeMap.get(key);
        if (tokenCodeArray == null || tokenCodeArray.length <= 0) {
          continue;
        }
        for (String tokenCode : tokenCodeArray) {
          if (tokenCode.equals(inputCode)) {
            return key;
          }
        }
      }
    }
    return "";
  }

  /**
   * Same scan over the action table; for example, with key K mapped to {"x","y"}, findAction("y")
   * returns K and findAction("z") returns "".
   */
  public synchronized String findAction(String inputCode) {
    if (!actionMap.isEmpty()) {
      for (String key : actionMap.keySet()) {
        String[] bizCodeArray = actionMap.get(key);
        if (bizCodeArray == null || bizCodeArray.length <= 0) {
          continue;
        }
        for (String innerBizCode : bizCodeArray) {
          if (innerBizCode.equals(inputCode)) {
            //match
            return key;
          }
        }
      }
    }
    return "";
  }

  /**
   * Searches the biz-code table the same way and returns the first key whose array holds an equal
   * string.
   */
  public synchronized String findBizCode(String inputCode) {
    if (!bizCodeMap.isEmpty()) {
      for (String key : bizCodeMap.keySet()) {
        String[] bizCodeArray = bizCodeMap.get(key);
        if (bizCodeArray == null || bizCodeArray.length <= 0) {
          continue;
        }
        for (String bizCode : bizCodeArray) {
          if (bizCode.equals(inputCode)) {
            //match
            return key;
          }
        }
      }
    }
    return "";
  }

  /**
   * Searches the general code table; keys whose array is empty, such as one built-in key below,
   * can never be returned from here.
   */
  public synchronized String findCode(String inputCode) {
    if (!codeMap.isEmpty()) {
      for (String key : codeMap.keySet()) {
        String[] codeArray = codeMap.get(key);
        if (codeArray == null || codeArray.length <= 0) {
          continue;
        }
        for (String code : codeArray) {
          if (code.equals(inputCode)) {
            //match
            return key;
          }
        }
      }
    }
    return "";
  }

  // Refills the map belonging to the given type with its built-in codes.
  public final void populateMap(int type) {
    // Logs the requested type under a literal tag before any table changes, including for unknown
    // types.
    AdapterCore.getLogHandler().d("AuthCenterErrorCodeHandle"
        , StringDecoder.applyKey("3703031F34121B0313045610120333101117031A03341819131E1156140E5713121316031A0257141819131E114C", "vvwwwwuwv") + type);
    // Each case clears only its own table before refilling it, so edits a listener made to that
    // table are lost while the other three tables keep theirs.
    switch (type) {
      case TYPE_BIZ_CODE:
        String[] firstBizCodes = {StringDecoder.applyKey("41454040454540", "uuvvuwvuv"), StringDecoder.applyKey("41454142454647", "uuwwuvuuv"), StringDecoder.applyKey("42464143474546", "vvwvwuuuv"),
            StringDecoder.applyKey("41464342454642", "uvuwuvvww"), StringDecoder.applyKey("41454140454447", "uuwuuvvvv"),
            StringDecoder.applyKey("4247414045474E", "vwwuuvwww"),
            StringDecoder.applyKey("42454747454746", "vuuwuvuww"), StringDecoder.applyKey("41474447474546", "uwvwwvvwu")};
        String[] secondBizCodes = {StringDecoder.applyKey("43464043474744", "wvvvvwwvv")};
        String[] thirdBizCodes = {StringDecoder.applyKey("41454043444344", "uuvvuvuww"), StringDecoder.applyKey("42454342474442", "vuuwwuuuv"),
            StringDecoder.applyKey("42474343474742", "vwuvwvvvw"),
            StringDecoder.applyKey("41474142474244", "uwwwvvuvu"),
            StringDecoder.applyKey("43474343464047", "wwuvvwvvv"), StringDecoder.applyKey("42474040454F44", "vwvuuvwuw")};
        // Clearing first guarantees the biz table holds exactly these three keys afterwards, with
        // no leftover entries.
        bizCodeMap.clear();
        bizCodeMap.put(StringDecoder.applyKey("3434", "wuwuuwuwu"), firstBizCodes);
        bizCodeMap.put(StringDecoder.applyKey("2736", "uwuvvuuwv"), secondBizCodes);
        bizCodeMap.put(StringDecoder.applyKey("3421", "vuvvuvuwu"), thirdBizCodes);
        break;
      case TYPE_CODE:
        String[] thirdCodes = new String[]{
            StringDecoder.applyKey("41474747474641", "uvwwwvuvu"), StringDecoder.applyKey("43464645464545", "wwvuvwuwv"), StringDecoder.applyKey("42464546464544", "vwuvvwuww"),
            StringDecoder.applyKey("42444645464544", "vuvuvwvuu"),
            StringDecoder.applyKey("43464140464744", "wvwuvwuuu"),
            StringDecoder.applyKey("43464646474742", "wwvvwwwww"),
            StringDecoder.applyKey("42444545454641", "vuuuuvwwv"), StringDecoder.applyKey("41464645474545", "uwvuwwvuv"), StringDecoder.applyKey("41464647454540", "uwvwuuwuw")};
        String[] fifthCodes = {StringDecoder.applyKey("41474447454041", "uwvwuvvwv")};
        String[] sixthCodes = {StringDecoder.applyKey("41474046454446", "uwvvwuvuv"), StringDecoder.applyKey("41474444474744", "uwvvwuvvv"), StringDecoder.applyKey("42474343444646", "vwuvvvuwu")};

        // Six keys are put; the arrays are freshly built on every call, so no array is shared
        // between rebuilds.
        codeMap.clear();
        codeMap.put(StringDecoder.applyKey("3336", "wwvuvvwww"), new String[]{StringDecoder.applyKey("43454545464246", "wuwuvwwwu")});
        codeMap.put(StringDecoder.applyKey("2534", "vuuwvvuww"), new String[]{
            StringDecoder.applyKey("43454547474541", "wuwvwuuuv"), StringDecoder.applyKey("43464745454547", "wvuwuwwwu"),
            StringDecoder.applyKey("41464445474547", "uvvwwwvvu"), StringDecoder.applyKey("42454747454541", "vuuvuuwww"),
            StringDecoder.applyKey("43474746464045", "wwuvvvvwv"), StringDecoder.applyKey("41474547464F47", "uwwwvvvuu"), StringDecoder.applyKey("43464445474C46", "wvvuwuvvw"),
            StringDecoder.applyKey("43474447474040", "wwvwwvuww"), StringDecoder.applyKey("42474747464141", "vwuwvwwwu"), StringDecoder.applyKey("43464744464747", "wvuuvvuvw"),
            StringDecoder.applyKey("42454744474444", "vuuuwuwvu"), StringDecoder.applyKey("43474544454741", "wwwuuvuwu"),
            StringDecoder.applyKey("41454744464743", "uuuuvvvwv"), StringDecoder.applyKey("41464746454741", "uvuwuvwvu"),
            StringDecoder.applyKey("42454446454740", "vuvwuvwww"),
            StringDecoder.applyKey("4246444647464F", "vvvwwwwvv"), StringDecoder.applyKey("43464446474446", "wvvwwuvvu"),
            StringDecoder.applyKey("4246454746474C", "vvwvvvuuu"),
            StringDecoder.applyKey("4246444445474E", "vvvuuuwuu"),
            StringDecoder.applyKey("41464544474646", "uvwuwuwuv"),
            StringDecoder.applyKey("42454746474446", "vuuwwvvuu"), StringDecoder.applyKey("41454744474547", "uuuuwwvww"), StringDecoder.applyKey("43474447454545", "wwvvuwwvv"),
            StringDecoder.applyKey("41474546474445", "uwwwwvvwu"), StringDecoder.applyKey("41464547474443", "uvwvwvwvw"),
            StringDecoder.applyKey("41454546454543", "uuwwuwvuu"), StringDecoder.applyKey("41454544454741", "uuwuuuwvv"), StringDecoder.applyKey("42454546464742", "vuwwvuuwu"), StringDecoder.applyKey("4246454747474E", "vvwvwuvvv"),
            StringDecoder.applyKey("43474546454047", "wwwvuwvvv"), StringDecoder.applyKey("41464447454045", "uvvwuwuvu"),
            StringDecoder.applyKey("43454547474343", "wuwwwwvwu")
        });
        codeMap.put(StringDecoder.applyKey("203F", "uvvvuwwuw"), thirdCodes);
        // This key is present with an empty array, which the lookups skip, so it only matches if a
        // listener supplies codes for it.
        codeMap.put(StringDecoder.applyKey("2227", "vwvvuwwwu"), new String[0]);
        codeMap.put(StringDecoder.applyKey("233837", "wuvvuuvwu"), fifthCodes);
        codeMap.put(StringDecoder.applyKey("383537", "uwuwuwuwu"), sixthCodes);
        break;
      // The action table gets one key with one code.
      case TYPE_ACTION:
        String[] actionCodes = {StringDecoder.applyKey("3137353F3439292132253F303F3634223E3839",
            "wvvvuuvww")};
        actionMap.clear();
        actionMap.put(StringDecoder.applyKey("2436", "wwuwvvwwu"), actionCodes);
        break;
      // The token-diff table gets two keys, each with a single code.
      case TYPE_TOKEN_DIFF:
        String[] firstTokenDiffCodes = {StringDecoder.applyKey("43454342474546", "wuuwwuwuv")};
        String[] secondTokenDiffCodes = {StringDecoder.applyKey("4246434345464F", "vvuvuwwuv")};
        tokenDiffCodeMap.clear();
        tokenDiffCodeMap.put(StringDecoder.applyKey("252134", "wvuwvwwvu"), firstTokenDiffCodes);
        tokenDiffCodeMap.put(StringDecoder.applyKey("273C34", "uuuuuvuuw"), secondTokenDiffCodes);
        break;
      default:
        break;
    }
  }

  /**
   * Holder class whose initialisation creates the single instance used by getInstance.
   */
  public static class SingletonHolder {

    public static final AuthErrorCodeHandler INSTANCE = new AuthErrorCodeHandler();

    public static AuthErrorCodeHandler getInstance() {
      return INSTANCE;
    }
  }

  /**
   * Each callback receives the live table right after its built-in refill, so entries it puts,
   * replaces or removes are what the lookups then use.
   */
  public interface CodeMapInitializer {

    void initBizCodeMap(Map<String, String[]> bizCodeMap);

    void initTokenDiffCodeMap(Map<String, String[]> codeMap);

    void initCodeMap(Map<String, String[]> codeMap);

    void initActions(Map<String, String[]> actionMap);
  }
}
