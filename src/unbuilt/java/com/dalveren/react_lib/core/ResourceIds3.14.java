package com.dalveren.react_lib.core;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/**
 * Holds three groups of resource ID constants, each group in its own nested class. Every field is
 * a static final int set to a literal, so it is a compile-time constant. The Java compiler copies
 * such values into every class that reads them. If a value here changes, every user must be
 * recompiled, or it keeps the old number.
 */
public final class ResourceIds3 {

  /**
   * Color IDs. The fields are declared 1638, 1189, 1230, out of numeric order. Java gives
   * declaration order no meaning for static constants, so new entries may go anywhere in this
   * class.
   */
  public static final class Color2 {
    @ColorRes
    public static final int colorRes1638 = 1638;
    @ColorRes
    public static final int colorRes1189 = 1189;
    @ColorRes
    public static final int colorRes1230 = 1230;
  }

  /**
   * Sixteen boolean resource IDs in one unbroken run: 1167 - 1152 + 1 = 16. The run starts right
   * after the highest value in AttrIds (1151) and ends below the lowest Color2 value (1189). None
   * of the three groups shares a number with another.
   */
  public static final class BoolIds {
    /**
     * Each field name ends in the same digits as its value, for example boolRes1152 = 1152.
     * Callers see only the name, so a value edited without renaming the field would no longer
     * match what the name suggests.
     */
    @BoolRes
    public static final int boolRes1152 = 1152;
    @BoolRes
    public static final int boolRes1153 = 1153;
    @BoolRes
    public static final int boolRes1154 = 1154;
    @BoolRes
    public static final int boolRes1155 = 1155;
    @BoolRes
    public static final int boolRes1156 = 1156;
    @BoolRes
    public static final int boolRes1157 = 1157;
    @BoolRes
    public static final int boolRes1158 = 1158;
    @BoolRes
    public static final int boolRes1159 = 1159;
    @BoolRes
    public static final int boolRes1160 = 1160;
    @BoolRes
    public static final int boolRes1161 = 1161;
    @BoolRes
    public static final int boolRes1162 = 1162;
    @BoolRes
    public static final int boolRes1163 = 1163;
    @BoolRes
    public static final int boolRes1164 = 1164;
    @BoolRes
    public static final int boolRes1165 = 1165;
    @BoolRes
    public static final int boolRes1166 = 1166;
    @BoolRes
    public static final int boolRes1167 = 1167;
  }

  /**
   * Attribute IDs, 415 fields in all, declared in ascending order. The numbers run in blocks with
   * gaps, for example 62 to 65, then 67 to 79, then 84 to 87. A number inside a gap has no field
   * in this class. Adding one means choosing a value that no field in Color2, BoolIds or AttrIds
   * already uses.
   */
  public static final class AttrIds {
    /**
     * All values here are int constants, so they can be case labels in a switch. Two equal values
     * in the same switch fail to compile. A repeated number would therefore break any switch that
     * tests both fields, and equality checks could not tell the two apart.
     */
    @AttrRes
    public static final int attrRes62 = 62;
    @AttrRes
    public static final int attrRes63 = 63;
    @AttrRes
    public static final int attrRes64 = 64;
    @AttrRes
    public static final int attrRes65 = 65;
    /**
     * The value 66 is skipped here. The next field after attrRes65 is attrRes67.
     */
    @AttrRes
    public static final int attrRes67 = 67;
    @AttrRes
    public static final int attrRes68 = 68;
    @AttrRes
    public static final int attrRes69 = 69;
    @AttrRes
    public static final int attrRes70 = 70;
    @AttrRes
    public static final int attrRes71 = 71;
    @AttrRes
    public static final int attrRes72 = 72;
    @AttrRes
    public static final int attrRes73 = 73;
    @AttrRes
    public static final int attrRes74 = 74;
    @AttrRes
    public static final int attrRes75 = 75;
    @AttrRes
    public static final int attrRes76 = 76;
    @AttrRes
    public static final int attrRes77 = 77;
    @AttrRes
    public static final int attrRes78 = 78;
    @AttrRes
    public static final int attrRes79 = 79;
    @AttrRes
    public static final int attrRes84 = 84;
    @AttrRes
    public static final int attrRes85 = 85;
    @AttrRes
    public static final int attrRes86 = 86;
    @AttrRes
    public static final int attrRes87 = 87;
    @AttrRes
    public static final int attrRes96 = 96;
    @AttrRes
    public static final int attrRes97 = 97;
    @AttrRes
    public static final int attrRes98 = 98;
    @AttrRes
    public static final int attrRes99 = 99;
    @AttrRes
    public static final int attrRes100 = 100;
    @AttrRes
    public static final int attrRes101 = 101;
    @AttrRes
    public static final int attrRes110 = 110;
    @AttrRes
    public static final int attrRes111 = 111;
    @AttrRes
    public static final int attrRes125 = 125;
    @AttrRes
    public static final int attrRes126 = 126;
    @AttrRes
    public static final int attrRes127 = 127;
    @AttrRes
    public static final int attrRes128 = 128;
    @AttrRes
    public static final int attrRes129 = 129;
    @AttrRes
    public static final int attrRes130 = 130;
    @AttrRes
    public static final int attrRes147 = 147;
    @AttrRes
    public static final int attrRes148 = 148;
    @AttrRes
    public static final int attrRes149 = 149;
    @AttrRes
    public static final int attrRes150 = 150;
    @AttrRes
    public static final int attrRes151 = 151;
    @AttrRes
    public static final int attrRes152 = 152;
    @AttrRes
    public static final int attrRes153 = 153;
    @AttrRes
    public static final int attrRes168 = 168;
    @AttrRes
    public static final int attrRes169 = 169;
    @AttrRes
    public static final int attrRes176 = 176;
    @AttrRes
    public static final int attrRes177 = 177;
    @AttrRes
    public static final int attrRes178 = 178;
    @AttrRes
    public static final int attrRes179 = 179;
    @AttrRes
    public static final int attrRes180 = 180;
    @AttrRes
    public static final int attrRes181 = 181;
    @AttrRes
    public static final int attrRes208 = 208;
    @AttrRes
    public static final int attrRes209 = 209;
    @AttrRes
    public static final int attrRes210 = 210;
    @AttrRes
    public static final int attrRes211 = 211;
    @AttrRes
    public static final int attrRes212 = 212;
    @AttrRes
    public static final int attrRes213 = 213;
    @AttrRes
    public static final int attrRes214 = 214;
    @AttrRes
    public static final int attrRes215 = 215;
    @AttrRes
    public static final int attrRes216 = 216;
    @AttrRes
    public static final int attrRes217 = 217;
    @AttrRes
    public static final int attrRes218 = 218;
    @AttrRes
    public static final int attrRes237 = 237;
    @AttrRes
    public static final int attrRes238 = 238;
    @AttrRes
    public static final int attrRes239 = 239;
    @AttrRes
    public static final int attrRes240 = 240;
    @AttrRes
    public static final int attrRes241 = 241;
    @AttrRes
    public static final int attrRes242 = 242;
    @AttrRes
    public static final int attrRes243 = 243;
    @AttrRes
    public static final int attrRes244 = 244;
    @AttrRes
    public static final int attrRes245 = 245;
    @AttrRes
    public static final int attrRes246 = 246;
    @AttrRes
    public static final int attrRes247 = 247;
    @AttrRes
    public static final int attrRes248 = 248;
    @AttrRes
    public static final int attrRes277 = 277;
    @AttrRes
    public static final int attrRes278 = 278;
    @AttrRes
    public static final int attrRes279 = 279;
    @AttrRes
    public static final int attrRes280 = 280;
    @AttrRes
    public static final int attrRes292 = 292;
    @AttrRes
    public static final int attrRes293 = 293;
    @AttrRes
    public static final int attrRes294 = 294;
    @AttrRes
    public static final int attrRes295 = 295;
    @AttrRes
    public static final int attrRes296 = 296;
    @AttrRes
    public static final int attrRes297 = 297;
    @AttrRes
    public static final int attrRes298 = 298;
    @AttrRes
    public static final int attrRes299 = 299;
    @AttrRes
    public static final int attrRes300 = 300;
    @AttrRes
    public static final int attrRes301 = 301;
    @AttrRes
    public static final int attrRes302 = 302;
    @AttrRes
    public static final int attrRes303 = 303;
    @AttrRes
    public static final int attrRes304 = 304;
    @AttrRes
    public static final int attrRes305 = 305;
    @AttrRes
    public static final int attrRes306 = 306;
    @AttrRes
    public static final int attrRes307 = 307;
    @AttrRes
    public static final int attrRes308 = 308;
    @AttrRes
    public static final int attrRes352 = 352;
    @AttrRes
    public static final int attrRes353 = 353;
    @AttrRes
    public static final int attrRes354 = 354;
    @AttrRes
    public static final int attrRes355 = 355;
    @AttrRes
    public static final int attrRes356 = 356;
    @AttrRes
    public static final int attrRes357 = 357;
    @AttrRes
    public static final int attrRes358 = 358;
    @AttrRes
    public static final int attrRes359 = 359;
    @AttrRes
    public static final int attrRes360 = 360;
    @AttrRes
    public static final int attrRes361 = 361;
    @AttrRes
    public static final int attrRes362 = 362;
    @AttrRes
    public static final int attrRes363 = 363;
    @AttrRes
    public static final int attrRes364 = 364;
    @AttrRes
    public static final int attrRes365 = 365;
    @AttrRes
    public static final int attrRes366 = 366;
    @AttrRes
    public static final int attrRes367 = 367;
    @AttrRes
    public static final int attrRes368 = 368;
    @AttrRes
    public static final int attrRes369 = 369;
    @AttrRes
    public static final int attrRes370 = 370;
    @AttrRes
    public static final int attrRes371 = 371;
    /**
     * attrRes397 and attrRes399 stand alone: 398 has no field, and the next field is 409.
     */
    @AttrRes
    public static final int attrRes397 = 397;
    @AttrRes
    public static final int attrRes399 = 399;
    @AttrRes
    public static final int attrRes409 = 409;
    @AttrRes
    public static final int attrRes410 = 410;
    @AttrRes
    public static final int attrRes411 = 411;
    @AttrRes
    public static final int attrRes412 = 412;
    @AttrRes
    public static final int attrRes413 = 413;
    @AttrRes
    public static final int attrRes414 = 414;
    @AttrRes
    public static final int attrRes415 = 415;
    @AttrRes
    public static final int attrRes416 = 416;
    @AttrRes
    public static final int attrRes417 = 417;
    @AttrRes
    public static final int attrRes418 = 418;
    @AttrRes
    public static final int attrRes419 = 419;
    @AttrRes
    public static final int attrRes420 = 420;
    @AttrRes
    public static final int attrRes421 = 421;
    @AttrRes
    public static final int attrRes422 = 422;
    @AttrRes
    public static final int attrRes423 = 423;
    @AttrRes
    public static final int attrRes424 = 424;
    @AttrRes
    public static final int attrRes425 = 425;
    @AttrRes
    public static final int attrRes426 = 426;
    @AttrRes
    public static final int attrRes427 = 427;
    @AttrRes
    public static final int attrRes428 = 428;
    @AttrRes
    public static final int attrRes429 = 429;
    @AttrRes
    public static final int attrRes457 = 457;
    @AttrRes
    public static final int attrRes458 = 458;
    @AttrRes
    public static final int attrRes471 = 471;
    @AttrRes
    public static final int attrRes472 = 472;
    @AttrRes
    public static final int attrRes473 = 473;
    @AttrRes
    public static final int attrRes474 = 474;
    @AttrRes
    public static final int attrRes475 = 475;
    @AttrRes
    public static final int attrRes476 = 476;
    @AttrRes
    public static final int attrRes477 = 477;
    @AttrRes
    public static final int attrRes478 = 478;
    @AttrRes
    public static final int attrRes479 = 479;
    @AttrRes
    public static final int attrRes480 = 480;
    @AttrRes
    public static final int attrRes481 = 481;
    @AttrRes
    public static final int attrRes482 = 482;
    @AttrRes
    public static final int attrRes483 = 483;
    @AttrRes
    public static final int attrRes484 = 484;
    @AttrRes
    public static final int attrRes519 = 519;
    @AttrRes
    public static final int attrRes533 = 533;
    @AttrRes
    public static final int attrRes534 = 534;
    @AttrRes
    public static final int attrRes535 = 535;
    @AttrRes
    public static final int attrRes536 = 536;
    @AttrRes
    public static final int attrRes537 = 537;
    @AttrRes
    public static final int attrRes538 = 538;
    @AttrRes
    public static final int attrRes539 = 539;
    @AttrRes
    public static final int attrRes540 = 540;
    @AttrRes
    public static final int attrRes541 = 541;
    @AttrRes
    public static final int attrRes542 = 542;
    @AttrRes
    public static final int attrRes543 = 543;
    @AttrRes
    public static final int attrRes544 = 544;
    @AttrRes
    public static final int attrRes545 = 545;
    @AttrRes
    public static final int attrRes546 = 546;
    @AttrRes
    public static final int attrRes547 = 547;
    @AttrRes
    public static final int attrRes548 = 548;
    @AttrRes
    public static final int attrRes549 = 549;
    @AttrRes
    public static final int attrRes550 = 550;
    @AttrRes
    public static final int attrRes551 = 551;
    @AttrRes
    public static final int attrRes552 = 552;
    @AttrRes
    public static final int attrRes553 = 553;
    @AttrRes
    public static final int attrRes554 = 554;
    /**
     * attrRes596 stands alone between the block ending at 554 and the block starting at 609.
     */
    @AttrRes
    public static final int attrRes596 = 596;
    @AttrRes
    public static final int attrRes609 = 609;
    @AttrRes
    public static final int attrRes610 = 610;
    @AttrRes
    public static final int attrRes611 = 611;
    @AttrRes
    public static final int attrRes612 = 612;
    @AttrRes
    public static final int attrRes613 = 613;
    @AttrRes
    public static final int attrRes614 = 614;
    @AttrRes
    public static final int attrRes615 = 615;
    @AttrRes
    public static final int attrRes616 = 616;
    @AttrRes
    public static final int attrRes617 = 617;
    @AttrRes
    public static final int attrRes618 = 618;
    @AttrRes
    public static final int attrRes619 = 619;
    @AttrRes
    public static final int attrRes620 = 620;
    @AttrRes
    public static final int attrRes621 = 621;
    @AttrRes
    public static final int attrRes622 = 622;
    @AttrRes
    public static final int attrRes623 = 623;
    @AttrRes
    public static final int attrRes624 = 624;
    @AttrRes
    public static final int attrRes625 = 625;
    @AttrRes
    public static final int attrRes626 = 626;
    @AttrRes
    public static final int attrRes627 = 627;
    @AttrRes
    public static final int attrRes628 = 628;
    @AttrRes
    public static final int attrRes629 = 629;
    @AttrRes
    public static final int attrRes630 = 630;
    @AttrRes
    public static final int attrRes631 = 631;
    @AttrRes
    public static final int attrRes632 = 632;
    @AttrRes
    public static final int attrRes633 = 633;
    @AttrRes
    public static final int attrRes634 = 634;
    @AttrRes
    public static final int attrRes635 = 635;
    @AttrRes
    public static final int attrRes681 = 681;
    @AttrRes
    public static final int attrRes682 = 682;
    @AttrRes
    public static final int attrRes698 = 698;
    @AttrRes
    public static final int attrRes699 = 699;
    @AttrRes
    public static final int attrRes700 = 700;
    @AttrRes
    public static final int attrRes701 = 701;
    @AttrRes
    public static final int attrRes702 = 702;
    @AttrRes
    public static final int attrRes703 = 703;
    @AttrRes
    public static final int attrRes704 = 704;
    @AttrRes
    public static final int attrRes705 = 705;
    @AttrRes
    public static final int attrRes706 = 706;
    @AttrRes
    public static final int attrRes707 = 707;
    @AttrRes
    public static final int attrRes708 = 708;
    @AttrRes
    public static final int attrRes709 = 709;
    @AttrRes
    public static final int attrRes710 = 710;
    @AttrRes
    public static final int attrRes711 = 711;
    @AttrRes
    public static final int attrRes712 = 712;
    @AttrRes
    public static final int attrRes713 = 713;
    @AttrRes
    public static final int attrRes714 = 714;
    @AttrRes
    public static final int attrRes715 = 715;
    @AttrRes
    public static final int attrRes716 = 716;
    @AttrRes
    public static final int attrRes717 = 717;
    @AttrRes
    public static final int attrRes718 = 718;
    @AttrRes
    public static final int attrRes719 = 719;
    @AttrRes
    public static final int attrRes720 = 720;
    @AttrRes
    public static final int attrRes721 = 721;
    @AttrRes
    public static final int attrRes722 = 722;
    @AttrRes
    public static final int attrRes723 = 723;
    @AttrRes
    public static final int attrRes724 = 724;
    @AttrRes
    public static final int attrRes725 = 725;
    @AttrRes
    public static final int attrRes726 = 726;
    @AttrRes
    public static final int attrRes727 = 727;
    @AttrRes
    public static final int attrRes728 = 728;
    @AttrRes
    public static final int attrRes729 = 729;
    @AttrRes
    public static final int attrRes730 = 730;
    /**
     * attrRes786 stands alone between the block ending at 730 and the block starting at 800.
     */
    @AttrRes
    public static final int attrRes786 = 786;
    @AttrRes
    public static final int attrRes800 = 800;
    @AttrRes
    public static final int attrRes801 = 801;
    @AttrRes
    public static final int attrRes802 = 802;
    @AttrRes
    public static final int attrRes803 = 803;
    @AttrRes
    public static final int attrRes804 = 804;
    @AttrRes
    public static final int attrRes805 = 805;
    @AttrRes
    public static final int attrRes806 = 806;
    @AttrRes
    public static final int attrRes807 = 807;
    @AttrRes
    public static final int attrRes808 = 808;
    @AttrRes
    public static final int attrRes809 = 809;
    @AttrRes
    public static final int attrRes810 = 810;
    @AttrRes
    public static final int attrRes811 = 811;
    @AttrRes
    public static final int attrRes812 = 812;
    @AttrRes
    public static final int attrRes813 = 813;
    @AttrRes
    public static final int attrRes814 = 814;
    @AttrRes
    public static final int attrRes815 = 815;
    @AttrRes
    public static final int attrRes816 = 816;
    @AttrRes
    public static final int attrRes817 = 817;
    @AttrRes
    public static final int attrRes818 = 818;
    @AttrRes
    public static final int attrRes819 = 819;
    @AttrRes
    public static final int attrRes820 = 820;
    @AttrRes
    public static final int attrRes821 = 821;
    @AttrRes
    public static final int attrRes822 = 822;
    @AttrRes
    public static final int attrRes823 = 823;
    @AttrRes
    public static final int attrRes824 = 824;
    @AttrRes
    public static final int attrRes825 = 825;
    @AttrRes
    public static final int attrRes826 = 826;
    @AttrRes
    public static final int attrRes827 = 827;
    @AttrRes
    public static final int attrRes828 = 828;
    @AttrRes
    public static final int attrRes829 = 829;
    @AttrRes
    public static final int attrRes830 = 830;
    @AttrRes
    public static final int attrRes906 = 906;
    @AttrRes
    public static final int attrRes907 = 907;
    /**
     * From here the values run unbroken from 931 to 968: 968 - 931 + 1 = 38 fields.
     */
    @AttrRes
    public static final int attrRes931 = 931;
    @AttrRes
    public static final int attrRes932 = 932;
    @AttrRes
    public static final int attrRes933 = 933;
    @AttrRes
    public static final int attrRes934 = 934;
    @AttrRes
    public static final int attrRes935 = 935;
    @AttrRes
    public static final int attrRes936 = 936;
    @AttrRes
    public static final int attrRes937 = 937;
    @AttrRes
    public static final int attrRes938 = 938;
    @AttrRes
    public static final int attrRes939 = 939;
    @AttrRes
    public static final int attrRes940 = 940;
    @AttrRes
    public static final int attrRes941 = 941;
    @AttrRes
    public static final int attrRes942 = 942;
    @AttrRes
    public static final int attrRes943 = 943;
    @AttrRes
    public static final int attrRes944 = 944;
    @AttrRes
    public static final int attrRes945 = 945;
    @AttrRes
    public static final int attrRes946 = 946;
    @AttrRes
    public static final int attrRes947 = 947;
    @AttrRes
    public static final int attrRes948 = 948;
    @AttrRes
    public static final int attrRes949 = 949;
    @AttrRes
    public static final int attrRes950 = 950;
    @AttrRes
    public static final int attrRes951 = 951;
    @AttrRes
    public static final int attrRes952 = 952;
    @AttrRes
    public static final int attrRes953 = 953;
    @AttrRes
    public static final int attrRes954 = 954;
    @AttrRes
    public static final int attrRes955 = 955;
    @AttrRes
    public static final int attrRes956 = 956;
    @AttrRes
    public static final int attrRes957 = 957;
    @AttrRes
    public static final int attrRes958 = 958;
    @AttrRes
    public static final int attrRes959 = 959;
    @AttrRes
    public static final int attrRes960 = 960;
    @AttrRes
    public static final int attrRes961 = 961;
    @AttrRes
    public static final int attrRes962 = 962;
    @AttrRes
    public static final int attrRes963 = 963;
    @AttrRes
    public static final int attrRes964 = 964;
    @AttrRes
    public static final int attrRes965 = 965;
    @AttrRes
    public static final int attrRes966 = 966;
    @AttrRes
    public static final int attrRes967 = 967;
    @AttrRes
    public static final int attrRes968 = 968;
    @AttrRes
    public static final int attrRes1019 = 1019;
    @AttrRes
    public static final int attrRes1020 = 1020;
    @AttrRes
    public static final int attrRes1035 = 1035;
    @AttrRes
    public static final int attrRes1036 = 1036;
    @AttrRes
    public static final int attrRes1037 = 1037;
    /**
     * From here to the end of the class the values run unbroken from 1053 to 1151: 1151 - 1053 + 1
     * = 99 fields.
     */
    @AttrRes
    public static final int attrRes1053 = 1053;
    /**
     * This field is named with the attrId prefix, unlike the attrRes names around it. Code that
     * reads it must use this exact name; a search for attrRes1054 finds nothing. Its value 1054
     * still sits in sequence between 1053 and 1055.
     */
    @AttrRes
    public static final int attrId1054 = 1054;
    @AttrRes
    public static final int attrRes1055 = 1055;
    @AttrRes
    public static final int attrRes1056 = 1056;
    @AttrRes
    public static final int attrRes1057 = 1057;
    @AttrRes
    public static final int attrRes1058 = 1058;
    @AttrRes
    public static final int attrRes1059 = 1059;
    @AttrRes
    public static final int attrRes1060 = 1060;
    @AttrRes
    public static final int attrRes1061 = 1061;
    @AttrRes
    public static final int attrRes1062 = 1062;
    @AttrRes
    public static final int attrRes1063 = 1063;
    @AttrRes
    public static final int attrRes1064 = 1064;
    @AttrRes
    public static final int attrRes1065 = 1065;
    @AttrRes
    public static final int attrRes1066 = 1066;
    @AttrRes
    public static final int attrRes1067 = 1067;
    @AttrRes
    public static final int attrRes1068 = 1068;
    @AttrRes
    public static final int attrRes1069 = 1069;
    @AttrRes
    public static final int attrRes1070 = 1070;
    @AttrRes
    public static final int attrRes1071 = 1071;
    @AttrRes
    public static final int attrRes1072 = 1072;
    @AttrRes
    public static final int attrRes1073 = 1073;
    @AttrRes
    public static final int attrRes1074 = 1074;
    @AttrRes
    public static final int attrRes1075 = 1075;
    @AttrRes
    public static final int attrRes1076 = 1076;
    @AttrRes
    public static final int attrRes1077 = 1077;
    @AttrRes
    public static final int attrRes1078 = 1078;
    @AttrRes
    public static final int attrRes1079 = 1079;
    @AttrRes
    public static final int attrRes1080 = 1080;
    @AttrRes
    public static final int attrRes1081 = 1081;
    @AttrRes
    public static final int attrRes1082 = 1082;
    @AttrRes
    public static final int attrRes1083 = 1083;
    @AttrRes
    public static final int attrRes1084 = 1084;
    @AttrRes
    public static final int attrRes1085 = 1085;
    @AttrRes
    public static final int attrRes1086 = 1086;
    @AttrRes
    public static final int attrRes1087 = 1087;
    @AttrRes
    public static final int attrRes1088 = 1088;
    @AttrRes
    public static final int attrRes1089 = 1089;
    @AttrRes
    public static final int attrRes1090 = 1090;
    @AttrRes
    public static final int attrRes1091 = 1091;
    @AttrRes
    public static final int attrRes1092 = 1092;
    @AttrRes
    public static final int attrRes1093 = 1093;
    @AttrRes
    public static final int attrRes1094 = 1094;
    @AttrRes
    public static final int attrRes1095 = 1095;
    @AttrRes
    public static final int attrRes1096 = 1096;
    @AttrRes
    public static final int attrRes1097 = 1097;
    @AttrRes
    public static final int attrRes1098 = 1098;
    @AttrRes
    public static final int attrRes1099 = 1099;
    @AttrRes
    public static final int attrRes1100 = 1100;
    @AttrRes
    public static final int attrRes1101 = 1101;
    @AttrRes
    public static final int attrRes1102 = 1102;
    @AttrRes
    public static final int attrRes1103 = 1103;
    @AttrRes
    public static final int attrRes1104 = 1104;
    @AttrRes
    public static final int attrRes1105 = 1105;
    @AttrRes
    public static final int attrRes1106 = 1106;
    @AttrRes
    public static final int attrRes1107 = 1107;
    @AttrRes
    public static final int attrRes1108 = 1108;
    @AttrRes
    public static final int attrRes1109 = 1109;
    @AttrRes
    public static final int attrRes1110 = 1110;
    @AttrRes
    public static final int attrRes1111 = 1111;
    @AttrRes
    public static final int attrRes1112 = 1112;
    @AttrRes
    public static final int attrRes1113 = 1113;
    @AttrRes
    public static final int attrRes1114 = 1114;
    @AttrRes
    public static final int attrRes1115 = 1115;
    @AttrRes
    public static final int attrRes1116 = 1116;
    @AttrRes
    public static final int attrRes1117 = 1117;
    @AttrRes
    public static final int attrRes1118 = 1118;
    @AttrRes
    public static final int attrRes1119 = 1119;
    @AttrRes
    public static final int attrRes1120 = 1120;
    @AttrRes
    public static final int attrRes1121 = 1121;
    @AttrRes
    public static final int attrRes1122 = 1122;
    @AttrRes
    public static final int attrRes1123 = 1123;
    @AttrRes
    public static final int attrRes1124 = 1124;
    @AttrRes
    public static final int attrRes1125 = 1125;
    @AttrRes
    public static final int attrRes1126 = 1126;
    @AttrRes
    public static final int attrRes1127 = 1127;
    @AttrRes
    public static final int attrRes1128 = 1128;
    @AttrRes
    public static final int attrRes1129 = 1129;
    @AttrRes
    public static final int attrRes1130 = 1130;
    @AttrRes
    public static final int attrRes1131 = 1131;
    @AttrRes
    public static final int attrRes1132 = 1132;
    @AttrRes
    public static final int attrRes1133 = 1133;
    @AttrRes
    public static final int attrRes1134 = 1134;
    @AttrRes
    public static final int attrRes1135 = 1135;
    @AttrRes
    public static final int attrRes1136 = 1136;
    @AttrRes
    public static final int attrRes1137 = 1137;
    @AttrRes
    public static final int attrRes1138 = 1138;
    @AttrRes
    public static final int attrRes1139 = 1139;
    @AttrRes
    public static final int attrRes1140 = 1140;
    @AttrRes
    public static final int attrRes1141 = 1141;
    @AttrRes
    public static final int attrRes1142 = 1142;
    @AttrRes
    public static final int attrRes1143 = 1143;
    @AttrRes
    public static final int attrRes1144 = 1144;
    @AttrRes
    public static final int attrRes1145 = 1145;
    @AttrRes
    public static final int attrRes1146 = 1146;
    @AttrRes
    public static final int attrRes1147 = 1147;
    @AttrRes
    public static final int attrRes1148 = 1148;
    @AttrRes
    public static final int attrRes1149 = 1149;
    @AttrRes
    public static final int attrRes1150 = 1150;
    /**
     * The highest attribute value is 1151. BoolIds begins at 1152, so any new attribute above this
     * value would collide with boolRes1152 and the booleans after it.
     */
    @AttrRes
    public static final int attrRes1151 = 1151;
  }
}
