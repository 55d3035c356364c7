package com.dalveren.react_lib.core;
import androidx.annotation.StyleableRes;

/**
 * Holds only compile-time int constants and no behaviour. Callers read the values through the
 * nested class, so the outer class only scopes the names.
 */
public final class ResourceIds3 {
    /**
     * This is a static nested class, so its constants are reached as
     * ResourceIds3.StyleableAttrs.name without any instance. Every member is a public static final
     * int with a literal initializer. That makes each one a compile-time constant that the Java
     * compiler copies into the classes that use it. If a value here changes, already compiled
     * callers keep the old number until they are recompiled too.
     */
    public static final class StyleableAttrs {
        /**
         * StyleableRes is a lint-only marker from androidx.annotation and does nothing at run
         * time. It marks the int as an index into a styleable attribute array, such as the
         * position passed to a TypedArray getter. Lint can then flag it if it is passed where
         * another resource kind is expected, and the other way round. Removing the annotation
         * still compiles but drops that check.
         */
        @StyleableRes
        public static final int styleableId6180 = 6180;
        /**
         * Each name ends in the same number as its value, for example styleableId6232 = 6232.
         * Nothing checks this. If a value is edited without renaming the field, code that picks a
         * field by its name silently gets a different number.
         */
        @StyleableRes
        public static final int styleableId6232 = 6232;
        @StyleableRes
        public static final int styleableId6284 = 6284;
        @StyleableRes
        public static final int styleableId6336 = 6336;
        /**
         * The declaration order does not follow numeric order. This block starts at 6180, 6232,
         * 6284, 6336 and then drops to 5610. Nothing in this class depends on the order, so fields
         * can be reordered freely. Sorting or moving them does not change any value a caller sees.
         */
        @StyleableRes
        public static final int styleableId5610 = 5610;
        /**
         * Within each run the values rise by 51 or 52 per field. For example, 5610 to 5661 is +51,
         * 5661 to 5713 is +52, and 5713 to 5765 is +52. This is only how the numbers fall; no code
         * in this class computes one value from another.
         */
        @StyleableRes
        public static final int styleableId5661 = 5661;
        @StyleableRes
        public static final int styleableId5713 = 5713;
        @StyleableRes
        public static final int styleableId5765 = 5765;
        @StyleableRes
        public static final int styleableId5817 = 5817;
        @StyleableRes
        public static final int styleableId5869 = 5869;
        @StyleableRes
        public static final int styleableId5921 = 5921;
        @StyleableRes
        public static final int styleableId5973 = 5973;
        @StyleableRes
        public static final int styleableId6025 = 6025;
        @StyleableRes
        public static final int styleableId6077 = 6077;
        @StyleableRes
        public static final int styleableId6129 = 6129;
        @StyleableRes
        public static final int styleableId6181 = 6181;
        @StyleableRes
        public static final int styleableId6233 = 6233;
        @StyleableRes
        public static final int styleableId6285 = 6285;
        @StyleableRes
        public static final int styleableId6337 = 6337;
        /**
         * Each run of this block starts one above the previous run's first value. For example,
         * 5610, 5611, 5612 and so on appear at the start of successive runs. Each field still has
         * its own literal value, so editing one field never shifts another.
         */
        @StyleableRes
        public static final int styleableId5611 = 5611;
        @StyleableRes
        public static final int styleableId5662 = 5662;
        @StyleableRes
        public static final int styleableId5714 = 5714;
        @StyleableRes
        public static final int styleableId5766 = 5766;
        @StyleableRes
        public static final int styleableId5818 = 5818;
        @StyleableRes
        public static final int styleableId5870 = 5870;
        @StyleableRes
        public static final int styleableId5922 = 5922;
        @StyleableRes
        public static final int styleableId5974 = 5974;
        @StyleableRes
        public static final int styleableId6026 = 6026;
        @StyleableRes
        public static final int styleableId6078 = 6078;
        @StyleableRes
        public static final int styleableId6130 = 6130;
        @StyleableRes
        public static final int styleableId6182 = 6182;
        @StyleableRes
        public static final int styleableId6234 = 6234;
        @StyleableRes
        public static final int styleableId6286 = 6286;
        @StyleableRes
        public static final int styleableId6338 = 6338;
        @StyleableRes
        public static final int styleableId5612 = 5612;
        @StyleableRes
        public static final int styleableId5663 = 5663;
        @StyleableRes
        public static final int styleableId5715 = 5715;
        @StyleableRes
        public static final int styleableId5767 = 5767;
        @StyleableRes
        public static final int styleableId5819 = 5819;
        @StyleableRes
        public static final int styleableId5871 = 5871;
        @StyleableRes
        public static final int styleableId5923 = 5923;
        @StyleableRes
        public static final int styleableId5975 = 5975;
        @StyleableRes
        public static final int styleableId6027 = 6027;
        @StyleableRes
        public static final int styleableId6079 = 6079;
        @StyleableRes
        public static final int styleableId6131 = 6131;
        @StyleableRes
        public static final int styleableId6183 = 6183;
        @StyleableRes
        public static final int styleableId6235 = 6235;
        @StyleableRes
        public static final int styleableId6287 = 6287;
        @StyleableRes
        public static final int styleableId6339 = 6339;
        @StyleableRes
        public static final int styleableId5613 = 5613;
        @StyleableRes
        public static final int styleableId5664 = 5664;
        @StyleableRes
        public static final int styleableId5716 = 5716;
        @StyleableRes
        public static final int styleableId5768 = 5768;
        @StyleableRes
        public static final int styleableId5820 = 5820;
        @StyleableRes
        public static final int styleableId5872 = 5872;
        @StyleableRes
        public static final int styleableId5924 = 5924;
        @StyleableRes
        public static final int styleableId5976 = 5976;
        @StyleableRes
        public static final int styleableId6028 = 6028;
        @StyleableRes
        public static final int styleableId6080 = 6080;
        @StyleableRes
        public static final int styleableId6132 = 6132;
        @StyleableRes
        public static final int styleableId6184 = 6184;
        @StyleableRes
        public static final int styleableId6236 = 6236;
        @StyleableRes
        public static final int styleableId6288 = 6288;
        @StyleableRes
        public static final int styleableId6340 = 6340;
        @StyleableRes
        public static final int styleableId5614 = 5614;
        @StyleableRes
        public static final int styleableId5665 = 5665;
        @StyleableRes
        public static final int styleableId5717 = 5717;
        @StyleableRes
        public static final int styleableId5769 = 5769;
        @StyleableRes
        public static final int styleableId5821 = 5821;
        @StyleableRes
        public static final int styleableId5873 = 5873;
        @StyleableRes
        public static final int styleableId5925 = 5925;
        @StyleableRes
        public static final int styleableId5977 = 5977;
        @StyleableRes
        public static final int styleableId6029 = 6029;
        @StyleableRes
        public static final int styleableId6081 = 6081;
        @StyleableRes
        public static final int styleableId6133 = 6133;
        @StyleableRes
        public static final int styleableId6185 = 6185;
        @StyleableRes
        public static final int styleableId6237 = 6237;
        @StyleableRes
        public static final int styleableId6289 = 6289;
        @StyleableRes
        public static final int styleableId6341 = 6341;
        @StyleableRes
        public static final int styleableId5615 = 5615;
        @StyleableRes
        public static final int styleableId5666 = 5666;
        @StyleableRes
        public static final int styleableId5718 = 5718;
        @StyleableRes
        public static final int styleableId5770 = 5770;
        @StyleableRes
        public static final int styleableId5822 = 5822;
        @StyleableRes
        public static final int styleableId5874 = 5874;
        @StyleableRes
        public static final int styleableId5926 = 5926;
        @StyleableRes
        public static final int styleableId5978 = 5978;
        @StyleableRes
        public static final int styleableId6030 = 6030;
        @StyleableRes
        public static final int styleableId6082 = 6082;
        @StyleableRes
        public static final int styleableId6134 = 6134;
        @StyleableRes
        public static final int styleableId6186 = 6186;
        @StyleableRes
        public static final int styleableId6238 = 6238;
        @StyleableRes
        public static final int styleableId6290 = 6290;
        @StyleableRes
        public static final int styleableId6342 = 6342;
        @StyleableRes
        public static final int styleableId5616 = 5616;
        @StyleableRes
        public static final int styleableId5667 = 5667;
        @StyleableRes
        public static final int styleableId5719 = 5719;
        @StyleableRes
        public static final int styleableId5771 = 5771;
        @StyleableRes
        public static final int styleableId5823 = 5823;
        @StyleableRes
        public static final int styleableId5875 = 5875;
        @StyleableRes
        public static final int styleableId5927 = 5927;
        @StyleableRes
        public static final int styleableId5979 = 5979;
        @StyleableRes
        public static final int styleableId6031 = 6031;
        @StyleableRes
        public static final int styleableId6083 = 6083;
        @StyleableRes
        public static final int styleableId6135 = 6135;
        @StyleableRes
        public static final int styleableId6187 = 6187;
        @StyleableRes
        public static final int styleableId6239 = 6239;
        @StyleableRes
        public static final int styleableId6291 = 6291;
        @StyleableRes
        public static final int styleableId6343 = 6343;
        @StyleableRes
        public static final int styleableId5617 = 5617;
        @StyleableRes
        public static final int styleableId5668 = 5668;
        @StyleableRes
        public static final int styleableId5720 = 5720;
        @StyleableRes
        public static final int styleableId5772 = 5772;
        @StyleableRes
        public static final int styleableId5824 = 5824;
        @StyleableRes
        public static final int styleableId5876 = 5876;
        @StyleableRes
        public static final int styleableId5928 = 5928;
        @StyleableRes
        public static final int styleableId5980 = 5980;
        @StyleableRes
        public static final int styleableId6032 = 6032;
        @StyleableRes
        public static final int styleableId6084 = 6084;
        @StyleableRes
        public static final int styleableId6136 = 6136;
        @StyleableRes
        public static final int styleableId6188 = 6188;
        @StyleableRes
        public static final int styleableId6240 = 6240;
        @StyleableRes
        public static final int styleableId6292 = 6292;
        @StyleableRes
        public static final int styleableId6344 = 6344;
        @StyleableRes
        public static final int styleableId5618 = 5618;
        @StyleableRes
        public static final int styleableId5669 = 5669;
        @StyleableRes
        public static final int styleableId5721 = 5721;
        @StyleableRes
        public static final int styleableId5773 = 5773;
        @StyleableRes
        public static final int styleableId5825 = 5825;
        @StyleableRes
        public static final int styleableId5877 = 5877;
        @StyleableRes
        public static final int styleableId5929 = 5929;
        @StyleableRes
        public static final int styleableId5981 = 5981;
        @StyleableRes
        public static final int styleableId6033 = 6033;
        @StyleableRes
        public static final int styleableId6085 = 6085;
        @StyleableRes
        public static final int styleableId6137 = 6137;
        @StyleableRes
        public static final int styleableId6189 = 6189;
        @StyleableRes
        public static final int styleableId6241 = 6241;
        @StyleableRes
        public static final int styleableId6293 = 6293;
        @StyleableRes
        public static final int styleableId6345 = 6345;
        @StyleableRes
        public static final int styleableId5619 = 5619;
        @StyleableRes
        public static final int styleableId5670 = 5670;
        @StyleableRes
        public static final int styleableId5722 = 5722;
        @StyleableRes
        public static final int styleableId5774 = 5774;
        @StyleableRes
        public static final int styleableId5826 = 5826;
        @StyleableRes
        public static final int styleableId5878 = 5878;
        @StyleableRes
        public static final int styleableId5930 = 5930;
        @StyleableRes
        public static final int styleableId5982 = 5982;
        @StyleableRes
        public static final int styleableId6034 = 6034;
        @StyleableRes
        public static final int styleableId6086 = 6086;
        @StyleableRes
        public static final int styleableId6138 = 6138;
        @StyleableRes
        public static final int styleableId6190 = 6190;
        @StyleableRes
        public static final int styleableId6242 = 6242;
        @StyleableRes
        public static final int styleableId6294 = 6294;
        @StyleableRes
        public static final int styleableId6346 = 6346;
        /**
         * This field's name uses the prefix styleableAttr instead of styleableId, unlike the
         * fields around it. Callers must use this exact name. Renaming it to match the others
         * breaks every reference that uses it, even though the value 5620 would stay the same.
         */
        @StyleableRes
        public static final int styleableAttr5620 = 5620;
        @StyleableRes
        public static final int styleableId5671 = 5671;
        @StyleableRes
        public static final int styleableId5723 = 5723;
        @StyleableRes
        public static final int styleableId5775 = 5775;
        @StyleableRes
        public static final int styleableId5827 = 5827;
        @StyleableRes
        public static final int styleableId5879 = 5879;
        @StyleableRes
        public static final int styleableId5931 = 5931;
        @StyleableRes
        public static final int styleableId5983 = 5983;
        @StyleableRes
        public static final int styleableId6035 = 6035;
        @StyleableRes
        public static final int styleableId6087 = 6087;
        @StyleableRes
        public static final int styleableId6139 = 6139;
        @StyleableRes
        public static final int styleableId6191 = 6191;
        @StyleableRes
        public static final int styleableId6243 = 6243;
        @StyleableRes
        public static final int styleableId6295 = 6295;
        @StyleableRes
        public static final int styleableId6347 = 6347;
        @StyleableRes
        public static final int styleableId5621 = 5621;
        @StyleableRes
        public static final int styleableId5672 = 5672;
        @StyleableRes
        public static final int styleableId5724 = 5724;
        @StyleableRes
        public static final int styleableId5776 = 5776;
        @StyleableRes
        public static final int styleableId5828 = 5828;
        @StyleableRes
        public static final int styleableId5880 = 5880;
        @StyleableRes
        public static final int styleableId5932 = 5932;
        @StyleableRes
        public static final int styleableId5984 = 5984;
        @StyleableRes
        public static final int styleableId6036 = 6036;
        @StyleableRes
        public static final int styleableId6088 = 6088;
        @StyleableRes
        public static final int styleableId6140 = 6140;
        @StyleableRes
        public static final int styleableId6192 = 6192;
        @StyleableRes
        public static final int styleableId6244 = 6244;
        @StyleableRes
        public static final int styleableId6296 = 6296;
        @StyleableRes
        public static final int styleableId6348 = 6348;
        @StyleableRes
        public static final int styleableId5622 = 5622;
        @StyleableRes
        public static final int styleableId5673 = 5673;
        @StyleableRes
        public static final int styleableId5725 = 5725;
        @StyleableRes
        public static final int styleableId5777 = 5777;
        @StyleableRes
        public static final int styleableId5829 = 5829;
        @StyleableRes
        public static final int styleableId5881 = 5881;
        @StyleableRes
        public static final int styleableId5933 = 5933;
        @StyleableRes
        public static final int styleableId5985 = 5985;
        @StyleableRes
        public static final int styleableId6037 = 6037;
        @StyleableRes
        public static final int styleableId6089 = 6089;
        @StyleableRes
        public static final int styleableId6141 = 6141;
        @StyleableRes
        public static final int styleableId6193 = 6193;
        @StyleableRes
        public static final int styleableId6245 = 6245;
        @StyleableRes
        public static final int styleableId6297 = 6297;
        @StyleableRes
        public static final int styleableId6349 = 6349;
        @StyleableRes
        public static final int styleableId5623 = 5623;
        @StyleableRes
        public static final int styleableId5674 = 5674;
        @StyleableRes
        public static final int styleableId5726 = 5726;
        @StyleableRes
        public static final int styleableId5778 = 5778;
        @StyleableRes
        public static final int styleableId5830 = 5830;
        @StyleableRes
        public static final int styleableId5882 = 5882;
        @StyleableRes
        public static final int styleableId5934 = 5934;
        @StyleableRes
        public static final int styleableId5986 = 5986;
        @StyleableRes
        public static final int styleableId6038 = 6038;
        @StyleableRes
        public static final int styleableId6090 = 6090;
        @StyleableRes
        public static final int styleableId6142 = 6142;
        @StyleableRes
        public static final int styleableId6194 = 6194;
        @StyleableRes
        public static final int styleableId6246 = 6246;
        @StyleableRes
        public static final int styleableId6298 = 6298;
        /**
         * From here each run ends at a 62xx or 63xx value one above the end of the run before it.
         * For example, 6298 is followed by 5624, and 6299 by 5625. Adding or removing a field in
         * one run has no effect on the others.
         */
        @StyleableRes
        public static final int styleableId5624 = 5624;
        @StyleableRes
        public static final int styleableId5675 = 5675;
        @StyleableRes
        public static final int styleableId5727 = 5727;
        @StyleableRes
        public static final int styleableId5779 = 5779;
        @StyleableRes
        public static final int styleableId5831 = 5831;
        @StyleableRes
        public static final int styleableId5883 = 5883;
        @StyleableRes
        public static final int styleableId5935 = 5935;
        @StyleableRes
        public static final int styleableId5987 = 5987;
        @StyleableRes
        public static final int styleableId6039 = 6039;
        @StyleableRes
        public static final int styleableId6091 = 6091;
        @StyleableRes
        public static final int styleableId6143 = 6143;
        @StyleableRes
        public static final int styleableId6195 = 6195;
        @StyleableRes
        public static final int styleableId6247 = 6247;
        @StyleableRes
        public static final int styleableId6299 = 6299;
        @StyleableRes
        public static final int styleableId5625 = 5625;
        @StyleableRes
        public static final int styleableId5676 = 5676;
        @StyleableRes
        public static final int styleableId5728 = 5728;
        @StyleableRes
        public static final int styleableId5780 = 5780;
        @StyleableRes
        public static final int styleableId5832 = 5832;
        @StyleableRes
        public static final int styleableId5884 = 5884;
        @StyleableRes
        public static final int styleableId5936 = 5936;
        @StyleableRes
        public static final int styleableId5988 = 5988;
        @StyleableRes
        public static final int styleableId6040 = 6040;
        @StyleableRes
        public static final int styleableId6092 = 6092;
        @StyleableRes
        public static final int styleableId6144 = 6144;
        @StyleableRes
        public static final int styleableId6196 = 6196;
        @StyleableRes
        public static final int styleableId6248 = 6248;
        @StyleableRes
        public static final int styleableId6300 = 6300;
        @StyleableRes
        public static final int styleableId5626 = 5626;
        @StyleableRes
        public static final int styleableId5677 = 5677;
        @StyleableRes
        public static final int styleableId5729 = 5729;
        @StyleableRes
        public static final int styleableId5781 = 5781;
        @StyleableRes
        public static final int styleableId5833 = 5833;
        @StyleableRes
        public static final int styleableId5885 = 5885;
        @StyleableRes
        public static final int styleableId5937 = 5937;
        @StyleableRes
        public static final int styleableId5989 = 5989;
        @StyleableRes
        public static final int styleableId6041 = 6041;
        @StyleableRes
        public static final int styleableId6093 = 6093;
        @StyleableRes
        public static final int styleableId6145 = 6145;
        @StyleableRes
        public static final int styleableId6197 = 6197;
        @StyleableRes
        public static final int styleableId6249 = 6249;
        @StyleableRes
        public static final int styleableId6301 = 6301;
        @StyleableRes
        public static final int styleableId5627 = 5627;
        @StyleableRes
        public static final int styleableId5678 = 5678;
        @StyleableRes
        public static final int styleableId5730 = 5730;
        @StyleableRes
        public static final int styleableId5782 = 5782;
        @StyleableRes
        public static final int styleableId5834 = 5834;
        @StyleableRes
        public static final int styleableId5886 = 5886;
        @StyleableRes
        public static final int styleableId5938 = 5938;
        @StyleableRes
        public static final int styleableId5990 = 5990;
        @StyleableRes
        public static final int styleableId6042 = 6042;
        @StyleableRes
        public static final int styleableId6094 = 6094;
        @StyleableRes
        public static final int styleableId6146 = 6146;
        @StyleableRes
        public static final int styleableId6198 = 6198;
        @StyleableRes
        public static final int styleableId6250 = 6250;
        @StyleableRes
        public static final int styleableId6302 = 6302;
        @StyleableRes
        public static final int styleableId5628 = 5628;
        @StyleableRes
        public static final int styleableId5679 = 5679;
        @StyleableRes
        public static final int styleableId5731 = 5731;
        @StyleableRes
        public static final int styleableId5783 = 5783;
        @StyleableRes
        public static final int styleableId5835 = 5835;
        @StyleableRes
        public static final int styleableId5887 = 5887;
        @StyleableRes
        public static final int styleableId5939 = 5939;
        @StyleableRes
        public static final int styleableId5991 = 5991;
        @StyleableRes
        public static final int styleableId6043 = 6043;
        @StyleableRes
        public static final int styleableId6095 = 6095;
        @StyleableRes
        public static final int styleableId6147 = 6147;
        @StyleableRes
        public static final int styleableId6199 = 6199;
        @StyleableRes
        public static final int styleableId6251 = 6251;
        @StyleableRes
        public static final int styleableId6303 = 6303;
        @StyleableRes
        public static final int styleableId5629 = 5629;
        @StyleableRes
        public static final int styleableId5680 = 5680;
        @StyleableRes
        public static final int styleableId5732 = 5732;
        @StyleableRes
        public static final int styleableId5784 = 5784;
        @StyleableRes
        public static final int styleableId5836 = 5836;
        @StyleableRes
        public static final int styleableId5888 = 5888;
        @StyleableRes
        public static final int styleableId5940 = 5940;
        @StyleableRes
        public static final int styleableId5992 = 5992;
        @StyleableRes
        public static final int styleableId6044 = 6044;
        @StyleableRes
        public static final int styleableId6096 = 6096;
        @StyleableRes
        public static final int styleableId6148 = 6148;
        @StyleableRes
        public static final int styleableId6200 = 6200;
        @StyleableRes
        public static final int styleableId6252 = 6252;
        @StyleableRes
        public static final int styleableId6304 = 6304;
        @StyleableRes
        public static final int styleableId5630 = 5630;
        @StyleableRes
        public static final int styleableId5681 = 5681;
        @StyleableRes
        public static final int styleableId5733 = 5733;
        @StyleableRes
        public static final int styleableId5785 = 5785;
        @StyleableRes
        public static final int styleableId5837 = 5837;
        @StyleableRes
        public static final int styleableId5889 = 5889;
        @StyleableRes
        public static final int styleableId5941 = 5941;
        @StyleableRes
        public static final int styleableId5993 = 5993;
        @StyleableRes
        public static final int styleableId6045 = 6045;
        @StyleableRes
        public static final int styleableId6097 = 6097;
        @StyleableRes
        public static final int styleableId6149 = 6149;
        @StyleableRes
        public static final int styleableId6201 = 6201;
        @StyleableRes
        public static final int styleableId6253 = 6253;
        @StyleableRes
        public static final int styleableId6305 = 6305;
        @StyleableRes
        public static final int styleableId5631 = 5631;
        @StyleableRes
        public static final int styleableId5682 = 5682;
        @StyleableRes
        public static final int styleableId5734 = 5734;
        @StyleableRes
        public static final int styleableId5786 = 5786;
        @StyleableRes
        public static final int styleableId5838 = 5838;
        @StyleableRes
        public static final int styleableId5890 = 5890;
        @StyleableRes
        public static final int styleableId5942 = 5942;
        @StyleableRes
        public static final int styleableId5994 = 5994;
        @StyleableRes
        public static final int styleableId6046 = 6046;
        @StyleableRes
        public static final int styleableId6098 = 6098;
        @StyleableRes
        public static final int styleableId6150 = 6150;
        @StyleableRes
        public static final int styleableId6202 = 6202;
        @StyleableRes
        public static final int styleableId6254 = 6254;
        @StyleableRes
        public static final int styleableId6306 = 6306;
        @StyleableRes
        public static final int styleableId5632 = 5632;
        @StyleableRes
        public static final int styleableId5683 = 5683;
        @StyleableRes
        public static final int styleableId5735 = 5735;
        @StyleableRes
        public static final int styleableId5787 = 5787;
        @StyleableRes
        public static final int styleableId5839 = 5839;
        @StyleableRes
        public static final int styleableId5891 = 5891;
        @StyleableRes
        public static final int styleableId5943 = 5943;
        @StyleableRes
        public static final int styleableId5995 = 5995;
        @StyleableRes
        public static final int styleableId6047 = 6047;
        @StyleableRes
        public static final int styleableId6099 = 6099;
        @StyleableRes
        public static final int styleableId6151 = 6151;
        @StyleableRes
        public static final int styleableId6203 = 6203;
        @StyleableRes
        public static final int styleableId6255 = 6255;
        @StyleableRes
        public static final int styleableId6307 = 6307;
        /**
         * From this point the values no longer step by 51 or 52. They jump around between 4679 and
         * 5493, for example 5163, 5354, 5025 and 5355. These fields are individual constants with
         * no ordering rule. A new field can go anywhere in the list, as long as its value and name
         * agree.
         */
        @StyleableRes
        public static final int styleableId5163 = 5163;
        @StyleableRes
        public static final int styleableId5354 = 5354;
        @StyleableRes
        public static final int styleableId5025 = 5025;
        @StyleableRes
        public static final int styleableId5355 = 5355;
        @StyleableRes
        public static final int styleableId5164 = 5164;
        @StyleableRes
        public static final int styleableId5026 = 5026;
        /**
         * Because these are plain ints, the compiler does not stop a caller from mixing one of
         * them up with any other int. The StyleableRes lint check is the only guard against
         * passing an unrelated resource ID here.
         */
        @StyleableRes
        public static final int styleableId4963 = 4963;
        @StyleableRes
        public static final int styleableId4846 = 4846;
        @StyleableRes
        public static final int styleableId4964 = 4964;
        @StyleableRes
        public static final int styleableId4847 = 4847;
        @StyleableRes
        public static final int styleableId4965 = 4965;
        @StyleableRes
        public static final int styleableId4966 = 4966;
        @StyleableRes
        public static final int styleableId4762 = 4762;
        /**
         * 4679 is the smallest value in this class. Any caller that indexes into an array with
         * these constants needs an array longer than the largest value it actually uses. The
         * largest declared here is 6349.
         */
        @StyleableRes
        public static final int styleableId4679 = 4679;
        @StyleableRes
        public static final int styleableId5485 = 5485;
        @StyleableRes
        public static final int styleableId5087 = 5087;
        @StyleableRes
        public static final int styleableId5088 = 5088;
        @StyleableRes
        public static final int styleableId5089 = 5089;
        @StyleableRes
        public static final int styleableId4848 = 4848;
        @StyleableRes
        public static final int styleableId5090 = 5090;
        @StyleableRes
        public static final int styleableId4849 = 4849;
        @StyleableRes
        public static final int styleableId5165 = 5165;
        @StyleableRes
        public static final int styleableId4906 = 4906;
        @StyleableRes
        public static final int styleableId5091 = 5091;
        @StyleableRes
        public static final int styleableId4850 = 4850;
        @StyleableRes
        public static final int styleableId5486 = 5486;
        @StyleableRes
        public static final int styleableId4851 = 4851;
        @StyleableRes
        public static final int styleableId5487 = 5487;
        @StyleableRes
        public static final int styleableId4967 = 4967;
        @StyleableRes
        public static final int styleableId4852 = 4852;
        @StyleableRes
        public static final int styleableId5092 = 5092;
        @StyleableRes
        public static final int styleableId5488 = 5488;
        @StyleableRes
        public static final int styleableId5489 = 5489;
        @StyleableRes
        public static final int styleableId5252 = 5252;
        @StyleableRes
        public static final int styleableId5166 = 5166;
        @StyleableRes
        public static final int styleableId5356 = 5356;
        @StyleableRes
        public static final int styleableId5253 = 5253;
        @StyleableRes
        public static final int styleableId5357 = 5357;
        @StyleableRes
        public static final int styleableId4853 = 4853;
        @StyleableRes
        public static final int styleableId5490 = 5490;
        @StyleableRes
        public static final int styleableId5491 = 5491;
        @StyleableRes
        public static final int styleableId5254 = 5254;
        @StyleableRes
        public static final int styleableId4763 = 4763;
        @StyleableRes
        public static final int styleableId4854 = 4854;
        @StyleableRes
        public static final int styleableId4855 = 4855;
        @StyleableRes
        public static final int styleableId5358 = 5358;
        @StyleableRes
        public static final int styleableId5359 = 5359;
        @StyleableRes
        public static final int styleableId5167 = 5167;
        @StyleableRes
        public static final int styleableId5255 = 5255;
        @StyleableRes
        public static final int styleableId5360 = 5360;
        @StyleableRes
        public static final int styleableId4907 = 4907;
        /**
         * 4680 sits next to 4679 numerically but is declared much later. Searching by neighbouring
         * numbers will not find related fields close together in the source.
         */
        @StyleableRes
        public static final int styleableId4680 = 4680;
        @StyleableRes
        public static final int styleableId4856 = 4856;
        @StyleableRes
        public static final int styleableId4857 = 4857;
        @StyleableRes
        public static final int styleableId5093 = 5093;
        /**
         * These values are usable as case labels in a switch, because they are compile-time
         * constants. Two case labels with the same value in one switch would not compile. So
         * adding a field that repeats an existing value can break such switches in callers.
         */
        @StyleableRes
        public static final int styleableId4791 = 4791;
        @StyleableRes
        public static final int styleableId4968 = 4968;
        @StyleableRes
        public static final int styleableId4858 = 4858;
        @StyleableRes
        public static final int styleableId4792 = 4792;
        @StyleableRes
        public static final int styleableId5168 = 5168;
        @StyleableRes
        public static final int styleableId4969 = 4969;
        @StyleableRes
        public static final int styleableId5361 = 5361;
        @StyleableRes
        public static final int styleableId5169 = 5169;
        @StyleableRes
        public static final int styleableId5492 = 5492;
        @StyleableRes
        public static final int styleableId5362 = 5362;
        @StyleableRes
        public static final int styleableId5493 = 5493;
        @StyleableRes
        public static final int styleableId4908 = 4908;
        @StyleableRes
        public static final int styleableId5256 = 5256;
        @StyleableRes
        public static final int styleableId5257 = 5257;
        /**
         * This is the last field of the class. Appending new constants after it, or anywhere else,
         * needs no other change in this file. Callers pick up a new field only when they reference
         * it by name and are compiled against this version.
         */
        @StyleableRes
        public static final int styleableId4909 = 4909;
    }
}
