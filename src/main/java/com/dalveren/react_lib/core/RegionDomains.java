package com.dalveren.react_lib.core;

public class RegionDomains {
  public static final String SG_DOMAIN = "mall-sg.example";
  public static final String ID_DOMAIN = "mall-id.example";
  public static final String MY_DOMAIN = "mall-my.example";
  public static final String TW_DOMAIN = "mall-tw.example";
  public static final String TH_DOMAIN = "mall-th.example";
  public static final String VN_DOMAIN = "mall-vn.example";
  public static final String PH_DOMAIN = "mall-ph.example";
  public static final String BR_DOMAIN = "mall-br.example";
  public static final String MM_DOMAIN = "mall-mm.example";
  public static final String IR_DOMAIN = "mall-ir.example";

  public static String buildUrl(String key, @DomainDefs.Env String env, @DomainDefs.Country String country) {
    return "https://" + key + "." + prefixForEnv(env) + domainForCountry(country) + "/";
  }

  /**
   * Returns literals equal to the constants above. A null or unlisted code falls back to the SG
   * domain, since the constant-first equals calls accept null.
   */
  public static String domainForCountry(@DomainDefs.Country String country) {
    if ("SG".equals(country)) {
      return "mall-sg.example";
    }
    else if ("ID".equals(country)) {
      return "mall-id.example";
    }
    else if ("MY".equals(country)) {
      return "mall-my.example";
    }
    else if ("TW".equals(country)) {
      return "mall-tw.example";
    }
    else if ("TH".equals(country)) {
      return "mall-th.example";
    }
    else if ("VN".equals(country)) {
      return "mall-vn.example";
    }
    else if ("PH".equals(country)) {
      return "mall-ph.example";
    }
    else if ("BR".equals(country)) {
      return "mall-br.example";
    }
    else if ("MM".equals(country)) {
      return "mall-mm.example";
    }
    else if ("IR".equals(country)) {
      return "mall-ir.example";
    }
    else {
      return "mall-sg.example";
    }
  }

  /**
   * The prefix keeps its trailing dot so that buildUrl can join it directly to the domain. live,
   * and any other value including null, give no prefix.
   */
  public static String prefixForEnv(@DomainDefs.Env String env) {
    if ("test".equals(env)) {
      return "test.";
    }
    else if ("uat".equals(env)) {
      return "uat.";
    }
    else if ("staging".equals(env)) {
      return "staging.";
    }
    else if ("live".equals(env)) {
      return "";
    }
    return "";
  }
}
