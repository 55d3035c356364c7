package com.dalveren.react_lib.core;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Every field below is a public static final int set to a literal, so it is a compile-time
 * constant. Java copies the value into each class that reads it. Changing a number here has no
 * effect on already-built callers until they are recompiled too.
 */
public final class ColorResources {
  /**
   * The nested classes only group constants by resource kind. Nothing is instantiated, and callers
   * reach each value as a qualified static field.
   */
  public static final class ArrayIds {
    @ArrayRes public static final int array62 = 62;
  }

  /**
   * Each name ends in its own value, for example attr273 holds 273. A new entry or a changed value
   * must keep the name and the number matched, or the name will mislead readers.
   */
  public static final class AttrIds {
    @AttrRes public static final int attr273 = 273;
    @AttrRes public static final int attr274 = 274;
    @AttrRes public static final int attr275 = 275;
    @AttrRes public static final int attr276 = 276;
    @AttrRes public static final int attr277 = 277;
    @AttrRes public static final int attr282 = 282;
    @AttrRes public static final int attr283 = 283;
    @AttrRes public static final int attr284 = 284;
    @AttrRes public static final int attr285 = 285;
    @AttrRes public static final int attr286 = 286;
    @AttrRes public static final int attr287 = 287;
    @AttrRes public static final int attr288 = 288;
    @AttrRes public static final int attr289 = 289;
    @AttrRes public static final int attr290 = 290;
    @AttrRes public static final int attr291 = 291;
    @AttrRes public static final int attr292 = 292;
    @AttrRes public static final int attr334 = 334;
    @AttrRes public static final int attr335 = 335;
    @AttrRes public static final int attr336 = 336;
    @AttrRes public static final int attr337 = 337;
    @AttrRes public static final int attr338 = 338;
    @AttrRes public static final int attr339 = 339;
    @AttrRes public static final int attr340 = 340;
    @AttrRes public static final int attr341 = 341;
    @AttrRes public static final int attr342 = 342;
    @AttrRes public static final int attr343 = 343;
    @AttrRes public static final int attr344 = 344;
    @AttrRes public static final int attr345 = 345;
    @AttrRes public static final int attr346 = 346;
    @AttrRes public static final int attr347 = 347;
    @AttrRes public static final int attr348 = 348;
    @AttrRes public static final int attr349 = 349;
    @AttrRes public static final int attr350 = 350;
    @AttrRes public static final int attr351 = 351;
    @AttrRes public static final int attr352 = 352;
    @AttrRes public static final int attr390 = 390;
    @AttrRes public static final int attr391 = 391;
    @AttrRes public static final int attr392 = 392;
    @AttrRes public static final int attr393 = 393;
    @AttrRes public static final int attr394 = 394;
    @AttrRes public static final int attr395 = 395;
    @AttrRes public static final int attr396 = 396;
    @AttrRes public static final int attr397 = 397;
    @AttrRes public static final int attr399 = 399;
    @AttrRes public static final int attr401 = 401;
    @AttrRes public static final int attr402 = 402;
    @AttrRes public static final int attr403 = 403;
    @AttrRes public static final int attr404 = 404;
    @AttrRes public static final int attr405 = 405;
    @AttrRes public static final int attr406 = 406;
    @AttrRes public static final int attr407 = 407;
    @AttrRes public static final int attr408 = 408;
    @AttrRes public static final int attr409 = 409;
    @AttrRes public static final int attr454 = 454;
    @AttrRes public static final int attr455 = 455;
    @AttrRes public static final int attr456 = 456;
    @AttrRes public static final int attr457 = 457;
    @AttrRes public static final int attr460 = 460;
    @AttrRes public static final int attr461 = 461;
    @AttrRes public static final int attr462 = 462;
    @AttrRes public static final int attr463 = 463;
    @AttrRes public static final int attr464 = 464;
    @AttrRes public static final int attr465 = 465;
    @AttrRes public static final int attr466 = 466;
    @AttrRes public static final int attr467 = 467;
    @AttrRes public static final int attr468 = 468;
    @AttrRes public static final int attr469 = 469;
    @AttrRes public static final int attr470 = 470;
    @AttrRes public static final int attr471 = 471;
    @AttrRes public static final int attr514 = 514;
    @AttrRes public static final int attr515 = 515;
    @AttrRes public static final int attr516 = 516;
    @AttrRes public static final int attr517 = 517;
    @AttrRes public static final int attr518 = 518;
    @AttrRes public static final int attr519 = 519;
    @AttrRes public static final int attr521 = 521;
    @AttrRes public static final int attr522 = 522;
    @AttrRes public static final int attr523 = 523;
    @AttrRes public static final int attr524 = 524;
    @AttrRes public static final int attr525 = 525;
    @AttrRes public static final int attr526 = 526;
    @AttrRes public static final int attr527 = 527;
    @AttrRes public static final int attr528 = 528;
    @AttrRes public static final int attr529 = 529;
    @AttrRes public static final int attr530 = 530;
    @AttrRes public static final int attr531 = 531;
    @AttrRes public static final int attr532 = 532;
    @AttrRes public static final int attr533 = 533;
    @AttrRes public static final int attr589 = 589;
    @AttrRes public static final int attr590 = 590;
    @AttrRes public static final int attr591 = 591;
    @AttrRes public static final int attr592 = 592;
    @AttrRes public static final int attr593 = 593;
    @AttrRes public static final int attr594 = 594;
    @AttrRes public static final int attr595 = 595;
    @AttrRes public static final int attr596 = 596;
    @AttrRes public static final int attr598 = 598;
    @AttrRes public static final int attr599 = 599;
    @AttrRes public static final int attr600 = 600;
    @AttrRes public static final int attr601 = 601;
    @AttrRes public static final int attr602 = 602;
    @AttrRes public static final int attr603 = 603;
    @AttrRes public static final int attr604 = 604;
    @AttrRes public static final int attr605 = 605;
    @AttrRes public static final int attr606 = 606;
    @AttrRes public static final int attr607 = 607;
    @AttrRes public static final int attr608 = 608;
    @AttrRes public static final int attr609 = 609;
    @AttrRes public static final int attr676 = 676;
    @AttrRes public static final int attr677 = 677;
    @AttrRes public static final int attr678 = 678;
    @AttrRes public static final int attr679 = 679;
    @AttrRes public static final int attr680 = 680;
    @AttrRes public static final int attr681 = 681;
    @AttrRes public static final int attr684 = 684;
    @AttrRes public static final int attr685 = 685;
    @AttrRes public static final int attr686 = 686;
    @AttrRes public static final int attr687 = 687;
    @AttrRes public static final int attr688 = 688;
    @AttrRes public static final int attr689 = 689;
    @AttrRes public static final int attr690 = 690;
    @AttrRes public static final int attr691 = 691;
    @AttrRes public static final int attr692 = 692;
    @AttrRes public static final int attr693 = 693;
    @AttrRes public static final int attr694 = 694;
    @AttrRes public static final int attr695 = 695;
    @AttrRes public static final int attr696 = 696;
    @AttrRes public static final int attr697 = 697;
    @AttrRes public static final int attr698 = 698;
    @AttrRes public static final int attr777 = 777;
    @AttrRes public static final int attr778 = 778;
    @AttrRes public static final int attr779 = 779;
    @AttrRes public static final int attr780 = 780;
    @AttrRes public static final int attr781 = 781;
    @AttrRes public static final int attr782 = 782;
    @AttrRes public static final int attr783 = 783;
    @AttrRes public static final int attr784 = 784;
    @AttrRes public static final int attr785 = 785;
    @AttrRes public static final int attr786 = 786;
    @AttrRes public static final int attr788 = 788;
    @AttrRes public static final int attr789 = 789;
    @AttrRes public static final int attr790 = 790;
    @AttrRes public static final int attr791 = 791;
    @AttrRes public static final int attr792 = 792;
    @AttrRes public static final int attr793 = 793;
    @AttrRes public static final int attr794 = 794;
    @AttrRes public static final int attr795 = 795;
    @AttrRes public static final int attr796 = 796;
    @AttrRes public static final int attr797 = 797;
    @AttrRes public static final int attr798 = 798;
    @AttrRes public static final int attr799 = 799;
    @AttrRes public static final int attr800 = 800;
    /**
     * The fields are not in numeric order: the two-digit and low three-digit values come after the
     * higher ones. Callers use them by name, so their place in the file changes nothing.
     */
    @AttrRes public static final int attr83 = 83;
    @AttrRes public static final int attr84 = 84;
    @AttrRes public static final int attr892 = 892;
    @AttrRes public static final int attr893 = 893;
    @AttrRes public static final int attr894 = 894;
    @AttrRes public static final int attr895 = 895;
    @AttrRes public static final int attr896 = 896;
    @AttrRes public static final int attr897 = 897;
    @AttrRes public static final int attr898 = 898;
    @AttrRes public static final int attr899 = 899;
    @AttrRes public static final int attr900 = 900;
    @AttrRes public static final int attr901 = 901;
    @AttrRes public static final int attr902 = 902;
    @AttrRes public static final int attr903 = 903;
    @AttrRes public static final int attr904 = 904;
    @AttrRes public static final int attr905 = 905;
    @AttrRes public static final int attr906 = 906;
    @AttrRes public static final int attr909 = 909;
    @AttrRes public static final int attr910 = 910;
    @AttrRes public static final int attr911 = 911;
    @AttrRes public static final int attr912 = 912;
    @AttrRes public static final int attr913 = 913;
    @AttrRes public static final int attr914 = 914;
    @AttrRes public static final int attr915 = 915;
    @AttrRes public static final int attr916 = 916;
    @AttrRes public static final int attr917 = 917;
    @AttrRes public static final int attr918 = 918;
    @AttrRes public static final int attr919 = 919;
    @AttrRes public static final int attr920 = 920;
    @AttrRes public static final int attr921 = 921;
    @AttrRes public static final int attr922 = 922;
    @AttrRes public static final int attr923 = 923;
    @AttrRes public static final int attr924 = 924;
    @AttrRes public static final int attr925 = 925;
    @AttrRes public static final int attr926 = 926;
    @AttrRes public static final int attr927 = 927;
    @AttrRes public static final int attr928 = 928;
    @AttrRes public static final int attr929 = 929;
    @AttrRes public static final int attr930 = 930;
    @AttrRes public static final int attr931 = 931;
    @AttrRes public static final int attr1016 = 1016;
    @AttrRes public static final int attr1017 = 1017;
    @AttrRes public static final int attr1018 = 1018;
    @AttrRes public static final int attr1019 = 1019;
    @AttrRes public static final int attr1022 = 1022;
    @AttrRes public static final int attr1023 = 1023;
    @AttrRes public static final int attr1024 = 1024;
    @AttrRes public static final int attr1025 = 1025;
    @AttrRes public static final int attr1026 = 1026;
    @AttrRes public static final int attr1027 = 1027;
    @AttrRes public static final int attr1028 = 1028;
    @AttrRes public static final int attr1029 = 1029;
    @AttrRes public static final int attr1030 = 1030;
    @AttrRes public static final int attr1031 = 1031;
    @AttrRes public static final int attr1032 = 1032;
    @AttrRes public static final int attr1033 = 1033;
    @AttrRes public static final int attr1034 = 1034;
    @AttrRes public static final int attr1035 = 1035;
    @AttrRes public static final int attr1039 = 1039;
    @AttrRes public static final int attr1040 = 1040;
    @AttrRes public static final int attr1041 = 1041;
    @AttrRes public static final int attr1042 = 1042;
    @AttrRes public static final int attr1043 = 1043;
    @AttrRes public static final int attr1044 = 1044;
    @AttrRes public static final int attr1045 = 1045;
    @AttrRes public static final int attr1046 = 1046;
    @AttrRes public static final int attr1047 = 1047;
    @AttrRes public static final int attr1048 = 1048;
    @AttrRes public static final int attr1049 = 1049;
    @AttrRes public static final int attr1050 = 1050;
    @AttrRes public static final int attr1051 = 1051;
    @AttrRes public static final int attr1052 = 1052;
    @AttrRes public static final int attr1053 = 1053;
    @AttrRes public static final int attr1056 = 1056;
    /**
     * The values from here down are lower than those above. Keep this in mind when scanning for a
     * free or duplicate number, since the whole class has to be checked, not just its tail.
     */
    @AttrRes public static final int attr125 = 125;
    @AttrRes public static final int attr144 = 144;
    @AttrRes public static final int attr145 = 145;
    @AttrRes public static final int attr146 = 146;
    @AttrRes public static final int attr147 = 147;
    @AttrRes public static final int attr171 = 171;
    @AttrRes public static final int attr172 = 172;
    @AttrRes public static final int attr173 = 173;
    @AttrRes public static final int attr174 = 174;
    @AttrRes public static final int attr175 = 175;
    @AttrRes public static final int attr176 = 176;
    @AttrRes public static final int attr195 = 195;
    @AttrRes public static final int attr196 = 196;
    @AttrRes public static final int attr197 = 197;
    @AttrRes public static final int attr198 = 198;
    @AttrRes public static final int attr199 = 199;
    @AttrRes public static final int attr200 = 200;
    @AttrRes public static final int attr201 = 201;
    @AttrRes public static final int attr202 = 202;
    @AttrRes public static final int attr203 = 203;
    @AttrRes public static final int attr204 = 204;
    @AttrRes public static final int attr205 = 205;
    @AttrRes public static final int attr206 = 206;
    @AttrRes public static final int attr207 = 207;
    @AttrRes public static final int attr208 = 208;
    @AttrRes public static final int attr231 = 231;
    @AttrRes public static final int attr232 = 232;
    @AttrRes public static final int attr233 = 233;
    @AttrRes public static final int attr234 = 234;
    @AttrRes public static final int attr235 = 235;
    @AttrRes public static final int attr236 = 236;
    @AttrRes public static final int attr237 = 237;
    @AttrRes public static final int attr93 = 93;
    @AttrRes public static final int attr94 = 94;
    @AttrRes public static final int attr95 = 95;
    @AttrRes public static final int attr96 = 96;
  }

  public static final class AnimIds {
    /**
     * Values start at 1, not 0, so none of these constants is zero.
     */
    @AnimRes public static final int anim1 = 1;
    @AnimRes public static final int anim2 = 2;
    @AnimRes public static final int anim3 = 3;
    @AnimRes public static final int anim4 = 4;
    @AnimRes public static final int anim5 = 5;
    @AnimRes public static final int anim6 = 6;
    @AnimRes public static final int anim7 = 7;
    @AnimRes public static final int anim8 = 8;
    @AnimRes public static final int anim9 = 9;
    @AnimRes public static final int anim10 = 10;
    @AnimRes public static final int anim11 = 11;
    @AnimRes public static final int anim12 = 12;
    @AnimRes public static final int anim13 = 13;
    @AnimRes public static final int anim14 = 14;
    @AnimRes public static final int anim15 = 15;
    @AnimRes public static final int anim16 = 16;
    @AnimRes public static final int anim17 = 17;
    @AnimRes public static final int anim18 = 18;
    @AnimRes public static final int anim19 = 19;
    @AnimRes public static final int anim20 = 20;
    @AnimRes public static final int anim21 = 21;
    @AnimRes public static final int anim22 = 22;
    @AnimRes public static final int anim23 = 23;
    @AnimRes public static final int anim24 = 24;
    @AnimRes public static final int anim25 = 25;
    @AnimRes public static final int anim26 = 26;
    @AnimRes public static final int anim27 = 27;
    @AnimRes public static final int anim28 = 28;
    @AnimRes public static final int anim29 = 29;
    @AnimRes public static final int anim30 = 30;
    @AnimRes public static final int anim31 = 31;
    @AnimRes public static final int anim32 = 32;
    @AnimRes public static final int anim33 = 33;
    @AnimRes public static final int anim34 = 34;
    @AnimRes public static final int anim35 = 35;
    @AnimRes public static final int anim36 = 36;
    @AnimRes public static final int anim37 = 37;
    @AnimRes public static final int anim38 = 38;
    @AnimRes public static final int anim39 = 39;
    @AnimRes public static final int anim40 = 40;
    @AnimRes public static final int anim41 = 41;
    @AnimRes public static final int anim42 = 42;
    @AnimRes public static final int anim43 = 43;
    @AnimRes public static final int anim44 = 44;
    @AnimRes public static final int anim45 = 45;
    @AnimRes public static final int anim46 = 46;
    @AnimRes public static final int anim47 = 47;
    @AnimRes public static final int anim48 = 48;
    @AnimRes public static final int anim49 = 49;
    @AnimRes public static final int anim50 = 50;
    @AnimRes public static final int anim51 = 51;
    @AnimRes public static final int anim52 = 52;
    @AnimRes public static final int anim53 = 53;
    @AnimRes public static final int anim54 = 54;
    @AnimRes public static final int anim55 = 55;
    @AnimRes public static final int anim56 = 56;
    @AnimRes public static final int anim57 = 57;
    @AnimRes public static final int anim58 = 58;
    @AnimRes public static final int anim59 = 59;
    @AnimRes public static final int anim60 = 60;
    /**
     * This is the highest anim value. A new entry would take 62, which ArrayIds.array62 already
     * uses, so it would break the rule that the groups never share a number.
     */
    @AnimRes public static final int anim61 = 61;
  }
}
