package com.dalveren.react_lib.core;

import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant that
 * javac copies into each class that reads it. Changing a value therefore only reaches callers
 * after they are recompiled as well; a stale caller keeps the old number without any error.
 */
public final class ResourceIds3 {
    /**
     * Each name ends in the number it holds, for example attrId271 holds 271. Java rejects two
     * fields with the same name in one class, so as long as that naming holds, no two constants
     * here can share a value. A renamed or retyped constant that breaks the pattern loses that
     * guarantee.
     */
    public static final class AttrIds {
        @AttrRes
        public static final int attrId1054 = 1054;
        @AttrRes
        public static final int attrId271 = 271;
        @AttrRes
        public static final int attrId272 = 272;
        @AttrRes
        public static final int attrId891 = 891;
        @AttrRes
        public static final int attrId776 = 776;
        @AttrRes
        public static final int attrId777 = 777;
        @AttrRes
        public static final int attrId892 = 892;
        @AttrRes
        public static final int attrId333 = 333;
        @AttrRes
        public static final int attrId334 = 334;
        @AttrRes
        public static final int attrId588 = 588;
        @AttrRes
        public static final int attrId589 = 589;
        @AttrRes
        public static final int attrId590 = 590;
        @AttrRes
        public static final int attrId591 = 591;
        @AttrRes
        public static final int attrId778 = 778;
        @AttrRes
        public static final int attrId779 = 779;
        @AttrRes
        public static final int attrId389 = 389;
        @AttrRes
        public static final int attrId390 = 390;
        @AttrRes
        public static final int attrId675 = 675;
        @AttrRes
        public static final int attrId676 = 676;
        @AttrRes
        public static final int attrId677 = 677;
        @AttrRes
        public static final int attrId678 = 678;
        @AttrRes
        public static final int attrId893 = 893;
        @AttrRes
        public static final int attrId894 = 894;
        @AttrRes
        public static final int attrId1015 = 1015;
        @AttrRes
        public static final int attrId335 = 335;
        @AttrRes
        public static final int attrId336 = 336;
        @AttrRes
        public static final int attrId337 = 337;
        @AttrRes
        public static final int attrId453 = 453;
        @AttrRes
        public static final int attrId592 = 592;
        @AttrRes
        public static final int attrId780 = 780;
        @AttrRes
        public static final int attrId391 = 391;
        @AttrRes
        public static final int attrId392 = 392;
        @AttrRes
        public static final int attrId393 = 393;
        @AttrRes
        public static final int attrId1016 = 1016;
        @AttrRes
        public static final int attrId1017 = 1017;
        @AttrRes
        public static final int attrId1018 = 1018;
        @AttrRes
        public static final int attrId338 = 338;
        @AttrRes
        public static final int attrId339 = 339;
        @AttrRes
        public static final int attrId340 = 340;
        @AttrRes
        public static final int attrId92 = 92;
        @AttrRes
        public static final int attrId194 = 194;
        @AttrRes
        public static final int attrId593 = 593;
        @AttrRes
        public static final int attrId781 = 781;
        @AttrRes
        public static final int attrId394 = 394;
        @AttrRes
        public static final int attrId895 = 895;
        @AttrRes
        public static final int attrId679 = 679;
        @AttrRes
        public static final int attrId195 = 195;
        @AttrRes
        public static final int attrId896 = 896;
        @AttrRes
        public static final int attrId782 = 782;
        @AttrRes
        public static final int attrId454 = 454;
        @AttrRes
        public static final int attrId1021 = 1021;
        @AttrRes
        public static final int attrId196 = 196;
        @AttrRes
        public static final int attrId897 = 897;
        @AttrRes
        public static final int attrId455 = 455;
        @AttrRes
        public static final int attrId395 = 395;
        @AttrRes
        public static final int attrId230 = 230;
        @AttrRes
        public static final int attrId396 = 396;
        @AttrRes
        public static final int attrId1022 = 1022;
        @AttrRes
        public static final int attrId898 = 898;
        @AttrRes
        public static final int attrId594 = 594;
        @AttrRes
        public static final int attrId513 = 513;
        @AttrRes
        public static final int attrId514 = 514;
        @AttrRes
        public static final int attrId899 = 899;
        @AttrRes
        public static final int attrId1023 = 1023;
        @AttrRes
        public static final int attrId1024 = 1024;
        @AttrRes
        public static final int attrId1025 = 1025;
        @AttrRes
        public static final int attrId273 = 273;
        @AttrRes
        public static final int attrId783 = 783;
        @AttrRes
        public static final int attrId900 = 900;
        @AttrRes
        public static final int attrId456 = 456;
        @AttrRes
        public static final int attrId784 = 784;
        @AttrRes
        public static final int attrId1026 = 1026;
        @AttrRes
        public static final int attrId901 = 901;
        @AttrRes
        public static final int attrId1027 = 1027;
        @AttrRes
        public static final int attrId515 = 515;
        @AttrRes
        public static final int attrId1028 = 1028;
        @AttrRes
        public static final int attrId1029 = 1029;
        @AttrRes
        public static final int attrId1030 = 1030;
        @AttrRes
        public static final int attrId274 = 274;
        @AttrRes
        public static final int attrId275 = 275;
        @AttrRes
        public static final int attrId902 = 902;
        @AttrRes
        public static final int attrId276 = 276;
        @AttrRes
        public static final int attrId341 = 341;
        @AttrRes
        public static final int attrId1031 = 1031;
        @AttrRes
        public static final int attrId197 = 197;
        @AttrRes
        public static final int attrId595 = 595;
        @AttrRes
        public static final int attrId903 = 903;
        @AttrRes
        public static final int attrId1032 = 1032;
        @AttrRes
        public static final int attrId516 = 516;
        @AttrRes
        public static final int attrId517 = 517;
        @AttrRes
        public static final int attrId680 = 680;
        @AttrRes
        public static final int attrId518 = 518;
        @AttrRes
        public static final int attrId904 = 904;
        @AttrRes
        public static final int attrId785 = 785;
        @AttrRes
        public static final int attrId342 = 342;
        @AttrRes
        public static final int attrId343 = 343;
        @AttrRes
        public static final int attrId1033 = 1033;
        @AttrRes
        public static final int attrId1034 = 1034;
        @AttrRes
        public static final int attrId905 = 905;
        @AttrRes
        public static final int attrId398 = 398;
        @AttrRes
        public static final int attrId908 = 908;
        @AttrRes
        public static final int attrId198 = 198;
        @AttrRes
        public static final int attrId281 = 281;
        @AttrRes
        public static final int attrId1038 = 1038;
        @AttrRes
        public static final int attrId231 = 231;
        @AttrRes
        public static final int attrId344 = 344;
        @AttrRes
        public static final int attrId282 = 282;
        @AttrRes
        public static final int attrId400 = 400;
        @AttrRes
        public static final int attrId909 = 909;
        @AttrRes
        public static final int attrId199 = 199;
        @AttrRes
        public static final int attrId283 = 283;
        @AttrRes
        public static final int attrId284 = 284;
        @AttrRes
        public static final int attrId401 = 401;
        @AttrRes
        public static final int attrId459 = 459;
        @AttrRes
        public static final int attrId597 = 597;
        @AttrRes
        public static final int attrId1039 = 1039;
        @AttrRes
        public static final int attrId1040 = 1040;
        @AttrRes
        public static final int attrId345 = 345;
        @AttrRes
        public static final int attrId520 = 520;
        @AttrRes
        public static final int attrId346 = 346;
        @AttrRes
        public static final int attrId521 = 521;
        @AttrRes
        public static final int attrId402 = 402;
        @AttrRes
        public static final int attrId598 = 598;
        @AttrRes
        public static final int attrId683 = 683;
        @AttrRes
        public static final int attrId1041 = 1041;
        @AttrRes
        public static final int attrId599 = 599;
        @AttrRes
        public static final int attrId787 = 787;
        @AttrRes
        public static final int attrId1042 = 1042;
        @AttrRes
        public static final int attrId1043 = 1043;
        @AttrRes
        public static final int attrId600 = 600;
        @AttrRes
        public static final int attrId460 = 460;
        @AttrRes
        public static final int attrId601 = 601;
        @AttrRes
        public static final int attrId200 = 200;
        @AttrRes
        public static final int attrId285 = 285;
        @AttrRes
        public static final int attrId143 = 143;
        @AttrRes
        public static final int attrId201 = 201;
        @AttrRes
        public static final int attrId202 = 202;
        @AttrRes
        public static final int attrId286 = 286;
        @AttrRes
        public static final int attrId1044 = 1044;
        @AttrRes
        public static final int attrId522 = 522;
        @AttrRes
        public static final int attrId1045 = 1045;
        @AttrRes
        public static final int attrId523 = 523;
        @AttrRes
        public static final int attrId203 = 203;
        @AttrRes
        public static final int attrId403 = 403;
        @AttrRes
        public static final int attrId170 = 170;
        @AttrRes
        public static final int attrId82 = 82;
        @AttrRes
        public static final int attrId144 = 144;
        @AttrRes
        public static final int attrId93 = 93;
        @AttrRes
        public static final int attrId171 = 171;
        @AttrRes
        public static final int attrId145 = 145;
        @AttrRes
        public static final int attrId287 = 287;
        @AttrRes
        public static final int attrId94 = 94;
        @AttrRes
        public static final int attrId172 = 172;
        @AttrRes
        public static final int attrId173 = 173;
        @AttrRes
        public static final int attrId347 = 347;
        @AttrRes
        public static final int attrId146 = 146;
        @AttrRes
        public static final int attrId288 = 288;
        @AttrRes
        public static final int attrId404 = 404;
        @AttrRes
        public static final int attrId348 = 348;
        @AttrRes
        public static final int attrId461 = 461;
        @AttrRes
        public static final int attrId788 = 788;
        @AttrRes
        public static final int attrId174 = 174;
        @AttrRes
        public static final int attrId232 = 232;
        @AttrRes
        public static final int attrId684 = 684;
        @AttrRes
        public static final int attrId789 = 789;
        @AttrRes
        public static final int attrId910 = 910;
        @AttrRes
        public static final int attrId204 = 204;
        @AttrRes
        public static final int attrId289 = 289;
        @AttrRes
        public static final int attrId1046 = 1046;
        @AttrRes
        public static final int attrId233 = 233;
        @AttrRes
        public static final int attrId349 = 349;
        @AttrRes
        public static final int attrId911 = 911;
        @AttrRes
        public static final int attrId790 = 790;
        @AttrRes
        public static final int attrId912 = 912;
        @AttrRes
        public static final int attrId234 = 234;
        @AttrRes
        public static final int attrId405 = 405;
        @AttrRes
        public static final int attrId290 = 290;
        @AttrRes
        public static final int attrId462 = 462;
        @AttrRes
        public static final int attrId406 = 406;
        @AttrRes
        public static final int attrId524 = 524;
        @AttrRes
        public static final int attrId463 = 463;
        @AttrRes
        public static final int attrId602 = 602;
        @AttrRes
        public static final int attrId913 = 913;
        @AttrRes
        public static final int attrId914 = 914;
        @AttrRes
        public static final int attrId1047 = 1047;
        @AttrRes
        public static final int attrId1048 = 1048;
        @AttrRes
        public static final int attrId1049 = 1049;
        @AttrRes
        public static final int attrId350 = 350;
        @AttrRes
        public static final int attrId525 = 525;
        @AttrRes
        public static final int attrId791 = 791;
        @AttrRes
        public static final int attrId915 = 915;
        @AttrRes
        public static final int attrId464 = 464;
        @AttrRes
        public static final int attrId685 = 685;
        @AttrRes
        public static final int attrId686 = 686;
        @AttrRes
        public static final int attrId175 = 175;
        @AttrRes
        public static final int attrId235 = 235;
        @AttrRes
        public static final int attrId526 = 526;
        @AttrRes
        public static final int attrId603 = 603;
        @AttrRes
        public static final int attrId205 = 205;
        @AttrRes
        public static final int attrId291 = 291;
        @AttrRes
        public static final int attrId916 = 916;
        @AttrRes
        public static final int attrId917 = 917;
        @AttrRes
        public static final int attrId465 = 465;
        @AttrRes
        public static final int attrId466 = 466;
        @AttrRes
        public static final int attrId206 = 206;
        @AttrRes
        public static final int attrId527 = 527;
        @AttrRes
        public static final int attrId687 = 687;
        @AttrRes
        public static final int attrId688 = 688;
        @AttrRes
        public static final int attrId407 = 407;
        @AttrRes
        public static final int attrId1050 = 1050;
        @AttrRes
        public static final int attrId918 = 918;
        @AttrRes
        public static final int attrId919 = 919;
        @AttrRes
        public static final int attrId920 = 920;
        @AttrRes
        public static final int attrId921 = 921;
        @AttrRes
        public static final int attrId689 = 689;
        @AttrRes
        public static final int attrId792 = 792;
        @AttrRes
        public static final int attrId690 = 690;
        @AttrRes
        public static final int attrId793 = 793;
        @AttrRes
        public static final int attrId922 = 922;
        @AttrRes
        public static final int attrId467 = 467;
        @AttrRes
        public static final int attrId236 = 236;
        @AttrRes
        public static final int attrId528 = 528;
        @AttrRes
        public static final int attrId529 = 529;
        @AttrRes
        public static final int attrId794 = 794;
        @AttrRes
        public static final int attrId691 = 691;
        @AttrRes
        public static final int attrId408 = 408;
        @AttrRes
        public static final int attrId795 = 795;
        @AttrRes
        public static final int attrId604 = 604;
        @AttrRes
        public static final int attrId95 = 95;
        @AttrRes
        public static final int attrId796 = 796;
        @AttrRes
        public static final int attrId468 = 468;
        @AttrRes
        public static final int attrId923 = 923;
        @AttrRes
        public static final int attrId692 = 692;
        @AttrRes
        public static final int attrId924 = 924;
        @AttrRes
        public static final int attrId925 = 925;
        @AttrRes
        public static final int attrId926 = 926;
        @AttrRes
        public static final int attrId693 = 693;
        @AttrRes
        public static final int attrId605 = 605;
        @AttrRes
        public static final int attrId927 = 927;
        @AttrRes
        public static final int attrId606 = 606;
        @AttrRes
        public static final int attrId928 = 928;
        @AttrRes
        public static final int attrId530 = 530;
        @AttrRes
        public static final int attrId607 = 607;
        @AttrRes
        public static final int attrId531 = 531;
        @AttrRes
        public static final int attrId207 = 207;
        @AttrRes
        public static final int attrId1051 = 1051;
        @AttrRes
        public static final int attrId351 = 351;
        @AttrRes
        public static final int attrId929 = 929;
        @AttrRes
        public static final int attrId694 = 694;
        @AttrRes
        public static final int attrId469 = 469;
        @AttrRes
        public static final int attrId470 = 470;
        @AttrRes
        public static final int attrId797 = 797;
        @AttrRes
        public static final int attrId695 = 695;
        @AttrRes
        public static final int attrId1052 = 1052;
        @AttrRes
        public static final int attrId930 = 930;
        @AttrRes
        public static final int attrId608 = 608;
        @AttrRes
        public static final int attrId798 = 798;
        @AttrRes
        public static final int attrId696 = 696;
        @AttrRes
        public static final int attrId697 = 697;
        @AttrRes
        public static final int attrId799 = 799;
        @AttrRes
        public static final int attrId532 = 532;
        @AttrRes
        public static final int attrId83 = 83;
        /**
         * The fields are not kept in numeric order, and their declaration order has no effect on
         * any value. A new constant can go anywhere in the class, but its name must not repeat an
         * existing one.
         */
        @AttrRes
        public static final int attrId124 = 124;
    }
    /**
     * Uses the same naming rule as AttrIds, for example animId35 holds 35. This class and AttrIds
     * are separate namespaces, so a name may be reused across the two without clashing.
     */
    public static final class AnimIds {
        @AnimRes
        public static final int animId35 = 35;
        @AnimRes
        public static final int animId36 = 36;
        @AnimRes
        public static final int animId23 = 23;
        @AnimRes
        public static final int animId6 = 6;
        @AnimRes
        public static final int animId7 = 7;
        @AnimRes
        public static final int animId8 = 8;
        @AnimRes
        public static final int animId11 = 11;
        @AnimRes
        public static final int animId12 = 12;
        @AnimRes
        public static final int animId37 = 37;
        @AnimRes
        public static final int animId38 = 38;
        @AnimRes
        public static final int animId13 = 13;
        @AnimRes
        public static final int animId14 = 14;
        @AnimRes
        public static final int animId1 = 1;
        @AnimRes
        public static final int animId2 = 2;
        @AnimRes
        public static final int animId15 = 15;
        @AnimRes
        public static final int animId16 = 16;
        @AnimRes
        public static final int animId3 = 3;
        @AnimRes
        public static final int animId4 = 4;
        @AnimRes
        public static final int animId17 = 17;
        @AnimRes
        public static final int animId39 = 39;
        @AnimRes
        public static final int animId40 = 40;
        @AnimRes
        public static final int animId9 = 9;
        @AnimRes
        public static final int animId10 = 10;
        @AnimRes
        public static final int animId24 = 24;
        @AnimRes
        public static final int animId25 = 25;
        @AnimRes
        public static final int animId49 = 49;
        @AnimRes
        public static final int animId50 = 50;
        @AnimRes
        public static final int animId18 = 18;
        @AnimRes
        public static final int animId26 = 26;
        @AnimRes
        public static final int animId41 = 41;
        @AnimRes
        public static final int animId5 = 5;
        @AnimRes
        public static final int animId51 = 51;
        @AnimRes
        public static final int animId42 = 42;
        @AnimRes
        public static final int animId52 = 52;
        @AnimRes
        public static final int animId43 = 43;
        @AnimRes
        public static final int animId19 = 19;
        @AnimRes
        public static final int animId20 = 20;
        @AnimRes
        public static final int animId44 = 44;
        @AnimRes
        public static final int animId53 = 53;
        @AnimRes
        public static final int animId45 = 45;
        @AnimRes
        public static final int animId54 = 54;
        @AnimRes
        public static final int animId55 = 55;
        @AnimRes
        public static final int animId56 = 56;
        @AnimRes
        public static final int animId46 = 46;
        @AnimRes
        public static final int animId57 = 57;
        @AnimRes
        public static final int animId27 = 27;
        @AnimRes
        public static final int animId58 = 58;
        @AnimRes
        public static final int animId59 = 59;
        @AnimRes
        public static final int animId60 = 60;
        @AnimRes
        public static final int animId61 = 61;
        @AnimRes
        public static final int animId28 = 28;
        @AnimRes
        public static final int animId29 = 29;
        @AnimRes
        public static final int animId47 = 47;
        @AnimRes
        public static final int animId30 = 30;
        @AnimRes
        public static final int animId48 = 48;
        @AnimRes
        public static final int animId31 = 31;
        @AnimRes
        public static final int animId21 = 21;
        @AnimRes
        public static final int animId32 = 32;
        @AnimRes
        public static final int animId33 = 33;
        @AnimRes
        public static final int animId34 = 34;
        @AnimRes
        public static final int animId22 = 22;
    }
}
