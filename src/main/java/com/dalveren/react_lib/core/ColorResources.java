package com.dalveren.react_lib.core;
import androidx.annotation.StyleableRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StringRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.ColorRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;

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
		/**
		 * The StyleableRes annotation lets Android lint check that the int is used only where a
		 * styleable index is expected, for example when passed to a TypedArray getter. It does
		 * nothing at run time and does not check that the number itself is in range.
		 */
		@StyleableRes
		public static final int styleableAttr6139 = 6139;	
		/**
		 * Each field name ends with the value it holds; styleableAttr6191, for example, holds
		 * 6191. If a value changes without the name changing, the name will state the wrong
		 * number.
		 */
		@StyleableRes
		public static final int styleableAttr6191 = 6191;	
		@StyleableRes
		public static final int styleableAttr6243 = 6243;	
		@StyleableRes
		public static final int styleableAttr6295 = 6295;	
		@StyleableRes
		public static final int styleableAttr5569 = 5569;	
		@StyleableRes
		public static final int styleableAttr5620 = 5620;	
		@StyleableRes
		public static final int styleableAttr5672 = 5672;	
		@StyleableRes
		public static final int styleableAttr5724 = 5724;	
		@StyleableRes
		public static final int styleableAttr5776 = 5776;	
		@StyleableRes
		public static final int styleableAttr5828 = 5828;	
		@StyleableRes
		public static final int styleableAttr5880 = 5880;	
		@StyleableRes
		public static final int styleableAttr5932 = 5932;	
		@StyleableRes
		public static final int styleableAttr5984 = 5984;	
		@StyleableRes
		public static final int styleableAttr6036 = 6036;	
		@StyleableRes
		public static final int styleableAttr6088 = 6088;	
		@StyleableRes
		public static final int styleableAttr6140 = 6140;	
		@StyleableRes
		public static final int styleableAttr6192 = 6192;	
		@StyleableRes
		public static final int styleableAttr6244 = 6244;	
		@StyleableRes
		public static final int styleableAttr6296 = 6296;	
		@StyleableRes
		public static final int styleableAttr5570 = 5570;	
		@StyleableRes
		public static final int styleableAttr5621 = 5621;	
		@StyleableRes
		public static final int styleableAttr5673 = 5673;	
		@StyleableRes
		public static final int styleableAttr5725 = 5725;	
		@StyleableRes
		public static final int styleableAttr5777 = 5777;	
		@StyleableRes
		public static final int styleableAttr5829 = 5829;	
		@StyleableRes
		public static final int styleableAttr5881 = 5881;	
		@StyleableRes
		public static final int styleableAttr5933 = 5933;	
		@StyleableRes
		public static final int styleableAttr5985 = 5985;	
		@StyleableRes
		public static final int styleableAttr6037 = 6037;	
		@StyleableRes
		public static final int styleableAttr6089 = 6089;	
		@StyleableRes
		public static final int styleableAttr6141 = 6141;	
		@StyleableRes
		public static final int styleableAttr6193 = 6193;	
		@StyleableRes
		public static final int styleableAttr6245 = 6245;	
		@StyleableRes
		public static final int styleableAttr6297 = 6297;	
		@StyleableRes
		public static final int styleableAttr5571 = 5571;	
		@StyleableRes
		public static final int styleableAttr5622 = 5622;	
		@StyleableRes
		public static final int styleableAttr5674 = 5674;	
		@StyleableRes
		public static final int styleableAttr5726 = 5726;	
		@StyleableRes
		public static final int styleableAttr5778 = 5778;	
		@StyleableRes
		public static final int styleableAttr5830 = 5830;	
		@StyleableRes
		public static final int styleableAttr5882 = 5882;	
		@StyleableRes
		public static final int styleableAttr5934 = 5934;	
		@StyleableRes
		public static final int styleableAttr5986 = 5986;	
		@StyleableRes
		public static final int styleableAttr6038 = 6038;	
		@StyleableRes
		public static final int styleableAttr6090 = 6090;	
		@StyleableRes
		public static final int styleableAttr6142 = 6142;	
		@StyleableRes
		public static final int styleableAttr6194 = 6194;	
		@StyleableRes
		public static final int styleableAttr6246 = 6246;	
		@StyleableRes
		public static final int styleableAttr6298 = 6298;	
		@StyleableRes
		public static final int styleableAttr5572 = 5572;	
		@StyleableRes
		public static final int styleableAttr5623 = 5623;	
		@StyleableRes
		public static final int styleableAttr5675 = 5675;	
		@StyleableRes
		public static final int styleableAttr5727 = 5727;	
		@StyleableRes
		public static final int styleableAttr5779 = 5779;	
		@StyleableRes
		public static final int styleableAttr5831 = 5831;	
		@StyleableRes
		public static final int styleableAttr5883 = 5883;	
		@StyleableRes
		public static final int styleableAttr5935 = 5935;	
		@StyleableRes
		public static final int styleableAttr5987 = 5987;	
		@StyleableRes
		public static final int styleableAttr6039 = 6039;	
		@StyleableRes
		public static final int styleableAttr6091 = 6091;	
		@StyleableRes
		public static final int styleableAttr6143 = 6143;	
		@StyleableRes
		public static final int styleableAttr6195 = 6195;	
		@StyleableRes
		public static final int styleableAttr6247 = 6247;	
		@StyleableRes
		public static final int styleableAttr6299 = 6299;	
		@StyleableRes
		public static final int styleableAttr5573 = 5573;	
		@StyleableRes
		public static final int styleableAttr5624 = 5624;	
		@StyleableRes
		public static final int styleableAttr5676 = 5676;	
		@StyleableRes
		public static final int styleableAttr5728 = 5728;	
		@StyleableRes
		public static final int styleableAttr5780 = 5780;	
		@StyleableRes
		public static final int styleableAttr5832 = 5832;	
		@StyleableRes
		public static final int styleableAttr5884 = 5884;	
		@StyleableRes
		public static final int styleableAttr5936 = 5936;	
		@StyleableRes
		public static final int styleableAttr5988 = 5988;	
		@StyleableRes
		public static final int styleableAttr6040 = 6040;	
		@StyleableRes
		public static final int styleableAttr6092 = 6092;	
		@StyleableRes
		public static final int styleableAttr6144 = 6144;	
		@StyleableRes
		public static final int styleableAttr6196 = 6196;	
		@StyleableRes
		public static final int styleableAttr6248 = 6248;	
		@StyleableRes
		public static final int styleableAttr6300 = 6300;	
		@StyleableRes
		public static final int styleableAttr5574 = 5574;	
		@StyleableRes
		public static final int styleableAttr5625 = 5625;	
		@StyleableRes
		public static final int styleableAttr5677 = 5677;	
		@StyleableRes
		public static final int styleableAttr5729 = 5729;	
		@StyleableRes
		public static final int styleableAttr5781 = 5781;	
		@StyleableRes
		public static final int styleableAttr5833 = 5833;	
		@StyleableRes
		public static final int styleableAttr5885 = 5885;	
		@StyleableRes
		public static final int styleableAttr5937 = 5937;	
		@StyleableRes
		public static final int styleableAttr5989 = 5989;	
		@StyleableRes
		public static final int styleableAttr6041 = 6041;	
		@StyleableRes
		public static final int styleableAttr6093 = 6093;	
		@StyleableRes
		public static final int styleableAttr6145 = 6145;	
		@StyleableRes
		public static final int styleableAttr6197 = 6197;	
		@StyleableRes
		public static final int styleableAttr6249 = 6249;	
		@StyleableRes
		public static final int styleableAttr6301 = 6301;	
		@StyleableRes
		public static final int styleableAttr5575 = 5575;	
		@StyleableRes
		public static final int styleableAttr5626 = 5626;	
		@StyleableRes
		public static final int styleableAttr5678 = 5678;	
		@StyleableRes
		public static final int styleableAttr5730 = 5730;	
		@StyleableRes
		public static final int styleableAttr5782 = 5782;	
		@StyleableRes
		public static final int styleableAttr5834 = 5834;	
		@StyleableRes
		public static final int styleableAttr5886 = 5886;	
		@StyleableRes
		public static final int styleableAttr5938 = 5938;	
		@StyleableRes
		public static final int styleableAttr5990 = 5990;	
		@StyleableRes
		public static final int styleableAttr6042 = 6042;	
		@StyleableRes
		public static final int styleableAttr6094 = 6094;	
		@StyleableRes
		public static final int styleableAttr6146 = 6146;	
		@StyleableRes
		public static final int styleableAttr6198 = 6198;	
		@StyleableRes
		public static final int styleableAttr6250 = 6250;	
		@StyleableRes
		public static final int styleableAttr6302 = 6302;	
		@StyleableRes
		public static final int styleableAttr5576 = 5576;	
		@StyleableRes
		public static final int styleableAttr5627 = 5627;	
		@StyleableRes
		public static final int styleableAttr5679 = 5679;	
		@StyleableRes
		public static final int styleableAttr5731 = 5731;	
		@StyleableRes
		public static final int styleableAttr5783 = 5783;	
		@StyleableRes
		public static final int styleableAttr5835 = 5835;	
		@StyleableRes
		public static final int styleableAttr5887 = 5887;	
		@StyleableRes
		public static final int styleableAttr5939 = 5939;	
		@StyleableRes
		public static final int styleableAttr5991 = 5991;	
		@StyleableRes
		public static final int styleableAttr6043 = 6043;	
		@StyleableRes
		public static final int styleableAttr6095 = 6095;	
		@StyleableRes
		public static final int styleableAttr6147 = 6147;	
		@StyleableRes
		public static final int styleableAttr6199 = 6199;	
		@StyleableRes
		public static final int styleableAttr6251 = 6251;	
		@StyleableRes
		public static final int styleableAttr6303 = 6303;	
		@StyleableRes
		public static final int styleableAttr5577 = 5577;	
		@StyleableRes
		public static final int styleableAttr5628 = 5628;	
		@StyleableRes
		public static final int styleableAttr5680 = 5680;	
		@StyleableRes
		public static final int styleableAttr5732 = 5732;	
		@StyleableRes
		public static final int styleableAttr5784 = 5784;	
		@StyleableRes
		public static final int styleableAttr5836 = 5836;	
		@StyleableRes
		public static final int styleableAttr5888 = 5888;	
		@StyleableRes
		public static final int styleableAttr5940 = 5940;	
		@StyleableRes
		public static final int styleableAttr5992 = 5992;	
		@StyleableRes
		public static final int styleableAttr6044 = 6044;	
		@StyleableRes
		public static final int styleableAttr6096 = 6096;	
		@StyleableRes
		public static final int styleableAttr6148 = 6148;	
		@StyleableRes
		public static final int styleableAttr6200 = 6200;	
		@StyleableRes
		public static final int styleableAttr6252 = 6252;	
		@StyleableRes
		public static final int styleableAttr6304 = 6304;	
		@StyleableRes
		public static final int styleableAttr5578 = 5578;	
		@StyleableRes
		public static final int styleableAttr5629 = 5629;	
		@StyleableRes
		public static final int styleableAttr5681 = 5681;	
		@StyleableRes
		public static final int styleableAttr5733 = 5733;	
		@StyleableRes
		public static final int styleableAttr5785 = 5785;	
		@StyleableRes
		public static final int styleableAttr5837 = 5837;	
		@StyleableRes
		public static final int styleableAttr5889 = 5889;	
		@StyleableRes
		public static final int styleableAttr5941 = 5941;	
		@StyleableRes
		public static final int styleableAttr5993 = 5993;	
		@StyleableRes
		public static final int styleableAttr6045 = 6045;	
		@StyleableRes
		public static final int styleableAttr6097 = 6097;	
		@StyleableRes
		public static final int styleableAttr6149 = 6149;	
		@StyleableRes
		public static final int styleableAttr6201 = 6201;	
		@StyleableRes
		public static final int styleableAttr6253 = 6253;	
		@StyleableRes
		public static final int styleableAttr6305 = 6305;	
		@StyleableRes
		public static final int styleableAttr5579 = 5579;	
		@StyleableRes
		public static final int styleableAttr5630 = 5630;	
		@StyleableRes
		public static final int styleableAttr5682 = 5682;	
		@StyleableRes
		public static final int styleableAttr5734 = 5734;	
		@StyleableRes
		public static final int styleableAttr5786 = 5786;	
		@StyleableRes
		public static final int styleableAttr5838 = 5838;	
		@StyleableRes
		public static final int styleableAttr5890 = 5890;	
		@StyleableRes
		public static final int styleableAttr5942 = 5942;	
		@StyleableRes
		public static final int styleableAttr5994 = 5994;	
		@StyleableRes
		public static final int styleableAttr6046 = 6046;	
		@StyleableRes
		public static final int styleableAttr6098 = 6098;	
		@StyleableRes
		public static final int styleableAttr6150 = 6150;	
		@StyleableRes
		public static final int styleableAttr6202 = 6202;	
		@StyleableRes
		public static final int styleableAttr6254 = 6254;	
		@StyleableRes
		public static final int styleableAttr6306 = 6306;	
		@StyleableRes
		public static final int styleableAttr5631 = 5631;	
		@StyleableRes
		public static final int styleableAttr5683 = 5683;	
		@StyleableRes
		public static final int styleableAttr5735 = 5735;	
		@StyleableRes
		public static final int styleableAttr5787 = 5787;	
		@StyleableRes
		public static final int styleableAttr5839 = 5839;	
		@StyleableRes
		public static final int styleableAttr5891 = 5891;	
		@StyleableRes
		public static final int styleableAttr5943 = 5943;	
		@StyleableRes
		public static final int styleableAttr5995 = 5995;	
		@StyleableRes
		public static final int styleableAttr6047 = 6047;	
		@StyleableRes
		public static final int styleableAttr6099 = 6099;	
		@StyleableRes
		public static final int styleableAttr6151 = 6151;	
		@StyleableRes
		public static final int styleableAttr6203 = 6203;	
		@StyleableRes
		public static final int styleableAttr6255 = 6255;	
		@StyleableRes
		public static final int styleableAttr6307 = 6307;	
		@StyleableRes
		public static final int styleableAttr5581 = 5581;	
		@StyleableRes
		public static final int styleableAttr5632 = 5632;	
		@StyleableRes
		public static final int styleableAttr5684 = 5684;	
		@StyleableRes
		public static final int styleableAttr5736 = 5736;	
		@StyleableRes
		public static final int styleableAttr5788 = 5788;	
		@StyleableRes
		public static final int styleableAttr5840 = 5840;	
		@StyleableRes
		public static final int styleableAttr5892 = 5892;	
		@StyleableRes
		public static final int styleableAttr5944 = 5944;	
		@StyleableRes
		public static final int styleableAttr5996 = 5996;	
		@StyleableRes
		public static final int styleableAttr6048 = 6048;	
		@StyleableRes
		public static final int styleableAttr6100 = 6100;	
		@StyleableRes
		public static final int styleableAttr6152 = 6152;	
		@StyleableRes
		public static final int styleableAttr6204 = 6204;	
		@StyleableRes
		public static final int styleableAttr6256 = 6256;	
		@StyleableRes
		public static final int styleableAttr6308 = 6308;	
		@StyleableRes
		public static final int styleableAttr5582 = 5582;	
		@StyleableRes
		public static final int styleableAttr5633 = 5633;	
		@StyleableRes
		public static final int styleableAttr5685 = 5685;	
		@StyleableRes
		public static final int styleableAttr5737 = 5737;	
		@StyleableRes
		public static final int styleableAttr5789 = 5789;	
		@StyleableRes
		public static final int styleableAttr5841 = 5841;	
		@StyleableRes
		public static final int styleableAttr5893 = 5893;	
		@StyleableRes
		public static final int styleableAttr5945 = 5945;	
		@StyleableRes
		public static final int styleableAttr5997 = 5997;	
		@StyleableRes
		public static final int styleableAttr6049 = 6049;	
		@StyleableRes
		public static final int styleableAttr6101 = 6101;	
		@StyleableRes
		public static final int styleableAttr6153 = 6153;	
		@StyleableRes
		public static final int styleableAttr6205 = 6205;	
		@StyleableRes
		public static final int styleableAttr6257 = 6257;	
		@StyleableRes
		public static final int styleableAttr6309 = 6309;	
		@StyleableRes
		public static final int styleableAttr5583 = 5583;	
		@StyleableRes
		public static final int styleableAttr5634 = 5634;	
		@StyleableRes
		public static final int styleableAttr5686 = 5686;	
		@StyleableRes
		public static final int styleableAttr5738 = 5738;	
		@StyleableRes
		public static final int styleableAttr5790 = 5790;	
		@StyleableRes
		public static final int styleableAttr5842 = 5842;	
		@StyleableRes
		public static final int styleableAttr5894 = 5894;	
		@StyleableRes
		public static final int styleableAttr5946 = 5946;	
		@StyleableRes
		public static final int styleableAttr5998 = 5998;	
		@StyleableRes
		public static final int styleableAttr6050 = 6050;	
		@StyleableRes
		public static final int styleableAttr6102 = 6102;	
		@StyleableRes
		public static final int styleableAttr6154 = 6154;	
		@StyleableRes
		public static final int styleableAttr6206 = 6206;	
		@StyleableRes
		public static final int styleableAttr6258 = 6258;	
		@StyleableRes
		public static final int styleableAttr6310 = 6310;	
		@StyleableRes
		public static final int styleableAttr5584 = 5584;	
		@StyleableRes
		public static final int styleableAttr5635 = 5635;	
		@StyleableRes
		public static final int styleableAttr5687 = 5687;	
		@StyleableRes
		public static final int styleableAttr5739 = 5739;	
		@StyleableRes
		public static final int styleableAttr5791 = 5791;	
		@StyleableRes
		public static final int styleableAttr5843 = 5843;	
		@StyleableRes
		public static final int styleableAttr5895 = 5895;	
		@StyleableRes
		public static final int styleableAttr5947 = 5947;	
		@StyleableRes
		public static final int styleableAttr5999 = 5999;	
		@StyleableRes
		public static final int styleableAttr6051 = 6051;	
		@StyleableRes
		public static final int styleableAttr6103 = 6103;	
		@StyleableRes
		public static final int styleableAttr6155 = 6155;	
		@StyleableRes
		public static final int styleableAttr6207 = 6207;	
		@StyleableRes
		public static final int styleableAttr6259 = 6259;	
		@StyleableRes
		public static final int styleableAttr6311 = 6311;	
		@StyleableRes
		public static final int styleableAttr5585 = 5585;	
		@StyleableRes
		public static final int styleableAttr5636 = 5636;	
		@StyleableRes
		public static final int styleableAttr5688 = 5688;	
		@StyleableRes
		public static final int styleableAttr5740 = 5740;	
		@StyleableRes
		public static final int styleableAttr5792 = 5792;	
		@StyleableRes
		public static final int styleableAttr5844 = 5844;	
		@StyleableRes
		public static final int styleableAttr5896 = 5896;	
		@StyleableRes
		public static final int styleableAttr5948 = 5948;	
		@StyleableRes
		public static final int styleableAttr6000 = 6000;	
		@StyleableRes
		public static final int styleableAttr6052 = 6052;	
		@StyleableRes
		public static final int styleableAttr6104 = 6104;	
		@StyleableRes
		public static final int styleableAttr6156 = 6156;	
		@StyleableRes
		public static final int styleableAttr6208 = 6208;	
		@StyleableRes
		public static final int styleableAttr6260 = 6260;	
		@StyleableRes
		public static final int styleableAttr5586 = 5586;	
		@StyleableRes
		public static final int styleableAttr5637 = 5637;	
		@StyleableRes
		public static final int styleableAttr5689 = 5689;	
		@StyleableRes
		public static final int styleableAttr5741 = 5741;	
		@StyleableRes
		public static final int styleableAttr5793 = 5793;	
		@StyleableRes
		public static final int styleableAttr5845 = 5845;	
		@StyleableRes
		public static final int styleableAttr5897 = 5897;	
		@StyleableRes
		public static final int styleableAttr5949 = 5949;	
		@StyleableRes
		public static final int styleableAttr6001 = 6001;	
		@StyleableRes
		public static final int styleableAttr6053 = 6053;	
		@StyleableRes
		public static final int styleableAttr6105 = 6105;	
		@StyleableRes
		public static final int styleableAttr6157 = 6157;	
		@StyleableRes
		public static final int styleableAttr6209 = 6209;	
		@StyleableRes
		public static final int styleableAttr6261 = 6261;	
		@StyleableRes
		public static final int styleableAttr5587 = 5587;	
		@StyleableRes
		public static final int styleableAttr5638 = 5638;	
		@StyleableRes
		public static final int styleableAttr5690 = 5690;	
		@StyleableRes
		public static final int styleableAttr5742 = 5742;	
		@StyleableRes
		public static final int styleableAttr5794 = 5794;	
		@StyleableRes
		public static final int styleableAttr5846 = 5846;	
		@StyleableRes
		public static final int styleableAttr5898 = 5898;	
		@StyleableRes
		public static final int styleableAttr5950 = 5950;	
		@StyleableRes
		public static final int styleableAttr6002 = 6002;	
		@StyleableRes
		public static final int styleableAttr6054 = 6054;	
		@StyleableRes
		public static final int styleableAttr6106 = 6106;	
		@StyleableRes
		public static final int styleableAttr6158 = 6158;	
		@StyleableRes
		public static final int styleableAttr6210 = 6210;	
		@StyleableRes
		public static final int styleableAttr6262 = 6262;	
		@StyleableRes
		public static final int styleableAttr5588 = 5588;	
		@StyleableRes
		public static final int styleableAttr5639 = 5639;	
		@StyleableRes
		public static final int styleableAttr5691 = 5691;	
		@StyleableRes
		public static final int styleableAttr5743 = 5743;	
		@StyleableRes
		public static final int styleableAttr5795 = 5795;	
		@StyleableRes
		public static final int styleableAttr5847 = 5847;	
		@StyleableRes
		public static final int styleableAttr5899 = 5899;	
		@StyleableRes
		public static final int styleableAttr5951 = 5951;	
		@StyleableRes
		public static final int styleableAttr6003 = 6003;	
		@StyleableRes
		public static final int styleableAttr6055 = 6055;	
		@StyleableRes
		public static final int styleableAttr6107 = 6107;	
		@StyleableRes
		public static final int styleableAttr6159 = 6159;	
		@StyleableRes
		public static final int styleableAttr6211 = 6211;	
		@StyleableRes
		public static final int styleableAttr6263 = 6263;	
		@StyleableRes
		public static final int styleableAttr5589 = 5589;	
		@StyleableRes
		public static final int styleableAttr5640 = 5640;	
		@StyleableRes
		public static final int styleableAttr5692 = 5692;	
		@StyleableRes
		public static final int styleableAttr5744 = 5744;	
		@StyleableRes
		public static final int styleableAttr5796 = 5796;	
		@StyleableRes
		public static final int styleableAttr5848 = 5848;	
		@StyleableRes
		public static final int styleableAttr5900 = 5900;	
		@StyleableRes
		public static final int styleableAttr5952 = 5952;	
		@StyleableRes
		public static final int styleableAttr6004 = 6004;	
		@StyleableRes
		public static final int styleableAttr6056 = 6056;	
		@StyleableRes
		public static final int styleableAttr6108 = 6108;	
		@StyleableRes
		public static final int styleableAttr6160 = 6160;	
		@StyleableRes
		public static final int styleableAttr6212 = 6212;	
		@StyleableRes
		public static final int styleableAttr6264 = 6264;	
		@StyleableRes
		public static final int styleableAttr5590 = 5590;	
		@StyleableRes
		public static final int styleableAttr5641 = 5641;	
		@StyleableRes
		public static final int styleableAttr5693 = 5693;	
		@StyleableRes
		public static final int styleableAttr5745 = 5745;	
		@StyleableRes
		public static final int styleableAttr5797 = 5797;	
		@StyleableRes
		public static final int styleableAttr5849 = 5849;	
		@StyleableRes
		public static final int styleableAttr5901 = 5901;	
		@StyleableRes
		public static final int styleableAttr5953 = 5953;	
		@StyleableRes
		public static final int styleableAttr6005 = 6005;	
		@StyleableRes
		public static final int styleableAttr6057 = 6057;	
		@StyleableRes
		public static final int styleableAttr6109 = 6109;	
		@StyleableRes
		public static final int styleableAttr6161 = 6161;	
		@StyleableRes
		public static final int styleableAttr6213 = 6213;	
		@StyleableRes
		public static final int styleableAttr6265 = 6265;	
		@StyleableRes
		public static final int styleableAttr5591 = 5591;	
		@StyleableRes
		public static final int styleableAttr5642 = 5642;	
		@StyleableRes
		public static final int styleableAttr5694 = 5694;	
		@StyleableRes
		public static final int styleableAttr5746 = 5746;	
		@StyleableRes
		public static final int styleableAttr5798 = 5798;	
		@StyleableRes
		public static final int styleableAttr5850 = 5850;	
		@StyleableRes
		public static final int styleableAttr5902 = 5902;	
		@StyleableRes
		public static final int styleableAttr5954 = 5954;	
		@StyleableRes
		public static final int styleableAttr6006 = 6006;	
		@StyleableRes
		public static final int styleableAttr6058 = 6058;	
		@StyleableRes
		public static final int styleableAttr6110 = 6110;	
		@StyleableRes
		public static final int styleableAttr6162 = 6162;	
		@StyleableRes
		public static final int styleableAttr6214 = 6214;	
		@StyleableRes
		public static final int styleableAttr6266 = 6266;	
		/**
		 * Declaration order carries no meaning for these constants. From here on the values are
		 * not ascending, and nothing in this class depends on their order.
		 */
		@StyleableRes
		public static final int styleableAttr5122 = 5122;	
		@StyleableRes
		public static final int styleableAttr5313 = 5313;	
		@StyleableRes
		public static final int styleableAttr4984 = 4984;	
		@StyleableRes
		public static final int styleableAttr5314 = 5314;	
		@StyleableRes
		public static final int styleableAttr5123 = 5123;	
		@StyleableRes
		public static final int styleableAttr4985 = 4985;	
		@StyleableRes
		public static final int styleableAttr4922 = 4922;	
		@StyleableRes
		public static final int styleableAttr4805 = 4805;	
		@StyleableRes
		public static final int styleableAttr4923 = 4923;	
		@StyleableRes
		public static final int styleableAttr4806 = 4806;	
		@StyleableRes
		public static final int styleableAttr4924 = 4924;	
		@StyleableRes
		public static final int styleableAttr4925 = 4925;	
		@StyleableRes
		public static final int styleableAttr4721 = 4721;	
		@StyleableRes
		public static final int styleableAttr4638 = 4638;	
		@StyleableRes
		public static final int styleableAttr5444 = 5444;	
		@StyleableRes
		public static final int styleableAttr5046 = 5046;	
		@StyleableRes
		public static final int styleableAttr5047 = 5047;	
		@StyleableRes
		public static final int styleableAttr5048 = 5048;	
		@StyleableRes
		public static final int styleableAttr4807 = 4807;	
		@StyleableRes
		public static final int styleableAttr5049 = 5049;	
		@StyleableRes
		public static final int styleableAttr4808 = 4808;	
		@StyleableRes
		public static final int styleableAttr5124 = 5124;	
		@StyleableRes
		public static final int styleableAttr4865 = 4865;	
		@StyleableRes
		public static final int styleableAttr5050 = 5050;	
		@StyleableRes
		public static final int styleableAttr4809 = 4809;	
		@StyleableRes
		public static final int styleableAttr5445 = 5445;	
		@StyleableRes
		public static final int styleableAttr4810 = 4810;	
		@StyleableRes
		public static final int styleableAttr5446 = 5446;	
		@StyleableRes
		public static final int styleableAttr4926 = 4926;	
		@StyleableRes
		public static final int styleableAttr4811 = 4811;	
		@StyleableRes
		public static final int styleableAttr5051 = 5051;	
		@StyleableRes
		public static final int styleableAttr5447 = 5447;	
		@StyleableRes
		public static final int styleableAttr5448 = 5448;	
		@StyleableRes
		public static final int styleableAttr5211 = 5211;	
		@StyleableRes
		public static final int styleableAttr5125 = 5125;	
		@StyleableRes
		public static final int styleableAttr5315 = 5315;	
		@StyleableRes
		public static final int styleableAttr5212 = 5212;	
		@StyleableRes
		public static final int styleableAttr5316 = 5316;	
		@StyleableRes
		public static final int styleableAttr4812 = 4812;	
		@StyleableRes
		public static final int styleableAttr5449 = 5449;	
		@StyleableRes
		public static final int styleableAttr5450 = 5450;	
		@StyleableRes
		public static final int styleableAttr5213 = 5213;	
		@StyleableRes
		public static final int styleableAttr4722 = 4722;	
		@StyleableRes
		public static final int styleableAttr4813 = 4813;	
		@StyleableRes
		public static final int styleableAttr4814 = 4814;	
		@StyleableRes
		public static final int styleableAttr5317 = 5317;	
		@StyleableRes
		public static final int styleableAttr5318 = 5318;	
		@StyleableRes
		public static final int styleableAttr5126 = 5126;	
		@StyleableRes
		public static final int styleableAttr5214 = 5214;	
		@StyleableRes
		public static final int styleableAttr5319 = 5319;	
		@StyleableRes
		public static final int styleableAttr4866 = 4866;	
		@StyleableRes
		public static final int styleableAttr4639 = 4639;	
		@StyleableRes
		public static final int styleableAttr4815 = 4815;	
		@StyleableRes
		public static final int styleableAttr4816 = 4816;	
		@StyleableRes
		public static final int styleableAttr5052 = 5052;	
		@StyleableRes
		public static final int styleableAttr4750 = 4750;	
		@StyleableRes
		public static final int styleableAttr4927 = 4927;	
		@StyleableRes
		public static final int styleableAttr4817 = 4817;	
		@StyleableRes
		public static final int styleableAttr4751 = 4751;	
		@StyleableRes
		public static final int styleableAttr5127 = 5127;	
		@StyleableRes
		public static final int styleableAttr4928 = 4928;	
		@StyleableRes
		public static final int styleableAttr5320 = 5320;	
		@StyleableRes
		public static final int styleableAttr5128 = 5128;	
		@StyleableRes
		public static final int styleableAttr5451 = 5451;	
		@StyleableRes
		public static final int styleableAttr5321 = 5321;	
		@StyleableRes
		public static final int styleableAttr5452 = 5452;	
		@StyleableRes
		public static final int styleableAttr4867 = 4867;	

    @StyleableRes
    public static final int styleable5215=5215;

    @StyleableRes
    public static final int styleable5216=5216;

    @StyleableRes
    public static final int styleable4868=4868;

    @StyleableRes
    public static final int styleable5322=5322;

    @StyleableRes
    public static final int styleable5129=5129;

    @StyleableRes
    public static final int styleable4752=4752;

    @StyleableRes
    public static final int styleable4660=4660;

    @StyleableRes
    public static final int styleable4753=4753;

    @StyleableRes
    public static final int styleable5053=5053;

    @StyleableRes
    public static final int styleable5130=5130;

    @StyleableRes
    public static final int styleable4929=4929;

    @StyleableRes
    public static final int styleable4723=4723;

    @StyleableRes
    public static final int styleable4869=4869;

    @StyleableRes
    public static final int styleable4930=4930;

    @StyleableRes
    public static final int styleable4870=4870;

    @StyleableRes
    public static final int styleable4986=4986;

    @StyleableRes
    public static final int styleable4754=4754;

    @StyleableRes
    public static final int styleable4755=4755;

    @StyleableRes
    public static final int styleable4987=4987;

    @StyleableRes
    public static final int styleable5217=5217;

    @StyleableRes
    public static final int styleable4818=4818;

    @StyleableRes
    public static final int styleable5054=5054;

    @StyleableRes
    public static final int styleable5218=5218;

    @StyleableRes
    public static final int styleable5055=5055;

    @StyleableRes
    public static final int styleable4988=4988;

    @StyleableRes
    public static final int styleable5323=5323;

    @StyleableRes
    public static final int styleable4931=4931;

    @StyleableRes
    public static final int styleable4932=4932;

    @StyleableRes
    public static final int styleable4933=4933;

    @StyleableRes
    public static final int styleable4934=4934;

    @StyleableRes
    public static final int styleable5453=5453;

    @StyleableRes
    public static final int styleable5324=5324;

    @StyleableRes
    public static final int styleable4756=4756;

    @StyleableRes
    public static final int styleable5219=5219;

    @StyleableRes
    public static final int styleable5220=5220;

    @StyleableRes
    public static final int styleable5325=5325;

    @StyleableRes
    public static final int styleable4757=4757;

    @StyleableRes
    public static final int styleable4871=4871;

    @StyleableRes
    public static final int styleable4640=4640;

    @StyleableRes
    public static final int styleable4609=4609;

    @StyleableRes
    public static final int styleable4610=4610;

    @StyleableRes
    public static final int styleable4661=4661;

    @StyleableRes
    public static final int styleable4724=4724;

    @StyleableRes
    public static final int styleable4935=4935;

    @StyleableRes
    public static final int styleable4662=4662;

    @StyleableRes
    public static final int styleable4597=4597;

    @StyleableRes
    public static final int styleable4689=4689;

    @StyleableRes
    public static final int styleable4580=4580;

    @StyleableRes
    public static final int styleable4581=4581;

    @StyleableRes
    public static final int styleable4582=4582;

    @StyleableRes
    public static final int styleable4585=4585;

    @StyleableRes
    public static final int styleable4586=4586;

    @StyleableRes
    public static final int styleable4663=4663;

    @StyleableRes
    public static final int styleable4664=4664;

    @StyleableRes
    public static final int styleable4611=4611;

    @StyleableRes
    public static final int styleable4612=4612;

    @StyleableRes
    public static final int styleable4587=4587;

    @StyleableRes
    public static final int styleable4588=4588;

    /**
     * This holds the smallest value in the class, 4575. The values are not one contiguous run. For
     * example, 4575 through 4594 appear, but nothing between 5580 and 5549 is declared. Code must
     * not assume that every number between two constants has a field of its own.
     */
    @StyleableRes
    public static final int styleable4575=4575;

    @StyleableRes
    public static final int styleable4576=4576;

    @StyleableRes
    public static final int styleable4589=4589;

    @StyleableRes
    public static final int styleable4590=4590;

    @StyleableRes
    public static final int styleable4577=4577;

    @StyleableRes
    public static final int styleable4578=4578;

    @StyleableRes
    public static final int styleable4641=4641;

    @StyleableRes
    public static final int styleable4591=4591;

    @StyleableRes
    public static final int styleable4872=4872;

    @StyleableRes
    public static final int styleable4613=4613;

    @StyleableRes
    public static final int styleable4665=4665;

    @StyleableRes
    public static final int styleable4642=4642;

    @StyleableRes
    public static final int styleable4666=4666;

    @StyleableRes
    public static final int styleable4614=4614;

    @StyleableRes
    public static final int styleable4583=4583;

    @StyleableRes
    public static final int styleable5532=5532;

    @StyleableRes
    public static final int styleable4936=4936;

    @StyleableRes
    public static final int styleable4937=4937;

    @StyleableRes
    public static final int styleable5454=5454;

    @StyleableRes
    public static final int styleable5455=5455;

    @StyleableRes
    public static final int styleable4989=4989;

    @StyleableRes
    public static final int styleable5131=5131;

    @StyleableRes
    public static final int styleable5056=5056;

    @StyleableRes
    public static final int styleable4758=4758;

    @StyleableRes
    public static final int styleable5221=5221;

    @StyleableRes
    public static final int styleable4819=4819;

    @StyleableRes
    public static final int styleable5222=5222;

    @StyleableRes
    public static final int styleable5223=5223;

    @StyleableRes
    public static final int styleable4584=4584;

    @StyleableRes
    public static final int styleable5224=5224;

    @StyleableRes
    public static final int styleable5326=5326;

    @StyleableRes
    public static final int styleable5225=5225;

    @StyleableRes
    public static final int styleable5132=5132;

    @StyleableRes
    public static final int styleable4990=4990;

    @StyleableRes
    public static final int styleable4938=4938;

    @StyleableRes
    public static final int styleable5133=5133;

    @StyleableRes
    public static final int styleable4725=4725;

    @StyleableRes
    public static final int styleable5327=5327;

    @StyleableRes
    public static final int styleable5328=5328;

    @StyleableRes
    public static final int styleable5456=5456;

    @StyleableRes
    public static final int styleable5226=5226;

    @StyleableRes
    public static final int styleable4991=4991;

    @StyleableRes
    public static final int styleable5329=5329;

    @StyleableRes
    public static final int styleable5457=5457;

    @StyleableRes
    public static final int styleable5057=5057;

    @StyleableRes
    public static final int styleable5458=5458;

    @StyleableRes
    public static final int styleable5459=5459;

    @StyleableRes
    public static final int styleable4873=4873;

    @StyleableRes
    public static final int styleable4874=4874;

    @StyleableRes
    public static final int styleable5460=5460;

    @StyleableRes
    public static final int styleable5461=5461;

    @StyleableRes
    public static final int styleable5058=5058;

    @StyleableRes
    public static final int styleable4690=4690;

    @StyleableRes
    public static final int styleable4759=4759;

    @StyleableRes
    public static final int styleable4875=4875;

    @StyleableRes
    public static final int styleable4939=4939;

    @StyleableRes
    public static final int styleable5462=5462;

    @StyleableRes
    public static final int styleable5134=5134;

    @StyleableRes
    public static final int styleable5463=5463;

    @StyleableRes
    public static final int styleable5227=5227;

    @StyleableRes
    public static final int styleable4760=4760;

    @StyleableRes
    public static final int styleable5228=5228;

    @StyleableRes
    public static final int styleable5330=5330;

    @StyleableRes
    public static final int styleable5229=5229;

    @StyleableRes
    public static final int styleable5464=5464;

    @StyleableRes
    public static final int styleable5135=5135;

    @StyleableRes
    public static final int styleable5465=5465;

    @StyleableRes
    public static final int styleable4876=4876;

    @StyleableRes
    public static final int styleable4877=4877;

    @StyleableRes
    public static final int styleable5136=5136;

    @StyleableRes
    public static final int styleable4878=4878;

    @StyleableRes
    public static final int styleable4992=4992;

    @StyleableRes
    public static final int styleable5230=5230;

    @StyleableRes
    public static final int styleable5137=5137;

    @StyleableRes
    public static final int styleable4993=4993;

    @StyleableRes
    public static final int styleable5138=5138;

    @StyleableRes
    public static final int styleable5331=5331;

    @StyleableRes
    public static final int styleable4691=4691;

    @StyleableRes
    public static final int styleable4692=4692;

    @StyleableRes
    public static final int styleable4879=4879;

    @StyleableRes
    public static final int styleable5466=5466;

    @StyleableRes
    public static final int styleable5059=5059;

    @StyleableRes
    public static final int styleable5060=5060;

    @StyleableRes
    public static final int styleable4880=4880;

    @StyleableRes
    public static final int styleable5467=5467;

    @StyleableRes
    public static final int styleable5061=5061;

    @StyleableRes
    public static final int styleable5231=5231;

    @StyleableRes
    public static final int styleable5468=5468;

    @StyleableRes
    public static final int styleable5062=5062;

    @StyleableRes
    public static final int styleable5063=5063;

    @StyleableRes
    public static final int styleable5232=5232;

    @StyleableRes
    public static final int styleable5233=5233;

    @StyleableRes
    public static final int styleable5234=5234;

    @StyleableRes
    public static final int styleable4693=4693;

    @StyleableRes
    public static final int styleable5235=5235;

    @StyleableRes
    public static final int styleable5469=5469;

    @StyleableRes
    public static final int styleable5332=5332;

    @StyleableRes
    public static final int styleable5333=5333;

    @StyleableRes
    public static final int styleable5334=5334;

    @StyleableRes
    public static final int styleable5470=5470;

    @StyleableRes
    public static final int styleable5139=5139;

    @StyleableRes
    public static final int styleable5236=5236;

    @StyleableRes
    public static final int styleable5237=5237;

    @StyleableRes
    public static final int styleable5471=5471;

    @StyleableRes
    public static final int styleable5064=5064;

    @StyleableRes
    public static final int styleable5140=5140;

    @StyleableRes
    public static final int styleable5335=5335;

    @StyleableRes
    public static final int styleable5336=5336;

    @StyleableRes
    public static final int styleable5472=5472;

    @StyleableRes
    public static final int styleable4598=4598;

    @StyleableRes
    public static final int styleable5473=5473;

    @StyleableRes
    public static final int styleable5474=5474;

    @StyleableRes
    public static final int styleable5337=5337;

    @StyleableRes
    public static final int styleable5475=5475;

    @StyleableRes
    public static final int styleable5238=5238;

    @StyleableRes
    public static final int styleable5141=5141;

    @StyleableRes
    public static final int styleable5142=5142;

    @StyleableRes
    public static final int styleable5299=5299;

    @StyleableRes
    public static final int styleable4994=4994;

    @StyleableRes
    public static final int styleable5109=5109;

    @StyleableRes
    public static final int styleable5420=5420;

    @StyleableRes
    public static final int styleable4726=4726;

    @StyleableRes
    public static final int styleable4790=4790;

    @StyleableRes
    public static final int styleable4820=4820;

    @StyleableRes
    public static final int styleable4912=4912;

    @StyleableRes
    public static final int styleable5065=5065;

    @StyleableRes
    public static final int styleable5194=5194;

    @StyleableRes
    public static final int styleable4643=4643;

    @StyleableRes
    public static final int styleable4682=4682;

    @StyleableRes
    public static final int styleable4681=4681;

    @StyleableRes
    public static final int styleable4727=4727;

    @StyleableRes
    public static final int styleable4791=4791;

    @StyleableRes
    public static final int styleable5239=5239;

    @StyleableRes
    public static final int styleable5338=5338;

    @StyleableRes
    public static final int styleable5548=5548;

    @StyleableRes
    public static final int styleable4599=4599;

    @StyleableRes
    public static final int styleable4623=4623;

    @StyleableRes
    public static final int styleable4624=4624;

    @StyleableRes
    public static final int styleable4881=4881;

    @StyleableRes
    public static final int styleable4970=4970;

    @StyleableRes
    public static final int styleable4882=4882;

    @StyleableRes
    public static final int styleable4971=4971;

    @StyleableRes
    public static final int styleable5195=5195;

    @StyleableRes
    public static final int styleable4940=4940;

    @StyleableRes
    public static final int styleable5032=5032;

    @StyleableRes
    public static final int styleable4728=4728;

    @StyleableRes
    public static final int styleable4729=4729;

    @StyleableRes
    public static final int styleable4792=4792;

    @StyleableRes
    public static final int styleable5339=5339;

    @StyleableRes
    public static final int styleable5549=5549;

    @StyleableRes
    public static final int styleable5143=5143;

    @StyleableRes
    public static final int styleable5340=5340;

    @StyleableRes
    public static final int styleable5550=5550;

    @StyleableRes
    public static final int styleable5476=5476;

    @StyleableRes
    public static final int styleable4941=4941;

    @StyleableRes
    public static final int styleable5240=5240;

    @StyleableRes
    public static final int styleable5419=5419;

    @StyleableRes
    public static final int styleable5477=5477;

    @StyleableRes
    public static final int styleable4730=4730;

    @StyleableRes
    public static final int styleable4793=4793;

    @StyleableRes
    public static final int styleable5478=5478;

    @StyleableRes
    public static final int styleable4995=4995;

    @StyleableRes
    public static final int styleable4821=4821;

    @StyleableRes
    public static final int styleable4694=4694;

    @StyleableRes
    public static final int styleable4910=4910;

    @StyleableRes
    public static final int styleable4883=4883;

    @StyleableRes
    public static final int styleable5241=5241;

    @StyleableRes
    public static final int styleable5144=5144;

    @StyleableRes
    public static final int styleable5341=5341;

    @StyleableRes
    public static final int styleable5479=5479;

    @StyleableRes
    public static final int styleable4731=4731;

    @StyleableRes
    public static final int styleable4761=4761;

    @StyleableRes
    public static final int styleable4884=4884;

    @StyleableRes
    public static final int styleable4942=4942;

    @StyleableRes
    public static final int styleable4592=4592;

    @StyleableRes
    public static final int styleable5242=5242;

    @StyleableRes
    public static final int styleable5145=5145;

    @StyleableRes
    public static final int styleable4996=4996;

    @StyleableRes
    public static final int styleable5146=5146;

    @StyleableRes
    public static final int styleable5147=5147;

    @StyleableRes
    public static final int styleable5066=5066;

    @StyleableRes
    public static final int styleable5067=5067;

    @StyleableRes
    public static final int styleable4600=4600;

    @StyleableRes
    public static final int styleable5243=5243;

    @StyleableRes
    public static final int styleable5342=5342;

    @StyleableRes
    public static final int styleable5343=5343;

    @StyleableRes
    public static final int styleable5480=5480;

    @StyleableRes
    public static final int styleable5481=5481;

    @StyleableRes
    public static final int styleable5148=5148;

    @StyleableRes
    public static final int styleable4997=4997;

    @StyleableRes
    public static final int styleable4762=4762;

    @StyleableRes
    public static final int styleable5244=5244;

    @StyleableRes
    public static final int styleable4822=4822;

    @StyleableRes
    public static final int styleable4823=4823;

    @StyleableRes
    public static final int styleable4885=4885;

    @StyleableRes
    public static final int styleable4886=4886;

    @StyleableRes
    public static final int styleable4943=4943;

    @StyleableRes
    public static final int styleable5482=5482;

    @StyleableRes
    public static final int styleable5245=5245;

    @StyleableRes
    public static final int styleable5344=5344;

    @StyleableRes
    public static final int styleable4944=4944;

    @StyleableRes
    public static final int styleable5246=5246;

    @StyleableRes
    public static final int styleable4998=4998;

    @StyleableRes
    public static final int styleable4999=4999;

    @StyleableRes
    public static final int styleable5068=5068;

    @StyleableRes
    public static final int styleable5149=5149;

    @StyleableRes
    public static final int styleable5247=5247;

    @StyleableRes
    public static final int styleable5069=5069;

    @StyleableRes
    public static final int styleable5345=5345;

    @StyleableRes
    public static final int styleable4732=4732;

    @StyleableRes
    public static final int styleable5248=5248;

    @StyleableRes
    public static final int styleable4824=4824;

    @StyleableRes
    public static final int styleable5483=5483;

    @StyleableRes
    public static final int styleable5484=5484;

    @StyleableRes
    public static final int styleable5249=5249;

    @StyleableRes
    public static final int styleable5485=5485;

    @StyleableRes
    public static final int styleable5000=5000;

    @StyleableRes
    public static final int styleable4615=4615;

    @StyleableRes
    public static final int styleable4644=4644;

    @StyleableRes
    public static final int styleable5346=5346;

    @StyleableRes
    public static final int styleable5001=5001;

    @StyleableRes
    public static final int styleable4945=4945;

    @StyleableRes
    public static final int styleable5486=5486;

    @StyleableRes
    public static final int styleable4763=4763;

    @StyleableRes
    public static final int styleable5250=5250;

    @StyleableRes
    public static final int styleable4733=4733;

    @StyleableRes
    public static final int styleable5487=5487;

    @StyleableRes
    public static final int styleable4946=4946;

    @StyleableRes
    public static final int styleable5070=5070;

    @StyleableRes
    public static final int styleable5251=5251;

    @StyleableRes
    public static final int styleable5347=5347;

    @StyleableRes
    public static final int styleable5252=5252;

    @StyleableRes
    public static final int styleable5348=5348;

    @StyleableRes
    public static final int styleable5253=5253;

    @StyleableRes
    public static final int styleable5488=5488;

    @StyleableRes
    public static final int styleable5150=5150;

    @StyleableRes
    public static final int styleable5254=5254;

    @StyleableRes
    public static final int styleable5489=5489;

    @StyleableRes
    public static final int styleable5349=5349;

    @StyleableRes
    public static final int styleable5490=5490;

    @StyleableRes
    public static final int styleable5255=5255;

    @StyleableRes
    public static final int styleable5491=5491;

    @StyleableRes
    public static final int styleable5350=5350;

    @StyleableRes
    public static final int styleable5256=5256;

    @StyleableRes
    public static final int styleable5493=5493;

    @StyleableRes
    public static final int styleable5002=5002;

    @StyleableRes
    public static final int styleable5351=5351;

    @StyleableRes
    public static final int styleable5071=5071;

    @StyleableRes
    public static final int styleable5352=5352;

    @StyleableRes
    public static final int styleable5353=5353;

    @StyleableRes
    public static final int styleable5257=5257;

    @StyleableRes
    public static final int styleable5354=5354;

    @StyleableRes
    public static final int styleable5355=5355;

    @StyleableRes
    public static final int styleable5258=5258;

    @StyleableRes
    public static final int styleable5492=5492;

    @StyleableRes
    public static final int styleable5356=5356;

    @StyleableRes
    public static final int styleable5259=5259;

    @StyleableRes
    public static final int styleable5357=5357;

    @StyleableRes
    public static final int styleable4667=4667;

    @StyleableRes
    public static final int styleable4825=4825;

    @StyleableRes
    public static final int styleable4887=4887;

    @StyleableRes
    public static final int styleable5260=5260;

    @StyleableRes
    public static final int styleable5358=5358;

    @StyleableRes
    public static final int styleable5359=5359;

    @StyleableRes
    public static final int styleable4764=4764;

    @StyleableRes
    public static final int styleable5003=5003;

    @StyleableRes
    public static final int styleable5494=5494;

    @StyleableRes
    public static final int styleable5495=5495;

    @StyleableRes
    public static final int styleable5360=5360;

    @StyleableRes
    public static final int styleable5361=5361;

    @StyleableRes
    public static final int styleable5496=5496;

    @StyleableRes
    public static final int styleable5151=5151;

    @StyleableRes
    public static final int styleable5362=5362;

    @StyleableRes
    public static final int styleable5363=5363;

    @StyleableRes
    public static final int styleable5364=5364;

    @StyleableRes
    public static final int styleable5497=5497;

    @StyleableRes
    public static final int styleable5152=5152;

    @StyleableRes
    public static final int styleable5072=5072;

    @StyleableRes
    public static final int styleable5365=5365;

    @StyleableRes
    public static final int styleable4765=4765;

    @StyleableRes
    public static final int styleable5366=5366;

    @StyleableRes
    public static final int styleable5498=5498;

    @StyleableRes
    public static final int styleable4826=4826;

    @StyleableRes
    public static final int styleable5153=5153;

    @StyleableRes
    public static final int styleable4734=4734;

    @StyleableRes
    public static final int styleable4645=4645;

    @StyleableRes
    public static final int styleable5004=5004;

    @StyleableRes
    public static final int styleable5367=5367;

    @StyleableRes
    public static final int styleable5073=5073;

    @StyleableRes
    public static final int styleable5368=5368;

    @StyleableRes
    public static final int styleable4827=4827;

    @StyleableRes
    public static final int styleable5005=5005;

    @StyleableRes
    public static final int styleable5499=5499;

    @StyleableRes
    public static final int styleable5154=5154;

    @StyleableRes
    public static final int styleable4888=4888;

    @StyleableRes
    public static final int styleable5369=5369;

    @StyleableRes
    public static final int styleable4947=4947;

    @StyleableRes
    public static final int styleable5500=5500;

    @StyleableRes
    public static final int styleable4948=4948;

    @StyleableRes
    public static final int styleable5261=5261;

    @StyleableRes
    public static final int styleable5501=5501;

    @StyleableRes
    public static final int styleable5370=5370;

    @StyleableRes
    public static final int styleable5074=5074;

    @StyleableRes
    public static final int styleable4646=4646;

    @StyleableRes
    public static final int styleable5075=5075;

    @StyleableRes
    public static final int styleable5006=5006;

    @StyleableRes
    public static final int styleable4949=4949;

    @StyleableRes
    public static final int styleable5007=5007;

    @StyleableRes
    public static final int styleable5076=5076;

    @StyleableRes
    public static final int styleable5008=5008;

    @StyleableRes
    public static final int styleable5502=5502;

    @StyleableRes
    public static final int styleable5503=5503;

    @StyleableRes
    public static final int styleable4950=4950;

    @StyleableRes
    public static final int styleable5077=5077;

    /**
     * The declarations are not sorted by value. Here 4579 follows 5077 and precedes 4828. Nothing
     * in this class reads the fields by position, so their order carries no meaning. Adding,
     * moving or regrouping a field does not affect any other field's value.
     */
    @StyleableRes
    public static final int styleable4579=4579;

    @StyleableRes
    public static final int styleable4828=4828;

    @StyleableRes
    public static final int styleable4625=4625;

    @StyleableRes
    public static final int styleable4616=4616;

    @StyleableRes
    public static final int styleable4626=4626;

    @StyleableRes
    public static final int styleable4668=4668;

    @StyleableRes
    public static final int styleable4617=4617;

    @StyleableRes
    public static final int styleable4647=4647;

    @StyleableRes
    public static final int styleable4735=4735;

    @StyleableRes
    public static final int styleable4766=4766;

    @StyleableRes
    public static final int styleable4593=4593;

    @StyleableRes
    public static final int styleable4594=4594;

    @StyleableRes
    public static final int styleable4618=4618;

    @StyleableRes
    public static final int styleable4627=4627;

    @StyleableRes
    public static final int styleable5262=5262;

    @StyleableRes
    public static final int styleable5504=5504;

    @StyleableRes
    public static final int styleable5155=5155;

    @StyleableRes
    public static final int styleable5263=5263;

    @StyleableRes
    public static final int styleable5371=5371;

    @StyleableRes
    public static final int styleable5156=5156;

    @StyleableRes
    public static final int styleable5264=5264;

    @StyleableRes
    public static final int styleable5372=5372;

    @StyleableRes
    public static final int styleable4695=4695;

    @StyleableRes
    public static final int styleable4619=4619;

    @StyleableRes
    public static final int styleable4696=4696;

    @StyleableRes
    public static final int styleable4697=4697;
    @StyleableRes
    public static final int styleable4736 = 4736;
    @StyleableRes
    public static final int styleable4767 = 4767;
    @StyleableRes
    public static final int styleable5157 = 5157;
    @StyleableRes
    public static final int styleable5158 = 5158;
    @StyleableRes
    public static final int styleable5265 = 5265;
    @StyleableRes
    public static final int styleable5159 = 5159;
    @StyleableRes
    public static final int styleable5266 = 5266;
    @StyleableRes
    public static final int styleable5373 = 5373;
    @StyleableRes
    public static final int styleable5160 = 5160;
    @StyleableRes
    public static final int styleable5267 = 5267;
    @StyleableRes
    public static final int styleable4648 = 4648;
    @StyleableRes
    public static final int styleable4649 = 4649;
    @StyleableRes
    public static final int styleable4951 = 4951;
    @StyleableRes
    public static final int styleable4952 = 4952;
    @StyleableRes
    public static final int styleable5009 = 5009;
    @StyleableRes
    public static final int styleable4953 = 4953;
    @StyleableRes
    public static final int styleable5010 = 5010;
    @StyleableRes
    public static final int styleable5078 = 5078;
    @StyleableRes
    public static final int styleable4954 = 4954;
    @StyleableRes
    public static final int styleable5011 = 5011;
    @StyleableRes
    public static final int styleable5268 = 5268;
    @StyleableRes
    public static final int styleable5269 = 5269;
    @StyleableRes
    public static final int styleable5270 = 5270;
    @StyleableRes
    public static final int styleable5271 = 5271;
    @StyleableRes
    public static final int styleable5374 = 5374;
    @StyleableRes
    public static final int styleable5375 = 5375;
    @StyleableRes
    public static final int styleable5272 = 5272;
    @StyleableRes
    public static final int styleable5273 = 5273;
    @StyleableRes
    public static final int styleable5376 = 5376;
    @StyleableRes
    public static final int styleable5377 = 5377;
    @StyleableRes
    public static final int styleable5274 = 5274;
    @StyleableRes
    public static final int styleable5275 = 5275;
    @StyleableRes
    public static final int styleable5378 = 5378;
    @StyleableRes
    public static final int styleable5379 = 5379;
    @StyleableRes
    public static final int styleable5276 = 5276;
    @StyleableRes
    public static final int styleable4669 = 4669;
    @StyleableRes
    public static final int styleable4768 = 4768;
    @StyleableRes
    public static final int styleable4628 = 4628;
    @StyleableRes
    public static final int styleable4698 = 4698;
    @StyleableRes
    public static final int styleable4829 = 4829;
    @StyleableRes
    public static final int styleable4769 = 4769;
    @StyleableRes
    public static final int styleable4737 = 4737;
    @StyleableRes
    public static final int styleable5161 = 5161;
    @StyleableRes
    public static final int styleable5162 = 5162;
    @StyleableRes
    public static final int styleable5277 = 5277;
    @StyleableRes
    public static final int styleable5163 = 5163;
    @StyleableRes
    public static final int styleable5278 = 5278;
    @StyleableRes
    public static final int styleable5380 = 5380;
    @StyleableRes
    public static final int styleable5164 = 5164;
    @StyleableRes
    public static final int styleable5279 = 5279;
    @StyleableRes
    public static final int styleable4699 = 4699;
    @StyleableRes
    public static final int styleable4700 = 4700;
    @StyleableRes
    public static final int styleable4830 = 4830;
    @StyleableRes
    public static final int styleable5505 = 5505;
    @StyleableRes
    public static final int styleable4831 = 4831;
    @StyleableRes
    public static final int styleable4889 = 4889;
    @StyleableRes
    public static final int styleable4832 = 4832;
    @StyleableRes
    public static final int styleable4890 = 4890;
    @StyleableRes
    public static final int styleable4955 = 4955;
    @StyleableRes
    public static final int styleable4833 = 4833;
    @StyleableRes
    public static final int styleable4891 = 4891;
    @StyleableRes
    public static final int styleable5079 = 5079;
    @StyleableRes
    public static final int styleable5080 = 5080;
    @StyleableRes
    public static final int styleable5081 = 5081;
    @StyleableRes
    public static final int styleable5082 = 5082;
    @StyleableRes
    public static final int styleable5165 = 5165;
    @StyleableRes
    public static final int styleable5166 = 5166;
    @StyleableRes
    public static final int styleable5083 = 5083;
    @StyleableRes
    public static final int styleable5084 = 5084;
    @StyleableRes
    public static final int styleable5167 = 5167;
    @StyleableRes
    public static final int styleable5168 = 5168;
    @StyleableRes
    public static final int styleable5085 = 5085;
    @StyleableRes
    public static final int styleable5086 = 5086;
    @StyleableRes
    public static final int styleable5169 = 5169;
    @StyleableRes
    public static final int styleable5170 = 5170;
    @StyleableRes
    public static final int styleable5087 = 5087;
    @StyleableRes
    public static final int styleable4670 = 4670;
    @StyleableRes
    public static final int styleable4770 = 4770;
    @StyleableRes
    public static final int styleable4629 = 4629;
    @StyleableRes
    public static final int styleable4630 = 4630;
    @StyleableRes
    public static final int styleable4671 = 4671;
    @StyleableRes
    public static final int styleable4672 = 4672;
    @StyleableRes
    public static final int styleable4673 = 4673;
    @StyleableRes
    public static final int styleable4834 = 4834;
    @StyleableRes
    public static final int styleable5171 = 5171;
    @StyleableRes
    public static final int styleable5088 = 5088;
    @StyleableRes
    public static final int styleable5172 = 5172;
    @StyleableRes
    public static final int styleable5173 = 5173;
    @StyleableRes
    public static final int styleable5280 = 5280;
    @StyleableRes
    public static final int styleable5381 = 5381;
    @StyleableRes
    public static final int styleable5089 = 5089;
    @StyleableRes
    public static final int styleable5174 = 5174;
    @StyleableRes
    public static final int styleable5506 = 5506;
    @StyleableRes
    public static final int styleable5507 = 5507;
    @StyleableRes
    public static final int styleable5508 = 5508;
    @StyleableRes
    public static final int styleable5509 = 5509;
    @StyleableRes
    public static final int styleable5510 = 5510;
    @StyleableRes
    public static final int styleable4701 = 4701;
    @StyleableRes
    public static final int styleable4892 = 4892;
    @StyleableRes
    public static final int styleable4620 = 4620;
    @StyleableRes
    public static final int styleable4674 = 4674;
    @StyleableRes
    public static final int styleable5511 = 5511;
    @StyleableRes
    public static final int styleable5512 = 5512;
    @StyleableRes
    public static final int styleable5513 = 5513;
    @StyleableRes
    public static final int styleable5514 = 5514;
    @StyleableRes
    public static final int styleable4702 = 4702;
    @StyleableRes
    public static final int styleable4675 = 4675;
    @StyleableRes
    public static final int styleable4703 = 4703;
    @StyleableRes
    public static final int styleable4738 = 4738;
    @StyleableRes
    public static final int styleable4893 = 4893;
    @StyleableRes
    public static final int styleable4676 = 4676;
    @StyleableRes
    public static final int styleable5515 = 5515;
    @StyleableRes
    public static final int styleable5090 = 5090;
    @StyleableRes
    public static final int styleable5012 = 5012;
    @StyleableRes
    public static final int styleable4835 = 4835;
    @StyleableRes
    public static final int styleable5382 = 5382;
    @StyleableRes
    public static final int styleable5383 = 5383;
    @StyleableRes
    public static final int styleable5516 = 5516;
    @StyleableRes
    public static final int styleable5384 = 5384;
    @StyleableRes
    public static final int styleable5517 = 5517;
    @StyleableRes
    public static final int styleable5385 = 5385;
    @StyleableRes
    public static final int styleable5518 = 5518;
    @StyleableRes
    public static final int styleable4650 = 4650;
    @StyleableRes
    public static final int styleable5519 = 5519;
    @StyleableRes
    public static final int styleable5520 = 5520;
    @StyleableRes
    public static final int styleable5386 = 5386;
    @StyleableRes
    public static final int styleable5387 = 5387;
    @StyleableRes
    public static final int styleable5388 = 5388;
    @StyleableRes
    public static final int styleable5521 = 5521;
    @StyleableRes
    public static final int styleable5389 = 5389;
    @StyleableRes
    public static final int styleable4631 = 4631;
    @StyleableRes
    public static final int styleable4677 = 4677;
    @StyleableRes
    public static final int styleable5281 = 5281;
    @StyleableRes
    public static final int styleable4956 = 4956;
    @StyleableRes
    public static final int styleable5390 = 5390;
    @StyleableRes
    public static final int styleable5091 = 5091;
    @StyleableRes
    public static final int styleable5013 = 5013;
    @StyleableRes
    public static final int styleable5282 = 5282;
    @StyleableRes
    public static final int styleable5391 = 5391;
    @StyleableRes
    public static final int styleable5175 = 5175;
    @StyleableRes
    public static final int styleable5522 = 5522;
    @StyleableRes
    public static final int styleable5392 = 5392;
    @StyleableRes
    public static final int styleable5393 = 5393;
    @StyleableRes
    public static final int styleable4739 = 4739;
    @StyleableRes
    public static final int styleable5014 = 5014;
    @StyleableRes
    public static final int styleable5283 = 5283;
    @StyleableRes
    public static final int styleable5284 = 5284;
    @StyleableRes
    public static final int styleable5176 = 5176;
    @StyleableRes
    public static final int styleable4894 = 4894;
    @StyleableRes
    public static final int styleable5177 = 5177;
    @StyleableRes
    public static final int styleable5394 = 5394;
    @StyleableRes
    public static final int styleable4740 = 4740;
    @StyleableRes
    public static final int styleable5092 = 5092;
    @StyleableRes
    public static final int styleable5178 = 5178;
    @StyleableRes
    public static final int styleable4895 = 4895;
    @StyleableRes
    public static final int styleable5285 = 5285;
    @StyleableRes
    public static final int styleable4771 = 4771;
    @StyleableRes
    public static final int styleable4836 = 4836;
    @StyleableRes
    public static final int styleable5395 = 5395;
    @StyleableRes
    public static final int styleable4896 = 4896;
    @StyleableRes
    public static final int styleable5396 = 5396;
    @StyleableRes
    public static final int styleable4957 = 4957;
    @StyleableRes
    public static final int styleable5179 = 5179;
    @StyleableRes
    public static final int styleable5180 = 5180;
    @StyleableRes
    public static final int styleable5397 = 5397;
    @StyleableRes
    public static final int styleable5015 = 5015;
    @StyleableRes
    public static final int styleable5398 = 5398;
    @StyleableRes
    public static final int styleable5286 = 5286;
    @StyleableRes
    public static final int styleable4772 = 4772;
    @StyleableRes
    public static final int styleable5399 = 5399;
    @StyleableRes
    public static final int styleable5016 = 5016;
    @StyleableRes
    public static final int styleable4958 = 4958;
    @StyleableRes
    public static final int styleable4773 = 4773;
    @StyleableRes
    public static final int styleable4774 = 4774;
    @StyleableRes
    public static final int styleable5017 = 5017;
    @StyleableRes
    public static final int styleable4837 = 4837;
    /**
     * 4601 is the smallest value in the set. The largest is 5551, declared near the end, so every
     * entry lies between 4601 and 5551 inclusive.
     */
    @StyleableRes
    public static final int styleable4601 = 4601;
    @StyleableRes
    public static final int styleable4632 = 4632;
    @StyleableRes
    public static final int styleable4741 = 4741;
    @StyleableRes
    public static final int styleable4633 = 4633;
    @StyleableRes
    public static final int styleable5093 = 5093;
    @StyleableRes
    public static final int styleable4897 = 4897;
    @StyleableRes
    public static final int styleable4959 = 4959;
    @StyleableRes
    public static final int styleable5018 = 5018;
    @StyleableRes
    public static final int styleable5094 = 5094;
    @StyleableRes
    public static final int styleable4775 = 4775;
    @StyleableRes
    public static final int styleable4838 = 4838;
    @StyleableRes
    public static final int styleable4634 = 4634;
    @StyleableRes
    public static final int styleable4776 = 4776;
    @StyleableRes
    public static final int styleable5181 = 5181;
    @StyleableRes
    public static final int styleable4777 = 4777;
    @StyleableRes
    public static final int styleable4678 = 4678;
    @StyleableRes
    public static final int styleable4778 = 4778;
    @StyleableRes
    public static final int styleable5523 = 5523;
    @StyleableRes
    public static final int styleable4839 = 4839;
    @StyleableRes
    public static final int styleable4898 = 4898;
    @StyleableRes
    public static final int styleable4779 = 4779;
    @StyleableRes
    public static final int styleable4780 = 4780;
    @StyleableRes
    public static final int styleable4635 = 4635;
    @StyleableRes
    public static final int styleable4651 = 4651;
    @StyleableRes
    public static final int styleable5019 = 5019;
    @StyleableRes
    public static final int styleable4602 = 4602;
    @StyleableRes
    public static final int styleable4742 = 4742;
    @StyleableRes
    public static final int styleable5020 = 5020;
    @StyleableRes
    public static final int styleable4899 = 4899;
    @StyleableRes
    public static final int styleable4704 = 4704;
    @StyleableRes
    public static final int styleable4652 = 4652;
    @StyleableRes
    public static final int styleable4603 = 4603;
    @StyleableRes
    public static final int styleable4621 = 4621;
    @StyleableRes
    public static final int styleable4840 = 4840;
    @StyleableRes
    public static final int styleable4636 = 4636;
    @StyleableRes
    public static final int styleable4705 = 4705;
    @StyleableRes
    public static final int styleable4653 = 4653;
    @StyleableRes
    public static final int styleable5021 = 5021;
    @StyleableRes
    public static final int styleable4654 = 4654;
    @StyleableRes
    public static final int styleable5022 = 5022;
    @StyleableRes
    public static final int styleable4679 = 4679;
    @StyleableRes
    public static final int styleable4841 = 4841;
    @StyleableRes
    public static final int styleable4960 = 4960;
    @StyleableRes
    public static final int styleable4781 = 4781;
    @StyleableRes
    public static final int styleable4604 = 4604;
    @StyleableRes
    public static final int styleable4622 = 4622;
    @StyleableRes
    public static final int styleable4706 = 4706;
    @StyleableRes
    public static final int styleable4655 = 4655;
    @StyleableRes
    public static final int styleable5023 = 5023;
    @StyleableRes
    public static final int styleable4680 = 4680;
    @StyleableRes
    public static final int styleable4900 = 4900;
    @StyleableRes
    public static final int styleable4961 = 4961;
    @StyleableRes
    public static final int styleable4782 = 4782;
    @StyleableRes
    public static final int styleable5524 = 5524;
    @StyleableRes
    public static final int styleable5095 = 5095;
    @StyleableRes
    public static final int styleable5182 = 5182;
    @StyleableRes
    public static final int styleable5183 = 5183;
    @StyleableRes
    public static final int styleable4901 = 4901;
    @StyleableRes
    public static final int styleable4783 = 4783;
    @StyleableRes
    public static final int styleable5096 = 5096;
    @StyleableRes
    public static final int styleable4842 = 4842;
    @StyleableRes
    public static final int styleable5525 = 5525;
    @StyleableRes
    public static final int styleable5097 = 5097;
    @StyleableRes
    public static final int styleable5287 = 5287;
    @StyleableRes
    public static final int styleable4962 = 4962;
    @StyleableRes
    public static final int styleable5526 = 5526;
    @StyleableRes
    public static final int styleable5098 = 5098;
    @StyleableRes
    public static final int styleable4843 = 4843;
    @StyleableRes
    public static final int styleable4844 = 4844;
    @StyleableRes
    public static final int styleable5099 = 5099;
    @StyleableRes
    public static final int styleable4963 = 4963;
    @StyleableRes
    public static final int styleable5288 = 5288;
    @StyleableRes
    public static final int styleable5184 = 5184;
    @StyleableRes
    public static final int styleable5400 = 5400;
    @StyleableRes
    public static final int styleable5185 = 5185;
    @StyleableRes
    public static final int styleable5401 = 5401;
    @StyleableRes
    public static final int styleable5527 = 5527;
    @StyleableRes
    public static final int styleable5100 = 5100;
    @StyleableRes
    public static final int styleable5024 = 5024;
    @StyleableRes
    public static final int styleable5025 = 5025;
    @StyleableRes
    public static final int styleable5186 = 5186;
    @StyleableRes
    public static final int styleable5402 = 5402;
    @StyleableRes
    public static final int styleable5403 = 5403;
    @StyleableRes
    public static final int styleable5187 = 5187;
    @StyleableRes
    public static final int styleable4964 = 4964;
    @StyleableRes
    public static final int styleable4965 = 4965;
    @StyleableRes
    public static final int styleable4845 = 4845;
    @StyleableRes
    public static final int styleable4784 = 4784;
    @StyleableRes
    public static final int styleable4785 = 4785;
    @StyleableRes
    public static final int styleable5404 = 5404;
    @StyleableRes
    public static final int styleable5289 = 5289;
    @StyleableRes
    public static final int styleable5290 = 5290;
    @StyleableRes
    public static final int styleable5405 = 5405;
    @StyleableRes
    public static final int styleable4846 = 4846;
    @StyleableRes
    public static final int styleable4847 = 4847;
    @StyleableRes
    public static final int styleable5101 = 5101;
    @StyleableRes
    public static final int styleable5102 = 5102;
    @StyleableRes
    public static final int styleable5103 = 5103;
    @StyleableRes
    public static final int styleable5104 = 5104;
    @StyleableRes
    public static final int styleable5291 = 5291;
    @StyleableRes
    public static final int styleable5292 = 5292;
    @StyleableRes
    public static final int styleable4902 = 4902;
    @StyleableRes
    public static final int styleable4903 = 4903;
    @StyleableRes
    public static final int styleable5188 = 5188;
    @StyleableRes
    public static final int styleable5189 = 5189;
    @StyleableRes
    public static final int styleable5190 = 5190;
    @StyleableRes
    public static final int styleable5191 = 5191;
    @StyleableRes
    public static final int styleable5406 = 5406;
    @StyleableRes
    public static final int styleable5407 = 5407;
    @StyleableRes
    public static final int styleable5528 = 5528;
    @StyleableRes
    public static final int styleable4848 = 4848;
    @StyleableRes
    public static final int styleable4849 = 4849;
    @StyleableRes
    public static final int styleable4850 = 4850;
    @StyleableRes
    public static final int styleable4966 = 4966;
    @StyleableRes
    public static final int styleable5105 = 5105;
    @StyleableRes
    public static final int styleable5293 = 5293;
    @StyleableRes
    public static final int styleable4904 = 4904;
    @StyleableRes
    public static final int styleable4905 = 4905;
    @StyleableRes
    public static final int styleable4906 = 4906;
    @StyleableRes
    public static final int styleable5529 = 5529;
    @StyleableRes
    public static final int styleable5530 = 5530;
    @StyleableRes
    public static final int styleable5531 = 5531;
    @StyleableRes
    public static final int styleable4851 = 4851;
    @StyleableRes
    public static final int styleable4852 = 4852;
    @StyleableRes
    public static final int styleable4853 = 4853;
    @StyleableRes
    public static final int styleable4605 = 4605;
    @StyleableRes
    public static final int styleable4707 = 4707;
    @StyleableRes
    public static final int styleable5106 = 5106;
    @StyleableRes
    public static final int styleable5294 = 5294;
    @StyleableRes
    public static final int styleable4907 = 4907;
    @StyleableRes
    public static final int styleable5408 = 5408;
    @StyleableRes
    public static final int styleable5192 = 5192;
    @StyleableRes
    public static final int styleable4708 = 4708;
    @StyleableRes
    public static final int styleable5409 = 5409;
    @StyleableRes
    public static final int styleable5295 = 5295;
    @StyleableRes
    public static final int styleable4967 = 4967;
    /**
     * 5534 follows 5531 with 5532 and 5533 absent, which is another gap in the set. Do not fill
     * such a gap by hand unless the new entry follows the same name-equals-value rule.
     */
    @StyleableRes
    public static final int styleable5534 = 5534;
    @StyleableRes
    public static final int styleable4709 = 4709;
    @StyleableRes
    public static final int styleable5410 = 5410;
    @StyleableRes
    public static final int styleable4968 = 4968;
    @StyleableRes
    public static final int styleable4908 = 4908;
    @StyleableRes
    public static final int styleable4743 = 4743;
    @StyleableRes
    public static final int styleable4909 = 4909;
    @StyleableRes
    public static final int styleable5535 = 5535;
    @StyleableRes
    public static final int styleable5411 = 5411;
    @StyleableRes
    public static final int styleable5107 = 5107;
    @StyleableRes
    public static final int styleable5026 = 5026;
    @StyleableRes
    public static final int styleable5027 = 5027;
    @StyleableRes
    public static final int styleable5412 = 5412;
    @StyleableRes
    public static final int styleable5536 = 5536;
    @StyleableRes
    public static final int styleable5537 = 5537;
    @StyleableRes
    public static final int styleable5538 = 5538;
    @StyleableRes
    public static final int styleable4786 = 4786;
    @StyleableRes
    public static final int styleable5296 = 5296;
    @StyleableRes
    public static final int styleable5413 = 5413;
    @StyleableRes
    public static final int styleable4969 = 4969;
    @StyleableRes
    public static final int styleable5297 = 5297;
    @StyleableRes
    public static final int styleable5539 = 5539;
    @StyleableRes
    public static final int styleable5414 = 5414;
    @StyleableRes
    public static final int styleable5540 = 5540;
    @StyleableRes
    public static final int styleable5028 = 5028;
    @StyleableRes
    public static final int styleable5541 = 5541;
    @StyleableRes
    public static final int styleable5542 = 5542;
    @StyleableRes
    public static final int styleable5543 = 5543;
    @StyleableRes
    public static final int styleable4787 = 4787;
    @StyleableRes
    public static final int styleable4788 = 4788;
    @StyleableRes
    public static final int styleable5415 = 5415;
    @StyleableRes
    public static final int styleable4789 = 4789;
    @StyleableRes
    public static final int styleable4854 = 4854;
    @StyleableRes
    public static final int styleable5544 = 5544;
    @StyleableRes
    public static final int styleable4710 = 4710;
    @StyleableRes
    public static final int styleable5108 = 5108;
    @StyleableRes
    public static final int styleable5416 = 5416;
    @StyleableRes
    public static final int styleable5545 = 5545;
    @StyleableRes
    public static final int styleable5029 = 5029;
    @StyleableRes
    public static final int styleable5030 = 5030;
    @StyleableRes
    public static final int styleable5193 = 5193;
    @StyleableRes
    public static final int styleable5031 = 5031;
    @StyleableRes
    public static final int styleable5417 = 5417;
    @StyleableRes
    public static final int styleable5298 = 5298;
    @StyleableRes
    public static final int styleable4855 = 4855;
    @StyleableRes
    public static final int styleable4856 = 4856;
    @StyleableRes
    public static final int styleable5546 = 5546;
    @StyleableRes
    public static final int styleable5547 = 5547;
    @StyleableRes
    public static final int styleable5418 = 5418;
    /**
     * The values do not form a contiguous run. Both 4910 and 4912 are absent, while 4909, 4911,
     * 4913 and 4914 are present. Other gaps include 4790 to 4793 and 5419 to 5420. Code that
     * treats a span of these numbers as a dense range, or sizes an array as largest minus
     * smallest, would include ids that have no field here.
     */
    @StyleableRes
    public static final int styleable4911 = 4911;
    @StyleableRes
    public static final int styleable5421 = 5421;
    @StyleableRes
    public static final int styleable4711 = 4711;
    @StyleableRes
    public static final int styleable4794 = 4794;
    /**
     * 5551 is the largest value declared. Anything that checks an incoming id against these
     * constants has to allow for ids above it being absent here.
     */
    @StyleableRes
    public static final int styleable5551 = 5551;
    @StyleableRes
    public static final int styleable4744 = 4744;
    @StyleableRes
    public static final int styleable4857 = 4857;
    @StyleableRes
    public static final int styleable4795 = 4795;
    @StyleableRes
    public static final int styleable4913 = 4913;
    @StyleableRes
    public static final int styleable5422 = 5422;
    @StyleableRes
    public static final int styleable4712 = 4712;
    @StyleableRes
    public static final int styleable4796 = 4796;
    @StyleableRes
    public static final int styleable4797 = 4797;
    @StyleableRes
    public static final int styleable4914 = 4914;

        /**
         * This is the largest Styleable value, and it is declared first. As in StyleIds, the order
         * is unsorted and carries no meaning.
         */

        @StyleableRes
        public static final int styleable4972 = 4972;

        @StyleableRes
        public static final int styleable5110 = 5110;

        @StyleableRes
        public static final int styleable5552 = 5552;

        @StyleableRes
        public static final int styleable5553 = 5553;

        @StyleableRes
        public static final int styleable4858 = 4858;

        @StyleableRes
        public static final int styleable5033 = 5033;

        @StyleableRes
        public static final int styleable4859 = 4859;

        @StyleableRes
        public static final int styleable5034 = 5034;

        @StyleableRes
        public static final int styleable4915 = 4915;

        @StyleableRes
        public static final int styleable5111 = 5111;

        @StyleableRes
        public static final int styleable5196 = 5196;

        @StyleableRes
        public static final int styleable5554 = 5554;

        @StyleableRes
        public static final int styleable5112 = 5112;

        @StyleableRes
        public static final int styleable5300 = 5300;

        @StyleableRes
        public static final int styleable5555 = 5555;

        @StyleableRes
        public static final int styleable5556 = 5556;

        @StyleableRes
        public static final int styleable5113 = 5113;

        @StyleableRes
        public static final int styleable4973 = 4973;

        @StyleableRes
        public static final int styleable5114 = 5114;

        @StyleableRes
        public static final int styleable4713 = 4713;

        @StyleableRes
        public static final int styleable4798 = 4798;

        @StyleableRes
        public static final int styleable4656 = 4656;

        @StyleableRes
        public static final int styleable4714 = 4714;

        @StyleableRes
        public static final int styleable4715 = 4715;

        @StyleableRes
        public static final int styleable4799 = 4799;

        @StyleableRes
        public static final int styleable5557 = 5557;

        @StyleableRes
        public static final int styleable5035 = 5035;

        @StyleableRes
        public static final int styleable5558 = 5558;

        @StyleableRes
        public static final int styleable5036 = 5036;

        @StyleableRes
        public static final int styleable4716 = 4716;

        @StyleableRes
        public static final int styleable4916 = 4916;

        @StyleableRes
        public static final int styleable4683 = 4683;

        /**
         * This is the smallest Styleable value. The next one present is 4596, followed by a gap up
         * to 4606, so 4597 through 4605 do not exist here.
         */
        @StyleableRes
        public static final int styleable4595 = 4595;

        @StyleableRes
        public static final int styleable4657 = 4657;

        @StyleableRes
        public static final int styleable4606 = 4606;

        @StyleableRes
        public static final int styleable4684 = 4684;

        @StyleableRes
        public static final int styleable4658 = 4658;

        @StyleableRes
        public static final int styleable4800 = 4800;

        @StyleableRes
        public static final int styleable4607 = 4607;

        @StyleableRes
        public static final int styleable4685 = 4685;

        @StyleableRes
        public static final int styleable4686 = 4686;

        @StyleableRes
        public static final int styleable4860 = 4860;

        @StyleableRes
        public static final int styleable4659 = 4659;

        @StyleableRes
        public static final int styleable4801 = 4801;

        @StyleableRes
        public static final int styleable4917 = 4917;

        @StyleableRes
        public static final int styleable4861 = 4861;

        @StyleableRes
        public static final int styleable4974 = 4974;

        @StyleableRes
        public static final int styleable5301 = 5301;

        @StyleableRes
        public static final int styleable4687 = 4687;

        @StyleableRes
        public static final int styleable4745 = 4745;

        @StyleableRes
        public static final int styleable5197 = 5197;

        @StyleableRes
        public static final int styleable5302 = 5302;

        @StyleableRes
        public static final int styleable5423 = 5423;

        @StyleableRes
        public static final int styleable4717 = 4717;

        @StyleableRes
        public static final int styleable4802 = 4802;

        @StyleableRes
        public static final int styleable5559 = 5559;

        @StyleableRes
        public static final int styleable4746 = 4746;

        @StyleableRes
        public static final int styleable4862 = 4862;

        @StyleableRes
        public static final int styleable5424 = 5424;

        @StyleableRes
        public static final int styleable5303 = 5303;

        @StyleableRes
        public static final int styleable5425 = 5425;

        @StyleableRes
        public static final int styleable4747 = 4747;

        @StyleableRes
        public static final int styleable4918 = 4918;

        @StyleableRes
        public static final int styleable4803 = 4803;

        @StyleableRes
        public static final int styleable4975 = 4975;

        @StyleableRes
        public static final int styleable4919 = 4919;

        @StyleableRes
        public static final int styleable5037 = 5037;

        @StyleableRes
        public static final int styleable4976 = 4976;

        @StyleableRes
        public static final int styleable5115 = 5115;

        @StyleableRes
        public static final int styleable5426 = 5426;

        @StyleableRes
        public static final int styleable5427 = 5427;

        @StyleableRes
        public static final int styleable5560 = 5560;

        @StyleableRes
        public static final int styleable5561 = 5561;

        @StyleableRes
        public static final int styleable5562 = 5562;

        @StyleableRes
        public static final int styleable4863 = 4863;

        @StyleableRes
        public static final int styleable5038 = 5038;

        @StyleableRes
        public static final int styleable5304 = 5304;

        @StyleableRes
        public static final int styleable5428 = 5428;

        @StyleableRes
        public static final int styleable4977 = 4977;

        @StyleableRes
        public static final int styleable5198 = 5198;

        @StyleableRes
        public static final int styleable5199 = 5199;

        @StyleableRes
        public static final int styleable4688 = 4688;

        @StyleableRes
        public static final int styleable4748 = 4748;

        @StyleableRes
        public static final int styleable5039 = 5039;

        @StyleableRes
        public static final int styleable5116 = 5116;

        @StyleableRes
        public static final int styleable4718 = 4718;

        @StyleableRes
        public static final int styleable4804 = 4804;

        @StyleableRes
        public static final int styleable5429 = 5429;

        @StyleableRes
        public static final int styleable5430 = 5430;

        @StyleableRes
        public static final int styleable4978 = 4978;

        @StyleableRes
        public static final int styleable4979 = 4979;

        @StyleableRes
        public static final int styleable4719 = 4719;

        @StyleableRes
        public static final int styleable5040 = 5040;

        @StyleableRes
        public static final int styleable5200 = 5200;

        @StyleableRes
        public static final int styleable5201 = 5201;

        @StyleableRes
        public static final int styleable4920 = 4920;

        @StyleableRes
        public static final int styleable5563 = 5563;

        @StyleableRes
        public static final int styleable5431 = 5431;

        @StyleableRes
        public static final int styleable5432 = 5432;

        @StyleableRes
        public static final int styleable5433 = 5433;

        @StyleableRes
        public static final int styleable5434 = 5434;

        @StyleableRes
        public static final int styleable5202 = 5202;

        @StyleableRes
        public static final int styleable5305 = 5305;

        @StyleableRes
        public static final int styleable5203 = 5203;

        @StyleableRes
        public static final int styleable5306 = 5306;

        @StyleableRes
        public static final int styleable5435 = 5435;

        @StyleableRes
        public static final int styleable4980 = 4980;

        @StyleableRes
        public static final int styleable4749 = 4749;

        @StyleableRes
        public static final int styleable5041 = 5041;

        @StyleableRes
        public static final int styleable5042 = 5042;

        @StyleableRes
        public static final int styleable5307 = 5307;

        @StyleableRes
        public static final int styleable5204 = 5204;

        @StyleableRes
        public static final int styleable4921 = 4921;

        @StyleableRes
        public static final int styleable5308 = 5308;

        @StyleableRes
        public static final int styleable5117 = 5117;

        @StyleableRes
        public static final int styleable4608 = 4608;

        @StyleableRes
        public static final int styleable5309 = 5309;

        @StyleableRes
        public static final int styleable4981 = 4981;

        @StyleableRes
        public static final int styleable5436 = 5436;

        @StyleableRes
        public static final int styleable5205 = 5205;

        @StyleableRes
        public static final int styleable5437 = 5437;

        @StyleableRes
        public static final int styleable5438 = 5438;

        @StyleableRes
        public static final int styleable5439 = 5439;

        @StyleableRes
        public static final int styleable5206 = 5206;

        @StyleableRes
        public static final int styleable5118 = 5118;

        @StyleableRes
        public static final int styleable5440 = 5440;

        @StyleableRes
        public static final int styleable5119 = 5119;

        @StyleableRes
        public static final int styleable5441 = 5441;

        @StyleableRes
        public static final int styleable5043 = 5043;

        @StyleableRes
        public static final int styleable5120 = 5120;

        @StyleableRes
        public static final int styleable5044 = 5044;

        @StyleableRes
        public static final int styleable4720 = 4720;

        @StyleableRes
        public static final int styleable5564 = 5564;

        @StyleableRes
        public static final int styleable4864 = 4864;

        @StyleableRes
        public static final int styleable5442 = 5442;

        @StyleableRes
        public static final int styleable5207 = 5207;

        @StyleableRes
        public static final int styleable4982 = 4982;

        @StyleableRes
        public static final int styleable4983 = 4983;

        @StyleableRes
        public static final int styleable5310 = 5310;

        @StyleableRes
        public static final int styleable5208 = 5208;

        @StyleableRes
        public static final int styleable5565 = 5565;

        @StyleableRes
        public static final int styleable5443 = 5443;

        @StyleableRes
        public static final int styleable5121 = 5121;

        @StyleableRes
        public static final int styleable5311 = 5311;

        @StyleableRes
        public static final int styleable5209 = 5209;

        @StyleableRes
        public static final int styleable5210 = 5210;

        @StyleableRes
        public static final int styleable5312 = 5312;

        @StyleableRes
        public static final int styleable5045 = 5045;

        /**
         * This value is one more than the field near the top of the table. Numerically adjacent
         * ids can sit far apart in the source, so search by value rather than by scanning locally.
         */
        @StyleableRes
        public static final int styleable4596 = 4596;

        /**
         * Both tables hold only compile-time constants with distinct values, so any of them can
         * serve as a switch case label. Because the ranges do not overlap, labels from both tables
         * can share one switch without a duplicate-case error.
         */
        @StyleableRes
        public static final int styleable4637 = 4637;
    }
    /**
     * Each field's name ends in its own value, and Java does not allow two fields with the same
     * name, so no two ids in this table are equal. Keep every name and its value matched when
     * editing, or lookups by name and by number will stop agreeing.
     */
    public static final class StyleIds {

        /**
         * Every field here is a static final int with a constant initializer. The compiler
         * therefore copies the number into each class that reads it. After a value changes,
         * callers compiled against the old value keep using it until they are rebuilt.
         */
        @StyleRes
        public static final int style4278 = 4278;

        @StyleRes
        public static final int style4469 = 4469;

        @StyleRes
        public static final int style4140 = 4140;

        @StyleRes
        public static final int style4470 = 4470;

        @StyleRes
        public static final int style4279 = 4279;

        @StyleRes
        public static final int style4141 = 4141;

        @StyleRes
        public static final int style4078 = 4078;

        @StyleRes
        public static final int style3961 = 3961;

        @StyleRes
        public static final int style4079 = 4079;

        @StyleRes
        public static final int style3962 = 3962;

        @StyleRes
        public static final int style4080 = 4080;

        @StyleRes
        public static final int style4081 = 4081;

        @StyleRes
        public static final int style3877 = 3877;

        @StyleRes
        public static final int style3794 = 3794;

        @StyleRes
        public static final int style4202 = 4202;

        @StyleRes
        public static final int style4203 = 4203;

        @StyleRes
        public static final int style4204 = 4204;

        @StyleRes
        public static final int style3963 = 3963;

        @StyleRes
        public static final int style4205 = 4205;

        @StyleRes
        public static final int style3964 = 3964;

        @StyleRes
        public static final int style4280 = 4280;

        @StyleRes
        public static final int style4021 = 4021;

        @StyleRes
        public static final int style4206 = 4206;

        @StyleRes
        public static final int style3965 = 3965;

        @StyleRes
        public static final int style3966 = 3966;

        @StyleRes
        public static final int style4082 = 4082;

        @StyleRes
        public static final int style3967 = 3967;

        @StyleRes
        public static final int style4207 = 4207;

        @StyleRes
        public static final int style4367 = 4367;

        @StyleRes
        public static final int style4281 = 4281;

        @StyleRes
        public static final int style4471 = 4471;

        @StyleRes
        public static final int style4368 = 4368;

        @StyleRes
        public static final int style4472 = 4472;

        @StyleRes
        public static final int style3968 = 3968;

        @StyleRes
        public static final int style4369 = 4369;

        @StyleRes
        public static final int style3878 = 3878;

        @StyleRes
        public static final int style3969 = 3969;

        @StyleRes
        public static final int style3970 = 3970;

        @StyleRes
        public static final int style4473 = 4473;

        @StyleRes
        public static final int style4474 = 4474;

        @StyleRes
        public static final int style4282 = 4282;

        @StyleRes
        public static final int style4370 = 4370;

        @StyleRes
        public static final int style4475 = 4475;

        @StyleRes
        public static final int style4022 = 4022;

        @StyleRes
        public static final int style3795 = 3795;

        @StyleRes
        public static final int style3971 = 3971;

        @StyleRes
        public static final int style3972 = 3972;

        @StyleRes
        public static final int style4208 = 4208;

        @StyleRes
        public static final int style3906 = 3906;

        @StyleRes
        public static final int style4083 = 4083;

        @StyleRes
        public static final int style3973 = 3973;

        @StyleRes
        public static final int style3907 = 3907;

        @StyleRes
        public static final int style4283 = 4283;

        @StyleRes
        public static final int style4084 = 4084;

        @StyleRes
        public static final int style4476 = 4476;

        @StyleRes
        public static final int style4284 = 4284;

        @StyleRes
        public static final int style4477 = 4477;

        @StyleRes
        public static final int style4023 = 4023;

        @StyleRes
        public static final int style4371 = 4371;

        @StyleRes
        public static final int style4372 = 4372;

        @StyleRes
        public static final int style4024 = 4024;

        @StyleRes
        public static final int style4478 = 4478;

        @StyleRes
        public static final int style4285 = 4285;

        @StyleRes
        public static final int style3908 = 3908;

        @StyleRes
        public static final int style3816 = 3816;

        @StyleRes
        public static final int style3909 = 3909;

        @StyleRes
        public static final int style4209 = 4209;

        @StyleRes
        public static final int style4286 = 4286;

        @StyleRes
        public static final int style4085 = 4085;

        @StyleRes
        public static final int style3879 = 3879;

        @StyleRes
        public static final int style4025 = 4025;

        @StyleRes
        public static final int style4086 = 4086;

        @StyleRes
        public static final int style4026 = 4026;

        @StyleRes
        public static final int style4142 = 4142;

        @StyleRes
        public static final int style3910 = 3910;

        @StyleRes
        public static final int style3911 = 3911;

        @StyleRes
        public static final int style4143 = 4143;

        @StyleRes
        public static final int style4373 = 4373;

        @StyleRes
        public static final int style3974 = 3974;

        @StyleRes
        public static final int style4210 = 4210;

        @StyleRes
        public static final int style4374 = 4374;

        @StyleRes
        public static final int style4211 = 4211;

        @StyleRes
        public static final int style4144 = 4144;

        @StyleRes
        public static final int style4479 = 4479;

        @StyleRes
        public static final int style4087 = 4087;

        @StyleRes
        public static final int style4088 = 4088;

        @StyleRes
        public static final int style4089 = 4089;

        @StyleRes
        public static final int style4090 = 4090;

        @StyleRes
        public static final int style4480 = 4480;

        @StyleRes
        public static final int style3912 = 3912;

        @StyleRes
        public static final int style4375 = 4375;

        @StyleRes
        public static final int style4376 = 4376;

        @StyleRes
        public static final int style4481 = 4481;

        @StyleRes
        public static final int style3913 = 3913;

        @StyleRes
        public static final int style4027 = 4027;

        @StyleRes
        public static final int style3796 = 3796;

        @StyleRes
        public static final int style3765 = 3765;

        @StyleRes
        public static final int style3766 = 3766;

        @StyleRes
        public static final int style3817 = 3817;

        @StyleRes
        public static final int style3880 = 3880;

        @StyleRes
        public static final int style4091 = 4091;

        @StyleRes
        public static final int style3818 = 3818;

        @StyleRes
        public static final int style3753 = 3753;

        @StyleRes
        public static final int style3845 = 3845;

        @StyleRes
        public static final int style3736 = 3736;

        @StyleRes
        public static final int style3737 = 3737;

        @StyleRes
        public static final int style3738 = 3738;

        @StyleRes
        public static final int style3741 = 3741;

        @StyleRes
        public static final int style3742 = 3742;

        @StyleRes
        public static final int style3819 = 3819;

        @StyleRes
        public static final int style3820 = 3820;

        @StyleRes
        public static final int style3767 = 3767;

        @StyleRes
        public static final int style3768 = 3768;

        @StyleRes
        public static final int style3743 = 3743;

        @StyleRes
        public static final int style3744 = 3744;

        /**
         * This is the smallest value in StyleIds. Values run from 3731 to 4496 with gaps: 3731 to
         * 3734 exist, 3735 does not, and 3736 follows. Never derive a neighbouring id by adding or
         * subtracting 1.
         */
        @StyleRes
        public static final int style3731 = 3731;

        @StyleRes
        public static final int style3732 = 3732;

        @StyleRes
        public static final int style3745 = 3745;

        @StyleRes
        public static final int style3746 = 3746;

        @StyleRes
        public static final int style3733 = 3733;

        @StyleRes
        public static final int style3734 = 3734;

        @StyleRes
        public static final int style3797 = 3797;

        @StyleRes
        public static final int style3747 = 3747;

        @StyleRes
        public static final int style4028 = 4028;

        @StyleRes
        public static final int style3769 = 3769;

        @StyleRes
        public static final int style3821 = 3821;

        @StyleRes
        public static final int style3798 = 3798;

        @StyleRes
        public static final int style3822 = 3822;

        @StyleRes
        public static final int style3770 = 3770;

        @StyleRes
        public static final int style3739 = 3739;

        @StyleRes
        public static final int style4092 = 4092;

        @StyleRes
        public static final int style4093 = 4093;

        @StyleRes
        public static final int style4145 = 4145;

        @StyleRes
        public static final int style4287 = 4287;

        @StyleRes
        public static final int style4212 = 4212;

        @StyleRes
        public static final int style3914 = 3914;

        @StyleRes
        public static final int style4377 = 4377;

        @StyleRes
        public static final int style3975 = 3975;

        @StyleRes
        public static final int style4378 = 4378;

        @StyleRes
        public static final int style4379 = 4379;

        @StyleRes
        public static final int style3740 = 3740;

        @StyleRes
        public static final int style4380 = 4380;

        @StyleRes
        public static final int style4482 = 4482;

        @StyleRes
        public static final int style4381 = 4381;

        @StyleRes
        public static final int style4288 = 4288;

        @StyleRes
        public static final int style4146 = 4146;

        @StyleRes
        public static final int style4094 = 4094;

        @StyleRes
        public static final int style4289 = 4289;

        @StyleRes
        public static final int style3881 = 3881;

        @StyleRes
        public static final int style4483 = 4483;

        @StyleRes
        public static final int style4484 = 4484;

        @StyleRes
        public static final int style4382 = 4382;

        @StyleRes
        public static final int style4147 = 4147;

        @StyleRes
        public static final int style4485 = 4485;

        @StyleRes
        public static final int style4213 = 4213;

        @StyleRes
        public static final int style4029 = 4029;

        @StyleRes
        public static final int style4030 = 4030;

        @StyleRes
        public static final int style4214 = 4214;

        @StyleRes
        public static final int style3846 = 3846;

        @StyleRes
        public static final int style3915 = 3915;

        @StyleRes
        public static final int style4031 = 4031;

        @StyleRes
        public static final int style4095 = 4095;

        @StyleRes
        public static final int style4290 = 4290;

        @StyleRes
        public static final int style4383 = 4383;

        @StyleRes
        public static final int style3916 = 3916;

        @StyleRes
        public static final int style4384 = 4384;

        @StyleRes
        public static final int style4486 = 4486;

        @StyleRes
        public static final int style4385 = 4385;

        @StyleRes
        public static final int style4291 = 4291;

        @StyleRes
        public static final int style4032 = 4032;

        @StyleRes
        public static final int style4033 = 4033;

        @StyleRes
        public static final int style4292 = 4292;

        @StyleRes
        public static final int style4034 = 4034;

        @StyleRes
        public static final int style4148 = 4148;

        @StyleRes
        public static final int style4386 = 4386;

        @StyleRes
        public static final int style4293 = 4293;

        @StyleRes
        public static final int style4149 = 4149;

        @StyleRes
        public static final int style4294 = 4294;

        @StyleRes
        public static final int style4487 = 4487;

        @StyleRes
        public static final int style3847 = 3847;

        @StyleRes
        public static final int style3848 = 3848;

        @StyleRes
        public static final int style4035 = 4035;

        @StyleRes
        public static final int style4215 = 4215;

        @StyleRes
        public static final int style4216 = 4216;

        @StyleRes
        public static final int style4036 = 4036;

        @StyleRes
        public static final int style4217 = 4217;

        @StyleRes
        public static final int style4387 = 4387;

        @StyleRes
        public static final int style4218 = 4218;

        @StyleRes
        public static final int style4219 = 4219;

        @StyleRes
        public static final int style4388 = 4388;

        @StyleRes
        public static final int style4389 = 4389;

        @StyleRes
        public static final int style4390 = 4390;

        @StyleRes
        public static final int style3849 = 3849;

        @StyleRes
        public static final int style4391 = 4391;

        @StyleRes
        public static final int style4488 = 4488;

        @StyleRes
        public static final int style4489 = 4489;

        @StyleRes
        public static final int style4490 = 4490;

        @StyleRes
        public static final int style4295 = 4295;

        @StyleRes
        public static final int style4392 = 4392;

        @StyleRes
        public static final int style4393 = 4393;

        @StyleRes
        public static final int style4220 = 4220;

        @StyleRes
        public static final int style4296 = 4296;

        @StyleRes
        public static final int style4491 = 4491;

        @StyleRes
        public static final int style4492 = 4492;

        @StyleRes
        public static final int style3754 = 3754;

        @StyleRes
        public static final int style4493 = 4493;

        @StyleRes
        public static final int style4394 = 4394;

        @StyleRes
        public static final int style4297 = 4297;

        @StyleRes
        public static final int style4298 = 4298;

        @StyleRes
        public static final int style4455 = 4455;

        @StyleRes
        public static final int style4150 = 4150;

        @StyleRes
        public static final int style4265 = 4265;

        @StyleRes
        public static final int style3882 = 3882;

        @StyleRes
        public static final int style3946 = 3946;

        @StyleRes
        public static final int style3976 = 3976;

        @StyleRes
        public static final int style4068 = 4068;

        @StyleRes
        public static final int style4221 = 4221;

        @StyleRes
        public static final int style4350 = 4350;

        @StyleRes
        public static final int style3799 = 3799;

        @StyleRes
        public static final int style3838 = 3838;

        @StyleRes
        public static final int style3837 = 3837;

        @StyleRes
        public static final int style3883 = 3883;

        @StyleRes
        public static final int style3947 = 3947;

        @StyleRes
        public static final int style4395 = 4395;

        @StyleRes
        public static final int style4494 = 4494;

        @StyleRes
        public static final int style3755 = 3755;

        @StyleRes
        public static final int style3779 = 3779;

        @StyleRes
        public static final int style3780 = 3780;

        @StyleRes
        public static final int style4037 = 4037;

        @StyleRes
        public static final int style4126 = 4126;

        @StyleRes
        public static final int style4038 = 4038;

        @StyleRes
        public static final int style4127 = 4127;

        @StyleRes
        public static final int style4351 = 4351;

        @StyleRes
        public static final int style4096 = 4096;

        @StyleRes
        public static final int style4188 = 4188;

        @StyleRes
        public static final int style3884 = 3884;

        @StyleRes
        public static final int style3885 = 3885;

        @StyleRes
        public static final int style3948 = 3948;

        @StyleRes
        public static final int style4495 = 4495;

        @StyleRes
        public static final int style4299 = 4299;

        /**
         * This is the largest value in StyleIds, even though it is not the last one declared.
         * Declaration order is not numeric. Nothing shown relies on order, so do not treat the
         * first or last field as a bound, and do not binary-search the declared sequence.
         */
        @StyleRes
        public static final int style4496 = 4496;

        @StyleRes
        public static final int style4097 = 4097;

        @StyleRes
        public static final int style4396 = 4396;

        @StyleRes
        public static final int style3886 = 3886;

        @StyleRes
        public static final int style3949 = 3949;

        @StyleRes
        public static final int style4151 = 4151;

        @StyleRes
        public static final int style3977 = 3977;

        /**
         * This is the last declaration but not the largest value. New entries can go anywhere,
         * because no code shown reads these fields by position.
         */
        @StyleRes
        public static final int style3850 = 3850;
    @StyleRes public static final int styleRes4066 = 4066;
    /**
     * The fields are not in numeric order, for example 4066 is followed by 4039 and then 4397.
     * Order has no effect because constants are read by name, so a new entry can go anywhere. A
     * repeated name fails to compile, but a repeated value compiles without complaint, so check
     * for value clashes by hand.
     */
    @StyleRes public static final int styleRes4039 = 4039;
    @StyleRes public static final int styleRes4397 = 4397;
    @StyleRes public static final int styleRes4300 = 4300;
    @StyleRes public static final int styleRes4497 = 4497;
    @StyleRes public static final int styleRes3887 = 3887;
    @StyleRes public static final int styleRes3917 = 3917;
    @StyleRes public static final int styleRes4040 = 4040;
    @StyleRes public static final int styleRes4098 = 4098;
    @StyleRes public static final int styleRes3748 = 3748;
    @StyleRes public static final int styleRes4398 = 4398;
    @StyleRes public static final int styleRes4301 = 4301;
    @StyleRes public static final int styleRes4152 = 4152;
    @StyleRes public static final int styleRes4302 = 4302;
    @StyleRes public static final int styleRes4303 = 4303;
    @StyleRes public static final int styleRes4222 = 4222;
    @StyleRes public static final int styleRes4223 = 4223;
    @StyleRes public static final int styleRes3756 = 3756;
    @StyleRes public static final int styleRes4399 = 4399;
    @StyleRes public static final int styleRes4498 = 4498;
    @StyleRes public static final int styleRes4499 = 4499;
    @StyleRes public static final int styleRes4304 = 4304;
    @StyleRes public static final int styleRes4153 = 4153;
    @StyleRes public static final int styleRes3918 = 3918;
    @StyleRes public static final int styleRes4400 = 4400;
    @StyleRes public static final int styleRes3978 = 3978;
    @StyleRes public static final int styleRes3979 = 3979;
    @StyleRes public static final int styleRes4041 = 4041;
    @StyleRes public static final int styleRes4042 = 4042;
    @StyleRes public static final int styleRes4099 = 4099;
    @StyleRes public static final int styleRes4401 = 4401;
    @StyleRes public static final int styleRes4500 = 4500;
    @StyleRes public static final int styleRes4100 = 4100;
    @StyleRes public static final int styleRes4402 = 4402;
    @StyleRes public static final int styleRes4154 = 4154;
    @StyleRes public static final int styleRes4155 = 4155;
    @StyleRes public static final int styleRes4224 = 4224;
    @StyleRes public static final int styleRes4305 = 4305;
    @StyleRes public static final int styleRes4403 = 4403;
    @StyleRes public static final int styleRes4225 = 4225;
    @StyleRes public static final int styleRes4501 = 4501;
    @StyleRes public static final int styleRes3888 = 3888;
    @StyleRes public static final int styleRes4404 = 4404;
    @StyleRes public static final int styleRes3980 = 3980;
    @StyleRes public static final int styleRes4405 = 4405;
    @StyleRes public static final int styleRes4156 = 4156;
    @StyleRes public static final int styleRes3771 = 3771;
    @StyleRes public static final int styleRes3800 = 3800;
    @StyleRes public static final int styleRes4502 = 4502;
    @StyleRes public static final int styleRes4157 = 4157;
    @StyleRes public static final int styleRes4101 = 4101;
    @StyleRes public static final int styleRes3919 = 3919;
    @StyleRes public static final int styleRes4406 = 4406;
    @StyleRes public static final int styleRes3889 = 3889;
    @StyleRes public static final int styleRes4102 = 4102;
    @StyleRes public static final int styleRes4226 = 4226;
    @StyleRes public static final int styleRes4407 = 4407;
    @StyleRes public static final int styleRes4503 = 4503;
    @StyleRes public static final int styleRes4408 = 4408;
    @StyleRes public static final int styleRes4504 = 4504;
    @StyleRes public static final int styleRes4409 = 4409;
    @StyleRes public static final int styleRes4306 = 4306;
    @StyleRes public static final int styleRes4410 = 4410;
    @StyleRes public static final int styleRes4505 = 4505;
    @StyleRes public static final int styleRes4411 = 4411;
    @StyleRes public static final int styleRes4506 = 4506;
    @StyleRes public static final int styleRes4412 = 4412;
    @StyleRes public static final int styleRes4158 = 4158;
    @StyleRes public static final int styleRes4507 = 4507;
    @StyleRes public static final int styleRes4227 = 4227;
    @StyleRes public static final int styleRes4508 = 4508;
    @StyleRes public static final int styleRes4509 = 4509;
    @StyleRes public static final int styleRes4413 = 4413;
    @StyleRes public static final int styleRes4510 = 4510;
    @StyleRes public static final int styleRes4511 = 4511;
    @StyleRes public static final int styleRes4414 = 4414;
    @StyleRes public static final int styleRes4512 = 4512;
    @StyleRes public static final int styleRes4415 = 4415;
    @StyleRes public static final int styleRes4513 = 4513;
    @StyleRes public static final int styleRes3823 = 3823;
    @StyleRes public static final int styleRes3981 = 3981;
    @StyleRes public static final int styleRes4043 = 4043;
    @StyleRes public static final int styleRes4416 = 4416;
    @StyleRes public static final int styleRes4514 = 4514;
    @StyleRes public static final int styleRes4515 = 4515;
    @StyleRes public static final int styleRes3920 = 3920;
    @StyleRes public static final int styleRes4159 = 4159;
    @StyleRes public static final int styleRes4516 = 4516;
    @StyleRes public static final int styleRes4517 = 4517;
    @StyleRes public static final int styleRes4307 = 4307;
    @StyleRes public static final int styleRes4518 = 4518;
    @StyleRes public static final int styleRes4519 = 4519;
    @StyleRes public static final int styleRes4520 = 4520;
    @StyleRes public static final int styleRes4308 = 4308;
    @StyleRes public static final int styleRes4228 = 4228;
    @StyleRes public static final int styleRes4521 = 4521;
    @StyleRes public static final int styleRes3921 = 3921;
    @StyleRes public static final int styleRes4522 = 4522;
    @StyleRes public static final int styleRes3982 = 3982;
    @StyleRes public static final int styleRes4309 = 4309;
    @StyleRes public static final int styleRes3890 = 3890;
    @StyleRes public static final int styleRes3801 = 3801;
    @StyleRes public static final int styleRes4160 = 4160;
    @StyleRes public static final int styleRes4523 = 4523;
    @StyleRes public static final int styleRes4229 = 4229;
    @StyleRes public static final int styleRes4524 = 4524;
    @StyleRes public static final int styleRes3983 = 3983;
    @StyleRes public static final int styleRes4161 = 4161;
    @StyleRes public static final int styleRes4310 = 4310;
    @StyleRes public static final int styleRes4044 = 4044;
    @StyleRes public static final int styleRes4525 = 4525;
    @StyleRes public static final int styleRes4103 = 4103;
    @StyleRes public static final int styleRes4104 = 4104;
    @StyleRes public static final int styleRes4417 = 4417;
    @StyleRes public static final int styleRes4526 = 4526;
    @StyleRes public static final int styleRes4230 = 4230;
    @StyleRes public static final int styleRes3802 = 3802;
    @StyleRes public static final int styleRes4231 = 4231;
    @StyleRes public static final int styleRes4162 = 4162;
    @StyleRes public static final int styleRes4105 = 4105;
    @StyleRes public static final int styleRes4163 = 4163;
    @StyleRes public static final int styleRes4232 = 4232;
    @StyleRes public static final int styleRes4164 = 4164;
    @StyleRes public static final int styleRes4106 = 4106;
    @StyleRes public static final int styleRes4233 = 4233;
    /**
     * 3735 is the smallest value in this class. Code that range-checks an id against these
     * constants must treat 3735 as the lower bound, not 0.
     */
    @StyleRes public static final int styleRes3735 = 3735;
    @StyleRes public static final int styleRes3984 = 3984;
    @StyleRes public static final int styleRes3781 = 3781;
    @StyleRes public static final int styleRes3772 = 3772;
    @StyleRes public static final int styleRes3782 = 3782;
    @StyleRes public static final int styleRes3824 = 3824;
    @StyleRes public static final int styleRes3773 = 3773;
    @StyleRes public static final int styleRes3803 = 3803;
    @StyleRes public static final int styleRes3891 = 3891;
    @StyleRes public static final int styleRes3922 = 3922;
    @StyleRes public static final int styleRes3749 = 3749;
    @StyleRes public static final int styleRes3750 = 3750;
    @StyleRes public static final int styleRes3774 = 3774;
    @StyleRes public static final int styleRes3783 = 3783;
    @StyleRes public static final int styleRes4418 = 4418;
    @StyleRes public static final int styleRes4311 = 4311;
    @StyleRes public static final int styleRes4419 = 4419;
    @StyleRes public static final int styleRes4527 = 4527;
    @StyleRes public static final int styleRes4312 = 4312;
    @StyleRes public static final int styleRes4420 = 4420;
    @StyleRes public static final int styleRes4528 = 4528;
    @StyleRes public static final int styleRes3851 = 3851;
    @StyleRes public static final int styleRes3775 = 3775;
    @StyleRes public static final int styleRes3852 = 3852;
    @StyleRes public static final int styleRes3853 = 3853;
    @StyleRes public static final int styleRes3892 = 3892;
    @StyleRes public static final int styleRes3923 = 3923;
    @StyleRes public static final int styleRes4313 = 4313;
    @StyleRes public static final int styleRes4314 = 4314;
    @StyleRes public static final int styleRes4421 = 4421;
    @StyleRes public static final int styleRes4315 = 4315;
    @StyleRes public static final int styleRes4422 = 4422;
    @StyleRes public static final int styleRes4529 = 4529;
    @StyleRes public static final int styleRes4316 = 4316;
    @StyleRes public static final int styleRes4423 = 4423;
    @StyleRes public static final int styleRes3804 = 3804;
    @StyleRes public static final int styleRes3805 = 3805;
    @StyleRes public static final int styleRes4107 = 4107;
    @StyleRes public static final int styleRes4108 = 4108;
    @StyleRes public static final int styleRes4165 = 4165;
    @StyleRes public static final int styleRes4109 = 4109;
    @StyleRes public static final int styleRes4166 = 4166;
    @StyleRes public static final int styleRes4234 = 4234;
    @StyleRes public static final int styleRes4110 = 4110;
    @StyleRes public static final int styleRes4167 = 4167;
    @StyleRes public static final int styleRes4424 = 4424;
    @StyleRes public static final int styleRes4425 = 4425;
    @StyleRes public static final int styleRes4426 = 4426;
    @StyleRes public static final int styleRes4427 = 4427;
    @StyleRes public static final int styleRes4530 = 4530;
    @StyleRes public static final int styleRes4531 = 4531;
    @StyleRes public static final int styleRes4428 = 4428;
    @StyleRes public static final int styleRes4429 = 4429;
    @StyleRes public static final int styleRes4532 = 4532;
    @StyleRes public static final int styleRes4533 = 4533;
    @StyleRes public static final int styleRes4430 = 4430;
    @StyleRes public static final int styleRes4431 = 4431;
    @StyleRes public static final int styleRes4534 = 4534;
    @StyleRes public static final int styleRes4535 = 4535;
    @StyleRes public static final int styleRes4432 = 4432;
    @StyleRes public static final int styleRes3825 = 3825;
    @StyleRes public static final int styleRes3924 = 3924;
    @StyleRes public static final int styleRes3784 = 3784;
    @StyleRes public static final int styleRes3854 = 3854;
    @StyleRes public static final int styleRes3985 = 3985;
    @StyleRes public static final int styleRes3925 = 3925;
    @StyleRes public static final int styleRes3893 = 3893;
    @StyleRes public static final int styleRes4317 = 4317;
    @StyleRes public static final int styleRes4318 = 4318;
    @StyleRes public static final int styleRes4433 = 4433;
    @StyleRes public static final int styleRes4319 = 4319;
    @StyleRes public static final int styleRes4434 = 4434;
    @StyleRes public static final int styleRes4536 = 4536;
    @StyleRes public static final int styleRes4320 = 4320;
    @StyleRes public static final int styleRes4435 = 4435;
    @StyleRes public static final int styleRes3855 = 3855;
    @StyleRes public static final int styleRes3856 = 3856;
    @StyleRes public static final int styleRes3986 = 3986;
    @StyleRes public static final int styleRes3987 = 3987;
    @StyleRes public static final int styleRes4045 = 4045;
    @StyleRes public static final int styleRes3988 = 3988;
    @StyleRes public static final int styleRes4046 = 4046;
    @StyleRes public static final int styleRes4111 = 4111;
    @StyleRes public static final int styleRes3989 = 3989;
    @StyleRes public static final int styleRes4047 = 4047;
    @StyleRes public static final int styleRes4235 = 4235;
    @StyleRes public static final int styleRes4236 = 4236;
    @StyleRes public static final int styleRes4237 = 4237;
    @StyleRes public static final int styleRes4238 = 4238;
    @StyleRes public static final int styleRes4321 = 4321;
    @StyleRes public static final int styleRes4322 = 4322;
    @StyleRes public static final int styleRes4239 = 4239;
    @StyleRes public static final int styleRes4240 = 4240;
    @StyleRes public static final int styleRes4323 = 4323;
    @StyleRes public static final int styleRes4324 = 4324;
    @StyleRes public static final int styleRes4241 = 4241;
    @StyleRes public static final int styleRes4242 = 4242;
    @StyleRes public static final int styleRes4325 = 4325;
    @StyleRes public static final int styleRes4326 = 4326;
    @StyleRes public static final int styleRes4243 = 4243;
    @StyleRes public static final int styleRes3826 = 3826;
    @StyleRes public static final int styleRes3926 = 3926;
    @StyleRes public static final int styleRes3785 = 3785;
    @StyleRes public static final int styleRes3786 = 3786;
    @StyleRes public static final int styleRes3827 = 3827;
    @StyleRes public static final int styleRes3828 = 3828;
    @StyleRes public static final int styleRes3829 = 3829;
    @StyleRes public static final int styleRes3990 = 3990;
    @StyleRes public static final int styleRes4327 = 4327;
    @StyleRes public static final int styleRes4244 = 4244;
    @StyleRes public static final int styleRes4328 = 4328;
    @StyleRes public static final int styleRes4329 = 4329;
    @StyleRes public static final int styleRes4436 = 4436;
    @StyleRes public static final int styleRes4537 = 4537;
    @StyleRes public static final int styleRes4245 = 4245;
    @StyleRes public static final int styleRes4330 = 4330;
    @StyleRes public static final int styleRes3857 = 3857;
    @StyleRes public static final int styleRes4048 = 4048;
    @StyleRes public static final int styleRes3776 = 3776;
    @StyleRes public static final int styleRes3830 = 3830;
    @StyleRes public static final int styleRes3858 = 3858;
    @StyleRes public static final int styleRes3831 = 3831;
    @StyleRes public static final int styleRes3859 = 3859;
    @StyleRes public static final int styleRes3894 = 3894;
    @StyleRes public static final int styleRes4049 = 4049;
    @StyleRes public static final int styleRes3832 = 3832;
    @StyleRes public static final int styleRes4246 = 4246;
    @StyleRes public static final int styleRes4168 = 4168;
    @StyleRes public static final int styleRes3991 = 3991;
    @StyleRes public static final int styleRes4538 = 4538;
    @StyleRes public static final int styleRes4539 = 4539;
    @StyleRes public static final int styleRes4540 = 4540;
    @StyleRes public static final int styleRes4541 = 4541;
    @StyleRes public static final int styleRes3806 = 3806;
    @StyleRes public static final int styleRes4542 = 4542;
    @StyleRes public static final int styleRes4543 = 4543;
    @StyleRes public static final int styleRes4544 = 4544;
    @StyleRes public static final int styleRes4545 = 4545;
    @StyleRes public static final int styleRes3787 = 3787;
    @StyleRes public static final int styleRes3833 = 3833;
    @StyleRes public static final int styleRes4437 = 4437;
    @StyleRes public static final int styleRes4112 = 4112;
    @StyleRes public static final int styleRes4546 = 4546;
    @StyleRes public static final int styleRes4247 = 4247;
    @StyleRes public static final int styleRes4169 = 4169;
    @StyleRes public static final int styleRes4438 = 4438;
    @StyleRes public static final int styleRes4547 = 4547;
    @StyleRes public static final int styleRes4331 = 4331;
    @StyleRes public static final int styleRes4548 = 4548;
    @StyleRes public static final int styleRes4549 = 4549;
    @StyleRes public static final int styleRes3895 = 3895;
    @StyleRes public static final int styleRes4170 = 4170;
    @StyleRes public static final int styleRes4439 = 4439;
    @StyleRes public static final int styleRes4440 = 4440;
    @StyleRes public static final int styleRes4332 = 4332;
    @StyleRes public static final int styleRes4050 = 4050;
    @StyleRes public static final int styleRes4333 = 4333;
    @StyleRes public static final int styleRes4550 = 4550;
    @StyleRes public static final int styleRes3896 = 3896;
    @StyleRes public static final int styleRes4248 = 4248;
    @StyleRes public static final int styleRes4334 = 4334;
    @StyleRes public static final int styleRes4051 = 4051;
    @StyleRes public static final int styleRes4441 = 4441;
    @StyleRes public static final int styleRes3927 = 3927;
    @StyleRes public static final int styleRes3992 = 3992;
    @StyleRes public static final int styleRes4551 = 4551;
    @StyleRes public static final int styleRes4052 = 4052;
    @StyleRes public static final int styleRes4552 = 4552;
    @StyleRes public static final int styleRes4113 = 4113;
    @StyleRes public static final int styleRes4335 = 4335;
    @StyleRes public static final int styleRes4336 = 4336;
    @StyleRes public static final int styleRes4553 = 4553;
    @StyleRes public static final int styleRes4171 = 4171;
    @StyleRes public static final int styleRes4554 = 4554;
    @StyleRes public static final int styleRes4442 = 4442;
    @StyleRes public static final int styleRes3928 = 3928;
    @StyleRes public static final int styleRes4555 = 4555;
    @StyleRes public static final int styleRes4172 = 4172;
    @StyleRes public static final int styleRes4114 = 4114;
    @StyleRes public static final int styleRes3929 = 3929;
    @StyleRes public static final int styleRes3930 = 3930;
    @StyleRes public static final int styleRes4173 = 4173;
    @StyleRes public static final int styleRes3993 = 3993;
    @StyleRes public static final int styleRes3757 = 3757;
    @StyleRes public static final int styleRes3788 = 3788;
    @StyleRes public static final int styleRes3897 = 3897;
    @StyleRes public static final int styleRes3789 = 3789;
    @StyleRes public static final int styleRes4249 = 4249;
    @StyleRes public static final int styleRes4053 = 4053;
    @StyleRes public static final int styleRes4115 = 4115;
    @StyleRes public static final int styleRes4174 = 4174;
    @StyleRes public static final int styleRes4250 = 4250;
    @StyleRes public static final int styleRes3931 = 3931;
    @StyleRes public static final int styleRes3994 = 3994;
    @StyleRes public static final int styleRes3790 = 3790;
    @StyleRes public static final int styleRes3932 = 3932;
    @StyleRes public static final int styleRes4337 = 4337;
    @StyleRes public static final int styleRes3933 = 3933;
    @StyleRes public static final int styleRes3834 = 3834;
    @StyleRes public static final int styleRes3934 = 3934;
    @StyleRes public static final int styleRes3995 = 3995;
    @StyleRes public static final int styleRes4054 = 4054;
    @StyleRes public static final int styleRes3935 = 3935;
    @StyleRes public static final int styleRes3936 = 3936;
    @StyleRes public static final int styleRes3791 = 3791;
    @StyleRes public static final int styleRes3807 = 3807;
    @StyleRes public static final int styleRes4175 = 4175;
    @StyleRes public static final int styleRes3758 = 3758;
    @StyleRes public static final int styleRes3898 = 3898;
    @StyleRes public static final int styleRes4176 = 4176;
    @StyleRes public static final int styleRes4055 = 4055;
    @StyleRes public static final int styleRes3860 = 3860;
    @StyleRes public static final int styleRes3808 = 3808;
    @StyleRes public static final int styleRes3759 = 3759;
    @StyleRes public static final int styleRes3777 = 3777;
    @StyleRes public static final int styleRes3996 = 3996;
    @StyleRes public static final int styleRes3792 = 3792;
    @StyleRes public static final int styleRes3861 = 3861;
    @StyleRes public static final int styleRes3809 = 3809;
    @StyleRes public static final int styleRes4177 = 4177;
    @StyleRes public static final int styleRes3810 = 3810;
    @StyleRes public static final int styleRes4178 = 4178;
    @StyleRes public static final int styleRes3835 = 3835;
    @StyleRes public static final int styleRes3997 = 3997;
    @StyleRes public static final int styleRes4116 = 4116;
    @StyleRes public static final int styleRes3937 = 3937;
    @StyleRes public static final int styleRes3760 = 3760;
    @StyleRes public static final int styleRes3778 = 3778;
    @StyleRes public static final int styleRes3862 = 3862;
    @StyleRes public static final int styleRes3811 = 3811;
    @StyleRes public static final int styleRes4179 = 4179;
    @StyleRes public static final int styleRes3836 = 3836;
    @StyleRes public static final int styleRes4056 = 4056;
    @StyleRes public static final int styleRes4117 = 4117;
    @StyleRes public static final int styleRes3938 = 3938;
    @StyleRes public static final int styleRes4251 = 4251;
    @StyleRes public static final int styleRes4338 = 4338;
    @StyleRes public static final int styleRes4339 = 4339;
    @StyleRes public static final int styleRes4057 = 4057;
    @StyleRes public static final int styleRes3939 = 3939;
    @StyleRes public static final int styleRes4252 = 4252;
    @StyleRes public static final int styleRes3998 = 3998;
    @StyleRes public static final int styleRes4253 = 4253;
    @StyleRes public static final int styleRes4443 = 4443;
    @StyleRes public static final int styleRes4118 = 4118;
    @StyleRes public static final int styleRes4254 = 4254;
    @StyleRes public static final int styleRes3999 = 3999;
    /**
     * Values cross into four digits starting with 4 here. All values are positive and far from the
     * int limits, so adding or subtracting offsets between them cannot overflow.
     */
    @StyleRes public static final int styleRes4000 = 4000;
    @StyleRes public static final int styleRes4255 = 4255;
    @StyleRes public static final int styleRes4119 = 4119;
    @StyleRes public static final int styleRes4444 = 4444;
    @StyleRes public static final int styleRes4340 = 4340;
    @StyleRes public static final int styleRes4556 = 4556;
    @StyleRes public static final int styleRes4341 = 4341;
    @StyleRes public static final int styleRes4557 = 4557;
    @StyleRes public static final int styleRes4256 = 4256;
    @StyleRes public static final int styleRes4180 = 4180;
    @StyleRes public static final int styleRes4181 = 4181;
    @StyleRes public static final int styleRes4342 = 4342;
    @StyleRes public static final int styleRes4558 = 4558;
    @StyleRes public static final int styleRes4559 = 4559;
    @StyleRes public static final int styleRes4343 = 4343;
    @StyleRes public static final int styleRes4120 = 4120;
    @StyleRes public static final int styleRes4121 = 4121;
    @StyleRes public static final int styleRes4001 = 4001;
    @StyleRes public static final int styleRes3940 = 3940;
    @StyleRes public static final int styleRes3941 = 3941;
    @StyleRes public static final int styleRes4560 = 4560;
    @StyleRes public static final int styleRes4445 = 4445;
    @StyleRes public static final int styleRes4446 = 4446;
    /**
     * 4561 is the largest value. The span 4561 - 3735 = 826 covers 827 possible numbers, while
     * this class declares 398 fields. So many numbers in that range have no constant, and code
     * must not assume that every int between the smallest and largest value names a style here.
     */
    @StyleRes public static final int styleRes4561 = 4561;
    @StyleRes public static final int styleRes4002 = 4002;
    @StyleRes public static final int styleRes4003 = 4003;
        @StyleRes
        public static final int style4257 = 4257;

        @StyleRes
        public static final int style4258 = 4258;

        @StyleRes
        public static final int style4259 = 4259;

        @StyleRes
        public static final int style4260 = 4260;

        @StyleRes
        public static final int style4447 = 4447;

        @StyleRes
        public static final int style4448 = 4448;

        /**
         * The entries are not in numeric order. Here the list jumps from 4448 back down to 4058,
         * and later down into the 3700s. Nothing reads these fields in sequence, so an entry can
         * be added or moved anywhere in the class without changing behavior. What matters is that
         * the name and the value stay equal and that no number appears twice.
         */
        @StyleRes
        public static final int style4058 = 4058;

        @StyleRes
        public static final int style4059 = 4059;

        @StyleRes
        public static final int style4344 = 4344;

        @StyleRes
        public static final int style4345 = 4345;

        @StyleRes
        public static final int style4346 = 4346;

        @StyleRes
        public static final int style4347 = 4347;

        @StyleRes
        public static final int style4562 = 4562;

        @StyleRes
        public static final int style4563 = 4563;

        @StyleRes
        public static final int style4004 = 4004;

        @StyleRes
        public static final int style4005 = 4005;

        @StyleRes
        public static final int style4006 = 4006;

        @StyleRes
        public static final int style4122 = 4122;

        @StyleRes
        public static final int style4261 = 4261;

        @StyleRes
        public static final int style4449 = 4449;

        @StyleRes
        public static final int style4060 = 4060;

        @StyleRes
        public static final int style4061 = 4061;

        @StyleRes
        public static final int style4062 = 4062;

        @StyleRes
        public static final int style4007 = 4007;

        @StyleRes
        public static final int style4008 = 4008;

        @StyleRes
        public static final int style4009 = 4009;

        @StyleRes
        public static final int style3761 = 3761;

        @StyleRes
        public static final int style3863 = 3863;

        @StyleRes
        public static final int style4262 = 4262;

        @StyleRes
        public static final int style4450 = 4450;

        @StyleRes
        public static final int style4063 = 4063;

        @StyleRes
        public static final int style4564 = 4564;

        @StyleRes
        public static final int style4348 = 4348;

        @StyleRes
        public static final int style3864 = 3864;

        @StyleRes
        public static final int style4565 = 4565;

        @StyleRes
        public static final int style4451 = 4451;

        @StyleRes
        public static final int style4123 = 4123;

        @StyleRes
        public static final int style3865 = 3865;

        @StyleRes
        public static final int style4566 = 4566;

        @StyleRes
        public static final int style4124 = 4124;

        @StyleRes
        public static final int style4064 = 4064;

        @StyleRes
        public static final int style3899 = 3899;

        @StyleRes
        public static final int style4065 = 4065;

        @StyleRes
        public static final int style4567 = 4567;

        @StyleRes
        public static final int style4263 = 4263;

        @StyleRes
        public static final int style4182 = 4182;

        @StyleRes
        public static final int style4183 = 4183;

        @StyleRes
        public static final int style4568 = 4568;

        @StyleRes
        public static final int style3942 = 3942;

        @StyleRes
        public static final int style4452 = 4452;

        @StyleRes
        public static final int style4569 = 4569;

        @StyleRes
        public static final int style4125 = 4125;

        @StyleRes
        public static final int style4453 = 4453;

        @StyleRes
        public static final int style4570 = 4570;

        @StyleRes
        public static final int style4184 = 4184;

        @StyleRes
        public static final int style3943 = 3943;

        @StyleRes
        public static final int style3944 = 3944;

        @StyleRes
        public static final int style4571 = 4571;

        @StyleRes
        public static final int style3945 = 3945;

        @StyleRes
        public static final int style4010 = 4010;

        @StyleRes
        public static final int style3866 = 3866;

        @StyleRes
        public static final int style4264 = 4264;

        @StyleRes
        public static final int style4572 = 4572;

        @StyleRes
        public static final int style4185 = 4185;

        @StyleRes
        public static final int style4186 = 4186;

        @StyleRes
        public static final int style4349 = 4349;

        @StyleRes
        public static final int style4187 = 4187;

        @StyleRes
        public static final int style4573 = 4573;

        @StyleRes
        public static final int style4454 = 4454;

        @StyleRes
        public static final int style4011 = 4011;

        @StyleRes
        public static final int style4012 = 4012;

        @StyleRes
        public static final int style4574 = 4574;

        @StyleRes
        public static final int style4067 = 4067;

        @StyleRes
        public static final int style3867 = 3867;

        @StyleRes
        public static final int style3950 = 3950;

        @StyleRes
        public static final int style3900 = 3900;

        @StyleRes
        public static final int style4013 = 4013;

        @StyleRes
        public static final int style3951 = 3951;

        @StyleRes
        public static final int style4069 = 4069;

        @StyleRes
        public static final int style3868 = 3868;

        @StyleRes
        public static final int style3952 = 3952;

        @StyleRes
        public static final int style3953 = 3953;

        @StyleRes
        public static final int style4070 = 4070;

        @StyleRes
        public static final int style4128 = 4128;

        @StyleRes
        public static final int style4266 = 4266;

        @StyleRes
        public static final int style4014 = 4014;

        @StyleRes
        public static final int style4189 = 4189;

        @StyleRes
        public static final int style4015 = 4015;

        @StyleRes
        public static final int style4190 = 4190;

        @StyleRes
        public static final int style4071 = 4071;

        @StyleRes
        public static final int style4267 = 4267;

        @StyleRes
        public static final int style4352 = 4352;

        @StyleRes
        public static final int style4268 = 4268;

        @StyleRes
        public static final int style4456 = 4456;

        @StyleRes
        public static final int style4269 = 4269;

        @StyleRes
        public static final int style4129 = 4129;

        @StyleRes
        public static final int style4270 = 4270;

        @StyleRes
        public static final int style3869 = 3869;

        @StyleRes
        public static final int style3954 = 3954;

        @StyleRes
        public static final int style3812 = 3812;

        @StyleRes
        public static final int style3870 = 3870;

        @StyleRes
        public static final int style3871 = 3871;

        @StyleRes
        public static final int style3955 = 3955;

        @StyleRes
        public static final int style4191 = 4191;

        @StyleRes
        public static final int style4192 = 4192;

        @StyleRes
        public static final int style3872 = 3872;

        @StyleRes
        public static final int style4072 = 4072;

        @StyleRes
        public static final int style3839 = 3839;

        /**
         * 3751 is the lowest style value, and the highest is 4574. The highest string value is
         * 3730, so the two groups do not overlap. A single int taken from either class maps back
         * to exactly one constant. New numbers should stay clear of the other group's range so
         * that this remains true.
         */
        @StyleRes
        public static final int style3751 = 3751;

        @StyleRes
        public static final int style3813 = 3813;

        @StyleRes
        public static final int style3762 = 3762;

        @StyleRes
        public static final int style3840 = 3840;

        @StyleRes
        public static final int style3814 = 3814;

        @StyleRes
        public static final int style3956 = 3956;

        @StyleRes
        public static final int style3763 = 3763;

        @StyleRes
        public static final int style3841 = 3841;

        @StyleRes
        public static final int style3842 = 3842;

        @StyleRes
        public static final int style4016 = 4016;

        @StyleRes
        public static final int style3815 = 3815;

        @StyleRes
        public static final int style3957 = 3957;

        @StyleRes
        public static final int style4073 = 4073;

        @StyleRes
        public static final int style4017 = 4017;

        @StyleRes
        public static final int style4130 = 4130;

        @StyleRes
        public static final int style4457 = 4457;

        @StyleRes
        public static final int style3843 = 3843;

        @StyleRes
        public static final int style3901 = 3901;

        @StyleRes
        public static final int style4353 = 4353;

        @StyleRes
        public static final int style4458 = 4458;

        @StyleRes
        public static final int style3873 = 3873;

        @StyleRes
        public static final int style3958 = 3958;

        @StyleRes
        public static final int style3902 = 3902;

        @StyleRes
        public static final int style4018 = 4018;

        @StyleRes
        public static final int style4459 = 4459;

        @StyleRes
        public static final int style3903 = 3903;

        @StyleRes
        public static final int style4074 = 4074;

        @StyleRes
        public static final int style3959 = 3959;

        @StyleRes
        public static final int style4131 = 4131;

        @StyleRes
        public static final int style4075 = 4075;

        @StyleRes
        public static final int style4193 = 4193;

        @StyleRes
        public static final int style4132 = 4132;

        @StyleRes
        public static final int style4271 = 4271;

        @StyleRes
        public static final int style4019 = 4019;

        @StyleRes
        public static final int style4194 = 4194;

        @StyleRes
        public static final int style4460 = 4460;

        @StyleRes
        public static final int style4133 = 4133;

        @StyleRes
        public static final int style4354 = 4354;

        @StyleRes
        public static final int style4355 = 4355;

        @StyleRes
        public static final int style3844 = 3844;

        @StyleRes
        public static final int style3904 = 3904;

        @StyleRes
        public static final int style4195 = 4195;

        @StyleRes
        public static final int style4272 = 4272;

        @StyleRes
        public static final int style3874 = 3874;

        @StyleRes
        public static final int style3960 = 3960;

        @StyleRes
        public static final int style4134 = 4134;

        @StyleRes
        public static final int style4135 = 4135;

        @StyleRes
        public static final int style3875 = 3875;

        @StyleRes
        public static final int style4196 = 4196;

        @StyleRes
        public static final int style4356 = 4356;

        @StyleRes
        public static final int style4357 = 4357;

        @StyleRes
        public static final int style4076 = 4076;

        @StyleRes
        public static final int style4358 = 4358;

        @StyleRes
        public static final int style4461 = 4461;

        @StyleRes
        public static final int style4359 = 4359;

        @StyleRes
        public static final int style4462 = 4462;

        @StyleRes
        public static final int style4136 = 4136;

        @StyleRes
        public static final int style3905 = 3905;

        @StyleRes
        public static final int style4197 = 4197;

        @StyleRes
        public static final int style4198 = 4198;

        @StyleRes
        public static final int style4463 = 4463;

        @StyleRes
        public static final int style4360 = 4360;

        @StyleRes
        public static final int style4077 = 4077;

        @StyleRes
        public static final int style4464 = 4464;

        @StyleRes
        public static final int style4273 = 4273;

        @StyleRes
        public static final int style3764 = 3764;

        @StyleRes
        public static final int style4465 = 4465;

        @StyleRes
        public static final int style4137 = 4137;

        @StyleRes
        public static final int style4361 = 4361;

        @StyleRes
        public static final int style4362 = 4362;

        @StyleRes
        public static final int style4274 = 4274;

        @StyleRes
        public static final int style4275 = 4275;

        @StyleRes
        public static final int style4199 = 4199;

        @StyleRes
        public static final int style4276 = 4276;

        @StyleRes
        public static final int style4200 = 4200;

        @StyleRes
        public static final int style3876 = 3876;

        @StyleRes
        public static final int style4020 = 4020;

        @StyleRes
        public static final int style4363 = 4363;

        @StyleRes
        public static final int style4138 = 4138;

        @StyleRes
        public static final int style4139 = 4139;

        @StyleRes
        public static final int style4466 = 4466;

        @StyleRes
        public static final int style4364 = 4364;

        @StyleRes
        public static final int style4277 = 4277;

        @StyleRes
        public static final int style4467 = 4467;

        @StyleRes
        public static final int style4365 = 4365;

        @StyleRes
        public static final int style4366 = 4366;

        @StyleRes
        public static final int style4468 = 4468;

        @StyleRes
        public static final int style4201 = 4201;

        @StyleRes
        public static final int style3752 = 3752;

        @StyleRes
        public static final int style3793 = 3793;
    }
    /**
     * String resource IDs, from 3525 to 3730. The same rules apply as for StyleIds: the name ends
     * in its value (string3671 = 3671), each value appears once, no value is 0, and the order of
     * the fields does not matter. Like the style values, these are inlined into callers at compile
     * time. A change here therefore shows up only in code that is recompiled against this class.
     */
    public static final class StringIds {
        @StringRes
        public static final int string3671 = 3671;

        @StringRes
        public static final int string3588 = 3588;

        @StringRes
        public static final int string3672 = 3672;

        @StringRes
        public static final int string3589 = 3589;

        @StringRes
        public static final int string3700 = 3700;

        @StringRes
        public static final int string3701 = 3701;

        @StringRes
        public static final int string3702 = 3702;

        @StringRes
        public static final int string3610 = 3610;

        @StringRes
        public static final int string3703 = 3703;

        @StringRes
        public static final int string3673 = 3673;

        @StringRes
        public static final int string3704 = 3704;

        @StringRes
        public static final int string3705 = 3705;

        @StringRes
        public static final int string3706 = 3706;

        @StringRes
        public static final int string3707 = 3707;

        @StringRes
        public static final int string3590 = 3590;

        @StringRes
        public static final int string3559 = 3559;

        @StringRes
        public static final int string3560 = 3560;

        @StringRes
        public static final int string3611 = 3611;

        @StringRes
        public static final int string3674 = 3674;

        @StringRes
        public static final int string3612 = 3612;

        @StringRes
        public static final int string3547 = 3547;

        @StringRes
        public static final int string3639 = 3639;

        @StringRes
        public static final int string3530 = 3530;

        @StringRes
        public static final int string3531 = 3531;

        @StringRes
        public static final int string3532 = 3532;

        @StringRes
        public static final int string3535 = 3535;

        @StringRes
        public static final int string3536 = 3536;

        @StringRes
        public static final int string3613 = 3613;

        @StringRes
        public static final int string3614 = 3614;

        @StringRes
        public static final int string3561 = 3561;

        @StringRes
        public static final int string3562 = 3562;

        @StringRes
        public static final int string3537 = 3537;

        @StringRes
        public static final int string3538 = 3538;

        /**
         * 3525 is the lowest string value, and 3730, on string3730, is the highest. Keep new
         * string numbers below 3751, the lowest style value, so that the two groups stay apart.
         */
        @StringRes
        public static final int string3525 = 3525;

        @StringRes
        public static final int string3526 = 3526;

        @StringRes
        public static final int string3539 = 3539;

        @StringRes
        public static final int string3540 = 3540;

        @StringRes
        public static final int string3527 = 3527;

        @StringRes
        public static final int string3528 = 3528;

        @StringRes
        public static final int string3591 = 3591;

        @StringRes
        public static final int string3541 = 3541;

        @StringRes
        public static final int string3563 = 3563;

        @StringRes
        public static final int string3615 = 3615;

        @StringRes
        public static final int string3592 = 3592;

        @StringRes
        public static final int string3616 = 3616;

        @StringRes
        public static final int string3564 = 3564;

        @StringRes
        public static final int string3533 = 3533;

        @StringRes
        public static final int string3708 = 3708;

        @StringRes
        public static final int string3534 = 3534;

        @StringRes
        public static final int string3675 = 3675;

        @StringRes
        public static final int string3640 = 3640;

        @StringRes
        public static final int string3709 = 3709;

        @StringRes
        public static final int string3710 = 3710;

        @StringRes
        public static final int string3641 = 3641;

        @StringRes
        public static final int string3642 = 3642;

        @StringRes
        public static final int string3643 = 3643;

        @StringRes
        public static final int string3548 = 3548;

        @StringRes
        public static final int string3676 = 3676;

        @StringRes
        public static final int string3593 = 3593;

        @StringRes
        public static final int string3632 = 3632;

        @StringRes
        public static final int string3631 = 3631;

        @StringRes
        public static final int string3677 = 3677;

        @StringRes
        public static final int string3549 = 3549;

        @StringRes
        public static final int string3573 = 3573;

        @StringRes
        public static final int string3574 = 3574;

        @StringRes
        public static final int string3678 = 3678;

        @StringRes
        public static final int string3679 = 3679;

        @StringRes
        public static final int string3680 = 3680;

        @StringRes
        public static final int string3644 = 3644;

        @StringRes
        public static final int string3681 = 3681;

        @StringRes
        public static final int string3711 = 3711;

        @StringRes
        public static final int string3542 = 3542;

        @StringRes
        public static final int string3550 = 3550;

        @StringRes
        public static final int string3712 = 3712;

        @StringRes
        public static final int string3682 = 3682;

        @StringRes
        public static final int string3565 = 3565;

        @StringRes
        public static final int string3594 = 3594;

        @StringRes
        public static final int string3713 = 3713;

        @StringRes
        public static final int string3683 = 3683;

        @StringRes
        public static final int string3617 = 3617;

        @StringRes
        public static final int string3714 = 3714;

        @StringRes
        public static final int string3715 = 3715;

        @StringRes
        public static final int string3684 = 3684;

        @StringRes
        public static final int string3595 = 3595;

        @StringRes
        public static final int string3596 = 3596;

        @StringRes
        public static final int string3529 = 3529;

        @StringRes
        public static final int string3575 = 3575;

        @StringRes
        public static final int string3566 = 3566;

        @StringRes
        public static final int string3576 = 3576;

        @StringRes
        public static final int string3618 = 3618;

        @StringRes
        public static final int string3567 = 3567;

        @StringRes
        public static final int string3597 = 3597;

        @StringRes
        public static final int string3685 = 3685;

        @StringRes
        public static final int string3716 = 3716;

        @StringRes
        public static final int string3543 = 3543;

        @StringRes
        public static final int string3544 = 3544;

        @StringRes
        public static final int string3568 = 3568;

        @StringRes
        public static final int string3577 = 3577;

        @StringRes
        public static final int string3645 = 3645;

        @StringRes
        public static final int string3569 = 3569;

        @StringRes
        public static final int string3646 = 3646;

        @StringRes
        public static final int string3647 = 3647;

        @StringRes
        public static final int string3686 = 3686;

        @StringRes
        public static final int string3717 = 3717;

        @StringRes
        public static final int string3598 = 3598;

        @StringRes
        public static final int string3599 = 3599;

        @StringRes
        public static final int string3619 = 3619;

        @StringRes
        public static final int string3718 = 3718;

        @StringRes
        public static final int string3578 = 3578;

        @StringRes
        public static final int string3648 = 3648;

        @StringRes
        public static final int string3719 = 3719;

        @StringRes
        public static final int string3687 = 3687;

        @StringRes
        public static final int string3649 = 3649;

        @StringRes
        public static final int string3650 = 3650;

        @StringRes
        public static final int string3620 = 3620;

        @StringRes
        public static final int string3720 = 3720;

        @StringRes
        public static final int string3579 = 3579;

        @StringRes
        public static final int string3580 = 3580;

        @StringRes
        public static final int string3621 = 3621;

        @StringRes
        public static final int string3622 = 3622;

        @StringRes
        public static final int string3623 = 3623;

        @StringRes
        public static final int string3651 = 3651;

        @StringRes
        public static final int string3570 = 3570;

        @StringRes
        public static final int string3624 = 3624;

        @StringRes
        public static final int string3652 = 3652;

        @StringRes
        public static final int string3625 = 3625;

        @StringRes
        public static final int string3653 = 3653;

        @StringRes
        public static final int string3688 = 3688;

        @StringRes
        public static final int string3626 = 3626;

        @StringRes
        public static final int string3600 = 3600;

        @StringRes
        public static final int string3581 = 3581;

        @StringRes
        public static final int string3627 = 3627;

        @StringRes
        public static final int string3689 = 3689;

        @StringRes
        public static final int string3690 = 3690;

        @StringRes
        public static final int string3721 = 3721;

        @StringRes
        public static final int string3722 = 3722;

        @StringRes
        public static final int string3723 = 3723;

        @StringRes
        public static final int string3724 = 3724;

        @StringRes
        public static final int string3551 = 3551;

        @StringRes
        public static final int string3582 = 3582;

        @StringRes
        public static final int string3691 = 3691;

        @StringRes
        public static final int string3583 = 3583;

        @StringRes
        public static final int string3725 = 3725;

        @StringRes
        public static final int string3584 = 3584;

        @StringRes
        public static final int string3726 = 3726;

        @StringRes
        public static final int string3727 = 3727;

        @StringRes
        public static final int string3628 = 3628;

        @StringRes
        public static final int string3728 = 3728;

        @StringRes
        public static final int string3729 = 3729;

        @StringRes
        public static final int string3730 = 3730;

        @StringRes
        public static final int string3585 = 3585;

        @StringRes
        public static final int string3601 = 3601;

        @StringRes
        public static final int string3552 = 3552;

        @StringRes
        public static final int string3692 = 3692;

        @StringRes
        public static final int string3654 = 3654;

        @StringRes
        public static final int string3602 = 3602;

        @StringRes
        public static final int string3553 = 3553;

        @StringRes
        public static final int string3571 = 3571;

        @StringRes
        public static final int string3586 = 3586;

        @StringRes
        public static final int string3655 = 3655;

        @StringRes
        public static final int string3603 = 3603;

        @StringRes
        public static final int string3604 = 3604;

        @StringRes
        public static final int string3629 = 3629;

        @StringRes
        public static final int string3554 = 3554;

        @StringRes
        public static final int string3572 = 3572;

        @StringRes
        public static final int string3656 = 3656;

        @StringRes
        public static final int string3605 = 3605;

        @StringRes
        public static final int string3630 = 3630;

        @StringRes
        public static final int string3555 = 3555;

        @StringRes
        public static final int string3657 = 3657;

        @StringRes
        public static final int string3658 = 3658;

        @StringRes
        public static final int string3659 = 3659;

        @StringRes
        public static final int string3693 = 3693;

        @StringRes
        public static final int string3660 = 3660;

        @StringRes
        public static final int string3661 = 3661;

        @StringRes
        public static final int string3694 = 3694;

        @StringRes
        public static final int string3662 = 3662;

        @StringRes
        public static final int string3663 = 3663;

        @StringRes
        public static final int string3606 = 3606;

        @StringRes
        public static final int string3664 = 3664;

        @StringRes
        public static final int string3665 = 3665;

        @StringRes
        public static final int string3666 = 3666;

        @StringRes
        public static final int string3633 = 3633;

        @StringRes
        public static final int string3545 = 3545;

        @StringRes
        public static final int string3607 = 3607;

        @StringRes
        public static final int string3556 = 3556;

        @StringRes
        public static final int string3634 = 3634;

        @StringRes
        public static final int string3608 = 3608;

        @StringRes
        public static final int string3557 = 3557;

        @StringRes
        public static final int string3635 = 3635;

        @StringRes
        public static final int string3636 = 3636;

        @StringRes
        public static final int string3609 = 3609;

        @StringRes
        public static final int string3637 = 3637;

        @StringRes
        public static final int string3695 = 3695;

        @StringRes
        public static final int string3667 = 3667;

        @StringRes
        public static final int string3696 = 3696;

        @StringRes
        public static final int string3697 = 3697;

        @StringRes
        public static final int string3638 = 3638;

        @StringRes
        public static final int string3698 = 3698;

        @StringRes
        public static final int string3668 = 3668;

        @StringRes
        public static final int string3669 = 3669;

        @StringRes
        public static final int string3699 = 3699;

        @StringRes
        public static final int string3558 = 3558;

        @StringRes
        public static final int string3670 = 3670;

        @StringRes
        public static final int string3546 = 3546;

        @StringRes
        public static final int string3587 = 3587;
    }
  /**
   * View id constants lie between 2751 and 3308 but do not fill that range. There are 184 fields
   * spread over 3308 − 2751 + 1 = 558 possible values, so numbers such as 2755 or 2771 appear in
   * no field. Because the other nested classes all start above 3308, a value in this range cannot
   * clash with them, only with another field in this class.
   */
  public static final class IdConstants {
    /**
     * As with the other groups, declaration order is unrelated to value. 3298 comes first, and the
     * lowest value, 2751, appears much further down.
     */
    @IdRes
    public static final int viewRes3298 = 3298;

    @IdRes
    public static final int viewRes3160 = 3160;

    @IdRes
    public static final int viewRes3299 = 3299;

    @IdRes
    public static final int viewRes3161 = 3161;

    @IdRes
    public static final int viewRes3098 = 3098;

    @IdRes
    public static final int viewRes2981 = 2981;

    @IdRes
    public static final int viewRes3099 = 3099;

    @IdRes
    public static final int viewRes2982 = 2982;

    @IdRes
    public static final int viewRes3100 = 3100;

    @IdRes
    public static final int viewRes3101 = 3101;

    @IdRes
    public static final int viewRes2897 = 2897;

    @IdRes
    public static final int viewRes2814 = 2814;

    @IdRes
    public static final int viewRes3222 = 3222;

    @IdRes
    public static final int viewRes3223 = 3223;

    @IdRes
    public static final int viewRes3224 = 3224;

    @IdRes
    public static final int viewRes2983 = 2983;

    @IdRes
    public static final int viewRes3225 = 3225;

    @IdRes
    public static final int viewRes2984 = 2984;

    @IdRes
    public static final int viewRes3300 = 3300;

    @IdRes
    public static final int viewRes3041 = 3041;

    @IdRes
    public static final int viewRes3226 = 3226;

    @IdRes
    public static final int viewRes2985 = 2985;

    @IdRes
    public static final int viewRes2986 = 2986;

    @IdRes
    public static final int viewRes3102 = 3102;

    @IdRes
    public static final int viewRes2987 = 2987;

    @IdRes
    public static final int viewRes3227 = 3227;

    @IdRes
    public static final int viewRes3301 = 3301;

    @IdRes
    public static final int viewRes2988 = 2988;

    @IdRes
    public static final int viewRes2898 = 2898;

    @IdRes
    public static final int viewRes2989 = 2989;

    @IdRes
    public static final int viewRes2990 = 2990;

    @IdRes
    public static final int viewRes3302 = 3302;

    @IdRes
    public static final int viewRes3042 = 3042;

    @IdRes
    public static final int viewRes2815 = 2815;

    @IdRes
    public static final int viewRes2991 = 2991;

    @IdRes
    public static final int viewRes2992 = 2992;

    @IdRes
    public static final int viewRes3228 = 3228;

    @IdRes
    public static final int viewRes2926 = 2926;

    @IdRes
    public static final int viewRes3103 = 3103;

    @IdRes
    public static final int viewRes2993 = 2993;

    @IdRes
    public static final int viewRes2927 = 2927;

    @IdRes
    public static final int viewRes3303 = 3303;

    @IdRes
    public static final int viewRes3104 = 3104;

    @IdRes
    public static final int viewRes3304 = 3304;

    @IdRes
    public static final int viewRes3043 = 3043;

    @IdRes
    public static final int viewRes3044 = 3044;

    @IdRes
    public static final int viewRes3305 = 3305;

    @IdRes
    public static final int viewRes2928 = 2928;

    @IdRes
    public static final int viewRes2836 = 2836;

    @IdRes
    public static final int viewRes2929 = 2929;

    @IdRes
    public static final int viewRes3229 = 3229;

    @IdRes
    public static final int viewRes3306 = 3306;

    @IdRes
    public static final int viewRes3105 = 3105;

    @IdRes
    public static final int viewRes2899 = 2899;

    @IdRes
    public static final int viewRes3045 = 3045;

    @IdRes
    public static final int viewRes3106 = 3106;

    @IdRes
    public static final int viewRes3046 = 3046;

    @IdRes
    public static final int viewRes3162 = 3162;

    @IdRes
    public static final int viewRes2930 = 2930;

    @IdRes
    public static final int viewRes2931 = 2931;

    @IdRes
    public static final int viewRes3163 = 3163;

    @IdRes
    public static final int viewRes2994 = 2994;

    @IdRes
    public static final int viewRes3230 = 3230;

    @IdRes
    public static final int viewRes3231 = 3231;

    @IdRes
    public static final int viewRes3164 = 3164;

    @IdRes
    public static final int viewRes3107 = 3107;

    @IdRes
    public static final int viewRes3108 = 3108;

    @IdRes
    public static final int viewRes3109 = 3109;

    @IdRes
    public static final int viewRes3110 = 3110;

    @IdRes
    public static final int viewRes2932 = 2932;

    @IdRes
    public static final int viewRes2933 = 2933;

    @IdRes
    public static final int viewRes3047 = 3047;

    @IdRes
    public static final int viewRes2816 = 2816;

    @IdRes
    public static final int viewRes2785 = 2785;

    @IdRes
    public static final int viewRes2786 = 2786;

    @IdRes
    public static final int viewRes2837 = 2837;

    @IdRes
    public static final int viewRes2900 = 2900;

    @IdRes
    public static final int viewRes3111 = 3111;

    @IdRes
    public static final int viewRes2838 = 2838;

    @IdRes
    public static final int viewRes2773 = 2773;

    @IdRes
    public static final int viewRes2865 = 2865;

    @IdRes
    public static final int viewRes2756 = 2756;

    @IdRes
    public static final int viewRes2757 = 2757;

    @IdRes
    public static final int viewRes2758 = 2758;

    @IdRes
    public static final int viewRes2761 = 2761;

    @IdRes
    public static final int viewRes2762 = 2762;

    @IdRes
    public static final int viewRes2839 = 2839;

    @IdRes
    public static final int viewRes2840 = 2840;

    @IdRes
    public static final int viewRes2787 = 2787;

    @IdRes
    public static final int viewRes2788 = 2788;

    @IdRes
    public static final int viewRes2763 = 2763;

    @IdRes
    public static final int viewRes2764 = 2764;

    @IdRes
    public static final int viewRes2751 = 2751;

    @IdRes
    public static final int viewRes2752 = 2752;

    @IdRes
    public static final int viewRes2765 = 2765;

    @IdRes
    public static final int viewRes2766 = 2766;

    @IdRes
    public static final int viewRes2753 = 2753;

    @IdRes
    public static final int viewRes2754 = 2754;

    @IdRes
    public static final int viewRes2817 = 2817;

    @IdRes
    public static final int viewRes2767 = 2767;

    @IdRes
    public static final int viewRes3048 = 3048;

    @IdRes
    public static final int viewRes2789 = 2789;

    @IdRes
    public static final int viewRes2841 = 2841;

    @IdRes
    public static final int viewRes2818 = 2818;

    @IdRes
    public static final int viewRes2842 = 2842;

    @IdRes
    public static final int viewRes2790 = 2790;

    @IdRes
    public static final int viewRes2759 = 2759;

    @IdRes
    public static final int viewRes3112 = 3112;

    @IdRes
    public static final int viewRes3113 = 3113;

    @IdRes
    public static final int viewRes3165 = 3165;

    @IdRes
    public static final int viewRes3307 = 3307;

    @IdRes
    public static final int viewRes3232 = 3232;

    @IdRes
    public static final int viewRes2934 = 2934;

    @IdRes
    public static final int viewRes2995 = 2995;

    @IdRes
    public static final int viewRes2760 = 2760;

    @IdRes
    public static final int viewRes3308 = 3308;

    @IdRes
    public static final int viewRes3166 = 3166;

    @IdRes
    public static final int viewRes3114 = 3114;

    @IdRes
    public static final int viewRes2901 = 2901;

    @IdRes
    public static final int viewRes3167 = 3167;

    @IdRes
    public static final int viewRes3233 = 3233;

    @IdRes
    public static final int viewRes3049 = 3049;

    @IdRes
    public static final int viewRes3050 = 3050;

    @IdRes
    public static final int viewRes3234 = 3234;

    @IdRes
    public static final int viewRes2866 = 2866;

    @IdRes
    public static final int viewRes2935 = 2935;

    @IdRes
    public static final int viewRes3051 = 3051;

    @IdRes
    public static final int viewRes3115 = 3115;

    @IdRes
    public static final int viewRes2936 = 2936;

    @IdRes
    public static final int viewRes3052 = 3052;

    @IdRes
    public static final int viewRes3053 = 3053;

    @IdRes
    public static final int viewRes3054 = 3054;

    @IdRes
    public static final int viewRes3168 = 3168;

    @IdRes
    public static final int viewRes3169 = 3169;

    @IdRes
    public static final int viewRes2867 = 2867;

    @IdRes
    public static final int viewRes2868 = 2868;

    @IdRes
    public static final int viewRes3055 = 3055;

    @IdRes
    public static final int viewRes3235 = 3235;

    @IdRes
    public static final int viewRes3236 = 3236;

    @IdRes
    public static final int viewRes3056 = 3056;

    @IdRes
    public static final int viewRes3237 = 3237;

    @IdRes
    public static final int viewRes3238 = 3238;

    @IdRes
    public static final int viewRes3239 = 3239;

    @IdRes
    public static final int viewRes2869 = 2869;

    @IdRes
    public static final int viewRes3240 = 3240;

    @IdRes
    public static final int viewRes2774 = 2774;

    @IdRes
    public static final int viewRes3170 = 3170;

    /**
     * 3285 is one of the few values here above 3241. It sits with 3298–3308 at the top of the id
     * band.
     */
    @IdRes
    public static final int viewRes3285 = 3285;

    @IdRes
    public static final int viewRes2902 = 2902;

    @IdRes
    public static final int viewRes2966 = 2966;

    @IdRes
    public static final int viewRes2996 = 2996;

    @IdRes
    public static final int viewRes3088 = 3088;

    @IdRes
    public static final int viewRes3241 = 3241;

    @IdRes
    public static final int viewRes2819 = 2819;

    @IdRes
    public static final int viewRes2858 = 2858;

    @IdRes
    public static final int viewRes2857 = 2857;

    @IdRes
    public static final int viewRes2903 = 2903;

    @IdRes
    public static final int viewRes2967 = 2967;

    @IdRes
    public static final int viewRes2775 = 2775;

    @IdRes
    public static final int viewRes2799 = 2799;

    @IdRes
    public static final int viewRes2800 = 2800;

    @IdRes
    public static final int viewRes3057 = 3057;

    @IdRes
    public static final int viewRes3146 = 3146;

    @IdRes
    public static final int viewRes3058 = 3058;

    @IdRes
    public static final int viewRes3147 = 3147;

    @IdRes
    public static final int viewRes3116 = 3116;

    /**
     * 3208 lies inside the id band's upper section, between 3172 and 3222, where most neighbouring
     * values have no field.
     */
    @IdRes
    public static final int viewRes3208 = 3208;

    @IdRes
    public static final int viewRes2904 = 2904;

    @IdRes
    public static final int viewRes2905 = 2905;

    @IdRes
    public static final int viewRes2968 = 2968;

    @IdRes
    public static final int viewRes3117 = 3117;

    @IdRes
    public static final int viewRes2906 = 2906;

    @IdRes
    public static final int viewRes2969 = 2969;

    @IdRes
    public static final int viewRes3171 = 3171;

    @IdRes
    public static final int viewRes2997 = 2997;

    @IdRes
    public static final int viewRes2870 = 2870;

    @IdRes
    public static final int viewRes3086 = 3086;

    @IdRes
    public static final int viewRes3059 = 3059;

    @IdRes
    public static final int viewRes2907 = 2907;

    @IdRes
    public static final int viewRes2937 = 2937;

    @IdRes
    public static final int viewRes3060 = 3060;

    @IdRes
    public static final int viewRes3118 = 3118;

    @IdRes
    public static final int viewRes2768 = 2768;

    /**
     * 3172 is the last declared id, but it is neither the highest nor the lowest. The band's
     * limits are 2751 and 3308, declared elsewhere in this class.
     */
    @IdRes
    public static final int viewRes3172 = 3172;

        @IdRes
        public static final int viewId2755 = 2755;
        @IdRes
        public static final int viewId2769 = 2769;
        @IdRes
        public static final int viewId2770 = 2770;
        @IdRes
        public static final int viewId2771 = 2771;
        @IdRes
        public static final int viewId2772 = 2772;
        @IdRes
        public static final int viewId2776 = 2776;
        @IdRes
        public static final int viewId2777 = 2777;
        @IdRes
        public static final int viewId2778 = 2778;
        @IdRes
        public static final int viewId2779 = 2779;
        @IdRes
        public static final int viewId2780 = 2780;
        @IdRes
        public static final int viewId2781 = 2781;
        @IdRes
        public static final int viewId2782 = 2782;
        @IdRes
        public static final int viewId2783 = 2783;
        @IdRes
        public static final int viewId2784 = 2784;
        @IdRes
        public static final int viewId2791 = 2791;
        @IdRes
        public static final int viewId2792 = 2792;
        @IdRes
        public static final int viewId2793 = 2793;
        @IdRes
        public static final int viewId2794 = 2794;
        @IdRes
        public static final int viewId2795 = 2795;
        @IdRes
        public static final int viewId2796 = 2796;
        @IdRes
        public static final int viewId2797 = 2797;
        @IdRes
        public static final int viewId2798 = 2798;
        @IdRes
        public static final int viewId2801 = 2801;
        @IdRes
        public static final int viewId2802 = 2802;
        @IdRes
        public static final int viewId2803 = 2803;
        @IdRes
        public static final int viewId2804 = 2804;
        @IdRes
        public static final int viewId2805 = 2805;
        @IdRes
        public static final int viewId2806 = 2806;
        @IdRes
        public static final int viewId2807 = 2807;
        @IdRes
        public static final int viewId2808 = 2808;
        @IdRes
        public static final int viewId2809 = 2809;
        @IdRes
        public static final int viewId2810 = 2810;
        @IdRes
        public static final int viewId2811 = 2811;
        @IdRes
        public static final int viewId2812 = 2812;
        @IdRes
        public static final int viewId2813 = 2813;
        @IdRes
        public static final int viewId2820 = 2820;
        @IdRes
        public static final int viewId2821 = 2821;
        @IdRes
        public static final int viewId2822 = 2822;
        @IdRes
        public static final int viewId2823 = 2823;
        @IdRes
        public static final int viewId2824 = 2824;
        @IdRes
        public static final int viewId2825 = 2825;
        @IdRes
        public static final int viewId2826 = 2826;
        @IdRes
        public static final int viewId2827 = 2827;
        @IdRes
        public static final int viewId2828 = 2828;
        @IdRes
        public static final int viewId2829 = 2829;
        @IdRes
        public static final int viewId2830 = 2830;
        @IdRes
        public static final int viewId2831 = 2831;
        @IdRes
        public static final int viewId2832 = 2832;
        @IdRes
        public static final int viewId2833 = 2833;
        @IdRes
        public static final int viewId2834 = 2834;
        @IdRes
        public static final int viewId2835 = 2835;
        @IdRes
        public static final int viewId2843 = 2843;
        @IdRes
        public static final int viewId2844 = 2844;
        @IdRes
        public static final int viewId2845 = 2845;
        @IdRes
        public static final int viewId2846 = 2846;
        @IdRes
        public static final int viewId2847 = 2847;
        @IdRes
        public static final int viewId2848 = 2848;
        @IdRes
        public static final int viewId2849 = 2849;
        @IdRes
        public static final int viewId2850 = 2850;
        @IdRes
        public static final int viewId2851 = 2851;
        @IdRes
        public static final int viewId2852 = 2852;
        @IdRes
        public static final int viewId2853 = 2853;
        @IdRes
        public static final int viewId2854 = 2854;
        @IdRes
        public static final int viewId2855 = 2855;
        @IdRes
        public static final int viewId2856 = 2856;
        @IdRes
        public static final int viewId2859 = 2859;
        @IdRes
        public static final int viewId2860 = 2860;
        @IdRes
        public static final int viewId2861 = 2861;
        @IdRes
        public static final int viewId2862 = 2862;
        @IdRes
        public static final int viewId2863 = 2863;
        @IdRes
        public static final int viewId2864 = 2864;
        @IdRes
        public static final int viewId2871 = 2871;
        @IdRes
        public static final int viewId2872 = 2872;
        @IdRes
        public static final int viewId2873 = 2873;
        @IdRes
        public static final int viewId2874 = 2874;
        @IdRes
        public static final int viewId2875 = 2875;
        @IdRes
        public static final int viewId2876 = 2876;
        @IdRes
        public static final int viewId2877 = 2877;
        @IdRes
        public static final int viewId2878 = 2878;
        @IdRes
        public static final int viewId2879 = 2879;
        @IdRes
        public static final int viewId2880 = 2880;
        @IdRes
        public static final int viewId2881 = 2881;
        @IdRes
        public static final int viewId2882 = 2882;
        @IdRes
        public static final int viewId2883 = 2883;
        @IdRes
        public static final int viewId2884 = 2884;
        @IdRes
        public static final int viewId2885 = 2885;
        @IdRes
        public static final int viewId2886 = 2886;
        @IdRes
        public static final int viewId2887 = 2887;
        @IdRes
        public static final int viewId2888 = 2888;
        @IdRes
        public static final int viewId2889 = 2889;
        @IdRes
        public static final int viewId2890 = 2890;
        @IdRes
        public static final int viewId2891 = 2891;
        @IdRes
        public static final int viewId2892 = 2892;
        @IdRes
        public static final int viewId2893 = 2893;
        @IdRes
        public static final int viewId2894 = 2894;
        @IdRes
        public static final int viewId2895 = 2895;
        @IdRes
        public static final int viewId2896 = 2896;
        @IdRes
        public static final int viewId2908 = 2908;
        @IdRes
        public static final int viewId2909 = 2909;
        @IdRes
        public static final int viewId2910 = 2910;
        @IdRes
        public static final int viewId2911 = 2911;
        @IdRes
        public static final int viewId2912 = 2912;
        @IdRes
        public static final int viewId2913 = 2913;
        @IdRes
        public static final int viewId2914 = 2914;
        @IdRes
        public static final int viewId2915 = 2915;
        @IdRes
        public static final int viewId2916 = 2916;
        @IdRes
        public static final int viewId2917 = 2917;
        @IdRes
        public static final int viewId2918 = 2918;
        @IdRes
        public static final int viewId2919 = 2919;
        @IdRes
        public static final int viewId2920 = 2920;
        @IdRes
        public static final int viewId2921 = 2921;
        @IdRes
        public static final int viewId2922 = 2922;
        @IdRes
        public static final int viewId2923 = 2923;
        @IdRes
        public static final int viewId2924 = 2924;
        @IdRes
        public static final int viewId2925 = 2925;
        @IdRes
        public static final int viewId2938 = 2938;
        @IdRes
        public static final int viewId2939 = 2939;
        @IdRes
        public static final int viewId2940 = 2940;
        @IdRes
        public static final int viewId2941 = 2941;
        @IdRes
        public static final int viewId2942 = 2942;
        @IdRes
        public static final int viewId2943 = 2943;
        @IdRes
        public static final int viewId2944 = 2944;
        @IdRes
        public static final int viewId2945 = 2945;
        @IdRes
        public static final int viewId2946 = 2946;
        @IdRes
        public static final int viewId2947 = 2947;
        @IdRes
        public static final int viewId2948 = 2948;
        @IdRes
        public static final int viewId2949 = 2949;
        @IdRes
        public static final int viewId2950 = 2950;
        @IdRes
        public static final int viewId2951 = 2951;
        @IdRes
        public static final int viewId2952 = 2952;
        @IdRes
        public static final int viewId2953 = 2953;
        @IdRes
        public static final int viewId2954 = 2954;
        @IdRes
        public static final int viewId2955 = 2955;
        @IdRes
        public static final int viewId2956 = 2956;
        @IdRes
        public static final int viewId2957 = 2957;
        @IdRes
        public static final int viewId2958 = 2958;
        @IdRes
        public static final int viewId2959 = 2959;
        @IdRes
        public static final int viewId2960 = 2960;
        @IdRes
        public static final int viewId2961 = 2961;
        @IdRes
        public static final int viewId2962 = 2962;
        @IdRes
        public static final int viewId2963 = 2963;
        @IdRes
        public static final int viewId2964 = 2964;
        @IdRes
        public static final int viewId2965 = 2965;
        @IdRes
        public static final int viewId2970 = 2970;
        @IdRes
        public static final int viewId2971 = 2971;
        @IdRes
        public static final int viewId2972 = 2972;
        @IdRes
        public static final int viewId2973 = 2973;
        @IdRes
        public static final int viewId2974 = 2974;
        @IdRes
        public static final int viewId2975 = 2975;
        @IdRes
        public static final int viewId2976 = 2976;
        @IdRes
        public static final int viewId2977 = 2977;
        @IdRes
        public static final int viewId2978 = 2978;
        @IdRes
        public static final int viewId2979 = 2979;
        @IdRes
        public static final int viewId2980 = 2980;
        @IdRes
        public static final int viewId2998 = 2998;
        @IdRes
        public static final int viewId2999 = 2999;
        @IdRes
        public static final int viewId3000 = 3000;
        @IdRes
        public static final int viewId3001 = 3001;
        @IdRes
        public static final int viewId3002 = 3002;
        @IdRes
        public static final int viewId3003 = 3003;
        @IdRes
        public static final int viewId3004 = 3004;
        @IdRes
        public static final int viewId3005 = 3005;
        @IdRes
        public static final int viewId3006 = 3006;
        @IdRes
        public static final int viewId3007 = 3007;
        @IdRes
        public static final int viewId3008 = 3008;
        @IdRes
        public static final int viewId3009 = 3009;
        @IdRes
        public static final int viewId3010 = 3010;
        @IdRes
        public static final int viewId3011 = 3011;
        @IdRes
        public static final int viewId3012 = 3012;
        @IdRes
        public static final int viewId3013 = 3013;
        @IdRes
        public static final int viewId3014 = 3014;
        @IdRes
        public static final int viewId3015 = 3015;
        @IdRes
        public static final int viewId3016 = 3016;
        @IdRes
        public static final int viewId3017 = 3017;
        @IdRes
        public static final int viewId3018 = 3018;
        @IdRes
        public static final int viewId3019 = 3019;
        @IdRes
        public static final int viewId3020 = 3020;
        @IdRes
        public static final int viewId3021 = 3021;
        @IdRes
        public static final int viewId3022 = 3022;
        @IdRes
        public static final int viewId3023 = 3023;
        @IdRes
        public static final int viewId3024 = 3024;
        @IdRes
        public static final int viewId3025 = 3025;
        @IdRes
        public static final int viewId3026 = 3026;
        @IdRes
        public static final int viewId3027 = 3027;
        @IdRes
        public static final int viewId3028 = 3028;
        @IdRes
        public static final int viewId3029 = 3029;
        @IdRes
        public static final int viewId3030 = 3030;
        @IdRes
        public static final int viewId3031 = 3031;
        @IdRes
        public static final int viewId3032 = 3032;
        @IdRes
        public static final int viewId3033 = 3033;
        @IdRes
        public static final int viewId3034 = 3034;
        @IdRes
        public static final int viewId3035 = 3035;
        @IdRes
        public static final int viewId3036 = 3036;
        @IdRes
        public static final int viewId3037 = 3037;
        @IdRes
        public static final int viewId3038 = 3038;
        @IdRes
        public static final int viewId3039 = 3039;
        @IdRes
        public static final int viewId3040 = 3040;
        @IdRes
        public static final int viewId3061 = 3061;
        @IdRes
        public static final int viewId3062 = 3062;
        @IdRes
        public static final int viewId3063 = 3063;
        @IdRes
        public static final int viewId3064 = 3064;
        @IdRes
        public static final int viewId3065 = 3065;
        @IdRes
        public static final int viewId3066 = 3066;
        @IdRes
        public static final int viewId3067 = 3067;
        @IdRes
        public static final int viewId3068 = 3068;
        @IdRes
        public static final int viewId3069 = 3069;
        @IdRes
        public static final int viewId3070 = 3070;
        @IdRes
        public static final int viewId3071 = 3071;
        @IdRes
        public static final int viewId3072 = 3072;
        @IdRes
        public static final int viewId3073 = 3073;
        @IdRes
        public static final int viewId3074 = 3074;
        @IdRes
        public static final int viewId3075 = 3075;
        @IdRes
        public static final int viewId3076 = 3076;
        @IdRes
        public static final int viewId3077 = 3077;
        @IdRes
        public static final int viewId3078 = 3078;
        @IdRes
        public static final int viewId3079 = 3079;
        @IdRes
        public static final int viewId3080 = 3080;
        @IdRes
        public static final int viewId3081 = 3081;
        @IdRes
        public static final int viewId3082 = 3082;
        @IdRes
        public static final int viewId3083 = 3083;
        @IdRes
        public static final int viewId3084 = 3084;
        @IdRes
        public static final int viewId3085 = 3085;
        @IdRes
        public static final int viewId3087 = 3087;
        @IdRes
        public static final int viewId3089 = 3089;
        @IdRes
        public static final int viewId3090 = 3090;
        @IdRes
        public static final int viewId3091 = 3091;
        @IdRes
        public static final int viewId3092 = 3092;
        @IdRes
        public static final int viewId3093 = 3093;
        @IdRes
        public static final int viewId3094 = 3094;
        @IdRes
        public static final int viewId3095 = 3095;
        @IdRes
        public static final int viewId3096 = 3096;
        @IdRes
        public static final int viewId3097 = 3097;
        @IdRes
        public static final int viewId3119 = 3119;
        @IdRes
        public static final int viewId3120 = 3120;
        @IdRes
        public static final int viewId3121 = 3121;
        @IdRes
        public static final int viewId3122 = 3122;
        @IdRes
        public static final int viewId3123 = 3123;
        @IdRes
        public static final int viewId3124 = 3124;
        @IdRes
        public static final int viewId3125 = 3125;
        @IdRes
        public static final int viewId3126 = 3126;
        @IdRes
        public static final int viewId3127 = 3127;
        @IdRes
        public static final int viewId3128 = 3128;
        @IdRes
        public static final int viewId3129 = 3129;
        @IdRes
        public static final int viewId3130 = 3130;
        @IdRes
        public static final int viewId3131 = 3131;
        @IdRes
        public static final int viewId3132 = 3132;
        @IdRes
        public static final int viewId3133 = 3133;
        @IdRes
        public static final int viewId3134 = 3134;
        @IdRes
        public static final int viewId3135 = 3135;
        @IdRes
        public static final int viewId3136 = 3136;
        @IdRes
        public static final int viewId3137 = 3137;
        @IdRes
        public static final int viewId3138 = 3138;
        @IdRes
        public static final int viewId3139 = 3139;
        @IdRes
        public static final int viewId3140 = 3140;
        @IdRes
        public static final int viewId3141 = 3141;
        @IdRes
        public static final int viewId3142 = 3142;
        @IdRes
        public static final int viewId3143 = 3143;
        @IdRes
        public static final int viewId3144 = 3144;
        @IdRes
        public static final int viewId3145 = 3145;
        @IdRes
        public static final int viewId3148 = 3148;
        @IdRes
        public static final int viewId3149 = 3149;
        @IdRes
        public static final int viewId3150 = 3150;
        @IdRes
        public static final int viewId3151 = 3151;
        @IdRes
        public static final int viewId3152 = 3152;
        @IdRes
        public static final int viewId3153 = 3153;
        @IdRes
        public static final int viewId3154 = 3154;
        @IdRes
        public static final int viewId3155 = 3155;
        @IdRes
        public static final int viewId3156 = 3156;
        @IdRes
        public static final int viewId3157 = 3157;
        @IdRes
        public static final int viewId3158 = 3158;
        @IdRes
        public static final int viewId3159 = 3159;
        @IdRes
        public static final int viewId3173 = 3173;
        @IdRes
        public static final int viewId3174 = 3174;
        @IdRes
        public static final int viewId3175 = 3175;
        @IdRes
        public static final int viewId3176 = 3176;
        @IdRes
        public static final int viewId3177 = 3177;
        @IdRes
        public static final int viewId3178 = 3178;
        @IdRes
        public static final int viewId3179 = 3179;
        @IdRes
        public static final int viewId3180 = 3180;
        @IdRes
        public static final int viewId3181 = 3181;
        @IdRes
        public static final int viewId3182 = 3182;
        @IdRes
        public static final int viewId3183 = 3183;
        @IdRes
        public static final int viewId3184 = 3184;
        @IdRes
        public static final int viewId3185 = 3185;
        @IdRes
        public static final int viewId3186 = 3186;
        @IdRes
        public static final int viewId3187 = 3187;
        @IdRes
        public static final int viewId3188 = 3188;
        @IdRes
        public static final int viewId3189 = 3189;
        @IdRes
        public static final int viewId3190 = 3190;
        @IdRes
        public static final int viewId3191 = 3191;
        @IdRes
        public static final int viewId3192 = 3192;
        @IdRes
        public static final int viewId3193 = 3193;
        @IdRes
        public static final int viewId3194 = 3194;
        @IdRes
        public static final int viewId3195 = 3195;
        @IdRes
        public static final int viewId3196 = 3196;
        @IdRes
        public static final int viewId3197 = 3197;
        @IdRes
        public static final int viewId3198 = 3198;
        @IdRes
        public static final int viewId3199 = 3199;
        @IdRes
        public static final int viewId3200 = 3200;
        @IdRes
        public static final int viewId3201 = 3201;
        @IdRes
        public static final int viewId3202 = 3202;
        @IdRes
        public static final int viewId3203 = 3203;
        @IdRes
        public static final int viewId3204 = 3204;
        @IdRes
        public static final int viewId3205 = 3205;
        @IdRes
        public static final int viewId3206 = 3206;
        @IdRes
        public static final int viewId3207 = 3207;
        @IdRes
        public static final int viewId3209 = 3209;
        @IdRes
        public static final int viewId3210 = 3210;
        @IdRes
        public static final int viewId3211 = 3211;
        @IdRes
        public static final int viewId3212 = 3212;
        @IdRes
        public static final int viewId3213 = 3213;
        @IdRes
        public static final int viewId3214 = 3214;
        @IdRes
        public static final int viewId3215 = 3215;
        @IdRes
        public static final int viewId3216 = 3216;
        @IdRes
        public static final int viewId3217 = 3217;
        @IdRes
        public static final int viewId3218 = 3218;
        @IdRes
        public static final int viewId3219 = 3219;
        @IdRes
        public static final int viewId3220 = 3220;
        @IdRes
        public static final int viewId3221 = 3221;
        @IdRes
        public static final int viewId3242 = 3242;
        @IdRes
        public static final int viewId3243 = 3243;
        @IdRes
        public static final int viewId3244 = 3244;
        @IdRes
        public static final int viewId3245 = 3245;
        @IdRes
        public static final int viewId3246 = 3246;
        @IdRes
        public static final int viewId3247 = 3247;
        @IdRes
        public static final int viewId3248 = 3248;
        @IdRes
        public static final int viewId3249 = 3249;
        @IdRes
        public static final int viewId3250 = 3250;
        @IdRes
        public static final int viewId3251 = 3251;
        @IdRes
        public static final int viewId3252 = 3252;
        @IdRes
        public static final int viewId3253 = 3253;
        @IdRes
        public static final int viewId3254 = 3254;
        @IdRes
        public static final int viewId3255 = 3255;
        @IdRes
        public static final int viewId3256 = 3256;
        @IdRes
        public static final int viewId3257 = 3257;
        @IdRes
        public static final int viewId3258 = 3258;
        @IdRes
        public static final int viewId3259 = 3259;
        @IdRes
        public static final int viewId3260 = 3260;
        @IdRes
        public static final int viewId3261 = 3261;
        @IdRes
        public static final int viewId3262 = 3262;
        @IdRes
        public static final int viewId3263 = 3263;
        @IdRes
        public static final int viewId3264 = 3264;
        @IdRes
        public static final int viewId3265 = 3265;
        @IdRes
        public static final int viewId3266 = 3266;
        @IdRes
        public static final int viewId3267 = 3267;
        @IdRes
        public static final int viewId3268 = 3268;
        @IdRes
        public static final int viewId3269 = 3269;
        @IdRes
        public static final int viewId3270 = 3270;
        @IdRes
        public static final int viewId3271 = 3271;
        @IdRes
        public static final int viewId3272 = 3272;
        @IdRes
        public static final int viewId3273 = 3273;
        @IdRes
        public static final int viewId3274 = 3274;
        @IdRes
        public static final int viewId3275 = 3275;
        @IdRes
        public static final int viewId3276 = 3276;
        @IdRes
        public static final int viewId3277 = 3277;
        @IdRes
        public static final int viewId3278 = 3278;
        @IdRes
        public static final int viewId3279 = 3279;
        @IdRes
        public static final int viewId3280 = 3280;
        @IdRes
        public static final int viewId3281 = 3281;
        @IdRes
        public static final int viewId3282 = 3282;
        @IdRes
        public static final int viewId3283 = 3283;
        @IdRes
        public static final int viewId3284 = 3284;
        @IdRes
        public static final int viewId3286 = 3286;
        @IdRes
        public static final int viewId3287 = 3287;
        @IdRes
        public static final int viewId3288 = 3288;
        @IdRes
        public static final int viewId3289 = 3289;
        @IdRes
        public static final int viewId3290 = 3290;
        @IdRes
        public static final int viewId3291 = 3291;
        @IdRes
        public static final int viewId3292 = 3292;
        @IdRes
        public static final int viewId3293 = 3293;
        @IdRes
        public static final int viewId3294 = 3294;
        @IdRes
        public static final int viewId3295 = 3295;
        @IdRes
        public static final int viewId3296 = 3296;
        @IdRes
        public static final int viewId3297 = 3297;
  }
  /**
   * Integer constants fill 3309–3346 with no gaps. 3346 − 3309 + 1 = 38, matching the 38 fields.
   * The band starts one above IdConstants' highest value, 3308, and ends one below LayoutIds'
   * lowest, 3347. Neither end has a free value next to it.
   */
  public static final class IntegerIds {
    @IntegerRes
    public static final int integerRes3343 = 3343;

    @IntegerRes
    public static final int integerRes3344 = 3344;

    @IntegerRes
    public static final int integerRes3331 = 3331;

    @IntegerRes
    public static final int integerRes3314 = 3314;

    @IntegerRes
    public static final int integerRes3315 = 3315;

    @IntegerRes
    public static final int integerRes3316 = 3316;

    @IntegerRes
    public static final int integerRes3319 = 3319;

    @IntegerRes
    public static final int integerRes3320 = 3320;

    @IntegerRes
    public static final int integerRes3345 = 3345;

    @IntegerRes
    public static final int integerRes3346 = 3346;

    @IntegerRes
    public static final int integerRes3321 = 3321;

    @IntegerRes
    public static final int integerRes3322 = 3322;

    @IntegerRes
    public static final int integerRes3309 = 3309;

    @IntegerRes
    public static final int integerRes3310 = 3310;

    @IntegerRes
    public static final int integerRes3323 = 3323;

    @IntegerRes
    public static final int integerRes3324 = 3324;

    @IntegerRes
    public static final int integerRes3311 = 3311;

    @IntegerRes
    public static final int integerRes3312 = 3312;

    @IntegerRes
    public static final int integerRes3325 = 3325;

    @IntegerRes
    public static final int integerRes3317 = 3317;

    @IntegerRes
    public static final int integerRes3318 = 3318;

    @IntegerRes
    public static final int integerRes3332 = 3332;

    @IntegerRes
    public static final int integerRes3333 = 3333;

    @IntegerRes
    public static final int integerRes3326 = 3326;

    @IntegerRes
    public static final int integerRes3334 = 3334;

    @IntegerRes
    public static final int integerRes3313 = 3313;

    @IntegerRes
    public static final int integerRes3327 = 3327;

    @IntegerRes
    public static final int integerRes3328 = 3328;

    @IntegerRes
    public static final int integerRes3335 = 3335;

    @IntegerRes
    public static final int integerRes3336 = 3336;

    @IntegerRes
    public static final int integerRes3337 = 3337;

    @IntegerRes
    public static final int integerRes3338 = 3338;

    @IntegerRes
    public static final int integerRes3339 = 3339;

    @IntegerRes
    public static final int integerRes3329 = 3329;

    @IntegerRes
    public static final int integerRes3340 = 3340;

    @IntegerRes
    public static final int integerRes3341 = 3341;

    @IntegerRes
    public static final int integerRes3342 = 3342;

    @IntegerRes
    public static final int integerRes3330 = 3330;
  }
  /**
   * Layout constants fill 3347–3521 with no gaps. 3521 − 3347 + 1 = 175, and there are exactly 175
   * fields. Any new value in this range would therefore equal an existing one, and adding one past
   * 3521 would reach 3522, which MenuIds already uses.
   */
  public static final class LayoutIds {
    /**
     * Fields are not declared in numeric order. For example, 3493 comes before 3410 and 3381. To
     * find a value, search for its name rather than scanning for a position.
     */
    @LayoutRes
    public static final int layoutRes3493 = 3493;

    @LayoutRes
    public static final int layoutRes3410 = 3410;

    @LayoutRes
    public static final int layoutRes3494 = 3494;

    @LayoutRes
    public static final int layoutRes3411 = 3411;

    @LayoutRes
    public static final int layoutRes3432 = 3432;

    @LayoutRes
    public static final int layoutRes3495 = 3495;

    @LayoutRes
    public static final int layoutRes3412 = 3412;

    @LayoutRes
    public static final int layoutRes3381 = 3381;

    @LayoutRes
    public static final int layoutRes3382 = 3382;

    @LayoutRes
    public static final int layoutRes3433 = 3433;

    @LayoutRes
    public static final int layoutRes3496 = 3496;

    @LayoutRes
    public static final int layoutRes3434 = 3434;

    @LayoutRes
    public static final int layoutRes3369 = 3369;

    @LayoutRes
    public static final int layoutRes3461 = 3461;

    @LayoutRes
    public static final int layoutRes3352 = 3352;

    @LayoutRes
    public static final int layoutRes3353 = 3353;

    @LayoutRes
    public static final int layoutRes3354 = 3354;

    @LayoutRes
    public static final int layoutRes3357 = 3357;

    @LayoutRes
    public static final int layoutRes3358 = 3358;

    @LayoutRes
    public static final int layoutRes3435 = 3435;

    @LayoutRes
    public static final int layoutRes3436 = 3436;

    @LayoutRes
    public static final int layoutRes3383 = 3383;

    @LayoutRes
    public static final int layoutRes3384 = 3384;

    @LayoutRes
    public static final int layoutRes3359 = 3359;

    @LayoutRes
    public static final int layoutRes3360 = 3360;

    @LayoutRes
    public static final int layoutRes3347 = 3347;

    @LayoutRes
    public static final int layoutRes3348 = 3348;

    @LayoutRes
    public static final int layoutRes3361 = 3361;

    @LayoutRes
    public static final int layoutRes3362 = 3362;

    @LayoutRes
    public static final int layoutRes3349 = 3349;

    @LayoutRes
    public static final int layoutRes3350 = 3350;

    @LayoutRes
    public static final int layoutRes3413 = 3413;

    @LayoutRes
    public static final int layoutRes3363 = 3363;

    @LayoutRes
    public static final int layoutRes3385 = 3385;

    @LayoutRes
    public static final int layoutRes3437 = 3437;

    @LayoutRes
    public static final int layoutRes3414 = 3414;

    @LayoutRes
    public static final int layoutRes3438 = 3438;

    @LayoutRes
    public static final int layoutRes3386 = 3386;

    @LayoutRes
    public static final int layoutRes3355 = 3355;

    @LayoutRes
    public static final int layoutRes3356 = 3356;

    @LayoutRes
    public static final int layoutRes3497 = 3497;

    @LayoutRes
    public static final int layoutRes3462 = 3462;

    @LayoutRes
    public static final int layoutRes3463 = 3463;

    @LayoutRes
    public static final int layoutRes3464 = 3464;

    @LayoutRes
    public static final int layoutRes3465 = 3465;

    @LayoutRes
    public static final int layoutRes3370 = 3370;

    @LayoutRes
    public static final int layoutRes3498 = 3498;

    @LayoutRes
    public static final int layoutRes3415 = 3415;

    @LayoutRes
    public static final int layoutRes3454 = 3454;

    @LayoutRes
    public static final int layoutRes3453 = 3453;

    @LayoutRes
    public static final int layoutRes3499 = 3499;

    @LayoutRes
    public static final int layoutRes3371 = 3371;

    @LayoutRes
    public static final int layoutRes3395 = 3395;

    @LayoutRes
    public static final int layoutRes3396 = 3396;

    @LayoutRes
    public static final int layoutRes3500 = 3500;

    @LayoutRes
    public static final int layoutRes3501 = 3501;

    @LayoutRes
    public static final int layoutRes3502 = 3502;

    @LayoutRes
    public static final int layoutRes3466 = 3466;

    @LayoutRes
    public static final int layoutRes3503 = 3503;

    @LayoutRes
    public static final int layoutRes3364 = 3364;

    @LayoutRes
    public static final int layoutRes3372 = 3372;

    @LayoutRes
    public static final int layoutRes3504 = 3504;

    @LayoutRes
    public static final int layoutRes3387 = 3387;

    @LayoutRes
    public static final int layoutRes3416 = 3416;

    @LayoutRes
    public static final int layoutRes3505 = 3505;

    @LayoutRes
    public static final int layoutRes3439 = 3439;

    @LayoutRes
    public static final int layoutRes3506 = 3506;

    @LayoutRes
    public static final int layoutRes3417 = 3417;

    @LayoutRes
    public static final int layoutRes3418 = 3418;

    @LayoutRes
    public static final int layoutRes3351 = 3351;

    @LayoutRes
    public static final int layoutRes3397 = 3397;

    @LayoutRes
    public static final int layoutRes3388 = 3388;

    @LayoutRes
    public static final int layoutRes3398 = 3398;

    @LayoutRes
    public static final int layoutRes3440 = 3440;

    @LayoutRes
    public static final int layoutRes3389 = 3389;

    @LayoutRes
    public static final int layoutRes3419 = 3419;

    @LayoutRes
    public static final int layoutRes3507 = 3507;

    @LayoutRes
    public static final int layoutRes3365 = 3365;

    @LayoutRes
    public static final int layoutRes3366 = 3366;

    @LayoutRes
    public static final int layoutRes3390 = 3390;

    @LayoutRes
    public static final int layoutRes3399 = 3399;

    @LayoutRes
    public static final int layoutRes3467 = 3467;

    @LayoutRes
    public static final int layoutRes3391 = 3391;

    @LayoutRes
    public static final int layoutRes3468 = 3468;

    @LayoutRes
    public static final int layoutRes3469 = 3469;

    @LayoutRes
    public static final int layoutRes3508 = 3508;

    @LayoutRes
    public static final int layoutRes3420 = 3420;

    @LayoutRes
    public static final int layoutRes3421 = 3421;

    @LayoutRes
    public static final int layoutRes3441 = 3441;

    @LayoutRes
    public static final int layoutRes3400 = 3400;

    @LayoutRes
    public static final int layoutRes3470 = 3470;

    @LayoutRes
    public static final int layoutRes3509 = 3509;

    @LayoutRes
    public static final int layoutRes3471 = 3471;

    @LayoutRes
    public static final int layoutRes3472 = 3472;

    @LayoutRes
    public static final int layoutRes3442 = 3442;

    @LayoutRes
    public static final int layoutRes3401 = 3401;

    @LayoutRes
    public static final int layoutRes3402 = 3402;

    @LayoutRes
    public static final int layoutRes3443 = 3443;

    @LayoutRes
    public static final int layoutRes3444 = 3444;

    @LayoutRes
    public static final int layoutRes3445 = 3445;

    @LayoutRes
    public static final int layoutRes3473 = 3473;

    @LayoutRes
    public static final int layoutRes3392 = 3392;

    @LayoutRes
    public static final int layoutRes3446 = 3446;

    @LayoutRes
    public static final int layoutRes3474 = 3474;

    @LayoutRes
    public static final int layoutRes3447 = 3447;

    @LayoutRes
    public static final int layoutRes3475 = 3475;

    @LayoutRes
    public static final int layoutRes3510 = 3510;

    @LayoutRes
    public static final int layoutRes3448 = 3448;

    @LayoutRes
    public static final int layoutRes3422 = 3422;

    @LayoutRes
    public static final int layoutRes3403 = 3403;

    @LayoutRes
    public static final int layoutRes3449 = 3449;

    @LayoutRes
    public static final int layoutRes3511 = 3511;

    @LayoutRes
    public static final int layoutRes3512 = 3512;

    @LayoutRes
    public static final int layoutRes3373 = 3373;

    @LayoutRes
    public static final int layoutRes3404 = 3404;

    @LayoutRes
    public static final int layoutRes3513 = 3513;

    @LayoutRes
    public static final int layoutRes3405 = 3405;

    @LayoutRes
    public static final int layoutRes3406 = 3406;

    @LayoutRes
    public static final int layoutRes3450 = 3450;

    @LayoutRes
    public static final int layoutRes3407 = 3407;

    @LayoutRes
    public static final int layoutRes3423 = 3423;

    @LayoutRes
    public static final int layoutRes3374 = 3374;

    @LayoutRes
    public static final int layoutRes3514 = 3514;

    @LayoutRes
    public static final int layoutRes3476 = 3476;

    @LayoutRes
    public static final int layoutRes3424 = 3424;

    @LayoutRes
    public static final int layoutRes3375 = 3375;

    @LayoutRes
    public static final int layoutRes3393 = 3393;

    @LayoutRes
    public static final int layoutRes3408 = 3408;

    @LayoutRes
    public static final int layoutRes3477 = 3477;

    @LayoutRes
    public static final int layoutRes3425 = 3425;

    @LayoutRes
    public static final int layoutRes3426 = 3426;

    @LayoutRes
    public static final int layoutRes3451 = 3451;

    @LayoutRes
    public static final int layoutRes3376 = 3376;

    @LayoutRes
    public static final int layoutRes3394 = 3394;

    @LayoutRes
    public static final int layoutRes3478 = 3478;

    @LayoutRes
    public static final int layoutRes3427 = 3427;

    @LayoutRes
    public static final int layoutRes3452 = 3452;

    @LayoutRes
    public static final int layoutRes3377 = 3377;

    @LayoutRes
    public static final int layoutRes3479 = 3479;

    @LayoutRes
    public static final int layoutRes3480 = 3480;

    @LayoutRes
    public static final int layoutRes3481 = 3481;

    @LayoutRes
    public static final int layoutRes3515 = 3515;

    @LayoutRes
    public static final int layoutRes3482 = 3482;

    @LayoutRes
    public static final int layoutRes3483 = 3483;

    @LayoutRes
    public static final int layoutRes3516 = 3516;

    @LayoutRes
    public static final int layoutRes3484 = 3484;

    @LayoutRes
    public static final int layoutRes3485 = 3485;

    @LayoutRes
    public static final int layoutRes3428 = 3428;

    @LayoutRes
    public static final int layoutRes3486 = 3486;

    @LayoutRes
    public static final int layoutRes3487 = 3487;

    @LayoutRes
    public static final int layoutRes3488 = 3488;

    @LayoutRes
    public static final int layoutRes3455 = 3455;

    @LayoutRes
    public static final int layoutRes3367 = 3367;

    @LayoutRes
    public static final int layoutRes3429 = 3429;

    @LayoutRes
    public static final int layoutRes3378 = 3378;

    @LayoutRes
    public static final int layoutRes3456 = 3456;

    @LayoutRes
    public static final int layoutRes3430 = 3430;

    @LayoutRes
    public static final int layoutRes3379 = 3379;

    @LayoutRes
    public static final int layoutRes3457 = 3457;

    @LayoutRes
    public static final int layoutRes3458 = 3458;

    @LayoutRes
    public static final int layoutRes3431 = 3431;

    @LayoutRes
    public static final int layoutRes3459 = 3459;

    @LayoutRes
    public static final int layoutRes3517 = 3517;

    @LayoutRes
    public static final int layoutRes3489 = 3489;

    @LayoutRes
    public static final int layoutRes3518 = 3518;

    @LayoutRes
    public static final int layoutRes3519 = 3519;

    @LayoutRes
    public static final int layoutRes3460 = 3460;

    @LayoutRes
    public static final int layoutRes3520 = 3520;

    @LayoutRes
    public static final int layoutRes3490 = 3490;

    @LayoutRes
    public static final int layoutRes3491 = 3491;

    @LayoutRes
    public static final int layoutRes3521 = 3521;

    @LayoutRes
    public static final int layoutRes3380 = 3380;

    @LayoutRes
    public static final int layoutRes3492 = 3492;

    @LayoutRes
    public static final int layoutRes3368 = 3368;

    @LayoutRes
    public static final int layoutRes3409 = 3409;
  }
  /**
   * Two menu constants, 3522 and 3523. They follow directly after the layout band, which ends at
   * 3521.
   */
  public static final class MenuIds {
    /**
     * Renaming a field keeps the value, but a rename that no longer ends in the value breaks the
     * name-matches-value pattern every other field here follows.
     */
    @MenuRes
    public static final int menuRes3522 = 3522;

    @MenuRes
    public static final int menuRes3523 = 3523;
  }
  /**
   * Single plurals constant, 3524, the highest value in the file, one above the last menu value
   * 3523.
   */
  public static final class PluralsIds {
    /**
     * The androidx annotation only lets lint check that this int is passed where a plurals
     * resource is expected. It does not change the value or check it at runtime.
     */
    @PluralsRes
    public static final int pluralsRes3524 = 3524;
  }
  /**
   * Dimension ids, 146 fields spread over 1982 through 2472. That range holds 2472 - 1982 + 1 =
   * 491 numbers, so most numbers in it have no field, for example 1986 or 2000. Name and value
   * match in every entry, as in the drawable holder.
   */
  public static final class DimenIds {
    @DimenRes public static final int dimen2391 = 2391;

    @DimenRes public static final int dimen2392 = 2392;

    @DimenRes public static final int dimen2329 = 2329;

    @DimenRes public static final int dimen2212 = 2212;

    @DimenRes public static final int dimen2330 = 2330;

    @DimenRes public static final int dimen2213 = 2213;

    @DimenRes public static final int dimen2331 = 2331;

    @DimenRes public static final int dimen2332 = 2332;

    @DimenRes public static final int dimen2128 = 2128;

    @DimenRes public static final int dimen2045 = 2045;

    @DimenRes public static final int dimen2453 = 2453;

    @DimenRes public static final int dimen2454 = 2454;

    @DimenRes public static final int dimen2455 = 2455;

    @DimenRes public static final int dimen2214 = 2214;

    @DimenRes public static final int dimen2456 = 2456;

    @DimenRes public static final int dimen2215 = 2215;

    @DimenRes public static final int dimen2272 = 2272;

    @DimenRes public static final int dimen2457 = 2457;

    @DimenRes public static final int dimen2216 = 2216;

    @DimenRes public static final int dimen2217 = 2217;

    @DimenRes public static final int dimen2333 = 2333;

    @DimenRes public static final int dimen2218 = 2218;

    @DimenRes public static final int dimen2458 = 2458;

    @DimenRes public static final int dimen2219 = 2219;

    @DimenRes public static final int dimen2129 = 2129;

    @DimenRes public static final int dimen2220 = 2220;

    @DimenRes public static final int dimen2221 = 2221;

    @DimenRes public static final int dimen2273 = 2273;

    @DimenRes public static final int dimen2046 = 2046;

    @DimenRes public static final int dimen2222 = 2222;

    @DimenRes public static final int dimen2223 = 2223;

    @DimenRes public static final int dimen2459 = 2459;

    @DimenRes public static final int dimen2157 = 2157;

    @DimenRes public static final int dimen2334 = 2334;

    @DimenRes public static final int dimen2224 = 2224;

    @DimenRes public static final int dimen2158 = 2158;

    @DimenRes public static final int dimen2335 = 2335;

    @DimenRes public static final int dimen2274 = 2274;

    @DimenRes public static final int dimen2275 = 2275;

    @DimenRes public static final int dimen2159 = 2159;

    @DimenRes public static final int dimen2067 = 2067;

    @DimenRes public static final int dimen2160 = 2160;

    @DimenRes public static final int dimen2460 = 2460;

    @DimenRes public static final int dimen2336 = 2336;

    @DimenRes public static final int dimen2130 = 2130;

    @DimenRes public static final int dimen2276 = 2276;

    @DimenRes public static final int dimen2337 = 2337;

    @DimenRes public static final int dimen2277 = 2277;

    @DimenRes public static final int dimen2393 = 2393;

    @DimenRes public static final int dimen2161 = 2161;

    @DimenRes public static final int dimen2162 = 2162;

    @DimenRes public static final int dimen2394 = 2394;

    @DimenRes public static final int dimen2225 = 2225;

    @DimenRes public static final int dimen2461 = 2461;

    @DimenRes public static final int dimen2462 = 2462;

    @DimenRes public static final int dimen2395 = 2395;

    @DimenRes public static final int dimen2338 = 2338;

    @DimenRes public static final int dimen2339 = 2339;

    @DimenRes public static final int dimen2340 = 2340;

    @DimenRes public static final int dimen2341 = 2341;

    @DimenRes public static final int dimen2163 = 2163;

    @DimenRes public static final int dimen2164 = 2164;

    @DimenRes public static final int dimen2278 = 2278;

    @DimenRes public static final int dimen2047 = 2047;

    @DimenRes public static final int dimen2016 = 2016;

    @DimenRes public static final int dimen2017 = 2017;

    @DimenRes public static final int dimen2068 = 2068;

    @DimenRes public static final int dimen2131 = 2131;

    @DimenRes public static final int dimen2342 = 2342;

    @DimenRes public static final int dimen2069 = 2069;

    @DimenRes public static final int dimen2004 = 2004;

    @DimenRes public static final int dimen2096 = 2096;

    /**
     * Because each name carries its own value, no two fields in one holder share a value. The
     * fields of one holder can therefore all serve as case labels of a single switch without a
     * duplicate-label compile error.
     */
    @DimenRes public static final int dimen1987 = 1987;

    @DimenRes public static final int dimen1988 = 1988;

    @DimenRes public static final int dimen1989 = 1989;

    @DimenRes public static final int dimen1992 = 1992;

    @DimenRes public static final int dimen1993 = 1993;

    @DimenRes public static final int dimen2070 = 2070;

    @DimenRes public static final int dimen2071 = 2071;

    @DimenRes public static final int dimen2018 = 2018;

    @DimenRes public static final int dimen2019 = 2019;

    @DimenRes public static final int dimen1994 = 1994;

    @DimenRes public static final int dimen1995 = 1995;

    /**
     * Lowest dimension id, declared partway down the list. Declaration order is not numeric in
     * either holder, so finding the bounds means scanning every entry.
     */
    @DimenRes public static final int dimen1982 = 1982;

    @DimenRes public static final int dimen1983 = 1983;

    @DimenRes public static final int dimen1996 = 1996;

    @DimenRes public static final int dimen1997 = 1997;

    @DimenRes public static final int dimen1984 = 1984;

    @DimenRes public static final int dimen1985 = 1985;

    @DimenRes public static final int dimen2048 = 2048;

    @DimenRes public static final int dimen1998 = 1998;

    @DimenRes public static final int dimen2279 = 2279;

    @DimenRes public static final int dimen2020 = 2020;

    @DimenRes public static final int dimen2072 = 2072;

    @DimenRes public static final int dimen2049 = 2049;

    @DimenRes public static final int dimen2073 = 2073;

    @DimenRes public static final int dimen2021 = 2021;

    @DimenRes public static final int dimen1990 = 1990;

    @DimenRes public static final int dimen2343 = 2343;

    @DimenRes public static final int dimen2344 = 2344;

    @DimenRes public static final int dimen2396 = 2396;

    @DimenRes public static final int dimen2463 = 2463;

    @DimenRes public static final int dimen2165 = 2165;

    @DimenRes public static final int dimen2226 = 2226;

    @DimenRes public static final int dimen1991 = 1991;

    @DimenRes public static final int dimen2397 = 2397;

    @DimenRes public static final int dimen2345 = 2345;

    @DimenRes public static final int dimen2132 = 2132;

    @DimenRes public static final int dimen2398 = 2398;

    @DimenRes public static final int dimen2464 = 2464;

    @DimenRes public static final int dimen2280 = 2280;

    @DimenRes public static final int dimen2281 = 2281;

    @DimenRes public static final int dimen2465 = 2465;

    @DimenRes public static final int dimen2097 = 2097;

    @DimenRes public static final int dimen2166 = 2166;

    @DimenRes public static final int dimen2282 = 2282;

    @DimenRes public static final int dimen2346 = 2346;

    @DimenRes public static final int dimen2167 = 2167;

    @DimenRes public static final int dimen2283 = 2283;

    @DimenRes public static final int dimen2284 = 2284;

    @DimenRes public static final int dimen2285 = 2285;

    @DimenRes public static final int dimen2399 = 2399;

    @DimenRes public static final int dimen2400 = 2400;

    @DimenRes public static final int dimen2098 = 2098;

    @DimenRes public static final int dimen2099 = 2099;

    @DimenRes public static final int dimen2286 = 2286;

    @DimenRes public static final int dimen2466 = 2466;

    @DimenRes public static final int dimen2467 = 2467;

    @DimenRes public static final int dimen2287 = 2287;

    @DimenRes public static final int dimen2468 = 2468;

    @DimenRes public static final int dimen2469 = 2469;

    @DimenRes public static final int dimen2470 = 2470;

    @DimenRes public static final int dimen2100 = 2100;

    @DimenRes public static final int dimen2471 = 2471;

    @DimenRes public static final int dimen2005 = 2005;

    @DimenRes public static final int dimen2401 = 2401;

    @DimenRes public static final int dimen2133 = 2133;

    @DimenRes public static final int dimen2197 = 2197;

    @DimenRes public static final int dimen2227 = 2227;

    @DimenRes public static final int dimen2319 = 2319;

    @DimenRes public static final int dimen2472 = 2472;

    @DimenRes public static final int dimen2050 = 2050;

    @DimenRes public static final int dimen2089 = 2089;

    @DimenRes public static final int dimen2088 = 2088;

    @DimenRes public static final int dimen2134 = 2134;

    @DimenRes public static final int dimen2198 = 2198;

    /**
     * A static final int initialised with a literal is a compile-time constant. javac copies the
     * number into every class that uses it, so changing a value here leaves callers built against
     * the old number until they are recompiled too. Being constant, these fields are also legal as
     * switch case labels.
     */
    @DimenRes public static final int dimenId2006 = 2006;
    @DimenRes public static final int dimenId2030 = 2030;
    @DimenRes public static final int dimenId2031 = 2031;
    @DimenRes public static final int dimenId2288 = 2288;
    @DimenRes public static final int dimenId2377 = 2377;
    @DimenRes public static final int dimenId2289 = 2289;
    @DimenRes public static final int dimenId2378 = 2378;
    @DimenRes public static final int dimenId2347 = 2347;
    @DimenRes public static final int dimenId2439 = 2439;
    @DimenRes public static final int dimenId2135 = 2135;
    @DimenRes public static final int dimenId2136 = 2136;
    @DimenRes public static final int dimenId2199 = 2199;
    @DimenRes public static final int dimenId2348 = 2348;
    @DimenRes public static final int dimenId2137 = 2137;
    @DimenRes public static final int dimenId2200 = 2200;
    @DimenRes public static final int dimenId2402 = 2402;
    @DimenRes public static final int dimenId2228 = 2228;
    @DimenRes public static final int dimenId2101 = 2101;
    @DimenRes public static final int dimenId2317 = 2317;
    @DimenRes public static final int dimenId2290 = 2290;
    @DimenRes public static final int dimenId2138 = 2138;
    @DimenRes public static final int dimenId2168 = 2168;
    @DimenRes public static final int dimenId2291 = 2291;
    @DimenRes public static final int dimenId2349 = 2349;
    @DimenRes public static final int dimenId1999 = 1999;
    @DimenRes public static final int dimenId2403 = 2403;
    @DimenRes public static final int dimenId2473 = 2473;
    @DimenRes public static final int dimenId2474 = 2474;
    @DimenRes public static final int dimenId2007 = 2007;
    @DimenRes public static final int dimenId2404 = 2404;
    @DimenRes public static final int dimenId2169 = 2169;
    @DimenRes public static final int dimenId2229 = 2229;
    @DimenRes public static final int dimenId2230 = 2230;
    @DimenRes public static final int dimenId2292 = 2292;
    @DimenRes public static final int dimenId2293 = 2293;
    @DimenRes public static final int dimenId2350 = 2350;
    @DimenRes public static final int dimenId2351 = 2351;
    @DimenRes public static final int dimenId2405 = 2405;
    @DimenRes public static final int dimenId2406 = 2406;
    @DimenRes public static final int dimenId2475 = 2475;
    @DimenRes public static final int dimenId2476 = 2476;
    @DimenRes public static final int dimenId2139 = 2139;
    @DimenRes public static final int dimenId2231 = 2231;
    @DimenRes public static final int dimenId2407 = 2407;
    @DimenRes public static final int dimenId2022 = 2022;
    @DimenRes public static final int dimenId2051 = 2051;
    @DimenRes public static final int dimenId2408 = 2408;
    @DimenRes public static final int dimenId2352 = 2352;
    @DimenRes public static final int dimenId2170 = 2170;
    @DimenRes public static final int dimenId2140 = 2140;
    @DimenRes public static final int dimenId2353 = 2353;
    @DimenRes public static final int dimenId2477 = 2477;
    @DimenRes public static final int dimenId2409 = 2409;
    @DimenRes public static final int dimenId2478 = 2478;
    @DimenRes public static final int dimenId2074 = 2074;
    @DimenRes public static final int dimenId2232 = 2232;
    @DimenRes public static final int dimenId2294 = 2294;
    @DimenRes public static final int dimenId2171 = 2171;
    @DimenRes public static final int dimenId2410 = 2410;
    @DimenRes public static final int dimenId2479 = 2479;
    @DimenRes public static final int dimenId2172 = 2172;
    @DimenRes public static final int dimenId2233 = 2233;
    @DimenRes public static final int dimenId2141 = 2141;
    @DimenRes public static final int dimenId2052 = 2052;
    @DimenRes public static final int dimenId2411 = 2411;
    @DimenRes public static final int dimenId2480 = 2480;
    @DimenRes public static final int dimenId2234 = 2234;
    @DimenRes public static final int dimenId2412 = 2412;
    @DimenRes public static final int dimenId2295 = 2295;
    @DimenRes public static final int dimenId2354 = 2354;
    @DimenRes public static final int dimenId2355 = 2355;
    @DimenRes public static final int dimenId2481 = 2481;
    @DimenRes public static final int dimenId2053 = 2053;
    @DimenRes public static final int dimenId2482 = 2482;
    @DimenRes public static final int dimenId2413 = 2413;
    @DimenRes public static final int dimenId2356 = 2356;
    @DimenRes public static final int dimenId2414 = 2414;
    @DimenRes public static final int dimenId2483 = 2483;
    @DimenRes public static final int dimenId2415 = 2415;
    @DimenRes public static final int dimenId2357 = 2357;
    @DimenRes public static final int dimenId2484 = 2484;
    /**
     * The smallest value in DimenIds. Everything in ColorIds below is lower than this, so the two
     * groups as shown do not overlap. Adding a dimension entry below 1986 or a color entry above
     * 1911 would make one number able to come from either group.
     */
    @DimenRes public static final int dimenId1986 = 1986;
    @DimenRes public static final int dimenId2235 = 2235;
    @DimenRes public static final int dimenId2032 = 2032;
    @DimenRes public static final int dimenId2023 = 2023;
    @DimenRes public static final int dimenId2033 = 2033;
    @DimenRes public static final int dimenId2075 = 2075;
    @DimenRes public static final int dimenId2024 = 2024;
    @DimenRes public static final int dimenId2054 = 2054;
    @DimenRes public static final int dimenId2142 = 2142;
    @DimenRes public static final int dimenId2173 = 2173;
    @DimenRes public static final int dimenId2000 = 2000;
    @DimenRes public static final int dimenId2001 = 2001;
    @DimenRes public static final int dimenId2025 = 2025;
    @DimenRes public static final int dimenId2034 = 2034;
    @DimenRes public static final int dimenId2102 = 2102;
    @DimenRes public static final int dimenId2026 = 2026;
    @DimenRes public static final int dimenId2103 = 2103;
    @DimenRes public static final int dimenId2104 = 2104;
    @DimenRes public static final int dimenId2143 = 2143;
    @DimenRes public static final int dimenId2174 = 2174;
    @DimenRes public static final int dimenId2055 = 2055;
    @DimenRes public static final int dimenId2056 = 2056;
    @DimenRes public static final int dimenId2358 = 2358;
    @DimenRes public static final int dimenId2359 = 2359;
    @DimenRes public static final int dimenId2416 = 2416;
    @DimenRes public static final int dimenId2360 = 2360;
    @DimenRes public static final int dimenId2417 = 2417;
    @DimenRes public static final int dimenId2485 = 2485;
    @DimenRes public static final int dimenId2361 = 2361;
    @DimenRes public static final int dimenId2418 = 2418;
    @DimenRes public static final int dimenId2076 = 2076;
    @DimenRes public static final int dimenId2175 = 2175;
    @DimenRes public static final int dimenId2035 = 2035;
    @DimenRes public static final int dimenId2105 = 2105;
    @DimenRes public static final int dimenId2236 = 2236;
    @DimenRes public static final int dimenId2176 = 2176;
    @DimenRes public static final int dimenId2144 = 2144;
    @DimenRes public static final int dimenId2106 = 2106;
    @DimenRes public static final int dimenId2107 = 2107;
    @DimenRes public static final int dimenId2237 = 2237;
    @DimenRes public static final int dimenId2238 = 2238;
    @DimenRes public static final int dimenId2296 = 2296;
    @DimenRes public static final int dimenId2239 = 2239;
    @DimenRes public static final int dimenId2297 = 2297;
    @DimenRes public static final int dimenId2362 = 2362;
    @DimenRes public static final int dimenId2240 = 2240;
    @DimenRes public static final int dimenId2298 = 2298;
    @DimenRes public static final int dimenId2486 = 2486;
    @DimenRes public static final int dimenId2487 = 2487;
    @DimenRes public static final int dimenId2488 = 2488;
    @DimenRes public static final int dimenId2489 = 2489;
    @DimenRes public static final int dimenId2490 = 2490;
    @DimenRes public static final int dimenId2491 = 2491;
    @DimenRes public static final int dimenId2492 = 2492;
    @DimenRes public static final int dimenId2493 = 2493;
    @DimenRes public static final int dimenId2494 = 2494;
    @DimenRes public static final int dimenId2077 = 2077;
    @DimenRes public static final int dimenId2177 = 2177;
    @DimenRes public static final int dimenId2036 = 2036;
    @DimenRes public static final int dimenId2037 = 2037;
    @DimenRes public static final int dimenId2078 = 2078;
    @DimenRes public static final int dimenId2079 = 2079;
    @DimenRes public static final int dimenId2080 = 2080;
    @DimenRes public static final int dimenId2241 = 2241;
    @DimenRes public static final int dimenId2495 = 2495;
    @DimenRes public static final int dimenId2496 = 2496;
    @DimenRes public static final int dimenId2108 = 2108;
    @DimenRes public static final int dimenId2299 = 2299;
    @DimenRes public static final int dimenId2027 = 2027;
    @DimenRes public static final int dimenId2081 = 2081;
    @DimenRes public static final int dimenId2109 = 2109;
    @DimenRes public static final int dimenId2082 = 2082;
    @DimenRes public static final int dimenId2110 = 2110;
    @DimenRes public static final int dimenId2145 = 2145;
    @DimenRes public static final int dimenId2300 = 2300;
    @DimenRes public static final int dimenId2083 = 2083;
    @DimenRes public static final int dimenId2497 = 2497;
    @DimenRes public static final int dimenId2419 = 2419;
    @DimenRes public static final int dimenId2242 = 2242;
    @DimenRes public static final int dimenId2057 = 2057;
    @DimenRes public static final int dimenId2038 = 2038;
    @DimenRes public static final int dimenId2084 = 2084;
    @DimenRes public static final int dimenId2363 = 2363;
    @DimenRes public static final int dimenId2498 = 2498;
    @DimenRes public static final int dimenId2420 = 2420;
    @DimenRes public static final int dimenId2146 = 2146;
    @DimenRes public static final int dimenId2421 = 2421;
    @DimenRes public static final int dimenId2301 = 2301;
    @DimenRes public static final int dimenId2147 = 2147;
    @DimenRes public static final int dimenId2499 = 2499;
    @DimenRes public static final int dimenId2302 = 2302;
    @DimenRes public static final int dimenId2178 = 2178;
    @DimenRes public static final int dimenId2243 = 2243;
    @DimenRes public static final int dimenId2303 = 2303;
    @DimenRes public static final int dimenId2364 = 2364;
    @DimenRes public static final int dimenId2422 = 2422;
    @DimenRes public static final int dimenId2179 = 2179;
    @DimenRes public static final int dimenId2423 = 2423;
    @DimenRes public static final int dimenId2365 = 2365;
    @DimenRes public static final int dimenId2180 = 2180;
    @DimenRes public static final int dimenId2181 = 2181;
    @DimenRes public static final int dimenId2424 = 2424;
    @DimenRes public static final int dimenId2244 = 2244;
    @DimenRes public static final int dimenId2008 = 2008;
    @DimenRes public static final int dimenId2039 = 2039;
    @DimenRes public static final int dimenId2148 = 2148;
    @DimenRes public static final int dimenId2040 = 2040;
    /**
     * 2500 is a field name here, not a bound. DimenIds continues past it to dimenId2503, and
     * nothing in the class treats any value as a limit.
     */
    @DimenRes public static final int dimenId2500 = 2500;
    @DimenRes public static final int dimenId2304 = 2304;
    @DimenRes public static final int dimenId2366 = 2366;
    @DimenRes public static final int dimenId2425 = 2425;
    @DimenRes public static final int dimenId2501 = 2501;
    @DimenRes public static final int dimenId2182 = 2182;
    @DimenRes public static final int dimenId2245 = 2245;
    @DimenRes public static final int dimenId2041 = 2041;
    @DimenRes public static final int dimenId2183 = 2183;
    @DimenRes public static final int dimenId2184 = 2184;
    @DimenRes public static final int dimenId2085 = 2085;
    @DimenRes public static final int dimenId2185 = 2185;
    @DimenRes public static final int dimenId2246 = 2246;
    @DimenRes public static final int dimenId2305 = 2305;
    @DimenRes public static final int dimenId2186 = 2186;
    @DimenRes public static final int dimenId2187 = 2187;
    @DimenRes public static final int dimenId2042 = 2042;
    @DimenRes public static final int dimenId2058 = 2058;
    @DimenRes public static final int dimenId2426 = 2426;
    @DimenRes public static final int dimenId2009 = 2009;
    @DimenRes public static final int dimenId2149 = 2149;
    @DimenRes public static final int dimenId2427 = 2427;
    @DimenRes public static final int dimenId2306 = 2306;
    @DimenRes public static final int dimenId2111 = 2111;
    @DimenRes public static final int dimenId2059 = 2059;
    @DimenRes public static final int dimenId2010 = 2010;
    @DimenRes public static final int dimenId2028 = 2028;
    @DimenRes public static final int dimenId2247 = 2247;
    @DimenRes public static final int dimenId2043 = 2043;
    @DimenRes public static final int dimenId2112 = 2112;
    @DimenRes public static final int dimenId2060 = 2060;
    @DimenRes public static final int dimenId2428 = 2428;
    @DimenRes public static final int dimenId2061 = 2061;
    @DimenRes public static final int dimenId2429 = 2429;
    @DimenRes public static final int dimenId2086 = 2086;
    @DimenRes public static final int dimenId2248 = 2248;
    @DimenRes public static final int dimenId2367 = 2367;
    @DimenRes public static final int dimenId2188 = 2188;
    @DimenRes public static final int dimenId2011 = 2011;
    @DimenRes public static final int dimenId2029 = 2029;
    @DimenRes public static final int dimenId2113 = 2113;
    @DimenRes public static final int dimenId2062 = 2062;
    @DimenRes public static final int dimenId2430 = 2430;
    @DimenRes public static final int dimenId2087 = 2087;
    @DimenRes public static final int dimenId2307 = 2307;
    @DimenRes public static final int dimenId2368 = 2368;
    @DimenRes public static final int dimenId2189 = 2189;
    @DimenRes public static final int dimenId2502 = 2502;
    @DimenRes public static final int dimenId2308 = 2308;
    @DimenRes public static final int dimenId2190 = 2190;
    @DimenRes public static final int dimenId2503 = 2503;
    @DimenRes public static final int dimenId2249 = 2249;
    @DimenRes public static final int dimenId2369 = 2369;
    @DimenRes public static final int dimenId2250 = 2250;
    @DimenRes public static final int dimenId2251 = 2251;
    @DimenRes public static final int dimenId2370 = 2370;
    @DimenRes public static final int dimenId2431 = 2431;
    @DimenRes public static final int dimenId2432 = 2432;
    @DimenRes public static final int dimenId2371 = 2371;
    @DimenRes public static final int dimenId2372 = 2372;
    @DimenRes public static final int dimenId2252 = 2252;
    @DimenRes public static final int dimenId2191 = 2191;
    @DimenRes public static final int dimenId2192 = 2192;
    @DimenRes public static final int dimenId2253 = 2253;
    @DimenRes public static final int dimenId2254 = 2254;
    @DimenRes public static final int dimenId2309 = 2309;
    @DimenRes public static final int dimenId2310 = 2310;
    @DimenRes public static final int dimenId2255 = 2255;
    @DimenRes public static final int dimenId2256 = 2256;
    @DimenRes public static final int dimenId2257 = 2257;
    @DimenRes public static final int dimenId2373 = 2373;
    @DimenRes public static final int dimenId2311 = 2311;
    @DimenRes public static final int dimenId2312 = 2312;
    @DimenRes public static final int dimenId2313 = 2313;
    @DimenRes public static final int dimenId2258 = 2258;
    @DimenRes public static final int dimenId2259 = 2259;
    @DimenRes public static final int dimenId2260 = 2260;
    @DimenRes public static final int dimenId2012 = 2012;
    @DimenRes public static final int dimenId2114 = 2114;
    @DimenRes public static final int dimenId2314 = 2314;
    @DimenRes public static final int dimenId2115 = 2115;
    @DimenRes public static final int dimenId2374 = 2374;
    @DimenRes public static final int dimenId2116 = 2116;
    @DimenRes public static final int dimenId2375 = 2375;
    @DimenRes public static final int dimenId2315 = 2315;
    @DimenRes public static final int dimenId2150 = 2150;
    @DimenRes public static final int dimenId2316 = 2316;
    @DimenRes public static final int dimenId2433 = 2433;
    @DimenRes public static final int dimenId2434 = 2434;
    @DimenRes public static final int dimenId2193 = 2193;
    @DimenRes public static final int dimenId2376 = 2376;
    @DimenRes public static final int dimenId2435 = 2435;
    @DimenRes public static final int dimenId2194 = 2194;
    @DimenRes public static final int dimenId2195 = 2195;
    @DimenRes public static final int dimenId2196 = 2196;
    @DimenRes public static final int dimenId2261 = 2261;
    @DimenRes public static final int dimenId2117 = 2117;
    @DimenRes public static final int dimenId2436 = 2436;
    @DimenRes public static final int dimenId2437 = 2437;
    @DimenRes public static final int dimenId2438 = 2438;
    @DimenRes public static final int dimenId2262 = 2262;
    @DimenRes public static final int dimenId2263 = 2263;
    @DimenRes public static final int dimenId2318 = 2318;
    @DimenRes public static final int dimenId2118 = 2118;
    @DimenRes public static final int dimenId2201 = 2201;
    @DimenRes public static final int dimenId2151 = 2151;
    @DimenRes public static final int dimenId2264 = 2264;
    @DimenRes public static final int dimenId2202 = 2202;
    @DimenRes public static final int dimenId2320 = 2320;
    @DimenRes public static final int dimenId2119 = 2119;
    @DimenRes public static final int dimenId2203 = 2203;
    @DimenRes public static final int dimenId2204 = 2204;
    @DimenRes public static final int dimenId2321 = 2321;
    @DimenRes public static final int dimenId2379 = 2379;
    @DimenRes public static final int dimenId2265 = 2265;
    @DimenRes public static final int dimenId2440 = 2440;
    @DimenRes public static final int dimenId2266 = 2266;
    @DimenRes public static final int dimenId2441 = 2441;
    @DimenRes public static final int dimenId2322 = 2322;
    @DimenRes public static final int dimenId2380 = 2380;
    @DimenRes public static final int dimenId2120 = 2120;
    @DimenRes public static final int dimenId2205 = 2205;
    @DimenRes public static final int dimenId2063 = 2063;
    @DimenRes public static final int dimenId2121 = 2121;
    @DimenRes public static final int dimenId2122 = 2122;
    @DimenRes public static final int dimenId2206 = 2206;
    @DimenRes public static final int dimenId2442 = 2442;
    @DimenRes public static final int dimenId2443 = 2443;
    @DimenRes public static final int dimenId2123 = 2123;
    @DimenRes public static final int dimenId2323 = 2323;
    @DimenRes public static final int dimenId2090 = 2090;
    @DimenRes public static final int dimenId2002 = 2002;
    @DimenRes public static final int dimenId2064 = 2064;
    @DimenRes public static final int dimenId2013 = 2013;
    @DimenRes public static final int dimenId2091 = 2091;
    @DimenRes public static final int dimenId2065 = 2065;
    @DimenRes public static final int dimenId2207 = 2207;
    @DimenRes public static final int dimenId2014 = 2014;
    @DimenRes public static final int dimenId2092 = 2092;
    @DimenRes public static final int dimenId2093 = 2093;
    @DimenRes public static final int dimenId2267 = 2267;
    @DimenRes public static final int dimenId2066 = 2066;
    @DimenRes public static final int dimenId2208 = 2208;
    @DimenRes public static final int dimenId2324 = 2324;
    @DimenRes public static final int dimenId2268 = 2268;
    @DimenRes public static final int dimenId2381 = 2381;
    @DimenRes public static final int dimenId2094 = 2094;
    @DimenRes public static final int dimenId2152 = 2152;
    @DimenRes public static final int dimenId2124 = 2124;
    @DimenRes public static final int dimenId2209 = 2209;
    @DimenRes public static final int dimenId2153 = 2153;
    @DimenRes public static final int dimenId2269 = 2269;
    @DimenRes public static final int dimenId2154 = 2154;
    @DimenRes public static final int dimenId2325 = 2325;
    @DimenRes public static final int dimenId2210 = 2210;
    @DimenRes public static final int dimenId2382 = 2382;
    @DimenRes public static final int dimenId2326 = 2326;
    @DimenRes public static final int dimenId2444 = 2444;
    @DimenRes public static final int dimenId2383 = 2383;
    @DimenRes public static final int dimenId2270 = 2270;
    @DimenRes public static final int dimenId2445 = 2445;
    @DimenRes public static final int dimenId2384 = 2384;
    @DimenRes public static final int dimenId2095 = 2095;
    @DimenRes public static final int dimenId2155 = 2155;
    @DimenRes public static final int dimenId2446 = 2446;
    @DimenRes public static final int dimenId2125 = 2125;
    @DimenRes public static final int dimenId2211 = 2211;
    @DimenRes public static final int dimenId2385 = 2385;
    @DimenRes public static final int dimenId2386 = 2386;
    @DimenRes public static final int dimenId2126 = 2126;
    @DimenRes public static final int dimenId2447 = 2447;
    @DimenRes public static final int dimenId2327 = 2327;
    @DimenRes public static final int dimenId2387 = 2387;
    @DimenRes public static final int dimenId2156 = 2156;
    @DimenRes public static final int dimenId2448 = 2448;
    @DimenRes public static final int dimenId2449 = 2449;
    @DimenRes public static final int dimenId2328 = 2328;
    @DimenRes public static final int dimenId2015 = 2015;
    @DimenRes public static final int dimenId2388 = 2388;
    @DimenRes public static final int dimenId2450 = 2450;
    @DimenRes public static final int dimenId2451 = 2451;
    @DimenRes public static final int dimenId2127 = 2127;
    @DimenRes public static final int dimenId2271 = 2271;
    @DimenRes public static final int dimenId2389 = 2389;
    @DimenRes public static final int dimenId2390 = 2390;
    @DimenRes public static final int dimenId2452 = 2452;
    @DimenRes public static final int dimenId2003 = 2003;
    @DimenRes public static final int dimenId2044 = 2044;
  }
  /**
   * Drawable ids, with one field for every number from 2504 through 2750 and no gaps: 2750 - 2504
   * + 1 = 247 fields. The number in each field name equals its value. Declaration order has no
   * effect, so a new entry can go anywhere as long as its name and value match. This class
   * declares only drawable and dimension holders and no color ids.
   */
  public static final class DrawableIds {
    @DrawableRes public static final int drawable2734 = 2734;

    /**
     * Resources lookups such as getDrawable resolve an id only if the loaded resource table
     * contains it, and otherwise throw Resources.NotFoundException. These numbers therefore have
     * to stay in step with that table; renaming a field is harmless, but changing its value is
     * not.
     */
    @DrawableRes public static final int drawable2735 = 2735;

    @DrawableRes public static final int drawable2650 = 2650;

    @DrawableRes public static final int drawable2567 = 2567;

    @DrawableRes public static final int drawable2736 = 2736;

    @DrawableRes public static final int drawable2737 = 2737;

    @DrawableRes public static final int drawable2738 = 2738;

    @DrawableRes public static final int drawable2739 = 2739;

    @DrawableRes public static final int drawable2740 = 2740;

    @DrawableRes public static final int drawable2741 = 2741;

    @DrawableRes public static final int drawable2651 = 2651;

    @DrawableRes public static final int drawable2742 = 2742;

    @DrawableRes public static final int drawable2743 = 2743;

    @DrawableRes public static final int drawable2568 = 2568;

    @DrawableRes public static final int drawable2744 = 2744;

    @DrawableRes public static final int drawable2745 = 2745;

    @DrawableRes public static final int drawable2679 = 2679;

    @DrawableRes public static final int drawable2746 = 2746;

    @DrawableRes public static final int drawable2680 = 2680;

    @DrawableRes public static final int drawable2681 = 2681;

    @DrawableRes public static final int drawable2589 = 2589;

    @DrawableRes public static final int drawable2682 = 2682;

    @DrawableRes public static final int drawable2652 = 2652;

    @DrawableRes public static final int drawable2683 = 2683;

    @DrawableRes public static final int drawable2684 = 2684;

    @DrawableRes public static final int drawable2747 = 2747;

    @DrawableRes public static final int drawable2685 = 2685;

    @DrawableRes public static final int drawable2686 = 2686;

    @DrawableRes public static final int drawable2569 = 2569;

    @DrawableRes public static final int drawable2538 = 2538;

    @DrawableRes public static final int drawable2539 = 2539;

    @DrawableRes public static final int drawable2590 = 2590;

    @DrawableRes public static final int drawable2653 = 2653;

    @DrawableRes public static final int drawable2591 = 2591;

    @DrawableRes public static final int drawable2526 = 2526;

    @DrawableRes public static final int drawable2618 = 2618;

    @DrawableRes public static final int drawable2509 = 2509;

    @DrawableRes public static final int drawable2510 = 2510;

    @DrawableRes public static final int drawable2511 = 2511;

    @DrawableRes public static final int drawable2514 = 2514;

    @DrawableRes public static final int drawable2515 = 2515;

    @DrawableRes public static final int drawable2592 = 2592;

    @DrawableRes public static final int drawable2593 = 2593;

    @DrawableRes public static final int drawable2540 = 2540;

    @DrawableRes public static final int drawable2541 = 2541;

    @DrawableRes public static final int drawable2516 = 2516;

    @DrawableRes public static final int drawable2517 = 2517;

    /**
     * Lowest drawable id; drawable2750 is the highest. The two holders never overlap: every
     * dimension id is at most 2472 and every drawable id at least 2504. So no int declared in this
     * file names both a drawable and a dimension.
     */
    @DrawableRes public static final int drawable2504 = 2504;

    @DrawableRes public static final int drawable2505 = 2505;

    @DrawableRes public static final int drawable2518 = 2518;

    @DrawableRes public static final int drawable2519 = 2519;

    @DrawableRes public static final int drawable2506 = 2506;

    @DrawableRes public static final int drawable2507 = 2507;

    @DrawableRes public static final int drawable2570 = 2570;

    @DrawableRes public static final int drawable2520 = 2520;

    @DrawableRes public static final int drawable2542 = 2542;

    @DrawableRes public static final int drawable2594 = 2594;

    @DrawableRes public static final int drawable2571 = 2571;

    @DrawableRes public static final int drawable2595 = 2595;

    @DrawableRes public static final int drawable2543 = 2543;

    @DrawableRes public static final int drawable2512 = 2512;

    @DrawableRes public static final int drawable2687 = 2687;

    @DrawableRes public static final int drawable2748 = 2748;

    @DrawableRes public static final int drawable2513 = 2513;

    @DrawableRes public static final int drawable2654 = 2654;

    @DrawableRes public static final int drawable2619 = 2619;

    @DrawableRes public static final int drawable2688 = 2688;

    @DrawableRes public static final int drawable2689 = 2689;

    @DrawableRes public static final int drawable2620 = 2620;

    @DrawableRes public static final int drawable2621 = 2621;

    @DrawableRes public static final int drawable2622 = 2622;

    @DrawableRes public static final int drawable2527 = 2527;

    @DrawableRes public static final int drawable2655 = 2655;

    @DrawableRes public static final int drawable2719 = 2719;

    @DrawableRes public static final int drawable2749 = 2749;

    @DrawableRes public static final int drawable2572 = 2572;

    @DrawableRes public static final int drawable2611 = 2611;

    @DrawableRes public static final int drawable2610 = 2610;

    @DrawableRes public static final int drawable2656 = 2656;

    @DrawableRes public static final int drawable2720 = 2720;

    @DrawableRes public static final int drawable2528 = 2528;

    @DrawableRes public static final int drawable2552 = 2552;

    @DrawableRes public static final int drawable2553 = 2553;

    @DrawableRes public static final int drawable2657 = 2657;

    @DrawableRes public static final int drawable2658 = 2658;

    @DrawableRes public static final int drawable2721 = 2721;

    @DrawableRes public static final int drawable2659 = 2659;

    @DrawableRes public static final int drawable2722 = 2722;

    @DrawableRes public static final int drawable2750 = 2750;

    @DrawableRes public static final int drawable2623 = 2623;

    @DrawableRes public static final int drawable2660 = 2660;

    @DrawableRes public static final int drawable2690 = 2690;

    @DrawableRes public static final int drawable2521 = 2521;

    @DrawableRes public static final int drawable2529 = 2529;

    @DrawableRes public static final int drawable2691 = 2691;

    @DrawableRes public static final int drawable2661 = 2661;

    @DrawableRes public static final int drawable2544 = 2544;

    @DrawableRes public static final int drawable2573 = 2573;

    @DrawableRes public static final int drawable2692 = 2692;

    @DrawableRes public static final int drawable2662 = 2662;

    @DrawableRes public static final int drawable2596 = 2596;

    @DrawableRes public static final int drawable2693 = 2693;

    @DrawableRes public static final int drawable2694 = 2694;

    @DrawableRes public static final int drawable2663 = 2663;

    @DrawableRes public static final int drawable2574 = 2574;

    @DrawableRes public static final int drawable2575 = 2575;

    @DrawableRes public static final int drawable2508 = 2508;

    @DrawableRes public static final int drawable2554 = 2554;

    @DrawableRes public static final int drawable2545 = 2545;

    @DrawableRes public static final int drawable2555 = 2555;

    @DrawableRes public static final int drawable2597 = 2597;

    @DrawableRes public static final int drawable2546 = 2546;

    @DrawableRes public static final int drawable2576 = 2576;

    @DrawableRes public static final int drawable2664 = 2664;

    @DrawableRes public static final int drawable2695 = 2695;

    @DrawableRes public static final int drawable2522 = 2522;

    @DrawableRes public static final int drawable2523 = 2523;

    @DrawableRes public static final int drawable2547 = 2547;

    @DrawableRes public static final int drawable2556 = 2556;

    @DrawableRes public static final int drawable2624 = 2624;

    @DrawableRes public static final int drawable2548 = 2548;

    @DrawableRes public static final int drawable2625 = 2625;

    @DrawableRes public static final int drawable2626 = 2626;

    @DrawableRes public static final int drawable2665 = 2665;

    @DrawableRes public static final int drawable2696 = 2696;

    @DrawableRes public static final int drawable2577 = 2577;

    @DrawableRes public static final int drawable2578 = 2578;

    @DrawableRes public static final int drawable2598 = 2598;

    @DrawableRes public static final int drawable2697 = 2697;

    @DrawableRes public static final int drawable2557 = 2557;

    @DrawableRes public static final int drawable2627 = 2627;

    @DrawableRes public static final int drawable2698 = 2698;

    @DrawableRes public static final int drawable2666 = 2666;

    @DrawableRes public static final int drawable2628 = 2628;

    @DrawableRes public static final int drawable2629 = 2629;

    @DrawableRes public static final int drawable2599 = 2599;

    @DrawableRes public static final int drawable2699 = 2699;

    @DrawableRes public static final int drawable2558 = 2558;

    @DrawableRes public static final int drawable2559 = 2559;

    @DrawableRes public static final int drawable2600 = 2600;

    @DrawableRes public static final int drawable2601 = 2601;

    @DrawableRes public static final int drawable2602 = 2602;

    @DrawableRes public static final int drawable2630 = 2630;

    @DrawableRes public static final int drawable2549 = 2549;

    @DrawableRes public static final int drawable2603 = 2603;

    @DrawableRes public static final int drawable2631 = 2631;

    @DrawableRes public static final int drawable2604 = 2604;

    @DrawableRes public static final int drawable2632 = 2632;

    @DrawableRes public static final int drawable2667 = 2667;

    @DrawableRes public static final int drawable2605 = 2605;

    @DrawableRes public static final int drawable2579 = 2579;

    @DrawableRes public static final int drawable2560 = 2560;

    @DrawableRes public static final int drawable2606 = 2606;

    @DrawableRes public static final int drawable2668 = 2668;

    @DrawableRes public static final int drawable2669 = 2669;

    @DrawableRes public static final int drawable2700 = 2700;

    @DrawableRes public static final int drawable2701 = 2701;

    @DrawableRes public static final int drawable2702 = 2702;

    @DrawableRes public static final int drawable2703 = 2703;

    @DrawableRes public static final int drawable2530 = 2530;

    @DrawableRes public static final int drawable2561 = 2561;

    @DrawableRes public static final int drawable2670 = 2670;

    @DrawableRes public static final int drawable2562 = 2562;

    @DrawableRes public static final int drawable2704 = 2704;

    @DrawableRes public static final int drawable2563 = 2563;

    @DrawableRes public static final int drawable2705 = 2705;

    @DrawableRes public static final int drawable2706 = 2706;

    @DrawableRes public static final int drawable2607 = 2607;

    @DrawableRes public static final int drawable2707 = 2707;

    @DrawableRes public static final int drawable2708 = 2708;

    @DrawableRes public static final int drawable2709 = 2709;

    @DrawableRes public static final int drawable2564 = 2564;

    @DrawableRes public static final int drawable2580 = 2580;

    @DrawableRes public static final int drawable2531 = 2531;

    @DrawableRes public static final int drawable2671 = 2671;

    @DrawableRes public static final int drawable2633 = 2633;

    @DrawableRes public static final int drawable2581 = 2581;

    @DrawableRes public static final int drawable2532 = 2532;

    @DrawableRes public static final int drawable2550 = 2550;

    @DrawableRes public static final int drawable2565 = 2565;

    @DrawableRes public static final int drawable2634 = 2634;

    @DrawableRes public static final int drawable2582 = 2582;

    @DrawableRes public static final int drawable2583 = 2583;

    @DrawableRes public static final int drawable2608 = 2608;

    @DrawableRes public static final int drawable2710 = 2710;

    @DrawableRes public static final int drawable2533 = 2533;

    @DrawableRes public static final int drawable2551 = 2551;

    @DrawableRes public static final int drawable2635 = 2635;

    @DrawableRes public static final int drawable2584 = 2584;

    @DrawableRes public static final int drawable2609 = 2609;

    @DrawableRes public static final int drawable2711 = 2711;

    @DrawableRes public static final int drawable2712 = 2712;

    @DrawableRes public static final int drawable2713 = 2713;

    @DrawableRes public static final int drawable2714 = 2714;

    @DrawableRes public static final int drawable2534 = 2534;

    @DrawableRes public static final int drawable2636 = 2636;

    @DrawableRes public static final int drawable2637 = 2637;

    @DrawableRes public static final int drawable2638 = 2638;

    @DrawableRes public static final int drawable2672 = 2672;

    @DrawableRes public static final int drawable2715 = 2715;

    @DrawableRes public static final int drawable2716 = 2716;

    @DrawableRes public static final int drawable2717 = 2717;

    @DrawableRes public static final int drawable2718 = 2718;

    @DrawableRes public static final int drawable2639 = 2639;

    @DrawableRes public static final int drawable2640 = 2640;

    @DrawableRes public static final int drawable2723 = 2723;

    @DrawableRes public static final int drawable2673 = 2673;

    @DrawableRes public static final int drawable2724 = 2724;

    @DrawableRes public static final int drawable2641 = 2641;

    @DrawableRes public static final int drawable2725 = 2725;

    @DrawableRes public static final int drawable2726 = 2726;

    @DrawableRes public static final int drawable2642 = 2642;

    @DrawableRes public static final int drawable2727 = 2727;

    @DrawableRes public static final int drawable2585 = 2585;

    @DrawableRes public static final int drawable2643 = 2643;

    @DrawableRes public static final int drawable2644 = 2644;

    @DrawableRes public static final int drawable2728 = 2728;

    @DrawableRes public static final int drawable2645 = 2645;

    @DrawableRes public static final int drawable2612 = 2612;

    @DrawableRes public static final int drawable2524 = 2524;

    @DrawableRes public static final int drawable2586 = 2586;

    @DrawableRes public static final int drawable2535 = 2535;

    @DrawableRes public static final int drawable2613 = 2613;

    @DrawableRes public static final int drawable2587 = 2587;

    @DrawableRes public static final int drawable2729 = 2729;

    @DrawableRes public static final int drawable2536 = 2536;

    @DrawableRes public static final int drawable2614 = 2614;

    @DrawableRes public static final int drawable2615 = 2615;

    @DrawableRes public static final int drawable2588 = 2588;

    @DrawableRes public static final int drawable2730 = 2730;

    @DrawableRes public static final int drawable2616 = 2616;

    @DrawableRes public static final int drawable2674 = 2674;

    @DrawableRes public static final int drawable2646 = 2646;

    @DrawableRes public static final int drawable2731 = 2731;

    @DrawableRes public static final int drawable2675 = 2675;

    @DrawableRes public static final int drawable2676 = 2676;

    @DrawableRes public static final int drawable2732 = 2732;

    @DrawableRes public static final int drawable2617 = 2617;

    @DrawableRes public static final int drawable2677 = 2677;

    @DrawableRes public static final int drawable2647 = 2647;

    @DrawableRes public static final int drawable2733 = 2733;

    @DrawableRes public static final int drawable2648 = 2648;

    @DrawableRes public static final int drawable2678 = 2678;

    @DrawableRes public static final int drawable2537 = 2537;

    @DrawableRes public static final int drawable2649 = 2649;

    @DrawableRes public static final int drawable2525 = 2525;

    @DrawableRes public static final int drawable2566 = 2566;
  }
  /**
   * Follows the same rule as DimenIds: "colorId" followed by exactly its own value, in no numeric
   * order. The values shown run from 1235 up to 1911. That whole range sits below the lowest
   * DimenIds value, so a number alone tells which of the two groups here it came from.
   */
  public static final class ColorIds {

    @ColorRes public static final int colorId1719 = 1719;
    @ColorRes public static final int colorId1910 = 1910;
    @ColorRes public static final int colorId1581 = 1581;
    @ColorRes public static final int colorId1911 = 1911;
    @ColorRes public static final int colorId1720 = 1720;
    @ColorRes public static final int colorId1582 = 1582;
    @ColorRes public static final int colorId1519 = 1519;
    @ColorRes public static final int colorId1402 = 1402;
    @ColorRes public static final int colorId1520 = 1520;
    @ColorRes public static final int colorId1403 = 1403;
    @ColorRes public static final int colorId1521 = 1521;
    @ColorRes public static final int colorId1522 = 1522;
    @ColorRes public static final int colorId1318 = 1318;
    @ColorRes public static final int colorId1235 = 1235;
    @ColorRes public static final int colorId1643 = 1643;
    @ColorRes public static final int colorId1644 = 1644;
    @ColorRes public static final int colorId1645 = 1645;
    @ColorRes public static final int colorId1404 = 1404;
    @ColorRes public static final int colorId1646 = 1646;
    @ColorRes public static final int colorId1405 = 1405;

    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * The compiler copies the number straight into each class that reads it. If a value is changed
     * here, every class that uses it must be recompiled too, or it keeps the old number. The same
     * inlining lets these fields be used as case labels in a switch.
     */
    @ColorRes
    public static final int COLOR_1721 = 1721;

    @ColorRes
    public static final int COLOR_1462 = 1462;

    @ColorRes
    public static final int COLOR_1647 = 1647;

    @ColorRes
    public static final int COLOR_1406 = 1406;

    @ColorRes
    public static final int COLOR_1407 = 1407;

    @ColorRes
    public static final int COLOR_1523 = 1523;

    @ColorRes
    public static final int COLOR_1408 = 1408;

    @ColorRes
    public static final int COLOR_1648 = 1648;

    @ColorRes
    public static final int COLOR_1808 = 1808;

    @ColorRes
    public static final int COLOR_1722 = 1722;

    @ColorRes
    public static final int COLOR_1912 = 1912;

    @ColorRes
    public static final int COLOR_1809 = 1809;

    @ColorRes
    public static final int COLOR_1913 = 1913;

    @ColorRes
    public static final int COLOR_1409 = 1409;

    @ColorRes
    public static final int COLOR_1810 = 1810;

    @ColorRes
    public static final int COLOR_1319 = 1319;

    @ColorRes
    public static final int COLOR_1410 = 1410;

    @ColorRes
    public static final int COLOR_1411 = 1411;

    @ColorRes
    public static final int COLOR_1914 = 1914;

    @ColorRes
    public static final int COLOR_1915 = 1915;

    @ColorRes
    public static final int COLOR_1723 = 1723;

    @ColorRes
    public static final int COLOR_1811 = 1811;

    @ColorRes
    public static final int COLOR_1916 = 1916;

    @ColorRes
    public static final int COLOR_1463 = 1463;

    @ColorRes
    public static final int COLOR_1236 = 1236;

    @ColorRes
    public static final int COLOR_1412 = 1412;

    @ColorRes
    public static final int COLOR_1413 = 1413;

    @ColorRes
    public static final int COLOR_1649 = 1649;

    @ColorRes
    public static final int COLOR_1347 = 1347;

    @ColorRes
    public static final int COLOR_1524 = 1524;

    @ColorRes
    public static final int COLOR_1414 = 1414;

    @ColorRes
    public static final int COLOR_1348 = 1348;

    @ColorRes
    public static final int COLOR_1724 = 1724;

    @ColorRes
    public static final int COLOR_1525 = 1525;

    @ColorRes
    public static final int COLOR_1917 = 1917;

    @ColorRes
    public static final int COLOR_1725 = 1725;

    @ColorRes
    public static final int COLOR_1918 = 1918;

    @ColorRes
    public static final int COLOR_1464 = 1464;

    @ColorRes
    public static final int COLOR_1812 = 1812;

    @ColorRes
    public static final int COLOR_1813 = 1813;

    @ColorRes
    public static final int COLOR_1465 = 1465;

    @ColorRes
    public static final int COLOR_1919 = 1919;

    @ColorRes
    public static final int COLOR_1726 = 1726;

    @ColorRes
    public static final int COLOR_1349 = 1349;

    @ColorRes
    public static final int COLOR_1257 = 1257;

    @ColorRes
    public static final int COLOR_1350 = 1350;

    @ColorRes
    public static final int COLOR_1650 = 1650;

    @ColorRes
    public static final int COLOR_1727 = 1727;

    @ColorRes
    public static final int COLOR_1526 = 1526;

    @ColorRes
    public static final int COLOR_1320 = 1320;

    @ColorRes
    public static final int COLOR_1466 = 1466;

    @ColorRes
    public static final int COLOR_1527 = 1527;

    @ColorRes
    public static final int COLOR_1467 = 1467;

    @ColorRes
    public static final int COLOR_1583 = 1583;

    @ColorRes
    public static final int COLOR_1351 = 1351;

    @ColorRes
    public static final int COLOR_1352 = 1352;

    @ColorRes
    public static final int COLOR_1584 = 1584;

    @ColorRes
    public static final int COLOR_1814 = 1814;

    @ColorRes
    public static final int COLOR_1415 = 1415;

    @ColorRes
    public static final int COLOR_1651 = 1651;

    @ColorRes
    public static final int COLOR_1815 = 1815;

    @ColorRes
    public static final int COLOR_1652 = 1652;

    @ColorRes
    public static final int COLOR_1585 = 1585;

    @ColorRes
    public static final int COLOR_1920 = 1920;

    @ColorRes
    public static final int COLOR_1528 = 1528;

    @ColorRes
    public static final int COLOR_1529 = 1529;

    @ColorRes
    public static final int COLOR_1530 = 1530;

    @ColorRes
    public static final int COLOR_1531 = 1531;

    @ColorRes
    public static final int COLOR_1921 = 1921;

    @ColorRes
    public static final int COLOR_1353 = 1353;

    @ColorRes
    public static final int COLOR_1816 = 1816;

    @ColorRes
    public static final int COLOR_1817 = 1817;

    @ColorRes
    public static final int COLOR_1922 = 1922;

    @ColorRes
    public static final int COLOR_1354 = 1354;

    @ColorRes
    public static final int COLOR_1468 = 1468;

    @ColorRes
    public static final int COLOR_1237 = 1237;

    @ColorRes
    public static final int COLOR_1206 = 1206;

    @ColorRes
    public static final int COLOR_1207 = 1207;

    @ColorRes
    public static final int COLOR_1258 = 1258;

    @ColorRes
    public static final int COLOR_1321 = 1321;

    @ColorRes
    public static final int COLOR_1532 = 1532;

    @ColorRes
    public static final int COLOR_1259 = 1259;

    @ColorRes
    public static final int COLOR_1194 = 1194;

    @ColorRes
    public static final int COLOR_1286 = 1286;

    @ColorRes
    public static final int COLOR_1177 = 1177;

    @ColorRes
    public static final int COLOR_1178 = 1178;

    @ColorRes
    public static final int COLOR_1179 = 1179;

    @ColorRes
    public static final int COLOR_1182 = 1182;

    @ColorRes
    public static final int COLOR_1183 = 1183;

    @ColorRes
    public static final int COLOR_1260 = 1260;

    @ColorRes
    public static final int COLOR_1261 = 1261;

    @ColorRes
    public static final int COLOR_1208 = 1208;

    @ColorRes
    public static final int COLOR_1209 = 1209;

    @ColorRes
    public static final int COLOR_1184 = 1184;

    @ColorRes
    public static final int COLOR_1185 = 1185;

    /**
     * At 1172, this is the lowest value in the table. All values lie between 1172 and 1976. Not
     * every number in that range is present, so a caller cannot step through the range and expect
     * each number to have a field.
     */
    @ColorRes
    public static final int COLOR_1172 = 1172;

    @ColorRes
    public static final int COLOR_1173 = 1173;

    @ColorRes
    public static final int COLOR_1186 = 1186;

    @ColorRes
    public static final int COLOR_1187 = 1187;

    @ColorRes
    public static final int COLOR_1174 = 1174;

    @ColorRes
    public static final int COLOR_1175 = 1175;

    @ColorRes
    public static final int COLOR_1238 = 1238;

    @ColorRes
    public static final int COLOR_1188 = 1188;

    @ColorRes
    public static final int COLOR_1469 = 1469;

    @ColorRes
    public static final int COLOR_1210 = 1210;

    @ColorRes
    public static final int COLOR_1262 = 1262;

    @ColorRes
    public static final int COLOR_1239 = 1239;

    @ColorRes
    public static final int COLOR_1263 = 1263;

    @ColorRes
    public static final int COLOR_1211 = 1211;

    @ColorRes
    public static final int COLOR_1180 = 1180;

    @ColorRes
    public static final int COLOR_1533 = 1533;

    @ColorRes
    public static final int COLOR_1534 = 1534;

    @ColorRes
    public static final int COLOR_1586 = 1586;

    @ColorRes
    public static final int COLOR_1728 = 1728;

    @ColorRes
    public static final int COLOR_1653 = 1653;

    @ColorRes
    public static final int COLOR_1355 = 1355;

    @ColorRes
    public static final int COLOR_1818 = 1818;

    @ColorRes
    public static final int COLOR_1416 = 1416;

    @ColorRes
    public static final int COLOR_1819 = 1819;

    @ColorRes
    public static final int COLOR_1820 = 1820;

    @ColorRes
    public static final int COLOR_1181 = 1181;

    @ColorRes
    public static final int COLOR_1821 = 1821;

    @ColorRes
    public static final int COLOR_1923 = 1923;

    @ColorRes
    public static final int COLOR_1822 = 1822;

    @ColorRes
    public static final int COLOR_1729 = 1729;

    @ColorRes
    public static final int COLOR_1587 = 1587;

    @ColorRes
    public static final int COLOR_1535 = 1535;

    @ColorRes
    public static final int COLOR_1730 = 1730;

    @ColorRes
    public static final int COLOR_1322 = 1322;

    @ColorRes
    public static final int COLOR_1924 = 1924;

    @ColorRes
    public static final int COLOR_1925 = 1925;

    @ColorRes
    public static final int COLOR_1823 = 1823;

    @ColorRes
    public static final int COLOR_1588 = 1588;

    @ColorRes
    public static final int COLOR_1926 = 1926;

    @ColorRes
    public static final int COLOR_1654 = 1654;

    @ColorRes
    public static final int COLOR_1470 = 1470;

    @ColorRes
    public static final int COLOR_1471 = 1471;

    @ColorRes
    public static final int COLOR_1655 = 1655;

    @ColorRes
    public static final int COLOR_1287 = 1287;

    @ColorRes
    public static final int COLOR_1356 = 1356;

    @ColorRes
    public static final int COLOR_1472 = 1472;

    @ColorRes
    public static final int COLOR_1536 = 1536;

    @ColorRes
    public static final int COLOR_1731 = 1731;

    @ColorRes
    public static final int COLOR_1824 = 1824;

    @ColorRes
    public static final int COLOR_1357 = 1357;

    @ColorRes
    public static final int COLOR_1825 = 1825;

    @ColorRes
    public static final int COLOR_1927 = 1927;

    @ColorRes
    public static final int COLOR_1826 = 1826;

    @ColorRes
    public static final int COLOR_1732 = 1732;

    @ColorRes
    public static final int COLOR_1473 = 1473;

    @ColorRes
    public static final int COLOR_1474 = 1474;

    @ColorRes
    public static final int COLOR_1733 = 1733;

    @ColorRes
    public static final int COLOR_1475 = 1475;

    @ColorRes
    public static final int COLOR_1589 = 1589;

    @ColorRes
    public static final int COLOR_1827 = 1827;

    @ColorRes
    public static final int COLOR_1734 = 1734;

    @ColorRes
    public static final int COLOR_1590 = 1590;

    @ColorRes
    public static final int COLOR_1735 = 1735;

    @ColorRes
    public static final int COLOR_1928 = 1928;

    @ColorRes
    public static final int COLOR_1288 = 1288;

    @ColorRes
    public static final int COLOR_1289 = 1289;

    @ColorRes
    public static final int COLOR_1476 = 1476;

    @ColorRes
    public static final int COLOR_1656 = 1656;

    @ColorRes
    public static final int COLOR_1657 = 1657;

    @ColorRes
    public static final int COLOR_1477 = 1477;

    @ColorRes
    public static final int COLOR_1658 = 1658;

    @ColorRes
    public static final int COLOR_1828 = 1828;

    @ColorRes
    public static final int COLOR_1659 = 1659;

    @ColorRes
    public static final int COLOR_1660 = 1660;

    @ColorRes
    public static final int COLOR_1829 = 1829;

    @ColorRes
    public static final int COLOR_1830 = 1830;

    @ColorRes
    public static final int COLOR_1831 = 1831;

    @ColorRes
    public static final int COLOR_1290 = 1290;

    @ColorRes
    public static final int COLOR_1832 = 1832;

    @ColorRes
    public static final int COLOR_1929 = 1929;

    @ColorRes
    public static final int COLOR_1930 = 1930;

    @ColorRes
    public static final int COLOR_1931 = 1931;

    @ColorRes
    public static final int COLOR_1736 = 1736;

    @ColorRes
    public static final int COLOR_1833 = 1833;

    @ColorRes
    public static final int COLOR_1834 = 1834;

    @ColorRes
    public static final int COLOR_1661 = 1661;

    @ColorRes
    public static final int COLOR_1737 = 1737;

    @ColorRes
    public static final int COLOR_1932 = 1932;

    @ColorRes
    public static final int COLOR_1933 = 1933;

    @ColorRes
    public static final int COLOR_1195 = 1195;

    @ColorRes
    public static final int COLOR_1934 = 1934;

    @ColorRes
    public static final int COLOR_1835 = 1835;

    @ColorRes
    public static final int COLOR_1738 = 1738;

    @ColorRes
    public static final int COLOR_1739 = 1739;

    @ColorRes
    public static final int COLOR_1896 = 1896;

    @ColorRes
    public static final int COLOR_1591 = 1591;

    @ColorRes
    public static final int COLOR_1706 = 1706;

    @ColorRes
    public static final int COLOR_1323 = 1323;

    @ColorRes
    public static final int COLOR_1387 = 1387;

    @ColorRes
    public static final int COLOR_1417 = 1417;

    @ColorRes
    public static final int COLOR_1509 = 1509;

    @ColorRes
    public static final int COLOR_1662 = 1662;

    @ColorRes
    public static final int COLOR_1791 = 1791;

    @ColorRes
    public static final int COLOR_1240 = 1240;

    @ColorRes
    public static final int COLOR_1279 = 1279;

    @ColorRes
    public static final int COLOR_1278 = 1278;

    @ColorRes
    public static final int COLOR_1324 = 1324;

    @ColorRes
    public static final int COLOR_1388 = 1388;

    @ColorRes
    public static final int COLOR_1836 = 1836;

    @ColorRes
    public static final int COLOR_1935 = 1935;

    @ColorRes
    public static final int COLOR_1196 = 1196;

    @ColorRes
    public static final int COLOR_1220 = 1220;

    @ColorRes
    public static final int COLOR_1221 = 1221;

    @ColorRes
    public static final int COLOR_1478 = 1478;

    @ColorRes
    public static final int COLOR_1567 = 1567;

    @ColorRes
    public static final int COLOR_1479 = 1479;

    @ColorRes
    public static final int COLOR_1568 = 1568;

    @ColorRes
    public static final int COLOR_1792 = 1792;

    @ColorRes
    public static final int COLOR_1537 = 1537;

    @ColorRes
    public static final int COLOR_1629 = 1629;

    @ColorRes
    public static final int COLOR_1325 = 1325;

    @ColorRes
    public static final int COLOR_1326 = 1326;

    @ColorRes
    public static final int COLOR_1389 = 1389;

    @ColorRes
    public static final int COLOR_1936 = 1936;

    @ColorRes
    public static final int COLOR_1740 = 1740;

    @ColorRes
    public static final int COLOR_1937 = 1937;

    @ColorRes
    public static final int COLOR_1538 = 1538;

    @ColorRes
    public static final int COLOR_1837 = 1837;

    @ColorRes
    public static final int COLOR_1327 = 1327;

    @ColorRes
    public static final int COLOR_1390 = 1390;

    @ColorRes
    public static final int COLOR_1592 = 1592;

    @ColorRes
    public static final int COLOR_1418 = 1418;

    @ColorRes
    public static final int COLOR_1291 = 1291;

    @ColorRes
    public static final int COLOR_1507 = 1507;

    @ColorRes
    public static final int COLOR_1480 = 1480;

    @ColorRes
    public static final int COLOR_1838 = 1838;

    @ColorRes
    public static final int COLOR_1741 = 1741;

    @ColorRes
    public static final int COLOR_1938 = 1938;

    @ColorRes
    public static final int COLOR_1328 = 1328;

    @ColorRes
    public static final int COLOR_1358 = 1358;

    @ColorRes
    public static final int COLOR_1481 = 1481;

    @ColorRes
    public static final int COLOR_1539 = 1539;

    @ColorRes
    public static final int COLOR_1189 = 1189;

    @ColorRes
    public static final int COLOR_1839 = 1839;

    @ColorRes
    public static final int COLOR_1742 = 1742;

    @ColorRes
    public static final int COLOR_1593 = 1593;

    @ColorRes
    public static final int COLOR_1743 = 1743;

    @ColorRes
    public static final int COLOR_1744 = 1744;

    @ColorRes
    public static final int COLOR_1663 = 1663;

    @ColorRes
    public static final int COLOR_1664 = 1664;

    @ColorRes
    public static final int COLOR_1197 = 1197;

    @ColorRes
    public static final int COLOR_1840 = 1840;

    @ColorRes
    public static final int COLOR_1939 = 1939;

    @ColorRes
    public static final int COLOR_1940 = 1940;

    @ColorRes
    public static final int COLOR_1745 = 1745;

    @ColorRes
    public static final int COLOR_1594 = 1594;

    @ColorRes
    public static final int COLOR_1359 = 1359;

    @ColorRes
    public static final int COLOR_1841 = 1841;

    @ColorRes
    public static final int COLOR_1419 = 1419;

    @ColorRes
    public static final int COLOR_1420 = 1420;

    @ColorRes
    public static final int COLOR_1482 = 1482;

    @ColorRes
    public static final int COLOR_1483 = 1483;

    @ColorRes
    public static final int COLOR_1540 = 1540;

    @ColorRes
    public static final int COLOR_1842 = 1842;

    @ColorRes
    public static final int COLOR_1941 = 1941;

    @ColorRes
    public static final int COLOR_1541 = 1541;

    @ColorRes
    public static final int COLOR_1843 = 1843;

    @ColorRes
    public static final int COLOR_1595 = 1595;

    @ColorRes
    public static final int COLOR_1596 = 1596;

    @ColorRes
    public static final int COLOR_1665 = 1665;

    @ColorRes
    public static final int COLOR_1746 = 1746;

    @ColorRes
    public static final int COLOR_1844 = 1844;

    @ColorRes
    public static final int COLOR_1666 = 1666;

    @ColorRes
    public static final int COLOR_1942 = 1942;

    @ColorRes
    public static final int COLOR_1329 = 1329;

    @ColorRes
    public static final int COLOR_1845 = 1845;

    @ColorRes
    public static final int COLOR_1421 = 1421;

    @ColorRes
    public static final int COLOR_1846 = 1846;

    @ColorRes
    public static final int COLOR_1597 = 1597;

    @ColorRes
    public static final int COLOR_1212 = 1212;

    @ColorRes
    public static final int COLOR_1241 = 1241;

    @ColorRes
    public static final int COLOR_1943 = 1943;

    @ColorRes
    public static final int COLOR_1598 = 1598;

    @ColorRes
    public static final int COLOR_1542 = 1542;

    @ColorRes
    public static final int COLOR_1360 = 1360;

    @ColorRes
    public static final int COLOR_1847 = 1847;

    @ColorRes
    public static final int COLOR_1330 = 1330;

    @ColorRes
    public static final int COLOR_1543 = 1543;

    @ColorRes
    public static final int COLOR_1667 = 1667;

    @ColorRes
    public static final int COLOR_1848 = 1848;

    @ColorRes
    public static final int COLOR_1944 = 1944;

    @ColorRes
    public static final int COLOR_1849 = 1849;

    @ColorRes
    public static final int COLOR_1945 = 1945;

    @ColorRes
    public static final int COLOR_1850 = 1850;

    @ColorRes
    public static final int COLOR_1747 = 1747;

    @ColorRes
    public static final int COLOR_1851 = 1851;

    @ColorRes
    public static final int COLOR_1946 = 1946;

    @ColorRes
    public static final int COLOR_1852 = 1852;

    @ColorRes
    public static final int COLOR_1947 = 1947;

    @ColorRes
    public static final int COLOR_1853 = 1853;

    @ColorRes
    public static final int COLOR_1599 = 1599;

    @ColorRes
    public static final int COLOR_1948 = 1948;

    @ColorRes
    public static final int COLOR_1668 = 1668;

    @ColorRes
    public static final int COLOR_1949 = 1949;

    @ColorRes
    public static final int COLOR_1950 = 1950;

    @ColorRes
    public static final int COLOR_1854 = 1854;

    @ColorRes
    public static final int COLOR_1951 = 1951;

    @ColorRes
    public static final int COLOR_1952 = 1952;

    @ColorRes
    public static final int COLOR_1855 = 1855;

    @ColorRes
    public static final int COLOR_1953 = 1953;

    @ColorRes
    public static final int COLOR_1856 = 1856;

    @ColorRes
    public static final int COLOR_1954 = 1954;

    @ColorRes
    public static final int COLOR_1264 = 1264;

    @ColorRes
    public static final int COLOR_1422 = 1422;

    @ColorRes
    public static final int COLOR_1484 = 1484;

    @ColorRes
    public static final int COLOR_1857 = 1857;

    @ColorRes
    public static final int COLOR_1955 = 1955;

    @ColorRes
    public static final int COLOR_1956 = 1956;

    @ColorRes
    public static final int COLOR_1361 = 1361;

    @ColorRes
    public static final int COLOR_1600 = 1600;

    @ColorRes
    public static final int COLOR_1957 = 1957;

    @ColorRes
    public static final int COLOR_1958 = 1958;

    @ColorRes
    public static final int COLOR_1748 = 1748;

    @ColorRes
    public static final int COLOR_1959 = 1959;

    @ColorRes
    public static final int COLOR_1960 = 1960;

    @ColorRes
    public static final int COLOR_1961 = 1961;

    @ColorRes
    public static final int COLOR_1749 = 1749;

    @ColorRes
    public static final int COLOR_1669 = 1669;

    @ColorRes
    public static final int COLOR_1962 = 1962;

    @ColorRes
    public static final int COLOR_1362 = 1362;

    @ColorRes
    public static final int COLOR_1963 = 1963;

    @ColorRes
    public static final int COLOR_1423 = 1423;

    @ColorRes
    public static final int COLOR_1750 = 1750;

    @ColorRes
    public static final int COLOR_1331 = 1331;

    @ColorRes
    public static final int COLOR_1242 = 1242;

    @ColorRes
    public static final int COLOR_1601 = 1601;

    @ColorRes
    public static final int COLOR_1964 = 1964;

    @ColorRes
    public static final int COLOR_1670 = 1670;

    @ColorRes
    public static final int COLOR_1965 = 1965;

    @ColorRes
    public static final int COLOR_1424 = 1424;

    @ColorRes
    public static final int COLOR_1602 = 1602;

    @ColorRes
    public static final int COLOR_1751 = 1751;

    @ColorRes
    public static final int COLOR_1485 = 1485;

    @ColorRes
    public static final int COLOR_1966 = 1966;

    @ColorRes
    public static final int COLOR_1544 = 1544;

    @ColorRes
    public static final int COLOR_1545 = 1545;

    @ColorRes
    public static final int COLOR_1858 = 1858;

    @ColorRes
    public static final int COLOR_1967 = 1967;

    @ColorRes
    public static final int COLOR_1671 = 1671;

    @ColorRes
    public static final int COLOR_1243 = 1243;

    @ColorRes
    public static final int COLOR_1672 = 1672;

    @ColorRes
    public static final int COLOR_1603 = 1603;

    @ColorRes
    public static final int COLOR_1546 = 1546;

    @ColorRes
    public static final int COLOR_1604 = 1604;

    @ColorRes
    public static final int COLOR_1673 = 1673;

    @ColorRes
    public static final int COLOR_1605 = 1605;

    @ColorRes
    public static final int COLOR_1547 = 1547;

    @ColorRes
    public static final int COLOR_1674 = 1674;

    @ColorRes
    public static final int COLOR_1176 = 1176;

    @ColorRes
    public static final int COLOR_1425 = 1425;

    @ColorRes
    public static final int COLOR_1222 = 1222;

    @ColorRes
    public static final int COLOR_1213 = 1213;

    @ColorRes
    public static final int COLOR_1223 = 1223;

    @ColorRes
    public static final int COLOR_1265 = 1265;

    @ColorRes
    public static final int COLOR_1214 = 1214;

    @ColorRes
    public static final int COLOR_1244 = 1244;

    @ColorRes
    public static final int COLOR_1332 = 1332;

    @ColorRes
    public static final int COLOR_1363 = 1363;

    @ColorRes
    public static final int COLOR_1190 = 1190;

    @ColorRes
    public static final int COLOR_1191 = 1191;

    @ColorRes
    public static final int COLOR_1215 = 1215;

    @ColorRes
    public static final int COLOR_1224 = 1224;

    @ColorRes
    public static final int COLOR_1859 = 1859;

    @ColorRes
    public static final int COLOR_1752 = 1752;

    @ColorRes
    public static final int COLOR_1860 = 1860;

    @ColorRes
    public static final int COLOR_1968 = 1968;

    @ColorRes
    public static final int COLOR_1753 = 1753;

    @ColorRes
    public static final int COLOR_1861 = 1861;

    @ColorRes
    public static final int COLOR_1969 = 1969;

    @ColorRes
    public static final int COLOR_1292 = 1292;

    @ColorRes
    public static final int COLOR_1216 = 1216;

    @ColorRes
    public static final int COLOR_1293 = 1293;

    @ColorRes
    public static final int COLOR_1294 = 1294;

    @ColorRes
    public static final int COLOR_1333 = 1333;

    @ColorRes
    public static final int COLOR_1364 = 1364;

    @ColorRes
    public static final int COLOR_1754 = 1754;

    @ColorRes
    public static final int COLOR_1755 = 1755;

    @ColorRes
    public static final int COLOR_1862 = 1862;

    @ColorRes
    public static final int COLOR_1756 = 1756;

    @ColorRes
    public static final int COLOR_1863 = 1863;

    @ColorRes
    public static final int COLOR_1970 = 1970;

    @ColorRes
    public static final int COLOR_1757 = 1757;

    @ColorRes
    public static final int COLOR_1864 = 1864;

    @ColorRes
    public static final int COLOR_1245 = 1245;

    @ColorRes
    public static final int COLOR_1246 = 1246;

    @ColorRes
    public static final int COLOR_1548 = 1548;

    @ColorRes
    public static final int COLOR_1549 = 1549;

    @ColorRes
    public static final int COLOR_1606 = 1606;

    @ColorRes
    public static final int COLOR_1550 = 1550;

    @ColorRes
    public static final int COLOR_1607 = 1607;

    @ColorRes
    public static final int COLOR_1675 = 1675;

    @ColorRes
    public static final int COLOR_1551 = 1551;

    @ColorRes
    public static final int COLOR_1608 = 1608;

    @ColorRes
    public static final int COLOR_1865 = 1865;

    @ColorRes
    public static final int COLOR_1866 = 1866;

    @ColorRes
    public static final int COLOR_1867 = 1867;

    @ColorRes
    public static final int COLOR_1868 = 1868;

    @ColorRes
    public static final int COLOR_1971 = 1971;

    @ColorRes
    public static final int COLOR_1972 = 1972;

    @ColorRes
    public static final int COLOR_1869 = 1869;

    @ColorRes
    public static final int COLOR_1870 = 1870;

    @ColorRes
    public static final int COLOR_1973 = 1973;

    @ColorRes
    public static final int COLOR_1974 = 1974;

    @ColorRes
    public static final int COLOR_1871 = 1871;

    @ColorRes
    public static final int COLOR_1872 = 1872;

    @ColorRes
    public static final int COLOR_1975 = 1975;

    /**
     * At 1976, this is the highest value in the table. A new id above it extends the range that
     * callers may assume from the comment above.
     */
    @ColorRes
    public static final int COLOR_1976 = 1976;

        @ColorRes
        public static final int colorRes1873 = 1873;
        @ColorRes
        public static final int colorRes1266 = 1266;
        @ColorRes
        public static final int colorRes1365 = 1365;
        @ColorRes
        public static final int colorRes1225 = 1225;
        @ColorRes
        public static final int colorRes1295 = 1295;
        @ColorRes
        public static final int colorRes1426 = 1426;
        @ColorRes
        public static final int colorRes1366 = 1366;
        @ColorRes
        public static final int colorRes1334 = 1334;
        @ColorRes
        public static final int colorRes1758 = 1758;
        @ColorRes
        public static final int colorRes1759 = 1759;
        @ColorRes
        public static final int colorRes1874 = 1874;
        @ColorRes
        public static final int colorRes1760 = 1760;
        @ColorRes
        public static final int colorRes1875 = 1875;
        @ColorRes
        public static final int colorRes1977 = 1977;
        @ColorRes
        public static final int colorRes1761 = 1761;
        @ColorRes
        public static final int colorRes1876 = 1876;
        @ColorRes
        public static final int colorRes1296 = 1296;
        @ColorRes
        public static final int colorRes1297 = 1297;
        @ColorRes
        public static final int colorRes1427 = 1427;
        @ColorRes
        public static final int colorRes1428 = 1428;
        @ColorRes
        public static final int colorRes1486 = 1486;
        @ColorRes
        public static final int colorRes1429 = 1429;
        @ColorRes
        public static final int colorRes1487 = 1487;
        @ColorRes
        public static final int colorRes1552 = 1552;
        @ColorRes
        public static final int colorRes1430 = 1430;
        @ColorRes
        public static final int colorRes1488 = 1488;
        @ColorRes
        public static final int colorRes1676 = 1676;
        @ColorRes
        public static final int colorRes1677 = 1677;
        @ColorRes
        public static final int colorRes1678 = 1678;
        @ColorRes
        public static final int colorRes1679 = 1679;
        @ColorRes
        public static final int colorRes1762 = 1762;
        @ColorRes
        public static final int colorRes1763 = 1763;
        @ColorRes
        public static final int colorRes1680 = 1680;
        @ColorRes
        public static final int colorRes1681 = 1681;
        @ColorRes
        public static final int colorRes1764 = 1764;
        @ColorRes
        public static final int colorRes1765 = 1765;
        @ColorRes
        public static final int colorRes1682 = 1682;
        @ColorRes
        public static final int colorRes1683 = 1683;
        @ColorRes
        public static final int colorRes1766 = 1766;
        @ColorRes
        public static final int colorRes1767 = 1767;
        @ColorRes
        public static final int colorRes1684 = 1684;
        @ColorRes
        public static final int colorRes1267 = 1267;
        @ColorRes
        public static final int colorRes1367 = 1367;
        @ColorRes
        public static final int colorRes1226 = 1226;
        @ColorRes
        public static final int colorRes1227 = 1227;
        @ColorRes
        public static final int colorRes1268 = 1268;
        @ColorRes
        public static final int colorRes1269 = 1269;
        @ColorRes
        public static final int colorRes1270 = 1270;
        @ColorRes
        public static final int colorRes1431 = 1431;
        @ColorRes
        public static final int colorRes1768 = 1768;
        @ColorRes
        public static final int colorRes1685 = 1685;
        @ColorRes
        public static final int colorRes1769 = 1769;
        @ColorRes
        public static final int colorRes1770 = 1770;
        @ColorRes
        public static final int colorRes1877 = 1877;
        @ColorRes
        public static final int colorRes1978 = 1978;
        @ColorRes
        public static final int colorRes1686 = 1686;
        @ColorRes
        public static final int colorRes1771 = 1771;
        @ColorRes
        public static final int colorRes1298 = 1298;
        @ColorRes
        public static final int colorRes1489 = 1489;
        @ColorRes
        public static final int colorRes1217 = 1217;
        @ColorRes
        public static final int colorRes1271 = 1271;
        @ColorRes
        public static final int colorRes1299 = 1299;
        @ColorRes
        public static final int colorRes1272 = 1272;
        @ColorRes
        public static final int colorRes1300 = 1300;
        @ColorRes
        public static final int colorRes1335 = 1335;
        @ColorRes
        public static final int colorRes1490 = 1490;
        @ColorRes
        public static final int colorRes1273 = 1273;
        @ColorRes
        public static final int colorRes1687 = 1687;
        @ColorRes
        public static final int colorRes1609 = 1609;
        @ColorRes
        public static final int colorRes1432 = 1432;
        @ColorRes
        public static final int colorRes1979 = 1979;
        @ColorRes
        public static final int colorRes1980 = 1980;
        @ColorRes
        public static final int colorRes1981 = 1981;
        @ColorRes
        public static final int colorRes1247 = 1247;
        @ColorRes
        public static final int colorRes1228 = 1228;
        @ColorRes
        public static final int colorRes1274 = 1274;
        @ColorRes
        public static final int colorRes1878 = 1878;
        @ColorRes
        public static final int colorRes1553 = 1553;
        @ColorRes
        public static final int colorRes1688 = 1688;
        @ColorRes
        public static final int colorRes1610 = 1610;
        @ColorRes
        public static final int colorRes1879 = 1879;
        @ColorRes
        public static final int colorRes1772 = 1772;
        @ColorRes
        public static final int colorRes1336 = 1336;
        @ColorRes
        public static final int colorRes1611 = 1611;
        @ColorRes
        public static final int colorRes1880 = 1880;
        @ColorRes
        public static final int colorRes1881 = 1881;
        @ColorRes
        public static final int colorRes1773 = 1773;
        @ColorRes
        public static final int colorRes1491 = 1491;
        @ColorRes
        public static final int colorRes1774 = 1774;
        @ColorRes
        public static final int colorRes1337 = 1337;
        @ColorRes
        public static final int colorRes1689 = 1689;
        @ColorRes
        public static final int colorRes1775 = 1775;
        @ColorRes
        public static final int colorRes1492 = 1492;
        @ColorRes
        public static final int colorRes1882 = 1882;
        @ColorRes
        public static final int colorRes1368 = 1368;
        @ColorRes
        public static final int colorRes1433 = 1433;
        @ColorRes
        public static final int colorRes1493 = 1493;
        @ColorRes
        public static final int colorRes1554 = 1554;
        @ColorRes
        public static final int colorRes1776 = 1776;
        @ColorRes
        public static final int colorRes1777 = 1777;
        @ColorRes
        public static final int colorRes1612 = 1612;
        @ColorRes
        public static final int colorRes1883 = 1883;
        @ColorRes
        public static final int colorRes1369 = 1369;
        @ColorRes
        public static final int colorRes1613 = 1613;
        @ColorRes
        public static final int colorRes1555 = 1555;
        @ColorRes
        public static final int colorRes1370 = 1370;
        @ColorRes
        public static final int colorRes1371 = 1371;
        @ColorRes
        public static final int colorRes1614 = 1614;
        @ColorRes
        public static final int colorRes1434 = 1434;
        @ColorRes
        public static final int colorRes1198 = 1198;
        @ColorRes
        public static final int colorRes1229 = 1229;
        @ColorRes
        public static final int colorRes1338 = 1338;
        @ColorRes
        public static final int colorRes1230 = 1230;
        @ColorRes
        public static final int colorRes1690 = 1690;
        @ColorRes
        public static final int colorRes1494 = 1494;
        @ColorRes
        public static final int colorRes1556 = 1556;
        @ColorRes
        public static final int colorRes1615 = 1615;
        @ColorRes
        public static final int colorRes1691 = 1691;
        @ColorRes
        public static final int colorRes1372 = 1372;
        @ColorRes
        public static final int colorRes1435 = 1435;
        @ColorRes
        public static final int colorRes1231 = 1231;
        @ColorRes
        public static final int colorRes1373 = 1373;
        @ColorRes
        public static final int colorRes1778 = 1778;
        @ColorRes
        public static final int colorRes1374 = 1374;
        @ColorRes
        public static final int colorRes1275 = 1275;
        @ColorRes
        public static final int colorRes1375 = 1375;
        @ColorRes
        public static final int colorRes1436 = 1436;
        @ColorRes
        public static final int colorRes1495 = 1495;
        @ColorRes
        public static final int colorRes1376 = 1376;
        @ColorRes
        public static final int colorRes1377 = 1377;
        @ColorRes
        public static final int colorRes1232 = 1232;
        @ColorRes
        public static final int colorRes1248 = 1248;
        @ColorRes
        public static final int colorRes1616 = 1616;
        @ColorRes
        public static final int colorRes1199 = 1199;
        @ColorRes
        public static final int colorRes1339 = 1339;
        @ColorRes
        public static final int colorRes1617 = 1617;
        @ColorRes
        public static final int colorRes1496 = 1496;
        @ColorRes
        public static final int colorRes1301 = 1301;
        @ColorRes
        public static final int colorRes1249 = 1249;
        @ColorRes
        public static final int colorRes1200 = 1200;
        @ColorRes
        public static final int colorRes1218 = 1218;
        @ColorRes
        public static final int colorRes1437 = 1437;
        @ColorRes
        public static final int colorRes1233 = 1233;
        @ColorRes
        public static final int colorRes1302 = 1302;
        @ColorRes
        public static final int colorRes1250 = 1250;
        @ColorRes
        public static final int colorRes1618 = 1618;
        @ColorRes
        public static final int colorRes1251 = 1251;
        @ColorRes
        public static final int colorRes1619 = 1619;
        @ColorRes
        public static final int colorRes1276 = 1276;
        @ColorRes
        public static final int colorRes1438 = 1438;
        @ColorRes
        public static final int colorRes1557 = 1557;
        @ColorRes
        public static final int colorRes1378 = 1378;
        @ColorRes
        public static final int colorRes1201 = 1201;
        @ColorRes
        public static final int colorRes1219 = 1219;
        @ColorRes
        public static final int colorRes1303 = 1303;
        @ColorRes
        public static final int colorRes1252 = 1252;
        @ColorRes
        public static final int colorRes1620 = 1620;
        @ColorRes
        public static final int colorRes1277 = 1277;
        @ColorRes
        public static final int colorRes1497 = 1497;
        @ColorRes
        public static final int colorRes1558 = 1558;
        @ColorRes
        public static final int colorRes1379 = 1379;
        @ColorRes
        public static final int colorRes1692 = 1692;
        @ColorRes
        public static final int colorRes1779 = 1779;
        @ColorRes
        public static final int colorRes1780 = 1780;
        @ColorRes
        public static final int colorRes1498 = 1498;
        @ColorRes
        public static final int colorRes1380 = 1380;
        @ColorRes
        public static final int colorRes1693 = 1693;
        @ColorRes
        public static final int colorRes1439 = 1439;
        @ColorRes
        public static final int colorRes1694 = 1694;
        @ColorRes
        public static final int colorRes1884 = 1884;
        @ColorRes
        public static final int colorRes1559 = 1559;
        @ColorRes
        public static final int colorRes1695 = 1695;
        @ColorRes
        public static final int colorRes1440 = 1440;
        @ColorRes
        public static final int colorRes1441 = 1441;
        @ColorRes
        public static final int colorRes1696 = 1696;
        @ColorRes
        public static final int colorRes1560 = 1560;
        @ColorRes
        public static final int colorRes1885 = 1885;
        @ColorRes
        public static final int colorRes1781 = 1781;
        @ColorRes
        public static final int colorRes1782 = 1782;
        @ColorRes
        public static final int colorRes1697 = 1697;
        @ColorRes
        public static final int colorRes1621 = 1621;
        @ColorRes
        public static final int colorRes1622 = 1622;
        @ColorRes
        public static final int colorRes1783 = 1783;
        @ColorRes
        public static final int colorRes1784 = 1784;
        @ColorRes
        public static final int colorRes1561 = 1561;
        @ColorRes
        public static final int colorRes1562 = 1562;
        @ColorRes
        public static final int colorRes1442 = 1442;
        @ColorRes
        public static final int colorRes1381 = 1381;
        @ColorRes
        public static final int colorRes1382 = 1382;
        @ColorRes
        public static final int colorRes1886 = 1886;
        @ColorRes
        public static final int colorRes1887 = 1887;
        @ColorRes
        public static final int colorRes1443 = 1443;
        @ColorRes
        public static final int colorRes1444 = 1444;
        @ColorRes
        public static final int colorRes1698 = 1698;
        @ColorRes
        public static final int colorRes1699 = 1699;
        @ColorRes
        public static final int colorRes1700 = 1700;
        @ColorRes
        public static final int colorRes1701 = 1701;
        @ColorRes
        public static final int colorRes1888 = 1888;
        @ColorRes
        public static final int colorRes1889 = 1889;
        @ColorRes
        public static final int colorRes1499 = 1499;
        @ColorRes
        public static final int colorRes1500 = 1500;
        @ColorRes
        public static final int colorRes1785 = 1785;
        @ColorRes
        public static final int colorRes1786 = 1786;
        @ColorRes
        public static final int colorRes1787 = 1787;
        @ColorRes
        public static final int colorRes1788 = 1788;
        @ColorRes
        public static final int colorRes1445 = 1445;
        @ColorRes
        public static final int colorRes1446 = 1446;
        @ColorRes
        public static final int colorRes1447 = 1447;
        @ColorRes
        public static final int colorRes1563 = 1563;
        @ColorRes
        public static final int colorRes1702 = 1702;
        @ColorRes
        public static final int colorRes1890 = 1890;
        @ColorRes
        public static final int colorRes1501 = 1501;
        @ColorRes
        public static final int colorRes1502 = 1502;
        @ColorRes
        public static final int colorRes1503 = 1503;
        @ColorRes
        public static final int colorRes1448 = 1448;
        @ColorRes
        public static final int colorRes1449 = 1449;
        @ColorRes
        public static final int colorRes1450 = 1450;
        @ColorRes
        public static final int colorRes1202 = 1202;
        @ColorRes
        public static final int colorRes1304 = 1304;
        @ColorRes
        public static final int colorRes1703 = 1703;
        @ColorRes
        public static final int colorRes1891 = 1891;
        @ColorRes
        public static final int colorRes1504 = 1504;
        @ColorRes
        public static final int colorRes1789 = 1789;
        @ColorRes
        public static final int colorRes1305 = 1305;
        @ColorRes
        public static final int colorRes1892 = 1892;
        @ColorRes
        public static final int colorRes1564 = 1564;
        @ColorRes
        public static final int colorRes1306 = 1306;
        @ColorRes
        public static final int colorRes1565 = 1565;
        @ColorRes
        public static final int colorRes1505 = 1505;
        @ColorRes
        public static final int colorRes1340 = 1340;
        @ColorRes
        public static final int colorRes1506 = 1506;
        @ColorRes
        public static final int colorRes1704 = 1704;
        @ColorRes
        public static final int colorRes1623 = 1623;
        @ColorRes
        public static final int colorRes1624 = 1624;
        @ColorRes
        public static final int colorRes1383 = 1383;
        @ColorRes
        public static final int colorRes1893 = 1893;
        @ColorRes
        public static final int colorRes1566 = 1566;
        @ColorRes
        public static final int colorRes1894 = 1894;
        @ColorRes
        public static final int colorRes1625 = 1625;
        @ColorRes
        public static final int colorRes1384 = 1384;
        @ColorRes
        public static final int colorRes1385 = 1385;
        @ColorRes
        public static final int colorRes1386 = 1386;
        @ColorRes
        public static final int colorRes1451 = 1451;
        @ColorRes
        public static final int colorRes1307 = 1307;
        @ColorRes
        public static final int colorRes1705 = 1705;
        @ColorRes
        public static final int colorRes1626 = 1626;
        @ColorRes
        public static final int colorRes1627 = 1627;
        @ColorRes
        public static final int colorRes1790 = 1790;
        @ColorRes
        public static final int colorRes1628 = 1628;
        @ColorRes
        public static final int colorRes1895 = 1895;
        @ColorRes
        public static final int colorRes1452 = 1452;
        @ColorRes
        public static final int colorRes1453 = 1453;
        @ColorRes
        public static final int colorRes1508 = 1508;
        @ColorRes
        public static final int colorRes1308 = 1308;
        @ColorRes
        public static final int colorRes1391 = 1391;
        @ColorRes
        public static final int colorRes1341 = 1341;
        @ColorRes
        public static final int colorRes1454 = 1454;
        @ColorRes
        public static final int colorRes1392 = 1392;
        @ColorRes
        public static final int colorRes1510 = 1510;
        @ColorRes
        public static final int colorRes1309 = 1309;
        @ColorRes
        public static final int colorRes1393 = 1393;
        @ColorRes
        public static final int colorRes1394 = 1394;
        @ColorRes
        public static final int colorRes1511 = 1511;
        @ColorRes
        public static final int colorRes1569 = 1569;
        @ColorRes
        public static final int colorRes1707 = 1707;
        @ColorRes
        public static final int colorRes1455 = 1455;
        @ColorRes
        public static final int colorRes1630 = 1630;
        @ColorRes
        public static final int colorRes1456 = 1456;
        @ColorRes
        public static final int colorRes1631 = 1631;
        @ColorRes
        public static final int colorRes1512 = 1512;
        @ColorRes
        public static final int colorRes1708 = 1708;
        @ColorRes
        public static final int colorRes1793 = 1793;
        @ColorRes
        public static final int colorRes1709 = 1709;
        @ColorRes
        public static final int colorRes1897 = 1897;
        @ColorRes
        public static final int colorRes1710 = 1710;
        @ColorRes
        public static final int colorRes1570 = 1570;
        @ColorRes
        public static final int colorRes1711 = 1711;
        @ColorRes
        public static final int colorRes1310 = 1310;
        @ColorRes
        public static final int colorRes1395 = 1395;
        @ColorRes
        public static final int colorRes1253 = 1253;
        @ColorRes
        public static final int colorRes1311 = 1311;
        @ColorRes
        public static final int colorRes1312 = 1312;
        @ColorRes
        public static final int colorRes1396 = 1396;
        @ColorRes
        public static final int colorRes1632 = 1632;
        @ColorRes
        public static final int colorRes1633 = 1633;
        @ColorRes
        public static final int colorRes1313 = 1313;
        @ColorRes
        public static final int colorRes1513 = 1513;
        @ColorRes
        public static final int colorRes1280 = 1280;
        @ColorRes
        public static final int colorRes1192 = 1192;
        @ColorRes
        public static final int colorRes1254 = 1254;
        @ColorRes
        public static final int colorRes1203 = 1203;
        @ColorRes
        public static final int colorRes1281 = 1281;
        @ColorRes
        public static final int colorRes1255 = 1255;
        @ColorRes
        public static final int colorRes1397 = 1397;
        @ColorRes
        public static final int colorRes1204 = 1204;
        @ColorRes
        public static final int colorRes1282 = 1282;
        @ColorRes
        public static final int colorRes1283 = 1283;
        @ColorRes
        public static final int colorRes1457 = 1457;
        @ColorRes
        public static final int colorRes1256 = 1256;
        @ColorRes
        public static final int colorRes1398 = 1398;
        @ColorRes
        public static final int colorRes1514 = 1514;
        @ColorRes
        public static final int colorRes1458 = 1458;
        @ColorRes
        public static final int colorRes1571 = 1571;
        @ColorRes
        public static final int colorRes1898 = 1898;
        @ColorRes
        public static final int colorRes1284 = 1284;
        @ColorRes
        public static final int colorRes1342 = 1342;
        @ColorRes
        public static final int colorRes1794 = 1794;
        @ColorRes
        public static final int colorRes1899 = 1899;
        @ColorRes
        public static final int colorRes1314 = 1314;
        @ColorRes
        public static final int colorRes1399 = 1399;
        @ColorRes
        public static final int colorRes1343 = 1343;
        @ColorRes
        public static final int colorRes1459 = 1459;
        @ColorRes
        public static final int colorRes1900 = 1900;
        @ColorRes
        public static final int colorRes1344 = 1344;
        @ColorRes
        public static final int colorRes1515 = 1515;
        @ColorRes
        public static final int colorRes1400 = 1400;
        @ColorRes
        public static final int colorRes1572 = 1572;
        @ColorRes
        public static final int colorRes1516 = 1516;
        @ColorRes
        public static final int colorRes1634 = 1634;
        @ColorRes
        public static final int colorRes1573 = 1573;
        @ColorRes
        public static final int colorRes1712 = 1712;
        @ColorRes
        public static final int colorRes1460 = 1460;
        @ColorRes
        public static final int colorRes1635 = 1635;
        @ColorRes
        public static final int colorRes1901 = 1901;
        @ColorRes
        public static final int colorRes1574 = 1574;
        @ColorRes
        public static final int colorRes1795 = 1795;
        @ColorRes
        public static final int colorRes1796 = 1796;
        @ColorRes
        public static final int colorRes1285 = 1285;
        @ColorRes
        public static final int colorRes1345 = 1345;
        @ColorRes
        public static final int colorRes1636 = 1636;
        @ColorRes
        public static final int colorRes1713 = 1713;
        @ColorRes
        public static final int colorRes1315 = 1315;
        @ColorRes
        public static final int colorRes1401 = 1401;
        @ColorRes
        public static final int colorRes1575 = 1575;
        @ColorRes
        public static final int colorRes1576 = 1576;
        @ColorRes
        public static final int colorRes1316 = 1316;
        @ColorRes
        public static final int colorRes1637 = 1637;
        @ColorRes
        public static final int colorRes1797 = 1797;
        @ColorRes
        public static final int colorRes1798 = 1798;
        @ColorRes
        public static final int colorRes1517 = 1517;
        @ColorRes
        public static final int colorRes1799 = 1799;
        @ColorRes
        public static final int colorRes1902 = 1902;
        @ColorRes
        public static final int colorRes1800 = 1800;
        @ColorRes
        public static final int colorRes1903 = 1903;
        @ColorRes
        public static final int colorRes1577 = 1577;
        @ColorRes
        public static final int colorRes1346 = 1346;
        @ColorRes
        public static final int colorRes1638 = 1638;
        @ColorRes
        public static final int colorRes1639 = 1639;
        @ColorRes
        public static final int colorRes1904 = 1904;
        @ColorRes
        public static final int colorRes1801 = 1801;
        @ColorRes
        public static final int colorRes1518 = 1518;
        @ColorRes
        public static final int colorRes1905 = 1905;
        @ColorRes
        public static final int colorRes1714 = 1714;
        @ColorRes
        public static final int colorRes1205 = 1205;
        @ColorRes
        public static final int colorRes1906 = 1906;
        @ColorRes
        public static final int colorRes1578 = 1578;
        @ColorRes
        public static final int colorRes1802 = 1802;
        @ColorRes
        public static final int colorRes1803 = 1803;
        @ColorRes
        public static final int colorRes1715 = 1715;
        @ColorRes
        public static final int colorRes1716 = 1716;
        @ColorRes
        public static final int colorRes1640 = 1640;
        @ColorRes
        public static final int colorRes1717 = 1717;
        @ColorRes
        public static final int colorRes1641 = 1641;
        @ColorRes
        public static final int colorRes1317 = 1317;
        @ColorRes
        public static final int colorRes1461 = 1461;
        @ColorRes
        public static final int colorRes1804 = 1804;
        @ColorRes
        public static final int colorRes1579 = 1579;
        @ColorRes
        public static final int colorRes1580 = 1580;
        @ColorRes
        public static final int colorRes1907 = 1907;
        @ColorRes
        public static final int colorRes1805 = 1805;
        @ColorRes
        public static final int colorRes1718 = 1718;
        @ColorRes
        public static final int colorRes1908 = 1908;
        @ColorRes
        public static final int colorRes1806 = 1806;
        @ColorRes
        public static final int colorRes1807 = 1807;
        @ColorRes
        public static final int colorRes1909 = 1909;
        @ColorRes
        public static final int colorRes1642 = 1642;
        @ColorRes
        public static final int colorRes1193 = 1193;
        @ColorRes
        public static final int colorRes1234 = 1234;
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
    /**
     * Unlike every other field, this one is named attr1056 rather than attrId1056, so code that
     * builds or searches names with the attrId prefix will not find it. It also holds the largest
     * value in the class, 1056. Renaming it breaks every reference to it by this exact name.
     */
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
  /**
   * The nested classes only group constants by resource kind. Nothing is instantiated, and callers
   * reach each value as a qualified static field.
   */
  public static final class ArrayIds {
    @ArrayRes public static final int array62 = 62;
  }
}
