/*
 * Holds string constants grouped into nested interfaces by area: Auth, App, Setting, Web,
 * Workspace, User and React. Each value is computed by StringDecoder.applyKey from an encoded
 * string and a key. Values are produced when their nested interface is first initialized, and
 * callers then read them as plain constants. There are no methods and no mutable state; the only
 * dependency is StringDecoder.
 */
package com.dalveren.bke.digitalbank.container.base.page;

import com.dalveren.react_lib.core.StringDecoder;

/**
 * The outer interface has no members of its own and only namespaces the nested groups, so a value
 * is referenced as Business.User.PATH_LOGIN_ACTIVITY and the like.
 */
public interface Business {

    /**
     * Interface fields are implicitly public static final. Because each value comes from a method
     * call rather than a literal, these are not compile-time constants: they are not inlined into
     * callers and cannot be used as switch case labels.
     */
    interface Auth {

        /**
         * Each entry pairs an encoded first argument with a key second argument, and changing
         * either one changes the resulting value, so the two must be edited together.
         */
        String PATH_VIDEO_AUTH_ENTRY = StringDecoder.applyKey("5A1600021E5A001C1210180313041C101C1514031C19180403100310", "uwuvvuvuv");
        String PATH_VIDEO_AUTH_SERVICE = StringDecoder.applyKey("581702011E5A001E1212190110041C101E1516021E1A18191F0113", "wvwuvuvwv");
        String PATH_EKYC_KTP = StringDecoder.applyKey("5A1A125A01161D10151005031C131E15140210071F1A0118", "uwwuuwvuv");
        String PATH_EKYC_IDENTIFICATION = StringDecoder.applyKey("5A18125818031B031F05191203141D12141307011E111C15160313051D18031A",
                "uuwwuvwwv");

    }

    /**
     * Like every group here, App is initialized on its own; reading a field of another group does
     * not run these decoder calls.
     */
    interface App {

        String PATH_MAIN_ACTIVITY = StringDecoder.applyKey("59140705591A171C19", "vuwuvwvuw");
        String PATH_EXTERNAL_ACTIVITY = StringDecoder.applyKey("5A1705075A120E02130718141B", "uvuwuwvvv");

    }

    interface Setting {

        String PATH_SETTING_LANGUAGE = StringDecoder.applyKey("581A125A19171810051203031C1B11", "wwwuuvvwv");

    }

    interface Web {

        String PATH_WEB_ACTIVITY = StringDecoder.applyKey("5A021017590110151616011C031F020C", "uuuuvvuww");
        String PATH_CHATBOT = StringDecoder.applyKey("581B1259141E1601151802", "wvwvwvwuw");

    }

    interface Workspace {

        String PATH_SETTING_ACTIVITY = StringDecoder.applyKey("580019071C0507141412581A141911041003031E1812", "wwvuwvwuw");
        String PATH_MT_PERMISSIONS_ACTIVITY = StringDecoder.applyKey("590019041E0406171513581B020512041B1F05041F191B04", "vwvvuwvvv");

    }

    /**
     * Every entry in User, including those after the blank line, belongs to the same interface, so
     * all of them are decoded together on the first access to any one of them.
     */
    interface User {

        String PATH_LOGIN_ACTIVITY = StringDecoder.applyKey("5902061307591B19121F19", "vwuvuvwvu");
        String PATH_REGISTER_ACTIVITY = StringDecoder.applyKey("5902041005580510121F04031005", "vwwuwwwuu");
        String PATH_VERIFYCODE_ACTIVITY = StringDecoder.applyKey("59000610075A0110041F130C161A1112", "vuuuuuwuv");

        String PATH_ENTER_PHONE_NUM_ACTIVITY = StringDecoder.applyKey("580206130558121B0312051819151E1B1019021A171305", "wwuvwwwuw");
        String PATH_VERIFYPINCODE_ACTIVITY = StringDecoder.applyKey("5A000613055A0313051C130C061E1B16191310", "uuuvwuuvw");
        String PATH_SETPINCODE_ACTIVITY = StringDecoder.applyKey("590004100558051301061C1916181313", "vuwuwwvvu");
        String PATH_SETPWD_ACTIVITY = StringDecoder.applyKey("58020612075904120328070213", "wwuwuvwww");
        String PATH_FORGETPWD_ACTIVITY = StringDecoder.applyKey("590304100759111A041113032A050113", "vvwuuvwuv");
        String PATH_RESETPWD_ACTIVITY = StringDecoder.applyKey("580304130458071006120228060113", "wvwvvwuuu");
        String PATH_UPDATEPWD_ACTIVITY = StringDecoder.applyKey("5A030412045803071314021228060012", "uvwwvwvww");
        String PATH_ENTERPWD_ACTIVITY = StringDecoder.applyKey("5A020513055A121903100529060011", "uwvvwuwww");
        String PATH_LOGIN_NEXT_ACTIVITY = StringDecoder.applyKey("5800061007591B120F032A191A121F1B", "wuuuuvuww");
        String PATH_CUSTOMER_SERVICE_BEGIN_ACTIVITY = StringDecoder.applyKey("58020513045A1014141E161A06171213", "wwvvvuvuw");
        String PATH_CUSTOMER_SERVICE_CALL_ACTIVITY = StringDecoder.applyKey("59030513075A1114161F171A2916141B19", "vvvvuuwuu");
        String PATH_FACIAL_USER_INFO_ACTIVITY = StringDecoder.applyKey("5A03041305591114161C171B29020512072A1C181119", "uvwvwvwuu");
        /**
         * This argument list wraps onto the next line but is still a single applyKey call, like
         * the others.
         */
        String PATH_FACIAL_VERIFICATION_ACTIVITY = StringDecoder.applyKey("5A00051307581014161C141A290312041C131C1617021C1818",
                "uuvvuwvuu");
        String PATH_PDF_ACTIVITY = StringDecoder.applyKey("580304130459061111070412001F1301", "wvwvvvvuw");
        String PATH_ONE_TIME_PASSWORD_ACTIVITY = StringDecoder.applyKey("5800041305591A1B10031C1A130717060602180713", "wuwvwvuuu");
        String PATH_ONE_TIME_PIN_ACTIVITY = StringDecoder.applyKey("5A030510075A181810011F1B10051C19", "uvvuuuwvu");
        String PATH_CAROUSEL_ACTIVITY = StringDecoder.applyKey("59030613055A141607190306131B", "vvuvwuwwu");

    }

    /**
     * Initialization of React is independent of the other groups; touching Business.User does not
     * run these two decoder calls.
     */
    interface React {

        String PATH_REACT_DEBUG = StringDecoder.applyKey("580712171401581310150010", "wuwvwuwwu");
        String PATH_DB_BASE = StringDecoder.applyKey("5804121414035914140413", "wvwuwwvvu");

    }
}
