package com.dalveren.react_lib.core;
import androidx.annotation.StyleableRes;

/**
 * ColorResources holds no state and only nests Styleable. Being final, it cannot be subclassed, so
 * the constants are reached only as ColorResources.Styleable.<name>.
 */
public final class ColorResources {
    /**
     * Every field here is a static final int set from a literal, which makes it a compile-time
     * constant that javac copies into each class that reads it. A changed value therefore reaches
     * a caller only after that caller is recompiled. The same property lets any of these fields
     * serve as a switch case label.
     */
    public static final class Styleable {
        @StyleableRes public static final int styleable5580 = 5580;
        /**
         * Each name ends in the same digits as its value (id5592 = 5592), but nothing enforces
         * this, so an edited value can drift from its name unnoticed. A repeated field name will
         * not compile, which keeps values unique only while names and values stay matched. Within
         * this block each entry is 52 above the one before it (5643 + 52 = 5695, 6215 + 52 =
         * 6267), except the first step, which is 51 (5592 + 51 = 5643).
         */
        @StyleableRes public static final int id5592 = 5592;
        @StyleableRes public static final int id5643 = 5643;
        @StyleableRes public static final int id5695 = 5695;
        @StyleableRes public static final int id5747 = 5747;
        @StyleableRes public static final int id5799 = 5799;
        @StyleableRes public static final int id5851 = 5851;
        @StyleableRes public static final int id5903 = 5903;
        @StyleableRes public static final int id5955 = 5955;
        @StyleableRes public static final int id6007 = 6007;
        @StyleableRes public static final int id6059 = 6059;
        @StyleableRes public static final int id6111 = 6111;
        @StyleableRes public static final int id6163 = 6163;
        @StyleableRes public static final int id6215 = 6215;
        @StyleableRes public static final int id6267 = 6267;

        /**
         * Each block starts one above the first value of the block before it (5592, 5593, 5594
         * ...) and keeps the same spacing. Entry k of a block therefore equals entry k of the
         * previous block plus 1: id5644 = id5643 + 1 and id6268 = id6267 + 1.
         */
        @StyleableRes public static final int id5593 = 5593;
        @StyleableRes public static final int id5644 = 5644;
        @StyleableRes public static final int id5696 = 5696;
        @StyleableRes public static final int id5748 = 5748;
        @StyleableRes public static final int id5800 = 5800;
        @StyleableRes public static final int id5852 = 5852;
        @StyleableRes public static final int id5904 = 5904;
        @StyleableRes public static final int id5956 = 5956;
        @StyleableRes public static final int id6008 = 6008;
        @StyleableRes public static final int id6060 = 6060;
        @StyleableRes public static final int id6112 = 6112;
        @StyleableRes public static final int id6164 = 6164;
        @StyleableRes public static final int id6216 = 6216;
        @StyleableRes public static final int id6268 = 6268;

        @StyleableRes public static final int id5594 = 5594;
        @StyleableRes public static final int id5645 = 5645;
        @StyleableRes public static final int id5697 = 5697;
        @StyleableRes public static final int id5749 = 5749;
        @StyleableRes public static final int id5801 = 5801;
        @StyleableRes public static final int id5853 = 5853;
        @StyleableRes public static final int id5905 = 5905;
        @StyleableRes public static final int id5957 = 5957;
        @StyleableRes public static final int id6009 = 6009;
        @StyleableRes public static final int id6061 = 6061;
        @StyleableRes public static final int id6113 = 6113;
        @StyleableRes public static final int id6165 = 6165;
        @StyleableRes public static final int id6217 = 6217;
        @StyleableRes public static final int id6269 = 6269;

        @StyleableRes public static final int id5595 = 5595;
        @StyleableRes public static final int id5646 = 5646;
        @StyleableRes public static final int id5698 = 5698;
        @StyleableRes public static final int id5750 = 5750;
        @StyleableRes public static final int id5802 = 5802;
        @StyleableRes public static final int id5854 = 5854;
        @StyleableRes public static final int id5906 = 5906;
        @StyleableRes public static final int id5958 = 5958;
        @StyleableRes public static final int id6010 = 6010;
        @StyleableRes public static final int id6062 = 6062;
        @StyleableRes public static final int id6114 = 6114;
        @StyleableRes public static final int id6166 = 6166;
        @StyleableRes public static final int id6218 = 6218;
        @StyleableRes public static final int id6270 = 6270;

        @StyleableRes public static final int id5596 = 5596;
        @StyleableRes public static final int id5647 = 5647;
        @StyleableRes public static final int id5699 = 5699;
        @StyleableRes public static final int id5751 = 5751;
        @StyleableRes public static final int id5803 = 5803;
        @StyleableRes public static final int id5855 = 5855;
        @StyleableRes public static final int id5907 = 5907;
        @StyleableRes public static final int id5959 = 5959;
        @StyleableRes public static final int id6011 = 6011;
        @StyleableRes public static final int id6063 = 6063;
        @StyleableRes public static final int id6115 = 6115;
        @StyleableRes public static final int id6167 = 6167;
        @StyleableRes public static final int id6219 = 6219;
        @StyleableRes public static final int id6271 = 6271;

        @StyleableRes public static final int id5597 = 5597;
        @StyleableRes public static final int id5648 = 5648;
        @StyleableRes public static final int id5700 = 5700;
        @StyleableRes public static final int id5752 = 5752;
        @StyleableRes public static final int id5804 = 5804;
        @StyleableRes public static final int id5856 = 5856;
        @StyleableRes public static final int id5908 = 5908;
        @StyleableRes public static final int id5960 = 5960;
        @StyleableRes public static final int id6012 = 6012;
        @StyleableRes public static final int id6064 = 6064;
        @StyleableRes public static final int id6116 = 6116;
        @StyleableRes public static final int id6168 = 6168;
        @StyleableRes public static final int id6220 = 6220;
        @StyleableRes public static final int id6272 = 6272;

        @StyleableRes public static final int id5598 = 5598;
        @StyleableRes public static final int id5649 = 5649;
        @StyleableRes public static final int id5701 = 5701;
        @StyleableRes public static final int id5753 = 5753;
        @StyleableRes public static final int id5805 = 5805;
        @StyleableRes public static final int id5857 = 5857;
        @StyleableRes public static final int id5909 = 5909;
        @StyleableRes public static final int id5961 = 5961;
        @StyleableRes public static final int id6013 = 6013;
        @StyleableRes public static final int id6065 = 6065;
        @StyleableRes public static final int id6117 = 6117;
        @StyleableRes public static final int id6169 = 6169;
        @StyleableRes public static final int id6221 = 6221;
        @StyleableRes public static final int id6273 = 6273;

        @StyleableRes public static final int id5599 = 5599;
        @StyleableRes public static final int id5650 = 5650;
        @StyleableRes public static final int id5702 = 5702;
        @StyleableRes public static final int id5754 = 5754;
        @StyleableRes public static final int id5806 = 5806;
        @StyleableRes public static final int id5858 = 5858;
        @StyleableRes public static final int id5910 = 5910;
        @StyleableRes public static final int id5962 = 5962;
        @StyleableRes public static final int id6014 = 6014;
        @StyleableRes public static final int id6066 = 6066;
        @StyleableRes public static final int id6118 = 6118;
        @StyleableRes public static final int id6170 = 6170;
        @StyleableRes public static final int id6222 = 6222;
        @StyleableRes public static final int id6274 = 6274;

        @StyleableRes public static final int id5600 = 5600;
        @StyleableRes public static final int id5651 = 5651;
        @StyleableRes public static final int id5703 = 5703;
        @StyleableRes public static final int id5755 = 5755;
        @StyleableRes public static final int id5807 = 5807;
        @StyleableRes public static final int id5859 = 5859;
        @StyleableRes public static final int id5911 = 5911;
        @StyleableRes public static final int id5963 = 5963;
        @StyleableRes public static final int id6015 = 6015;
        @StyleableRes public static final int id6067 = 6067;
        @StyleableRes public static final int id6119 = 6119;
        @StyleableRes public static final int id6171 = 6171;
        @StyleableRes public static final int id6223 = 6223;
        @StyleableRes public static final int id6275 = 6275;

        @StyleableRes public static final int id5601 = 5601;
        @StyleableRes public static final int id5652 = 5652;
        @StyleableRes public static final int id5704 = 5704;
        @StyleableRes public static final int id5756 = 5756;
        @StyleableRes public static final int id5808 = 5808;
        @StyleableRes public static final int id5860 = 5860;
        @StyleableRes public static final int id5912 = 5912;
        @StyleableRes public static final int id5964 = 5964;
        @StyleableRes public static final int id6016 = 6016;
        @StyleableRes public static final int id6068 = 6068;
        @StyleableRes public static final int id6120 = 6120;
        @StyleableRes public static final int id6172 = 6172;
        @StyleableRes public static final int id6224 = 6224;
        @StyleableRes public static final int id6276 = 6276;

        /**
         * The file is not sorted by value, so look fields up by name, not by position. This block
         * opens with id5533, which is lower than id5601, the first entry of the block above. From
         * id5653 on, each entry is one above its counterpart in that block (5652 + 1 = 5653).
         */
        @StyleableRes public static final int id5533 = 5533;
        @StyleableRes public static final int id5653 = 5653;
        @StyleableRes public static final int id5705 = 5705;
        @StyleableRes public static final int id5757 = 5757;
        @StyleableRes public static final int id5809 = 5809;
        @StyleableRes public static final int id5861 = 5861;
        @StyleableRes public static final int id5913 = 5913;
        @StyleableRes public static final int id5965 = 5965;
        @StyleableRes public static final int id6017 = 6017;
        @StyleableRes public static final int id6069 = 6069;
        @StyleableRes public static final int id6121 = 6121;
        @StyleableRes public static final int id6173 = 6173;
        @StyleableRes public static final int id6225 = 6225;
        @StyleableRes public static final int id6277 = 6277;

        @StyleableRes public static final int id5602 = 5602;
        @StyleableRes public static final int id5654 = 5654;
        @StyleableRes public static final int id5706 = 5706;
        @StyleableRes public static final int id5758 = 5758;
        @StyleableRes public static final int id5810 = 5810;
        @StyleableRes public static final int id5862 = 5862;
        @StyleableRes public static final int id5914 = 5914;
        @StyleableRes public static final int id5966 = 5966;
        @StyleableRes public static final int id6018 = 6018;
        @StyleableRes public static final int id6070 = 6070;
        @StyleableRes public static final int id6122 = 6122;
        @StyleableRes public static final int id6174 = 6174;
        @StyleableRes public static final int id6226 = 6226;
        @StyleableRes public static final int id6278 = 6278;

        @StyleableRes public static final int id5603 = 5603;
        @StyleableRes public static final int id5655 = 5655;
        @StyleableRes public static final int id5707 = 5707;
        @StyleableRes public static final int id5759 = 5759;
        @StyleableRes public static final int id5811 = 5811;
        @StyleableRes public static final int id5863 = 5863;
        @StyleableRes public static final int id5915 = 5915;
        @StyleableRes public static final int id5967 = 5967;
        @StyleableRes public static final int id6019 = 6019;
        @StyleableRes public static final int id6071 = 6071;
        @StyleableRes public static final int id6123 = 6123;
        @StyleableRes public static final int id6175 = 6175;
        @StyleableRes public static final int id6227 = 6227;
        @StyleableRes public static final int id6279 = 6279;

        @StyleableRes public static final int id5604 = 5604;
        @StyleableRes public static final int id5656 = 5656;
        @StyleableRes public static final int id5708 = 5708;
        @StyleableRes public static final int id5760 = 5760;
        @StyleableRes public static final int id5812 = 5812;
        @StyleableRes public static final int id5864 = 5864;
        @StyleableRes public static final int id5916 = 5916;
        @StyleableRes public static final int id5968 = 5968;
        @StyleableRes public static final int id6020 = 6020;
        @StyleableRes public static final int id6072 = 6072;
        @StyleableRes public static final int id6124 = 6124;
        @StyleableRes public static final int id6176 = 6176;
        @StyleableRes public static final int id6228 = 6228;
        @StyleableRes public static final int id6280 = 6280;

        @StyleableRes public static final int id5605 = 5605;
        @StyleableRes public static final int id5657 = 5657;
        @StyleableRes public static final int id5709 = 5709;
        @StyleableRes public static final int id5761 = 5761;
        @StyleableRes public static final int id5813 = 5813;
        @StyleableRes public static final int id5865 = 5865;
        @StyleableRes public static final int id5917 = 5917;
        @StyleableRes public static final int id5969 = 5969;
        @StyleableRes public static final int id6021 = 6021;
        @StyleableRes public static final int id6073 = 6073;
        @StyleableRes public static final int id6125 = 6125;
        @StyleableRes public static final int id6177 = 6177;
        @StyleableRes public static final int id6229 = 6229;
        @StyleableRes public static final int id6281 = 6281;

        @StyleableRes public static final int id5606 = 5606;
        @StyleableRes public static final int id5658 = 5658;
        @StyleableRes public static final int id5710 = 5710;
        @StyleableRes public static final int id5762 = 5762;
        @StyleableRes public static final int id5814 = 5814;
        @StyleableRes public static final int id5866 = 5866;
        @StyleableRes public static final int id5918 = 5918;
        @StyleableRes public static final int id5970 = 5970;
        @StyleableRes public static final int id6022 = 6022;
        @StyleableRes public static final int id6074 = 6074;
        @StyleableRes public static final int id6126 = 6126;
        @StyleableRes public static final int id6178 = 6178;
        @StyleableRes public static final int id6230 = 6230;
        @StyleableRes public static final int id6282 = 6282;

        @StyleableRes public static final int id5607 = 5607;
        @StyleableRes public static final int id5659 = 5659;
        @StyleableRes public static final int id5711 = 5711;
        @StyleableRes public static final int id5763 = 5763;
        @StyleableRes public static final int id5815 = 5815;
        @StyleableRes public static final int id5867 = 5867;
        @StyleableRes public static final int id5919 = 5919;
        @StyleableRes public static final int id5971 = 5971;
        @StyleableRes public static final int id6023 = 6023;
        @StyleableRes public static final int id6075 = 6075;
        @StyleableRes public static final int id6127 = 6127;
        @StyleableRes public static final int id6179 = 6179;
        @StyleableRes public static final int id6231 = 6231;
        @StyleableRes public static final int id6283 = 6283;

        @StyleableRes public static final int id5608 = 5608;
        @StyleableRes public static final int id5660 = 5660;
        @StyleableRes public static final int id5712 = 5712;
        @StyleableRes public static final int id5764 = 5764;
        @StyleableRes public static final int id5816 = 5816;
        @StyleableRes public static final int id5868 = 5868;
        @StyleableRes public static final int id5920 = 5920;
        @StyleableRes public static final int id5972 = 5972;
        @StyleableRes public static final int id6024 = 6024;
        @StyleableRes public static final int id6076 = 6076;
        @StyleableRes public static final int id6128 = 6128;
        @StyleableRes public static final int id6180 = 6180;
        @StyleableRes public static final int id6232 = 6232;
        @StyleableRes public static final int id6284 = 6284;

        @StyleableRes public static final int id5609 = 5609;
        @StyleableRes public static final int id5661 = 5661;
        @StyleableRes public static final int id5713 = 5713;
        @StyleableRes public static final int id5765 = 5765;
        @StyleableRes public static final int id5817 = 5817;
        @StyleableRes public static final int id5869 = 5869;
        @StyleableRes public static final int id5921 = 5921;
        @StyleableRes public static final int id5973 = 5973;
        @StyleableRes public static final int id6025 = 6025;
        @StyleableRes public static final int id6077 = 6077;
        @StyleableRes public static final int id6129 = 6129;
        @StyleableRes public static final int id6181 = 6181;
        @StyleableRes public static final int id6233 = 6233;
        @StyleableRes public static final int id6285 = 6285;

        @StyleableRes public static final int id5610 = 5610;
        @StyleableRes public static final int id5662 = 5662;
        @StyleableRes public static final int id5714 = 5714;
        @StyleableRes public static final int id5766 = 5766;
        @StyleableRes public static final int id5818 = 5818;
        @StyleableRes public static final int id5870 = 5870;
        @StyleableRes public static final int id5922 = 5922;
        @StyleableRes public static final int id5974 = 5974;
        @StyleableRes public static final int id6026 = 6026;
        @StyleableRes public static final int id6078 = 6078;
        @StyleableRes public static final int id6130 = 6130;
        @StyleableRes public static final int id6182 = 6182;
        @StyleableRes public static final int id6234 = 6234;
        @StyleableRes public static final int id6286 = 6286;

        @StyleableRes public static final int id5611 = 5611;
        @StyleableRes public static final int id5663 = 5663;
        @StyleableRes public static final int id5715 = 5715;
        @StyleableRes public static final int id5767 = 5767;
        @StyleableRes public static final int id5819 = 5819;
        @StyleableRes public static final int id5871 = 5871;
        @StyleableRes public static final int id5923 = 5923;
        @StyleableRes public static final int id5975 = 5975;
        @StyleableRes public static final int id6027 = 6027;
        @StyleableRes public static final int id6079 = 6079;
        @StyleableRes public static final int id6131 = 6131;
        @StyleableRes public static final int id6183 = 6183;
        @StyleableRes public static final int id6235 = 6235;
        @StyleableRes public static final int id6287 = 6287;

        @StyleableRes public static final int id5612 = 5612;
        @StyleableRes public static final int id5664 = 5664;
        @StyleableRes public static final int id5716 = 5716;
        @StyleableRes public static final int id5768 = 5768;
        @StyleableRes public static final int id5820 = 5820;
        @StyleableRes public static final int id5872 = 5872;
        @StyleableRes public static final int id5924 = 5924;
        @StyleableRes public static final int id5976 = 5976;
        @StyleableRes public static final int id6028 = 6028;
        @StyleableRes public static final int id6080 = 6080;
        @StyleableRes public static final int id6132 = 6132;
        @StyleableRes public static final int id6184 = 6184;
        @StyleableRes public static final int id6236 = 6236;
        @StyleableRes public static final int id6288 = 6288;

        @StyleableRes public static final int id5613 = 5613;
        @StyleableRes public static final int id5665 = 5665;
        @StyleableRes public static final int id5717 = 5717;
        @StyleableRes public static final int id5769 = 5769;
        @StyleableRes public static final int id5821 = 5821;
        @StyleableRes public static final int id5873 = 5873;
        @StyleableRes public static final int id5925 = 5925;
        @StyleableRes public static final int id5977 = 5977;
        @StyleableRes public static final int id6029 = 6029;
        @StyleableRes public static final int id6081 = 6081;
        @StyleableRes public static final int id6133 = 6133;
        @StyleableRes public static final int id6185 = 6185;
        @StyleableRes public static final int id6237 = 6237;
        @StyleableRes public static final int id6289 = 6289;

        @StyleableRes public static final int id5614 = 5614;
        @StyleableRes public static final int id5666 = 5666;
        @StyleableRes public static final int id5718 = 5718;
        @StyleableRes public static final int id5770 = 5770;
        @StyleableRes public static final int id5822 = 5822;
        @StyleableRes public static final int id5874 = 5874;
        @StyleableRes public static final int id5926 = 5926;
        @StyleableRes public static final int id5978 = 5978;
        @StyleableRes public static final int id6030 = 6030;
        @StyleableRes public static final int id6082 = 6082;
        @StyleableRes public static final int id6134 = 6134;
        @StyleableRes public static final int id6186 = 6186;
        @StyleableRes public static final int id6238 = 6238;
        @StyleableRes public static final int id6290 = 6290;

        @StyleableRes public static final int id5615 = 5615;
        @StyleableRes public static final int id5667 = 5667;
        @StyleableRes public static final int id5719 = 5719;
        @StyleableRes public static final int id5771 = 5771;
        @StyleableRes public static final int id5823 = 5823;
        @StyleableRes public static final int id5875 = 5875;
        @StyleableRes public static final int id5927 = 5927;
        @StyleableRes public static final int id5979 = 5979;
        @StyleableRes public static final int id6031 = 6031;
        @StyleableRes public static final int id6083 = 6083;
        @StyleableRes public static final int id6135 = 6135;
        @StyleableRes public static final int id6187 = 6187;
        @StyleableRes public static final int id6239 = 6239;
        @StyleableRes public static final int id6291 = 6291;

        @StyleableRes public static final int id5616 = 5616;
        @StyleableRes public static final int id5668 = 5668;
        @StyleableRes public static final int id5720 = 5720;
        @StyleableRes public static final int id5772 = 5772;
        @StyleableRes public static final int id5824 = 5824;
        @StyleableRes public static final int id5876 = 5876;
        @StyleableRes public static final int id5928 = 5928;
        @StyleableRes public static final int id5980 = 5980;
        @StyleableRes public static final int id6032 = 6032;
        @StyleableRes public static final int id6084 = 6084;
        @StyleableRes public static final int id6136 = 6136;
        @StyleableRes public static final int id6188 = 6188;
        @StyleableRes public static final int id6240 = 6240;
        @StyleableRes public static final int id6292 = 6292;

        /**
         * This block has fifteen entries instead of fourteen. id5566 comes first, and from id5617
         * on each entry is one above its counterpart in the block before (5616 + 1 = 5617, 6292 +
         * 1 = 6293).
         */
        @StyleableRes public static final int id5566 = 5566;
        @StyleableRes public static final int id5617 = 5617;
        @StyleableRes public static final int id5669 = 5669;
        @StyleableRes public static final int id5721 = 5721;
        @StyleableRes public static final int id5773 = 5773;
        @StyleableRes public static final int id5825 = 5825;
        @StyleableRes public static final int id5877 = 5877;
        @StyleableRes public static final int id5929 = 5929;
        @StyleableRes public static final int id5981 = 5981;
        @StyleableRes public static final int id6033 = 6033;
        @StyleableRes public static final int id6085 = 6085;
        @StyleableRes public static final int id6137 = 6137;
        @StyleableRes public static final int id6189 = 6189;
        @StyleableRes public static final int id6241 = 6241;
        @StyleableRes public static final int id6293 = 6293;

        /**
         * Like the block above, this one holds fifteen entries and adds 1 to each value of that
         * block (5566 + 1 = 5567, 6293 + 1 = 6294).
         */
        @StyleableRes public static final int id5567 = 5567;
        @StyleableRes public static final int id5618 = 5618;
        @StyleableRes public static final int id5670 = 5670;
        @StyleableRes public static final int id5722 = 5722;
        @StyleableRes public static final int id5774 = 5774;
        @StyleableRes public static final int id5826 = 5826;
        @StyleableRes public static final int id5878 = 5878;
        @StyleableRes public static final int id5930 = 5930;
        @StyleableRes public static final int id5982 = 5982;
        @StyleableRes public static final int id6034 = 6034;
        @StyleableRes public static final int id6086 = 6086;
        @StyleableRes public static final int id6138 = 6138;
        @StyleableRes public static final int id6190 = 6190;
        @StyleableRes public static final int id6242 = 6242;
        @StyleableRes public static final int id6294 = 6294;

        /**
         * The first entries keep the same rule (5567 + 1 = 5568, 5618 + 1 = 5619); this block ends
         * at id6087, the last field of the class.
         */
        @StyleableRes public static final int id5568 = 5568;
        @StyleableRes public static final int id5619 = 5619;
        @StyleableRes public static final int id5671 = 5671;
        @StyleableRes public static final int id5723 = 5723;
        @StyleableRes public static final int id5775 = 5775;
        @StyleableRes public static final int id5827 = 5827;
        @StyleableRes public static final int id5879 = 5879;
        @StyleableRes public static final int id5931 = 5931;
        @StyleableRes public static final int id5983 = 5983;
        @StyleableRes public static final int id6035 = 6035;
        @StyleableRes public static final int id6087 = 6087;
    }
}
