package com.dalveren.react_lib.core;
import androidx.annotation.AttrRes;

/**
 * ColorResources declares no members of its own besides the nested AttrIds. Since it has no
 * explicit constructor, the implicit public one remains, so being final stops subclassing but not
 * instantiation. The constants are reached through the type, as in
 * ColorResources.AttrIds.attrId732, so no instance is needed.
 */
public final class ColorResources {
  /**
   * Each field is a static final int set from a literal, so it is a compile-time constant. Its
   * value is copied into every class that reads it. After a value changes here, those classes
   * still see the old number until they are recompiled. Being constants, the fields can also be
   * used as case labels in a switch.
   */
  public static final class AttrIds {
    /**
     * Unlike every other field, this one is named attr1056 rather than attrId1056, so code that
     * builds or searches names with the attrId prefix will not find it. It also holds the largest
     * value in the class, 1056. Renaming it breaks every reference to it by this exact name.
     */
    @AttrRes
    public static final int attr1056 = 1056;
    /**
     * Every name from here on ends in its own value (attrId732 is 732). Because Java forbids two
     * fields with the same name, that pattern keeps the values distinct. A switch with several of
     * these as case labels then compiles. If a value stops matching its name, two fields can end
     * up equal, and a switch using both fails with a duplicate case label.
     */
    @AttrRes
    public static final int attrId732 = 732;
    @AttrRes
    public static final int attrId310 = 310;
    @AttrRes
    public static final int attrId311 = 311;
    @AttrRes
    public static final int attrId373 = 373;
    @AttrRes
    public static final int attrId374 = 374;
    @AttrRes
    public static final int attrId431 = 431;
    @AttrRes
    public static final int attrId970 = 970;
    @AttrRes
    public static final int attrId733 = 733;
    @AttrRes
    public static final int attrId832 = 832;
    @AttrRes
    public static final int attrId432 = 432;
    @AttrRes
    public static final int attrId734 = 734;
    @AttrRes
    public static final int attrId486 = 486;
    @AttrRes
    public static final int attrId487 = 487;
    @AttrRes
    public static final int attrId556 = 556;
    @AttrRes
    public static final int attrId637 = 637;
    @AttrRes
    public static final int attrId735 = 735;
    @AttrRes
    public static final int attrId557 = 557;
    @AttrRes
    public static final int attrId833 = 833;
    @AttrRes
    public static final int attrId220 = 220;
    @AttrRes
    public static final int attrId736 = 736;
    @AttrRes
    public static final int attrId312 = 312;
    @AttrRes
    public static final int attrId971 = 971;
    @AttrRes
    public static final int attrId972 = 972;
    @AttrRes
    public static final int attrId737 = 737;
    @AttrRes
    public static final int attrId973 = 973;
    @AttrRes
    public static final int attrId488 = 488;
    @AttrRes
    public static final int attrId103 = 103;
    @AttrRes
    public static final int attrId132 = 132;
    @AttrRes
    public static final int attrId834 = 834;
    @AttrRes
    public static final int attrId489 = 489;
    @AttrRes
    public static final int attrId433 = 433;
    @AttrRes
    public static final int attrId974 = 974;
    @AttrRes
    public static final int attrId251 = 251;
    @AttrRes
    public static final int attrId738 = 738;
    @AttrRes
    public static final int attrId221 = 221;
    @AttrRes
    public static final int attrId975 = 975;
    @AttrRes
    public static final int attrId434 = 434;
    @AttrRes
    public static final int attrId558 = 558;
    @AttrRes
    public static final int attrId739 = 739;
    @AttrRes
    public static final int attrId835 = 835;
    @AttrRes
    public static final int attrId740 = 740;
    @AttrRes
    public static final int attrId836 = 836;
    @AttrRes
    public static final int attrId741 = 741;
    @AttrRes
    public static final int attrId976 = 976;
    @AttrRes
    public static final int attrId638 = 638;
    @AttrRes
    public static final int attrId742 = 742;
    @AttrRes
    public static final int attrId977 = 977;
    @AttrRes
    public static final int attrId837 = 837;
    @AttrRes
    public static final int attrId978 = 978;
    @AttrRes
    public static final int attrId743 = 743;
    @AttrRes
    public static final int attrId979 = 979;
    @AttrRes
    public static final int attrId838 = 838;
    @AttrRes
    public static final int attrId744 = 744;
    @AttrRes
    public static final int attrId981 = 981;
    @AttrRes
    public static final int attrId490 = 490;
    @AttrRes
    public static final int attrId839 = 839;
    @AttrRes
    public static final int attrId559 = 559;
    @AttrRes
    public static final int attrId840 = 840;
    @AttrRes
    public static final int attrId841 = 841;
    @AttrRes
    public static final int attrId745 = 745;
    @AttrRes
    public static final int attrId842 = 842;
    @AttrRes
    public static final int attrId843 = 843;
    @AttrRes
    public static final int attrId746 = 746;
    @AttrRes
    public static final int attrId980 = 980;
    @AttrRes
    public static final int attrId844 = 844;
    @AttrRes
    public static final int attrId747 = 747;
    @AttrRes
    public static final int attrId845 = 845;
    @AttrRes
    public static final int attrId155 = 155;
    @AttrRes
    public static final int attrId313 = 313;
    @AttrRes
    public static final int attrId375 = 375;
    @AttrRes
    public static final int attrId748 = 748;
    @AttrRes
    public static final int attrId846 = 846;
    @AttrRes
    public static final int attrId847 = 847;
    @AttrRes
    public static final int attrId252 = 252;
    @AttrRes
    public static final int attrId491 = 491;
    @AttrRes
    public static final int attrId982 = 982;
    @AttrRes
    public static final int attrId983 = 983;
    @AttrRes
    public static final int attrId848 = 848;
    @AttrRes
    public static final int attrId849 = 849;
    @AttrRes
    public static final int attrId984 = 984;
    @AttrRes
    public static final int attrId639 = 639;
    @AttrRes
    public static final int attrId850 = 850;
    @AttrRes
    public static final int attrId851 = 851;
    @AttrRes
    public static final int attrId852 = 852;
    @AttrRes
    public static final int attrId985 = 985;
    @AttrRes
    public static final int attrId640 = 640;
    @AttrRes
    public static final int attrId560 = 560;
    @AttrRes
    public static final int attrId853 = 853;
    @AttrRes
    public static final int attrId253 = 253;
    @AttrRes
    public static final int attrId854 = 854;
    @AttrRes
    public static final int attrId986 = 986;
    @AttrRes
    public static final int attrId314 = 314;
    @AttrRes
    public static final int attrId641 = 641;
    @AttrRes
    public static final int attrId222 = 222;
    @AttrRes
    public static final int attrId133 = 133;
    @AttrRes
    public static final int attrId492 = 492;
    @AttrRes
    public static final int attrId855 = 855;
    @AttrRes
    public static final int attrId561 = 561;
    @AttrRes
    public static final int attrId856 = 856;
    @AttrRes
    public static final int attrId315 = 315;
    @AttrRes
    public static final int attrId493 = 493;
    @AttrRes
    public static final int attrId987 = 987;
    @AttrRes
    public static final int attrId642 = 642;
    @AttrRes
    public static final int attrId376 = 376;
    @AttrRes
    public static final int attrId857 = 857;
    @AttrRes
    public static final int attrId435 = 435;
    @AttrRes
    public static final int attrId988 = 988;
    @AttrRes
    public static final int attrId436 = 436;
    @AttrRes
    public static final int attrId749 = 749;
    @AttrRes
    public static final int attrId989 = 989;
    @AttrRes
    public static final int attrId858 = 858;
    @AttrRes
    public static final int attrId562 = 562;
    @AttrRes
    public static final int attrId134 = 134;
    @AttrRes
    public static final int attrId563 = 563;
    @AttrRes
    public static final int attrId494 = 494;
    @AttrRes
    public static final int attrId437 = 437;
    @AttrRes
    public static final int attrId495 = 495;
    @AttrRes
    public static final int attrId564 = 564;
    @AttrRes
    public static final int attrId496 = 496;
    @AttrRes
    public static final int attrId990 = 990;
    @AttrRes
    public static final int attrId991 = 991;
    @AttrRes
    public static final int attrId438 = 438;
    @AttrRes
    public static final int attrId565 = 565;
    @AttrRes
    public static final int attrId67 = 67;
    @AttrRes
    public static final int attrId316 = 316;
    @AttrRes
    public static final int attrId113 = 113;
    @AttrRes
    public static final int attrId104 = 104;
    @AttrRes
    public static final int attrId114 = 114;
    @AttrRes
    public static final int attrId156 = 156;
    @AttrRes
    public static final int attrId105 = 105;
    @AttrRes
    public static final int attrId135 = 135;
    @AttrRes
    public static final int attrId223 = 223;
    @AttrRes
    public static final int attrId254 = 254;
    @AttrRes
    public static final int attrId81 = 81;
    @AttrRes
    public static final int attrId82 = 82;
    @AttrRes
    public static final int attrId106 = 106;
    @AttrRes
    public static final int attrId115 = 115;
    @AttrRes
    public static final int attrId750 = 750;
    @AttrRes
    public static final int attrId992 = 992;
    @AttrRes
    public static final int attrId643 = 643;
    @AttrRes
    public static final int attrId751 = 751;
    @AttrRes
    public static final int attrId859 = 859;
    @AttrRes
    public static final int attrId644 = 644;
    @AttrRes
    public static final int attrId752 = 752;
    @AttrRes
    public static final int attrId860 = 860;
    @AttrRes
    public static final int attrId183 = 183;
    @AttrRes
    public static final int attrId107 = 107;
    @AttrRes
    public static final int attrId184 = 184;
    @AttrRes
    public static final int attrId185 = 185;
    @AttrRes
    public static final int attrId224 = 224;
    @AttrRes
    public static final int attrId255 = 255;
    @AttrRes
    public static final int attrId645 = 645;
    @AttrRes
    public static final int attrId646 = 646;
    @AttrRes
    public static final int attrId753 = 753;
    @AttrRes
    public static final int attrId647 = 647;
    @AttrRes
    public static final int attrId754 = 754;
    @AttrRes
    public static final int attrId861 = 861;
    @AttrRes
    public static final int attrId648 = 648;
    @AttrRes
    public static final int attrId755 = 755;
    @AttrRes
    public static final int attrId136 = 136;
    @AttrRes
    public static final int attrId137 = 137;
    @AttrRes
    public static final int attrId439 = 439;
    @AttrRes
    public static final int attrId440 = 440;
    @AttrRes
    public static final int attrId497 = 497;
    @AttrRes
    public static final int attrId441 = 441;
    @AttrRes
    public static final int attrId498 = 498;
    @AttrRes
    public static final int attrId566 = 566;
    @AttrRes
    public static final int attrId442 = 442;
    @AttrRes
    public static final int attrId499 = 499;
    @AttrRes
    public static final int attrId756 = 756;
    @AttrRes
    public static final int attrId757 = 757;
    @AttrRes
    public static final int attrId758 = 758;
    @AttrRes
    public static final int attrId759 = 759;
    @AttrRes
    public static final int attrId862 = 862;
    @AttrRes
    public static final int attrId863 = 863;
    @AttrRes
    public static final int attrId760 = 760;
    @AttrRes
    public static final int attrId761 = 761;
    @AttrRes
    public static final int attrId864 = 864;
    @AttrRes
    public static final int attrId865 = 865;
    @AttrRes
    public static final int attrId762 = 762;
    @AttrRes
    public static final int attrId763 = 763;
    @AttrRes
    public static final int attrId866 = 866;
    @AttrRes
    public static final int attrId867 = 867;
    @AttrRes
    public static final int attrId764 = 764;
    @AttrRes
    public static final int attrId157 = 157;
    @AttrRes
    public static final int attrId256 = 256;
    @AttrRes
    public static final int attrId116 = 116;
    @AttrRes
    public static final int attrId186 = 186;
    @AttrRes
    public static final int attrId317 = 317;
    @AttrRes
    public static final int attrId257 = 257;
    @AttrRes
    public static final int attrId225 = 225;
    @AttrRes
    public static final int attrId649 = 649;
    @AttrRes
    public static final int attrId650 = 650;
    @AttrRes
    public static final int attrId765 = 765;
    @AttrRes
    public static final int attrId651 = 651;
    @AttrRes
    public static final int attrId766 = 766;
    @AttrRes
    public static final int attrId868 = 868;
    @AttrRes
    public static final int attrId652 = 652;
    @AttrRes
    public static final int attrId767 = 767;
    @AttrRes
    public static final int attrId187 = 187;
    @AttrRes
    public static final int attrId188 = 188;
    @AttrRes
    public static final int attrId318 = 318;
    @AttrRes
    public static final int attrId993 = 993;
    @AttrRes
    public static final int attrId319 = 319;
    @AttrRes
    public static final int attrId377 = 377;
    @AttrRes
    public static final int attrId320 = 320;
    @AttrRes
    public static final int attrId378 = 378;
    @AttrRes
    public static final int attrId443 = 443;
    @AttrRes
    public static final int attrId321 = 321;
    @AttrRes
    public static final int attrId379 = 379;
    @AttrRes
    public static final int attrId567 = 567;
    @AttrRes
    public static final int attrId568 = 568;
    @AttrRes
    public static final int attrId569 = 569;
    @AttrRes
    public static final int attrId570 = 570;
    @AttrRes
    public static final int attrId653 = 653;
    @AttrRes
    public static final int attrId654 = 654;
    @AttrRes
    public static final int attrId571 = 571;
    @AttrRes
    public static final int attrId572 = 572;
    @AttrRes
    public static final int attrId655 = 655;
    @AttrRes
    public static final int attrId656 = 656;
    @AttrRes
    public static final int attrId573 = 573;
    @AttrRes
    public static final int attrId574 = 574;
    @AttrRes
    public static final int attrId657 = 657;
    @AttrRes
    public static final int attrId658 = 658;
    @AttrRes
    public static final int attrId575 = 575;
    @AttrRes
    public static final int attrId158 = 158;
    @AttrRes
    public static final int attrId258 = 258;
    @AttrRes
    public static final int attrId117 = 117;
    @AttrRes
    public static final int attrId118 = 118;
    @AttrRes
    public static final int attrId159 = 159;
    @AttrRes
    public static final int attrId160 = 160;
    @AttrRes
    public static final int attrId161 = 161;
    @AttrRes
    public static final int attrId322 = 322;
    @AttrRes
    public static final int attrId659 = 659;
    @AttrRes
    public static final int attrId576 = 576;
    @AttrRes
    public static final int attrId660 = 660;
    @AttrRes
    public static final int attrId661 = 661;
    @AttrRes
    public static final int attrId768 = 768;
    @AttrRes
    public static final int attrId869 = 869;
    @AttrRes
    public static final int attrId577 = 577;
    @AttrRes
    public static final int attrId662 = 662;
    @AttrRes
    public static final int attrId994 = 994;
    @AttrRes
    public static final int attrId995 = 995;
    @AttrRes
    public static final int attrId996 = 996;
    @AttrRes
    public static final int attrId997 = 997;
    @AttrRes
    public static final int attrId998 = 998;
    @AttrRes
    public static final int attrId189 = 189;
    @AttrRes
    public static final int attrId380 = 380;
    @AttrRes
    public static final int attrId108 = 108;
    @AttrRes
    public static final int attrId162 = 162;
    @AttrRes
    public static final int attrId999 = 999;
    @AttrRes
    public static final int attrId1000 = 1000;
    @AttrRes
    public static final int attrId1001 = 1001;
    @AttrRes
    public static final int attrId1002 = 1002;
    @AttrRes
    public static final int attrId190 = 190;
    @AttrRes
    public static final int attrId163 = 163;
    @AttrRes
    public static final int attrId191 = 191;
    @AttrRes
    public static final int attrId226 = 226;
    @AttrRes
    public static final int attrId381 = 381;
    @AttrRes
    public static final int attrId164 = 164;
    @AttrRes
    public static final int attrId1003 = 1003;
    @AttrRes
    public static final int attrId578 = 578;
    @AttrRes
    public static final int attrId500 = 500;
    @AttrRes
    public static final int attrId323 = 323;
    @AttrRes
    public static final int attrId870 = 870;
    @AttrRes
    public static final int attrId871 = 871;
    @AttrRes
    public static final int attrId1004 = 1004;
    @AttrRes
    public static final int attrId872 = 872;
    @AttrRes
    public static final int attrId1005 = 1005;
    @AttrRes
    public static final int attrId873 = 873;
    @AttrRes
    public static final int attrId1006 = 1006;
    @AttrRes
    public static final int attrId138 = 138;
    @AttrRes
    public static final int attrId1007 = 1007;
    @AttrRes
    public static final int attrId1008 = 1008;
    @AttrRes
    public static final int attrId874 = 874;
    @AttrRes
    public static final int attrId875 = 875;
    @AttrRes
    public static final int attrId876 = 876;
    @AttrRes
    public static final int attrId1009 = 1009;
    @AttrRes
    public static final int attrId877 = 877;
    @AttrRes
    public static final int attrId119 = 119;
    @AttrRes
    public static final int attrId165 = 165;
    @AttrRes
    public static final int attrId769 = 769;
    @AttrRes
    public static final int attrId444 = 444;
    @AttrRes
    public static final int attrId878 = 878;
    @AttrRes
    public static final int attrId579 = 579;
    @AttrRes
    public static final int attrId501 = 501;
    @AttrRes
    public static final int attrId770 = 770;
    @AttrRes
    public static final int attrId879 = 879;
    @AttrRes
    public static final int attrId663 = 663;
    @AttrRes
    public static final int attrId1010 = 1010;
    @AttrRes
    public static final int attrId880 = 880;
    @AttrRes
    public static final int attrId881 = 881;
    @AttrRes
    public static final int attrId227 = 227;
    @AttrRes
    public static final int attrId502 = 502;
    @AttrRes
    public static final int attrId771 = 771;
    @AttrRes
    public static final int attrId772 = 772;
    @AttrRes
    public static final int attrId664 = 664;
    @AttrRes
    public static final int attrId382 = 382;
    @AttrRes
    public static final int attrId665 = 665;
    @AttrRes
    public static final int attrId882 = 882;
    @AttrRes
    public static final int attrId228 = 228;
    @AttrRes
    public static final int attrId580 = 580;
    @AttrRes
    public static final int attrId666 = 666;
    @AttrRes
    public static final int attrId383 = 383;
    @AttrRes
    public static final int attrId773 = 773;
    @AttrRes
    public static final int attrId259 = 259;
    @AttrRes
    public static final int attrId324 = 324;
    @AttrRes
    public static final int attrId883 = 883;
    @AttrRes
    public static final int attrId384 = 384;
    @AttrRes
    public static final int attrId884 = 884;
    @AttrRes
    public static final int attrId445 = 445;
    @AttrRes
    public static final int attrId667 = 667;
    @AttrRes
    public static final int attrId668 = 668;
    @AttrRes
    public static final int attrId885 = 885;
    @AttrRes
    public static final int attrId503 = 503;
    @AttrRes
    public static final int attrId886 = 886;
    @AttrRes
    public static final int attrId774 = 774;
    @AttrRes
    public static final int attrId260 = 260;
    @AttrRes
    public static final int attrId887 = 887;
    @AttrRes
    public static final int attrId504 = 504;
    @AttrRes
    public static final int attrId446 = 446;
    @AttrRes
    public static final int attrId261 = 261;
    @AttrRes
    public static final int attrId262 = 262;
    @AttrRes
    public static final int attrId505 = 505;
    @AttrRes
    public static final int attrId325 = 325;
    @AttrRes
    public static final int attrId89 = 89;
    @AttrRes
    public static final int attrId120 = 120;
    @AttrRes
    public static final int attrId229 = 229;
    @AttrRes
    public static final int attrId121 = 121;
    @AttrRes
    public static final int attrId581 = 581;
    @AttrRes
    public static final int attrId385 = 385;
    @AttrRes
    public static final int attrId447 = 447;
    @AttrRes
    public static final int attrId506 = 506;
    @AttrRes
    public static final int attrId582 = 582;
    @AttrRes
    public static final int attrId263 = 263;
    @AttrRes
    public static final int attrId326 = 326;
    @AttrRes
    public static final int attrId122 = 122;
    @AttrRes
    public static final int attrId264 = 264;
    @AttrRes
    public static final int attrId669 = 669;
    @AttrRes
    public static final int attrId265 = 265;
    @AttrRes
    public static final int attrId166 = 166;
    @AttrRes
    public static final int attrId266 = 266;
    @AttrRes
    public static final int attrId1011 = 1011;
    @AttrRes
    public static final int attrId327 = 327;
    @AttrRes
    public static final int attrId386 = 386;
    @AttrRes
    public static final int attrId267 = 267;
    @AttrRes
    public static final int attrId268 = 268;
    @AttrRes
    public static final int attrId123 = 123;
    @AttrRes
    public static final int attrId139 = 139;
    @AttrRes
    public static final int attrId507 = 507;
    @AttrRes
    public static final int attrId90 = 90;
    @AttrRes
    public static final int attrId230 = 230;
    @AttrRes
    public static final int attrId508 = 508;
    @AttrRes
    public static final int attrId387 = 387;
    @AttrRes
    public static final int attrId192 = 192;
    @AttrRes
    public static final int attrId140 = 140;
    @AttrRes
    public static final int attrId91 = 91;
    @AttrRes
    public static final int attrId109 = 109;
    @AttrRes
    public static final int attrId328 = 328;
    @AttrRes
    public static final int attrId124 = 124;
    @AttrRes
    public static final int attrId193 = 193;
    @AttrRes
    public static final int attrId141 = 141;
    @AttrRes
    public static final int attrId509 = 509;
    @AttrRes
    public static final int attrId142 = 142;
    @AttrRes
    public static final int attrId510 = 510;
    @AttrRes
    public static final int attrId167 = 167;
    @AttrRes
    public static final int attrId329 = 329;
    @AttrRes
    public static final int attrId448 = 448;
    @AttrRes
    public static final int attrId269 = 269;
    @AttrRes
    public static final int attrId92 = 92;
    @AttrRes
    public static final int attrId110 = 110;
    @AttrRes
    public static final int attrId194 = 194;
    @AttrRes
    public static final int attrId143 = 143;
    @AttrRes
    public static final int attrId511 = 511;
    @AttrRes
    public static final int attrId168 = 168;
    @AttrRes
    public static final int attrId388 = 388;
    @AttrRes
    public static final int attrId449 = 449;
    @AttrRes
    public static final int attrId270 = 270;
    @AttrRes
    public static final int attrId1012 = 1012;
    @AttrRes
    public static final int attrId583 = 583;
    @AttrRes
    public static final int attrId670 = 670;
    @AttrRes
    public static final int attrId671 = 671;
    @AttrRes
    public static final int attrId389 = 389;
    @AttrRes
    public static final int attrId271 = 271;
    @AttrRes
    public static final int attrId584 = 584;
    @AttrRes
    public static final int attrId330 = 330;
    @AttrRes
    public static final int attrId1013 = 1013;
    @AttrRes
    public static final int attrId585 = 585;
    @AttrRes
    public static final int attrId775 = 775;
    @AttrRes
    public static final int attrId450 = 450;
    @AttrRes
    public static final int attrId1014 = 1014;
    @AttrRes
    public static final int attrId586 = 586;
    @AttrRes
    public static final int attrId331 = 331;
    @AttrRes
    public static final int attrId332 = 332;
    @AttrRes
    public static final int attrId587 = 587;
    @AttrRes
    public static final int attrId451 = 451;
    @AttrRes
    public static final int attrId776 = 776;
    @AttrRes
    public static final int attrId672 = 672;
    @AttrRes
    public static final int attrId888 = 888;
    @AttrRes
    public static final int attrId673 = 673;
    @AttrRes
    public static final int attrId889 = 889;
    @AttrRes
    public static final int attrId1015 = 1015;
    @AttrRes
    public static final int attrId588 = 588;
    @AttrRes
    public static final int attrId512 = 512;
    @AttrRes
    public static final int attrId513 = 513;
    @AttrRes
    public static final int attrId674 = 674;
    @AttrRes
    public static final int attrId890 = 890;
    @AttrRes
    public static final int attrId891 = 891;
    @AttrRes
    public static final int attrId675 = 675;
    @AttrRes
    public static final int attrId452 = 452;
    @AttrRes
    public static final int attrId453 = 453;
    @AttrRes
    public static final int attrId333 = 333;
    /**
     * The declarations follow no numeric order, and each value is an explicit literal. Moving,
     * adding or removing a line therefore never shifts another field's value. All values lie
     * between 67 and 1056. Removing a field only breaks the code that names it.
     */
    @AttrRes
    public static final int attrId272 = 272;
  }
}
