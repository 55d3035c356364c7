package com.dalveren.react_lib.core;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;

/**
 * Holds only compile-time int constants in nested holder classes, with no state and no methods.
 * Each constant is a static final int set from a literal, so the compiler copies its value into
 * every class that reads it. After changing a value here, recompile every dependent module, or
 * callers will keep the old number.
 */
public final class ColorResources {

    /**
     * Boolean resource IDs. The values run from 1156 to 1171 with no gaps, 16 constants in all.
     * They are declared out of numeric order. Every value here is above the largest attribute ID
     * in AttrIds (1155), so a given number is never both a bool ID and an attribute ID in this
     * file.
     */
    public static final class BoolResIds {
        @BoolRes
        public static final int boolResId1161 = 1161;
        @BoolRes
        public static final int boolResId1162 = 1162;
        @BoolRes
        public static final int boolResId1163 = 1163;
        @BoolRes
        public static final int boolResId1166 = 1166;
        @BoolRes
        public static final int boolResId1167 = 1167;
        @BoolRes
        public static final int boolResId1168 = 1168;
        @BoolRes
        public static final int boolResId1169 = 1169;
        /**
         * Declaration order carries no meaning: each constant stands alone, and nothing in this
         * file depends on their sequence. Reordering lines is harmless, but changing a literal
         * changes the ID every caller sees.
         */
        @BoolRes
        public static final int boolResId1156 = 1156;
        @BoolRes
        public static final int boolResId1157 = 1157;
        @BoolRes
        public static final int boolResId1170 = 1170;
        @BoolRes
        public static final int boolResId1171 = 1171;
        @BoolRes
        public static final int boolResId1158 = 1158;
        @BoolRes
        public static final int boolResId1159 = 1159;
        @BoolRes
        public static final int boolResId1164 = 1164;
        @BoolRes
        public static final int boolResId1165 = 1165;
        /**
         * Each name ends in its own value (boolResId1160 is 1160). A value edited without renaming
         * leaves a name that no longer matches its number.
         */
        @BoolRes
        public static final int boolResId1160 = 1160;
    }

    /**
     * Attribute IDs, declared as independent constants. The order is not numeric, for example 1080
     * is followed by 1131, then 1081. Lookups go by constant name, not by position in this list.
     */
    public static final class AttrIds {
        @AttrRes
        public static final int attrResId1080 = 1080;
        @AttrRes
        public static final int attrResId1131 = 1131;
        @AttrRes
        public static final int attrResId1081 = 1081;
        @AttrRes
        public static final int attrResId1132 = 1132;
        @AttrRes
        public static final int attrResId1082 = 1082;
        @AttrRes
        public static final int attrResId1133 = 1133;
        @AttrRes
        public static final int attrResId1083 = 1083;
        @AttrRes
        public static final int attrResId1134 = 1134;
        @AttrRes
        public static final int attrResId1084 = 1084;
        @AttrRes
        public static final int attrResId1135 = 1135;
        @AttrRes
        public static final int attrResId1085 = 1085;
        @AttrRes
        public static final int attrResId1136 = 1136;
        @AttrRes
        public static final int attrResId1086 = 1086;
        @AttrRes
        public static final int attrResId1137 = 1137;
        @AttrRes
        public static final int attrResId1087 = 1087;
        @AttrRes
        public static final int attrResId1138 = 1138;
        @AttrRes
        public static final int attrResId1088 = 1088;
        @AttrRes
        public static final int attrResId1139 = 1139;
        @AttrRes
        public static final int attrResId1089 = 1089;
        @AttrRes
        public static final int attrResId1140 = 1140;
        /**
         * 1021 sits outside the surrounding run of larger values. It sits here by declaration
         * order only and has no link to its neighbours.
         */
        @AttrRes
        public static final int attrResId1021 = 1021;
        @AttrRes
        public static final int attrResId1141 = 1141;
        @AttrRes
        public static final int attrResId1090 = 1090;
        @AttrRes
        public static final int attrResId1142 = 1142;
        @AttrRes
        public static final int attrResId1091 = 1091;
        @AttrRes
        public static final int attrResId1143 = 1143;
        @AttrRes
        public static final int attrResId1092 = 1092;
        @AttrRes
        public static final int attrResId1144 = 1144;
        @AttrRes
        public static final int attrResId1093 = 1093;
        @AttrRes
        public static final int attrResId1145 = 1145;
        @AttrRes
        public static final int attrResId1094 = 1094;
        @AttrRes
        public static final int attrResId1146 = 1146;
        @AttrRes
        public static final int attrResId1095 = 1095;
        @AttrRes
        public static final int attrResId1147 = 1147;
        @AttrRes
        public static final int attrResId1096 = 1096;
        @AttrRes
        public static final int attrResId1148 = 1148;
        @AttrRes
        public static final int attrResId1097 = 1097;
        @AttrRes
        public static final int attrResId1149 = 1149;
        @AttrRes
        public static final int attrResId1098 = 1098;
        @AttrRes
        public static final int attrResId1150 = 1150;
        @AttrRes
        public static final int attrResId1099 = 1099;
        @AttrRes
        public static final int attrResId1151 = 1151;
        @AttrRes
        public static final int attrResId1100 = 1100;
        @AttrRes
        public static final int attrResId1152 = 1152;
        @AttrRes
        public static final int attrResId1101 = 1101;
        @AttrRes
        public static final int attrResId1153 = 1153;
        @AttrRes
        public static final int attrResId1102 = 1102;
        @AttrRes
        public static final int attrResId1154 = 1154;
        @AttrRes
        public static final int attrResId1103 = 1103;
        @AttrRes
        public static final int attrResId1155 = 1155;
        /**
         * From here to 1130 the declarations interleave two runs, 1054 to 1079 and 1105 to 1130.
         * Together with the lines above, they cover every value from 1054 to 1155 once.
         */
        @AttrRes
        public static final int attrResId1104 = 1104;
        @AttrRes
        public static final int attrResId1054 = 1054;
        @AttrRes
        public static final int attrResId1105 = 1105;
        @AttrRes
        public static final int attrResId1055 = 1055;
        @AttrRes
        public static final int attrResId1106 = 1106;
        /**
         * This constant's name drops the "ResId" part used by its siblings but follows the same
         * value rule: attr1056 is 1056. Code that refers to it must use this exact name.
         */
        @AttrRes
        public static final int attr1056 = 1056;
        @AttrRes
        public static final int attrResId1107 = 1107;
        @AttrRes
        public static final int attrResId1057 = 1057;
        @AttrRes
        public static final int attrResId1108 = 1108;
        @AttrRes
        public static final int attrResId1058 = 1058;
        @AttrRes
        public static final int attrResId1109 = 1109;
        @AttrRes
        public static final int attrResId1059 = 1059;
        @AttrRes
        public static final int attrResId1110 = 1110;
        @AttrRes
        public static final int attrResId1060 = 1060;
        @AttrRes
        public static final int attrResId1111 = 1111;
        @AttrRes
        public static final int attrResId1061 = 1061;
        @AttrRes
        public static final int attrResId1112 = 1112;
        @AttrRes
        public static final int attrResId1062 = 1062;
        @AttrRes
        public static final int attrResId1113 = 1113;
        @AttrRes
        public static final int attrResId1063 = 1063;
        @AttrRes
        public static final int attrResId1114 = 1114;
        @AttrRes
        public static final int attrResId1064 = 1064;
        @AttrRes
        public static final int attrResId1115 = 1115;
        @AttrRes
        public static final int attrResId1065 = 1065;
        @AttrRes
        public static final int attrResId1116 = 1116;
        @AttrRes
        public static final int attrResId1066 = 1066;
        @AttrRes
        public static final int attrResId1117 = 1117;
        @AttrRes
        public static final int attrResId1067 = 1067;
        @AttrRes
        public static final int attrResId1118 = 1118;
        @AttrRes
        public static final int attrResId1068 = 1068;
        @AttrRes
        public static final int attrResId1119 = 1119;
        @AttrRes
        public static final int attrResId1069 = 1069;
        @AttrRes
        public static final int attrResId1120 = 1120;
        @AttrRes
        public static final int attrResId1070 = 1070;
        @AttrRes
        public static final int attrResId1121 = 1121;
        @AttrRes
        public static final int attrResId1071 = 1071;
        @AttrRes
        public static final int attrResId1122 = 1122;
        @AttrRes
        public static final int attrResId1072 = 1072;
        @AttrRes
        public static final int attrResId1123 = 1123;
        @AttrRes
        public static final int attrResId1073 = 1073;
        @AttrRes
        public static final int attrResId1124 = 1124;
        @AttrRes
        public static final int attrResId1074 = 1074;
        @AttrRes
        public static final int attrResId1125 = 1125;
        @AttrRes
        public static final int attrResId1075 = 1075;
        @AttrRes
        public static final int attrResId1126 = 1126;
        @AttrRes
        public static final int attrResId1076 = 1076;
        @AttrRes
        public static final int attrResId1127 = 1127;
        @AttrRes
        public static final int attrResId1077 = 1077;
        @AttrRes
        public static final int attrResId1128 = 1128;
        @AttrRes
        public static final int attrResId1078 = 1078;
        @AttrRes
        public static final int attrResId1129 = 1129;
        @AttrRes
        public static final int attrResId1079 = 1079;
        @AttrRes
        public static final int attrResId1130 = 1130;
        /**
         * The attribute values below are much smaller and scattered, ranging down to 63. They are
         * not contiguous, so they cannot be treated as an indexable range.
         */
        @AttrRes
        public static final int attrResId610 = 610;
        @AttrRes
        public static final int attrResId801 = 801;
        @AttrRes
        public static final int attrResId472 = 472;
        @AttrRes
        public static final int attrResId802 = 802;
        @AttrRes
        public static final int attrResId611 = 611;
        @AttrRes
        public static final int attrResId473 = 473;
        @AttrRes
        public static final int attrResId410 = 410;
        @AttrRes
        public static final int attrResId293 = 293;
        @AttrRes
        public static final int attrResId411 = 411;
        @AttrRes
        public static final int attrResId294 = 294;
        @AttrRes
        public static final int attrResId412 = 412;
        @AttrRes
        public static final int attrResId413 = 413;
        @AttrRes
        public static final int attrResId209 = 209;
        @AttrRes
        public static final int attrResId126 = 126;
        @AttrRes
        public static final int attrResId932 = 932;
        @AttrRes
        public static final int attrResId534 = 534;
        @AttrRes
        public static final int attrResId535 = 535;
        @AttrRes
        public static final int attrResId536 = 536;
        @AttrRes
        public static final int attrResId295 = 295;
        @AttrRes
        public static final int attrResId537 = 537;
        @AttrRes
        public static final int attrResId296 = 296;
        @AttrRes
        public static final int attrResId612 = 612;
        @AttrRes
        public static final int attrResId353 = 353;
        @AttrRes
        public static final int attrResId538 = 538;
        @AttrRes
        public static final int attrResId297 = 297;
        @AttrRes
        public static final int attrResId933 = 933;
        @AttrRes
        public static final int attrResId298 = 298;
        @AttrRes
        public static final int attrResId934 = 934;
        @AttrRes
        public static final int attrResId414 = 414;
        @AttrRes
        public static final int attrResId299 = 299;
        @AttrRes
        public static final int attrResId539 = 539;
        @AttrRes
        public static final int attrResId935 = 935;
        @AttrRes
        public static final int attrResId936 = 936;
        @AttrRes
        public static final int attrResId699 = 699;
        @AttrRes
        public static final int attrResId613 = 613;
        @AttrRes
        public static final int attrResId803 = 803;
        @AttrRes
        public static final int attrResId700 = 700;
        @AttrRes
        public static final int attrResId804 = 804;
        @AttrRes
        public static final int attrResId300 = 300;
        @AttrRes
        public static final int attrResId937 = 937;
        @AttrRes
        public static final int attrResId938 = 938;
        @AttrRes
        public static final int attrResId701 = 701;
        @AttrRes
        public static final int attrResId210 = 210;
        @AttrRes
        public static final int attrResId301 = 301;
        @AttrRes
        public static final int attrResId302 = 302;
        @AttrRes
        public static final int attrResId805 = 805;
        @AttrRes
        public static final int attrResId806 = 806;
        @AttrRes
        public static final int attrResId614 = 614;
        @AttrRes
        public static final int attrResId702 = 702;
        @AttrRes
        public static final int attrResId807 = 807;
        @AttrRes
        public static final int attrResId354 = 354;
        @AttrRes
        public static final int attrResId127 = 127;
        @AttrRes
        public static final int attrResId303 = 303;
        @AttrRes
        public static final int attrResId304 = 304;
        @AttrRes
        public static final int attrResId540 = 540;
        @AttrRes
        public static final int attrResId238 = 238;
        @AttrRes
        public static final int attrResId415 = 415;
        @AttrRes
        public static final int attrResId305 = 305;
        @AttrRes
        public static final int attrResId239 = 239;
        @AttrRes
        public static final int attrResId615 = 615;
        @AttrRes
        public static final int attrResId416 = 416;
        @AttrRes
        public static final int attrResId808 = 808;
        @AttrRes
        public static final int attrResId616 = 616;
        @AttrRes
        public static final int attrResId939 = 939;
        @AttrRes
        public static final int attrResId809 = 809;
        @AttrRes
        public static final int attrResId940 = 940;
        @AttrRes
        public static final int attrResId355 = 355;
        @AttrRes
        public static final int attrResId703 = 703;
        @AttrRes
        public static final int attrResId704 = 704;
        @AttrRes
        public static final int attrResId356 = 356;
        @AttrRes
        public static final int attrResId810 = 810;
        @AttrRes
        public static final int attrResId617 = 617;
        @AttrRes
        public static final int attrResId240 = 240;
        @AttrRes
        public static final int attrResId148 = 148;
        @AttrRes
        public static final int attrResId241 = 241;
        @AttrRes
        public static final int attrResId541 = 541;
        @AttrRes
        public static final int attrResId618 = 618;
        @AttrRes
        public static final int attrResId417 = 417;
        @AttrRes
        public static final int attrResId211 = 211;
        @AttrRes
        public static final int attrResId357 = 357;
        @AttrRes
        public static final int attrResId418 = 418;
        @AttrRes
        public static final int attrResId358 = 358;
        @AttrRes
        public static final int attrResId474 = 474;
        @AttrRes
        public static final int attrResId242 = 242;
        @AttrRes
        public static final int attrResId243 = 243;
        @AttrRes
        public static final int attrResId475 = 475;
        @AttrRes
        public static final int attrResId705 = 705;
        @AttrRes
        public static final int attrResId306 = 306;
        @AttrRes
        public static final int attrResId542 = 542;
        @AttrRes
        public static final int attrResId706 = 706;
        @AttrRes
        public static final int attrResId543 = 543;
        @AttrRes
        public static final int attrResId476 = 476;
        @AttrRes
        public static final int attrResId811 = 811;
        @AttrRes
        public static final int attrResId419 = 419;
        @AttrRes
        public static final int attrResId420 = 420;
        @AttrRes
        public static final int attrResId421 = 421;
        @AttrRes
        public static final int attrResId422 = 422;
        @AttrRes
        public static final int attrResId941 = 941;
        @AttrRes
        public static final int attrResId812 = 812;
        @AttrRes
        public static final int attrResId244 = 244;
        @AttrRes
        public static final int attrResId707 = 707;
        @AttrRes
        public static final int attrResId708 = 708;
        @AttrRes
        public static final int attrResId813 = 813;
        @AttrRes
        public static final int attrResId245 = 245;
        @AttrRes
        public static final int attrResId359 = 359;
        @AttrRes
        public static final int attrResId128 = 128;
        /**
         * Values under 100 are still attribute IDs like the rest. Being small gives them no
         * special meaning in this class.
         */
        @AttrRes
        public static final int attrResId97 = 97;
        @AttrRes
        public static final int attrResId98 = 98;
        @AttrRes
        public static final int attrResId149 = 149;
        @AttrRes
        public static final int attrResId212 = 212;
        @AttrRes
        public static final int attrResId423 = 423;
        @AttrRes
        public static final int attrResId150 = 150;
        @AttrRes
        public static final int attrResId85 = 85;
        @AttrRes
        public static final int attrResId177 = 177;
        @AttrRes
        public static final int attrResId68 = 68;
        @AttrRes
        public static final int attrResId69 = 69;
        @AttrRes
        public static final int attrResId70 = 70;
        @AttrRes
        public static final int attrResId73 = 73;
        @AttrRes
        public static final int attrResId74 = 74;
        @AttrRes
        public static final int attrResId151 = 151;
        @AttrRes
        public static final int attrResId152 = 152;
        @AttrRes
        public static final int attrResId99 = 99;
        @AttrRes
        public static final int attrResId100 = 100;
        @AttrRes
        public static final int attrResId75 = 75;
        @AttrRes
        public static final int attrResId76 = 76;
        @AttrRes
        public static final int attrResId63 = 63;
        @AttrRes
        public static final int attrResId64 = 64;
        @AttrRes
        public static final int attrResId77 = 77;
        @AttrRes
        public static final int attrResId78 = 78;
        @AttrRes
        public static final int attrResId65 = 65;
        @AttrRes
        public static final int attrResId66 = 66;
        @AttrRes
        public static final int attrResId129 = 129;
        @AttrRes
        public static final int attrResId79 = 79;
        @AttrRes
        public static final int attrResId360 = 360;
        @AttrRes
        public static final int attrResId101 = 101;
        @AttrRes
        public static final int attrResId153 = 153;
        @AttrRes
        public static final int attrResId130 = 130;
        @AttrRes
        public static final int attrResId154 = 154;
        @AttrRes
        public static final int attrResId102 = 102;
        @AttrRes
        public static final int attrResId71 = 71;
        /**
         * 1020 appears among the small values and is not adjacent to 1021 in declaration order.
         * Nothing in this file relies on IDs that are numerically close being declared together.
         */
        @AttrRes
        public static final int attrResId1020 = 1020;
        @AttrRes
        public static final int attrResId424 = 424;
        @AttrRes
        public static final int attrResId425 = 425;
        @AttrRes
        public static final int attrResId942 = 942;
        @AttrRes
        public static final int attrResId943 = 943;
        @AttrRes
        public static final int attrResId477 = 477;
        @AttrRes
        public static final int attrResId619 = 619;
        @AttrRes
        public static final int attrResId544 = 544;
        @AttrRes
        public static final int attrResId246 = 246;
        @AttrRes
        public static final int attrResId709 = 709;
        @AttrRes
        public static final int attrResId307 = 307;
        @AttrRes
        public static final int attrResId710 = 710;
        @AttrRes
        public static final int attrResId711 = 711;
        @AttrRes
        public static final int attrResId72 = 72;
        @AttrRes
        public static final int attrResId712 = 712;
        @AttrRes
        public static final int attrResId814 = 814;
        @AttrRes
        public static final int attrResId713 = 713;
        @AttrRes
        public static final int attrResId620 = 620;
        @AttrRes
        public static final int attrResId478 = 478;
        @AttrRes
        public static final int attrResId426 = 426;
        @AttrRes
        public static final int attrResId621 = 621;
        @AttrRes
        public static final int attrResId213 = 213;
        @AttrRes
        public static final int attrResId815 = 815;
        @AttrRes
        public static final int attrResId816 = 816;
        @AttrRes
        public static final int attrResId944 = 944;
        @AttrRes
        public static final int attrResId714 = 714;
        @AttrRes
        public static final int attrResId479 = 479;
        @AttrRes
        public static final int attrResId817 = 817;
        @AttrRes
        public static final int attrResId945 = 945;
        @AttrRes
        public static final int attrResId545 = 545;
        @AttrRes
        public static final int attrResId946 = 946;
        @AttrRes
        public static final int attrResId947 = 947;
        @AttrRes
        public static final int attrResId361 = 361;
        @AttrRes
        public static final int attrResId362 = 362;
        @AttrRes
        public static final int attrResId948 = 948;
        @AttrRes
        public static final int attrResId949 = 949;
        @AttrRes
        public static final int attrResId546 = 546;
        @AttrRes
        public static final int attrResId178 = 178;
        @AttrRes
        public static final int attrResId247 = 247;
        @AttrRes
        public static final int attrResId363 = 363;
        @AttrRes
        public static final int attrResId427 = 427;
        @AttrRes
        public static final int attrResId950 = 950;
        @AttrRes
        public static final int attrResId622 = 622;
        @AttrRes
        public static final int attrResId951 = 951;
        @AttrRes
        public static final int attrResId715 = 715;
        @AttrRes
        public static final int attrResId248 = 248;
        @AttrRes
        public static final int attrResId716 = 716;
        @AttrRes
        public static final int attrResId818 = 818;
        @AttrRes
        public static final int attrResId717 = 717;
        @AttrRes
        public static final int attrResId952 = 952;
        @AttrRes
        public static final int attrResId623 = 623;
        @AttrRes
        public static final int attrResId953 = 953;
        @AttrRes
        public static final int attrResId364 = 364;
        @AttrRes
        public static final int attrResId365 = 365;
        @AttrRes
        public static final int attrResId624 = 624;
        @AttrRes
        public static final int attrResId366 = 366;
        @AttrRes
        public static final int attrResId480 = 480;
        @AttrRes
        public static final int attrResId718 = 718;
        @AttrRes
        public static final int attrResId625 = 625;
        @AttrRes
        public static final int attrResId481 = 481;
        @AttrRes
        public static final int attrResId626 = 626;
        @AttrRes
        public static final int attrResId819 = 819;
        @AttrRes
        public static final int attrResId179 = 179;
        @AttrRes
        public static final int attrResId180 = 180;
        @AttrRes
        public static final int attrResId367 = 367;
        @AttrRes
        public static final int attrResId954 = 954;
        @AttrRes
        public static final int attrResId547 = 547;
        @AttrRes
        public static final int attrResId548 = 548;
        @AttrRes
        public static final int attrResId368 = 368;
        @AttrRes
        public static final int attrResId955 = 955;
        @AttrRes
        public static final int attrResId549 = 549;
        @AttrRes
        public static final int attrResId719 = 719;
        @AttrRes
        public static final int attrResId956 = 956;
        @AttrRes
        public static final int attrResId550 = 550;
        @AttrRes
        public static final int attrResId551 = 551;
        @AttrRes
        public static final int attrResId720 = 720;
        @AttrRes
        public static final int attrResId721 = 721;
        @AttrRes
        public static final int attrResId722 = 722;
        @AttrRes
        public static final int attrResId181 = 181;
        @AttrRes
        public static final int attrResId723 = 723;
        @AttrRes
        public static final int attrResId957 = 957;
        @AttrRes
        public static final int attrResId820 = 820;
        @AttrRes
        public static final int attrResId821 = 821;
        @AttrRes
        public static final int attrResId822 = 822;
        @AttrRes
        public static final int attrResId958 = 958;
        @AttrRes
        public static final int attrResId627 = 627;
        @AttrRes
        public static final int attrResId724 = 724;
        @AttrRes
        public static final int attrResId725 = 725;
        @AttrRes
        public static final int attrResId959 = 959;
        @AttrRes
        public static final int attrResId552 = 552;
        @AttrRes
        public static final int attrResId628 = 628;
        @AttrRes
        public static final int attrResId823 = 823;
        @AttrRes
        public static final int attrResId824 = 824;
        @AttrRes
        public static final int attrResId960 = 960;
        @AttrRes
        public static final int attrResId86 = 86;
        @AttrRes
        public static final int attrResId961 = 961;
        @AttrRes
        public static final int attrResId962 = 962;
        @AttrRes
        public static final int attrResId825 = 825;
        @AttrRes
        public static final int attrResId963 = 963;
        @AttrRes
        public static final int attrResId726 = 726;
        @AttrRes
        public static final int attrResId629 = 629;
        @AttrRes
        public static final int attrResId630 = 630;
        @AttrRes
        public static final int attrResId787 = 787;
        @AttrRes
        public static final int attrResId482 = 482;
        @AttrRes
        public static final int attrResId597 = 597;
        @AttrRes
        public static final int attrResId908 = 908;
        @AttrRes
        public static final int attrResId214 = 214;
        @AttrRes
        public static final int attrResId278 = 278;
        @AttrRes
        public static final int attrResId308 = 308;
        @AttrRes
        public static final int attrResId400 = 400;
        @AttrRes
        public static final int attrResId553 = 553;
        @AttrRes
        public static final int attrResId682 = 682;
        @AttrRes
        public static final int attrResId131 = 131;
        @AttrRes
        public static final int attrResId170 = 170;
        /**
         * 170 is declared just before 169. The reversed order has no effect, because no code here
         * walks these constants in sequence.
         */
        @AttrRes
        public static final int attrResId169 = 169;
        @AttrRes
        public static final int attrResId215 = 215;
        @AttrRes
        public static final int attrResId279 = 279;
        @AttrRes
        public static final int attrResId727 = 727;
        @AttrRes
        public static final int attrResId826 = 826;
        @AttrRes
        public static final int attrResId1036 = 1036;
        @AttrRes
        public static final int attrResId87 = 87;
        @AttrRes
        public static final int attrResId111 = 111;
        @AttrRes
        public static final int attrResId112 = 112;
        @AttrRes
        public static final int attrResId369 = 369;
        @AttrRes
        public static final int attrResId458 = 458;
        @AttrRes
        public static final int attrResId370 = 370;
        @AttrRes
        public static final int attrResId459 = 459;
        @AttrRes
        public static final int attrResId683 = 683;
        @AttrRes
        public static final int attrResId428 = 428;
        @AttrRes
        public static final int attrResId520 = 520;
        @AttrRes
        public static final int attrResId216 = 216;
        @AttrRes
        public static final int attrResId217 = 217;
        @AttrRes
        public static final int attrResId280 = 280;
        @AttrRes
        public static final int attrResId827 = 827;
        @AttrRes
        public static final int attrResId1037 = 1037;
        @AttrRes
        public static final int attrResId631 = 631;
        @AttrRes
        public static final int attrResId828 = 828;
        @AttrRes
        public static final int attrResId1038 = 1038;
        @AttrRes
        public static final int attrResId964 = 964;
        @AttrRes
        public static final int attrResId429 = 429;
        @AttrRes
        public static final int attrResId728 = 728;
        @AttrRes
        public static final int attrResId907 = 907;
        @AttrRes
        public static final int attrResId965 = 965;
        @AttrRes
        public static final int attrResId218 = 218;
        @AttrRes
        public static final int attrResId281 = 281;
        @AttrRes
        public static final int attrResId966 = 966;
        @AttrRes
        public static final int attrResId483 = 483;
        @AttrRes
        public static final int attrResId309 = 309;
        @AttrRes
        public static final int attrResId182 = 182;
        @AttrRes
        public static final int attrResId398 = 398;
        @AttrRes
        public static final int attrResId371 = 371;
        @AttrRes
        public static final int attrResId729 = 729;
        @AttrRes
        public static final int attrResId632 = 632;
        @AttrRes
        public static final int attrResId829 = 829;
        @AttrRes
        public static final int attrResId967 = 967;
        @AttrRes
        public static final int attrResId219 = 219;
        @AttrRes
        public static final int attrResId249 = 249;
        @AttrRes
        public static final int attrResId372 = 372;
        @AttrRes
        public static final int attrResId430 = 430;
        @AttrRes
        public static final int attrResId80 = 80;
        @AttrRes
        public static final int attrResId730 = 730;
        @AttrRes
        public static final int attrResId633 = 633;
        @AttrRes
        public static final int attrResId484 = 484;
        @AttrRes
        public static final int attrResId634 = 634;
        @AttrRes
        public static final int attrResId635 = 635;
        @AttrRes
        public static final int attrResId554 = 554;
        @AttrRes
        public static final int attrResId555 = 555;
        @AttrRes
        public static final int attrResId88 = 88;
        @AttrRes
        public static final int attrResId731 = 731;
        @AttrRes
        public static final int attrResId830 = 830;
        @AttrRes
        public static final int attrResId831 = 831;
        @AttrRes
        public static final int attrResId968 = 968;
        @AttrRes
        public static final int attrResId969 = 969;
        @AttrRes
        public static final int attrResId636 = 636;
        @AttrRes
        public static final int attrResId485 = 485;
        /**
         * The last constant in AttrIds. Because all values are compile-time constants, any of them
         * can be used as a switch case label. Two constants with the same value in one switch
         * would fail to compile.
         */
        @AttrRes
        public static final int attrResId250 = 250;
    }
}
