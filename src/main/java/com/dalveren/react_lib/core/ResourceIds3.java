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

/**
 * Holder for styleable index constants only. It has no fields or methods of its own, and every
 * value lives in the nested StyleableAttrs class.
 */
public final class ResourceIds3 {
  /**
   * Each field's name ends in the same number it is assigned, for example styleableAttr5620 =
   * 5620. A changed value must keep that pairing, or code that looks a constant up by name will
   * read a different index than the name says.
   */
  public static final class StyleableAttrs {
    @StyleableRes public static final int styleableAttr5620 = 5620;
    /**
     * Each field is a static final int with a literal initializer, so it is a compile-time
     * constant. The compiler copies the number into every class that reads it, including switch
     * case labels. After a value here changes, any class compiled against the old value keeps the
     * old number until it is recompiled.
     */
    @StyleableRes public static final int styleableAttr5633 = 5633;
    @StyleableRes public static final int styleableAttr5684 = 5684;
    @StyleableRes public static final int styleableAttr5736 = 5736;
    @StyleableRes public static final int styleableAttr5788 = 5788;
    @StyleableRes public static final int styleableAttr5840 = 5840;
    @StyleableRes public static final int styleableAttr5892 = 5892;
    @StyleableRes public static final int styleableAttr5944 = 5944;
    @StyleableRes public static final int styleableAttr5996 = 5996;
    @StyleableRes public static final int styleableAttr6048 = 6048;
    @StyleableRes public static final int styleableAttr6100 = 6100;
    @StyleableRes public static final int styleableAttr6152 = 6152;
    @StyleableRes public static final int styleableAttr6204 = 6204;
    @StyleableRes public static final int styleableAttr6256 = 6256;
    @StyleableRes public static final int styleableAttr6308 = 6308;
    /**
     * Declaration order has no effect on any value, because each field sets its number explicitly.
     * The list runs in groups that step by about 52 across a row and by 1 from one row to the
     * next, for example 5634, 5685, 5737. It is not sorted numerically, so a value cannot be found
     * by position.
     */
    @StyleableRes public static final int styleableAttr5634 = 5634;
    @StyleableRes public static final int styleableAttr5685 = 5685;
    @StyleableRes public static final int styleableAttr5737 = 5737;
    @StyleableRes public static final int styleableAttr5789 = 5789;
    @StyleableRes public static final int styleableAttr5841 = 5841;
    @StyleableRes public static final int styleableAttr5893 = 5893;
    @StyleableRes public static final int styleableAttr5945 = 5945;
    @StyleableRes public static final int styleableAttr5997 = 5997;
    @StyleableRes public static final int styleableAttr6049 = 6049;
    @StyleableRes public static final int styleableAttr6101 = 6101;
    @StyleableRes public static final int styleableAttr6153 = 6153;
    @StyleableRes public static final int styleableAttr6205 = 6205;
    @StyleableRes public static final int styleableAttr6257 = 6257;
    @StyleableRes public static final int styleableAttr6309 = 6309;
    @StyleableRes public static final int styleableAttr5635 = 5635;
    @StyleableRes public static final int styleableAttr5686 = 5686;
    @StyleableRes public static final int styleableAttr5738 = 5738;
    @StyleableRes public static final int styleableAttr5790 = 5790;
    @StyleableRes public static final int styleableAttr5842 = 5842;
    @StyleableRes public static final int styleableAttr5894 = 5894;
    @StyleableRes public static final int styleableAttr5946 = 5946;
    @StyleableRes public static final int styleableAttr5998 = 5998;
    @StyleableRes public static final int styleableAttr6050 = 6050;
    @StyleableRes public static final int styleableAttr6102 = 6102;
    @StyleableRes public static final int styleableAttr6154 = 6154;
    @StyleableRes public static final int styleableAttr6206 = 6206;
    @StyleableRes public static final int styleableAttr6258 = 6258;
    @StyleableRes public static final int styleableAttr6310 = 6310;
    @StyleableRes public static final int styleableAttr5636 = 5636;
    @StyleableRes public static final int styleableAttr5687 = 5687;
    @StyleableRes public static final int styleableAttr5739 = 5739;
    @StyleableRes public static final int styleableAttr5791 = 5791;
    @StyleableRes public static final int styleableAttr5843 = 5843;
    @StyleableRes public static final int styleableAttr5895 = 5895;
    @StyleableRes public static final int styleableAttr5947 = 5947;
    @StyleableRes public static final int styleableAttr5999 = 5999;
    @StyleableRes public static final int styleableAttr6051 = 6051;
    @StyleableRes public static final int styleableAttr6103 = 6103;
    @StyleableRes public static final int styleableAttr6155 = 6155;
    @StyleableRes public static final int styleableAttr6207 = 6207;
    @StyleableRes public static final int styleableAttr6259 = 6259;
    @StyleableRes public static final int styleableAttr6311 = 6311;
    @StyleableRes public static final int styleableAttr5637 = 5637;
    @StyleableRes public static final int styleableAttr5688 = 5688;
    @StyleableRes public static final int styleableAttr5740 = 5740;
    @StyleableRes public static final int styleableAttr5792 = 5792;
    @StyleableRes public static final int styleableAttr5844 = 5844;
    @StyleableRes public static final int styleableAttr5896 = 5896;
    @StyleableRes public static final int styleableAttr5948 = 5948;
    @StyleableRes public static final int styleableAttr6000 = 6000;
    @StyleableRes public static final int styleableAttr6052 = 6052;
    @StyleableRes public static final int styleableAttr6104 = 6104;
    @StyleableRes public static final int styleableAttr6156 = 6156;
    @StyleableRes public static final int styleableAttr6208 = 6208;
    @StyleableRes public static final int styleableAttr6260 = 6260;
    @StyleableRes public static final int styleableAttr6312 = 6312;
    @StyleableRes public static final int styleableAttr5638 = 5638;
    @StyleableRes public static final int styleableAttr5689 = 5689;
    @StyleableRes public static final int styleableAttr5741 = 5741;
    @StyleableRes public static final int styleableAttr5793 = 5793;
    @StyleableRes public static final int styleableAttr5845 = 5845;
    @StyleableRes public static final int styleableAttr5897 = 5897;
    @StyleableRes public static final int styleableAttr5949 = 5949;
    @StyleableRes public static final int styleableAttr6001 = 6001;
    @StyleableRes public static final int styleableAttr6053 = 6053;
    @StyleableRes public static final int styleableAttr6105 = 6105;
    @StyleableRes public static final int styleableAttr6157 = 6157;
    @StyleableRes public static final int styleableAttr6209 = 6209;
    @StyleableRes public static final int styleableAttr6261 = 6261;
    @StyleableRes public static final int styleableAttr6313 = 6313;
    @StyleableRes public static final int styleableAttr5639 = 5639;
    @StyleableRes public static final int styleableAttr5690 = 5690;
    @StyleableRes public static final int styleableAttr5742 = 5742;
    @StyleableRes public static final int styleableAttr5794 = 5794;
    @StyleableRes public static final int styleableAttr5846 = 5846;
    @StyleableRes public static final int styleableAttr5898 = 5898;
    @StyleableRes public static final int styleableAttr5950 = 5950;
    @StyleableRes public static final int styleableAttr6002 = 6002;
    @StyleableRes public static final int styleableAttr6054 = 6054;
    @StyleableRes public static final int styleableAttr6106 = 6106;
    @StyleableRes public static final int styleableAttr6158 = 6158;
    @StyleableRes public static final int styleableAttr6210 = 6210;
    @StyleableRes public static final int styleableAttr6262 = 6262;
    @StyleableRes public static final int styleableAttr6314 = 6314;
    @StyleableRes public static final int styleableAttr5640 = 5640;
    @StyleableRes public static final int styleableAttr5691 = 5691;
    @StyleableRes public static final int styleableAttr5743 = 5743;
    @StyleableRes public static final int styleableAttr5795 = 5795;
    @StyleableRes public static final int styleableAttr5847 = 5847;
    @StyleableRes public static final int styleableAttr5899 = 5899;
    @StyleableRes public static final int styleableAttr5951 = 5951;
    @StyleableRes public static final int styleableAttr6003 = 6003;
    @StyleableRes public static final int styleableAttr6055 = 6055;
    @StyleableRes public static final int styleableAttr6107 = 6107;
    @StyleableRes public static final int styleableAttr6159 = 6159;
    @StyleableRes public static final int styleableAttr6211 = 6211;
    @StyleableRes public static final int styleableAttr6263 = 6263;
    @StyleableRes public static final int styleableAttr6315 = 6315;
    @StyleableRes public static final int styleableAttr5641 = 5641;
    @StyleableRes public static final int styleableAttr5692 = 5692;
    @StyleableRes public static final int styleableAttr5744 = 5744;
    @StyleableRes public static final int styleableAttr5796 = 5796;
    @StyleableRes public static final int styleableAttr5848 = 5848;
    @StyleableRes public static final int styleableAttr5900 = 5900;
    @StyleableRes public static final int styleableAttr5952 = 5952;
    @StyleableRes public static final int styleableAttr6004 = 6004;
    @StyleableRes public static final int styleableAttr6056 = 6056;
    @StyleableRes public static final int styleableAttr6108 = 6108;
    @StyleableRes public static final int styleableAttr6160 = 6160;
    @StyleableRes public static final int styleableAttr6212 = 6212;
    @StyleableRes public static final int styleableAttr6264 = 6264;
    @StyleableRes public static final int styleableAttr6316 = 6316;
    @StyleableRes public static final int styleableAttr5642 = 5642;
    @StyleableRes public static final int styleableAttr5693 = 5693;
    @StyleableRes public static final int styleableAttr5745 = 5745;
    @StyleableRes public static final int styleableAttr5797 = 5797;
    @StyleableRes public static final int styleableAttr5849 = 5849;
    @StyleableRes public static final int styleableAttr5901 = 5901;
    @StyleableRes public static final int styleableAttr5953 = 5953;
    @StyleableRes public static final int styleableAttr6005 = 6005;
    @StyleableRes public static final int styleableAttr6057 = 6057;
    @StyleableRes public static final int styleableAttr6109 = 6109;
    @StyleableRes public static final int styleableAttr6161 = 6161;
    @StyleableRes public static final int styleableAttr6213 = 6213;
    @StyleableRes public static final int styleableAttr6265 = 6265;
    @StyleableRes public static final int styleableAttr6317 = 6317;
    /**
     * Values are set one by one rather than computed from neighbours. This entry does not fit the
     * +1 step of the rows around it, and nothing here derives one field from another. Adding or
     * removing a field never shifts any other field's value.
     */
    @StyleableRes public static final int styleableAttr5574 = 5574;
    @StyleableRes public static final int styleableAttr5694 = 5694;
    @StyleableRes public static final int styleableAttr5746 = 5746;
    @StyleableRes public static final int styleableAttr5798 = 5798;
    @StyleableRes public static final int styleableAttr5850 = 5850;
    @StyleableRes public static final int styleableAttr5902 = 5902;
    @StyleableRes public static final int styleableAttr5954 = 5954;
    @StyleableRes public static final int styleableAttr6006 = 6006;
    @StyleableRes public static final int styleableAttr6058 = 6058;
    @StyleableRes public static final int styleableAttr6110 = 6110;
    @StyleableRes public static final int styleableAttr6162 = 6162;
    @StyleableRes public static final int styleableAttr6214 = 6214;
    @StyleableRes public static final int styleableAttr6266 = 6266;
    @StyleableRes public static final int styleableAttr6318 = 6318;
    @StyleableRes public static final int styleableAttr5643 = 5643;
    @StyleableRes public static final int styleableAttr5695 = 5695;
    @StyleableRes public static final int styleableAttr5747 = 5747;
    @StyleableRes public static final int styleableAttr5799 = 5799;
    @StyleableRes public static final int styleableAttr5851 = 5851;
    @StyleableRes public static final int styleableAttr5903 = 5903;
    @StyleableRes public static final int styleableAttr5955 = 5955;
    @StyleableRes public static final int styleableAttr6007 = 6007;
    @StyleableRes public static final int styleableAttr6059 = 6059;
    @StyleableRes public static final int styleableAttr6111 = 6111;
    @StyleableRes public static final int styleableAttr6163 = 6163;
    @StyleableRes public static final int styleableAttr6215 = 6215;
    @StyleableRes public static final int styleableAttr6267 = 6267;
    @StyleableRes public static final int styleableAttr6319 = 6319;
    @StyleableRes public static final int styleableAttr5644 = 5644;
    @StyleableRes public static final int styleableAttr5696 = 5696;
    @StyleableRes public static final int styleableAttr5748 = 5748;
    @StyleableRes public static final int styleableAttr5800 = 5800;
    @StyleableRes public static final int styleableAttr5852 = 5852;
    @StyleableRes public static final int styleableAttr5904 = 5904;
    @StyleableRes public static final int styleableAttr5956 = 5956;
    @StyleableRes public static final int styleableAttr6008 = 6008;
    @StyleableRes public static final int styleableAttr6060 = 6060;
    @StyleableRes public static final int styleableAttr6112 = 6112;
    @StyleableRes public static final int styleableAttr6164 = 6164;
    @StyleableRes public static final int styleableAttr6216 = 6216;
    @StyleableRes public static final int styleableAttr6268 = 6268;
    @StyleableRes public static final int styleableAttr6320 = 6320;
    @StyleableRes public static final int styleableAttr5645 = 5645;
    @StyleableRes public static final int styleableAttr5697 = 5697;
    @StyleableRes public static final int styleableAttr5749 = 5749;
    @StyleableRes public static final int styleableAttr5801 = 5801;
    @StyleableRes public static final int styleableAttr5853 = 5853;
    @StyleableRes public static final int styleableAttr5905 = 5905;
    @StyleableRes public static final int styleableAttr5957 = 5957;
    @StyleableRes public static final int styleableAttr6009 = 6009;
    @StyleableRes public static final int styleableAttr6061 = 6061;
    @StyleableRes public static final int styleableAttr6113 = 6113;
    @StyleableRes public static final int styleableAttr6165 = 6165;
    @StyleableRes public static final int styleableAttr6217 = 6217;
    @StyleableRes public static final int styleableAttr6269 = 6269;
    @StyleableRes public static final int styleableAttr6321 = 6321;
    @StyleableRes public static final int styleableAttr5646 = 5646;
    @StyleableRes public static final int styleableAttr5698 = 5698;
    @StyleableRes public static final int styleableAttr5750 = 5750;
    @StyleableRes public static final int styleableAttr5802 = 5802;
    @StyleableRes public static final int styleableAttr5854 = 5854;
    @StyleableRes public static final int styleableAttr5906 = 5906;
    @StyleableRes public static final int styleableAttr5958 = 5958;
    @StyleableRes public static final int styleableAttr6010 = 6010;
    @StyleableRes public static final int styleableAttr6062 = 6062;
    @StyleableRes public static final int styleableAttr6114 = 6114;
    @StyleableRes public static final int styleableAttr6166 = 6166;
    @StyleableRes public static final int styleableAttr6218 = 6218;
    @StyleableRes public static final int styleableAttr6270 = 6270;
    @StyleableRes public static final int styleableAttr6322 = 6322;
    @StyleableRes public static final int styleableAttr5647 = 5647;
    @StyleableRes public static final int styleableAttr5699 = 5699;
    @StyleableRes public static final int styleableAttr5751 = 5751;
    @StyleableRes public static final int styleableAttr5803 = 5803;
    @StyleableRes public static final int styleableAttr5855 = 5855;
    @StyleableRes public static final int styleableAttr5907 = 5907;
    @StyleableRes public static final int styleableAttr5959 = 5959;
    @StyleableRes public static final int styleableAttr6011 = 6011;
    @StyleableRes public static final int styleableAttr6063 = 6063;
    @StyleableRes public static final int styleableAttr6115 = 6115;
    @StyleableRes public static final int styleableAttr6167 = 6167;
    @StyleableRes public static final int styleableAttr6219 = 6219;
    @StyleableRes public static final int styleableAttr6271 = 6271;
    @StyleableRes public static final int styleableAttr6323 = 6323;
    @StyleableRes public static final int styleableAttr5648 = 5648;
    @StyleableRes public static final int styleableAttr5700 = 5700;
    @StyleableRes public static final int styleableAttr5752 = 5752;
    @StyleableRes public static final int styleableAttr5804 = 5804;
    @StyleableRes public static final int styleableAttr5856 = 5856;
    @StyleableRes public static final int styleableAttr5908 = 5908;
    @StyleableRes public static final int styleableAttr5960 = 5960;
    @StyleableRes public static final int styleableAttr6012 = 6012;
    @StyleableRes public static final int styleableAttr6064 = 6064;
    @StyleableRes public static final int styleableAttr6116 = 6116;
    @StyleableRes public static final int styleableAttr6168 = 6168;
    @StyleableRes public static final int styleableAttr6220 = 6220;
    @StyleableRes public static final int styleableAttr6272 = 6272;
    @StyleableRes public static final int styleableAttr6324 = 6324;
    @StyleableRes public static final int styleableAttr5649 = 5649;
    @StyleableRes public static final int styleableAttr5701 = 5701;
    @StyleableRes public static final int styleableAttr5753 = 5753;
    @StyleableRes public static final int styleableAttr5805 = 5805;
    @StyleableRes public static final int styleableAttr5857 = 5857;
    @StyleableRes public static final int styleableAttr5909 = 5909;
    @StyleableRes public static final int styleableAttr5961 = 5961;
    @StyleableRes public static final int styleableAttr6013 = 6013;
    @StyleableRes public static final int styleableAttr6065 = 6065;
    @StyleableRes public static final int styleableAttr6117 = 6117;
    @StyleableRes public static final int styleableAttr6169 = 6169;
    @StyleableRes public static final int styleableAttr6221 = 6221;
    @StyleableRes public static final int styleableAttr6273 = 6273;
    @StyleableRes public static final int styleableAttr6325 = 6325;
    @StyleableRes public static final int styleableAttr5650 = 5650;
    @StyleableRes public static final int styleableAttr5702 = 5702;
    @StyleableRes public static final int styleableAttr5754 = 5754;
    @StyleableRes public static final int styleableAttr5806 = 5806;
    @StyleableRes public static final int styleableAttr5858 = 5858;
    @StyleableRes public static final int styleableAttr5910 = 5910;
    @StyleableRes public static final int styleableAttr5962 = 5962;
    @StyleableRes public static final int styleableAttr6014 = 6014;
    @StyleableRes public static final int styleableAttr6066 = 6066;
    @StyleableRes public static final int styleableAttr6118 = 6118;
    @StyleableRes public static final int styleableAttr6170 = 6170;
    @StyleableRes public static final int styleableAttr6222 = 6222;
    @StyleableRes public static final int styleableAttr6274 = 6274;
    @StyleableRes public static final int styleableAttr6326 = 6326;
    @StyleableRes public static final int styleableAttr5651 = 5651;
    @StyleableRes public static final int styleableAttr5703 = 5703;
    @StyleableRes public static final int styleableAttr5755 = 5755;
    @StyleableRes public static final int styleableAttr5807 = 5807;
    @StyleableRes public static final int styleableAttr5859 = 5859;
    @StyleableRes public static final int styleableAttr5911 = 5911;
    @StyleableRes public static final int styleableAttr5963 = 5963;
    @StyleableRes public static final int styleableAttr6015 = 6015;
    @StyleableRes public static final int styleableAttr6067 = 6067;
    @StyleableRes public static final int styleableAttr6119 = 6119;
    @StyleableRes public static final int styleableAttr6171 = 6171;
    @StyleableRes public static final int styleableAttr6223 = 6223;
    @StyleableRes public static final int styleableAttr6275 = 6275;
    @StyleableRes public static final int styleableAttr6327 = 6327;
    @StyleableRes public static final int styleableAttr5652 = 5652;
    @StyleableRes public static final int styleableAttr5704 = 5704;
    @StyleableRes public static final int styleableAttr5756 = 5756;
    @StyleableRes public static final int styleableAttr5808 = 5808;
    @StyleableRes public static final int styleableAttr5860 = 5860;
    @StyleableRes public static final int styleableAttr5912 = 5912;
    @StyleableRes public static final int styleableAttr5964 = 5964;
    @StyleableRes public static final int styleableAttr6016 = 6016;
    @StyleableRes public static final int styleableAttr6068 = 6068;
    @StyleableRes public static final int styleableAttr6120 = 6120;
    @StyleableRes public static final int styleableAttr6172 = 6172;
    @StyleableRes public static final int styleableAttr6224 = 6224;
    @StyleableRes public static final int styleableAttr6276 = 6276;
    @StyleableRes public static final int styleableAttr6328 = 6328;
    @StyleableRes public static final int styleableAttr5653 = 5653;
    @StyleableRes public static final int styleableAttr5705 = 5705;
    @StyleableRes public static final int styleableAttr5757 = 5757;
    @StyleableRes public static final int styleableAttr5809 = 5809;
    @StyleableRes public static final int styleableAttr5861 = 5861;
    @StyleableRes public static final int styleableAttr5913 = 5913;
    @StyleableRes public static final int styleableAttr5965 = 5965;
    @StyleableRes public static final int styleableAttr6017 = 6017;
    @StyleableRes public static final int styleableAttr6069 = 6069;
    @StyleableRes public static final int styleableAttr6121 = 6121;
    @StyleableRes public static final int styleableAttr6173 = 6173;
    @StyleableRes public static final int styleableAttr6225 = 6225;
    @StyleableRes public static final int styleableAttr6277 = 6277;
    @StyleableRes public static final int styleableAttr6329 = 6329;
    @StyleableRes public static final int styleableAttr5654 = 5654;
    @StyleableRes public static final int styleableAttr5706 = 5706;
    @StyleableRes public static final int styleableAttr5758 = 5758;
    @StyleableRes public static final int styleableAttr5810 = 5810;
    @StyleableRes public static final int styleableAttr5862 = 5862;
    @StyleableRes public static final int styleableAttr5914 = 5914;
    @StyleableRes public static final int styleableAttr5966 = 5966;
    @StyleableRes public static final int styleableAttr6018 = 6018;
    @StyleableRes public static final int styleableAttr6070 = 6070;
    @StyleableRes public static final int styleableAttr6122 = 6122;
    @StyleableRes public static final int styleableAttr6174 = 6174;
    @StyleableRes public static final int styleableAttr6226 = 6226;
    @StyleableRes public static final int styleableAttr6278 = 6278;
    @StyleableRes public static final int styleableAttr6330 = 6330;
    @StyleableRes public static final int styleableAttr5655 = 5655;
    @StyleableRes public static final int styleableAttr5707 = 5707;
    @StyleableRes public static final int styleableAttr5759 = 5759;
    @StyleableRes public static final int styleableAttr5811 = 5811;
    @StyleableRes public static final int styleableAttr5863 = 5863;
    @StyleableRes public static final int styleableAttr5915 = 5915;
    @StyleableRes public static final int styleableAttr5967 = 5967;
    @StyleableRes public static final int styleableAttr6019 = 6019;
    @StyleableRes public static final int styleableAttr6071 = 6071;
    @StyleableRes public static final int styleableAttr6123 = 6123;
    @StyleableRes public static final int styleableAttr6175 = 6175;
    @StyleableRes public static final int styleableAttr6227 = 6227;
    @StyleableRes public static final int styleableAttr6279 = 6279;
    @StyleableRes public static final int styleableAttr6331 = 6331;
    @StyleableRes public static final int styleableAttr5656 = 5656;
    @StyleableRes public static final int styleableAttr5708 = 5708;
    @StyleableRes public static final int styleableAttr5760 = 5760;
    @StyleableRes public static final int styleableAttr5812 = 5812;
    @StyleableRes public static final int styleableAttr5864 = 5864;
    @StyleableRes public static final int styleableAttr5916 = 5916;
    @StyleableRes public static final int styleableAttr5968 = 5968;
    @StyleableRes public static final int styleableAttr6020 = 6020;
    @StyleableRes public static final int styleableAttr6072 = 6072;
    @StyleableRes public static final int styleableAttr6124 = 6124;
    @StyleableRes public static final int styleableAttr6176 = 6176;
    @StyleableRes public static final int styleableAttr6228 = 6228;
    @StyleableRes public static final int styleableAttr6280 = 6280;
    @StyleableRes public static final int styleableAttr6332 = 6332;
    @StyleableRes public static final int styleableAttr5657 = 5657;
    @StyleableRes public static final int styleableAttr5709 = 5709;
    @StyleableRes public static final int styleableAttr5761 = 5761;
    @StyleableRes public static final int styleableAttr5813 = 5813;
    @StyleableRes public static final int styleableAttr5865 = 5865;
    @StyleableRes public static final int styleableAttr5917 = 5917;
    @StyleableRes public static final int styleableAttr5969 = 5969;
    @StyleableRes public static final int styleableAttr6021 = 6021;
    @StyleableRes public static final int styleableAttr6073 = 6073;
    @StyleableRes public static final int styleableAttr6125 = 6125;
    @StyleableRes public static final int styleableAttr6177 = 6177;
    @StyleableRes public static final int styleableAttr6229 = 6229;
    @StyleableRes public static final int styleableAttr6281 = 6281;
    @StyleableRes public static final int styleableAttr6333 = 6333;
    /**
     * From this row on, each group starts with one extra value below the usual column, for example
     * 5607 before 5658. Rows here hold 15 entries instead of 14, so do not count positions from
     * the rows above.
     */
    @StyleableRes public static final int styleableAttr5607 = 5607;
    @StyleableRes public static final int styleableAttr5658 = 5658;
    @StyleableRes public static final int styleableAttr5710 = 5710;
    @StyleableRes public static final int styleableAttr5762 = 5762;
    @StyleableRes public static final int styleableAttr5814 = 5814;
    @StyleableRes public static final int styleableAttr5866 = 5866;
    @StyleableRes public static final int styleableAttr5918 = 5918;
    @StyleableRes public static final int styleableAttr5970 = 5970;
    @StyleableRes public static final int styleableAttr6022 = 6022;
    @StyleableRes public static final int styleableAttr6074 = 6074;
    @StyleableRes public static final int styleableAttr6126 = 6126;
    @StyleableRes public static final int styleableAttr6178 = 6178;
    @StyleableRes public static final int styleableAttr6230 = 6230;
    @StyleableRes public static final int styleableAttr6282 = 6282;
    @StyleableRes public static final int styleableAttr6334 = 6334;
    @StyleableRes public static final int styleableAttr5608 = 5608;
    @StyleableRes public static final int styleableAttr5659 = 5659;
    @StyleableRes public static final int styleableAttr5711 = 5711;
    @StyleableRes public static final int styleableAttr5763 = 5763;
    @StyleableRes public static final int styleableAttr5815 = 5815;
    @StyleableRes public static final int styleableAttr5867 = 5867;
    @StyleableRes public static final int styleableAttr5919 = 5919;
    @StyleableRes public static final int styleableAttr5971 = 5971;
    @StyleableRes public static final int styleableAttr6023 = 6023;
    @StyleableRes public static final int styleableAttr6075 = 6075;
    @StyleableRes public static final int styleableAttr6127 = 6127;
    @StyleableRes public static final int styleableAttr6179 = 6179;
    @StyleableRes public static final int styleableAttr6231 = 6231;
    @StyleableRes public static final int styleableAttr6283 = 6283;
    @StyleableRes public static final int styleableAttr6335 = 6335;
    @StyleableRes public static final int styleableAttr5609 = 5609;
    @StyleableRes public static final int styleableAttr5660 = 5660;
    @StyleableRes public static final int styleableAttr5712 = 5712;
    @StyleableRes public static final int styleableAttr5764 = 5764;
    @StyleableRes public static final int styleableAttr5816 = 5816;
    @StyleableRes public static final int styleableAttr5868 = 5868;
    @StyleableRes public static final int styleableAttr5920 = 5920;
    @StyleableRes public static final int styleableAttr5972 = 5972;
    @StyleableRes public static final int styleableAttr6024 = 6024;
    @StyleableRes public static final int styleableAttr6076 = 6076;
    @StyleableRes public static final int styleableAttr6128 = 6128;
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
        /**
         * This field's name has a different prefix from the rest, but it follows the same rule:
         * the value is the number in its name. Code that reads it by name does not depend on that
         * number matching any neighbour.
         */
        /**
         * From here on, every name ends in the same number it is assigned. That makes a duplicated
         * literal easy to spot when adding an entry: a new field should keep a name and value that
         * do not already appear in this class.
         */
        @StyleableRes
        public static final int attr5363 = 5363;
        @StyleableRes
        public static final int attr5170 = 5170;
        @StyleableRes
        public static final int attr4793 = 4793;
        @StyleableRes
        public static final int attr4701 = 4701;
        @StyleableRes
        public static final int attr4794 = 4794;
        @StyleableRes
        public static final int attr5094 = 5094;
        @StyleableRes
        public static final int attr5171 = 5171;
        @StyleableRes
        public static final int attr4970 = 4970;
        @StyleableRes
        public static final int attr4764 = 4764;
        @StyleableRes
        public static final int attr4910 = 4910;
        @StyleableRes
        public static final int attr4971 = 4971;
        @StyleableRes
        public static final int attr4911 = 4911;
        @StyleableRes
        public static final int attr5027 = 5027;
        @StyleableRes
        public static final int attr4795 = 4795;
        @StyleableRes
        public static final int attr4796 = 4796;
        @StyleableRes
        public static final int attr5028 = 5028;
        @StyleableRes
        public static final int attr5258 = 5258;
        @StyleableRes
        public static final int attr4859 = 4859;
        @StyleableRes
        public static final int attr5095 = 5095;
        @StyleableRes
        public static final int attr5259 = 5259;
        @StyleableRes
        public static final int attr5096 = 5096;
        @StyleableRes
        public static final int attr5029 = 5029;
        @StyleableRes
        public static final int attr5364 = 5364;
        @StyleableRes
        public static final int attr4972 = 4972;
        @StyleableRes
        public static final int attr4973 = 4973;
        @StyleableRes
        public static final int attr4974 = 4974;
        @StyleableRes
        public static final int attr4975 = 4975;
        @StyleableRes
        public static final int attr5494 = 5494;
        @StyleableRes
        public static final int attr5365 = 5365;
        @StyleableRes
        public static final int attr4797 = 4797;
        @StyleableRes
        public static final int attr5260 = 5260;
        @StyleableRes
        public static final int attr5261 = 5261;
        @StyleableRes
        public static final int attr5366 = 5366;
        @StyleableRes
        public static final int attr4798 = 4798;
        @StyleableRes
        public static final int attr4912 = 4912;
        @StyleableRes
        public static final int attr4681 = 4681;
        @StyleableRes
        public static final int attr4650 = 4650;
        @StyleableRes
        public static final int attr4651 = 4651;
        @StyleableRes
        public static final int attr4702 = 4702;
        @StyleableRes
        public static final int attr4765 = 4765;
        @StyleableRes
        public static final int attr4976 = 4976;
        @StyleableRes
        public static final int attr4703 = 4703;
        @StyleableRes
        public static final int attr4638 = 4638;
        @StyleableRes
        public static final int attr4730 = 4730;
        @StyleableRes
        public static final int attr4621 = 4621;
        @StyleableRes
        public static final int attr4622 = 4622;
        @StyleableRes
        public static final int attr4623 = 4623;
        @StyleableRes
        public static final int attr4626 = 4626;
        @StyleableRes
        public static final int attr4627 = 4627;
        @StyleableRes
        public static final int attr4704 = 4704;
        @StyleableRes
        public static final int attr4705 = 4705;
        @StyleableRes
        public static final int attr4652 = 4652;
        @StyleableRes
        public static final int attr4653 = 4653;
        @StyleableRes
        public static final int attr4628 = 4628;
        @StyleableRes
        public static final int attr4629 = 4629;
        @StyleableRes
        public static final int attr4616 = 4616;
        @StyleableRes
        public static final int attr4617 = 4617;
        @StyleableRes
        public static final int attr4630 = 4630;
        @StyleableRes
        public static final int attr4631 = 4631;
        @StyleableRes
        public static final int attr4618 = 4618;
        @StyleableRes
        public static final int attr4619 = 4619;
        /**
         * Entries are grouped loosely by value range rather than in strict numeric order.
         * Inserting a new field anywhere in the class does not change the meaning of any existing
         * one.
         */
        @StyleableRes
        public static final int attr4682 = 4682;
        @StyleableRes
        public static final int attr4632 = 4632;
        @StyleableRes
        public static final int attr4913 = 4913;
        @StyleableRes
        public static final int attr4654 = 4654;
        @StyleableRes
        public static final int attr4706 = 4706;
        @StyleableRes
        public static final int attr4683 = 4683;
        @StyleableRes
        public static final int attr4707 = 4707;
        @StyleableRes
        public static final int attr4655 = 4655;
        @StyleableRes
        public static final int attr4624 = 4624;
        @StyleableRes
        public static final int attr5573 = 5573;
        @StyleableRes
        public static final int attr4977 = 4977;
        @StyleableRes
        public static final int attr4978 = 4978;
        @StyleableRes
        public static final int attr5495 = 5495;
        @StyleableRes
        public static final int attr5496 = 5496;
        @StyleableRes
        public static final int attr5030 = 5030;
        @StyleableRes
        public static final int attr5172 = 5172;
        @StyleableRes
        public static final int attr5097 = 5097;
        @StyleableRes
        public static final int attr4799 = 4799;
        @StyleableRes
        public static final int attr5262 = 5262;
        @StyleableRes
        public static final int attr4860 = 4860;
        @StyleableRes
        public static final int attr5263 = 5263;
        @StyleableRes
        public static final int attr5264 = 5264;
        @StyleableRes
        public static final int attr4625 = 4625;
        @StyleableRes
        public static final int attr5265 = 5265;
        @StyleableRes
        public static final int attr5367 = 5367;
        @StyleableRes
        public static final int attr5266 = 5266;
        @StyleableRes
        public static final int attr5173 = 5173;
        @StyleableRes
        public static final int attr5031 = 5031;
        @StyleableRes
        public static final int attr4979 = 4979;
        @StyleableRes
        public static final int attr5174 = 5174;
        @StyleableRes
        public static final int attr4766 = 4766;
        @StyleableRes
        public static final int attr5368 = 5368;
        @StyleableRes
        public static final int attr5369 = 5369;
        @StyleableRes
        public static final int attr5497 = 5497;
        @StyleableRes
        public static final int attr5267 = 5267;
        @StyleableRes
        public static final int attr5032 = 5032;
        @StyleableRes
        public static final int attr5370 = 5370;
        @StyleableRes
        public static final int attr5498 = 5498;
        @StyleableRes
        public static final int attr5098 = 5098;
        @StyleableRes
        public static final int attr5499 = 5499;
        @StyleableRes
        public static final int attr5500 = 5500;
        @StyleableRes
        public static final int attr4914 = 4914;
        @StyleableRes
        public static final int attr4915 = 4915;
        @StyleableRes
        public static final int attr5501 = 5501;
        @StyleableRes
        public static final int attr5502 = 5502;
        @StyleableRes
        public static final int attr5099 = 5099;
        @StyleableRes
        public static final int attr4731 = 4731;
        @StyleableRes
        public static final int attr4800 = 4800;
        @StyleableRes
        public static final int attr4916 = 4916;
        @StyleableRes
        public static final int attr4980 = 4980;
        @StyleableRes
        public static final int attr5503 = 5503;
        @StyleableRes
        public static final int attr5175 = 5175;
        @StyleableRes
        public static final int attr5504 = 5504;
        @StyleableRes
        public static final int attr5268 = 5268;
        @StyleableRes
        public static final int attr4801 = 4801;
        @StyleableRes
        public static final int attr5269 = 5269;
        @StyleableRes
        public static final int attr5371 = 5371;
        @StyleableRes
        public static final int attr5270 = 5270;
        @StyleableRes
        public static final int attr5505 = 5505;
        @StyleableRes
        public static final int attr5176 = 5176;
        @StyleableRes
        public static final int attr5506 = 5506;
        @StyleableRes
        public static final int attr4917 = 4917;
        @StyleableRes
        public static final int attr4918 = 4918;
        @StyleableRes
        public static final int attr5177 = 5177;
        @StyleableRes
        public static final int attr4919 = 4919;
        @StyleableRes
        public static final int attr5033 = 5033;
        @StyleableRes
        public static final int attr5271 = 5271;
        @StyleableRes
        public static final int attr5178 = 5178;
        @StyleableRes
        public static final int attr5034 = 5034;
        @StyleableRes
        public static final int attr5179 = 5179;
        @StyleableRes
        public static final int attr5372 = 5372;
        @StyleableRes
        public static final int attr4732 = 4732;
        @StyleableRes
        public static final int attr4733 = 4733;
        @StyleableRes
        public static final int attr4920 = 4920;
        @StyleableRes
        public static final int attr5507 = 5507;
        @StyleableRes
        public static final int attr5100 = 5100;
        @StyleableRes
        public static final int attr5101 = 5101;
        @StyleableRes
        public static final int attr4921 = 4921;
        @StyleableRes
        public static final int attr5508 = 5508;
        @StyleableRes
        public static final int attr5102 = 5102;
        @StyleableRes
        public static final int attr5272 = 5272;
        @StyleableRes
        public static final int attr5509 = 5509;
        @StyleableRes
        public static final int attr5103 = 5103;
        @StyleableRes
        public static final int attr5104 = 5104;
        @StyleableRes
        public static final int attr5273 = 5273;
        @StyleableRes
        public static final int attr5274 = 5274;
        @StyleableRes
        public static final int attr5275 = 5275;
        @StyleableRes
        public static final int attr4734 = 4734;
        @StyleableRes
        public static final int attr5276 = 5276;
        @StyleableRes
        public static final int attr5510 = 5510;
        @StyleableRes
        public static final int attr5373 = 5373;
        @StyleableRes
        public static final int attr5374 = 5374;
        @StyleableRes
        public static final int attr5375 = 5375;
        @StyleableRes
        public static final int attr5511 = 5511;
        @StyleableRes
        public static final int attr5180 = 5180;
        @StyleableRes
        public static final int attr5277 = 5277;
        @StyleableRes
        public static final int attr5278 = 5278;
        @StyleableRes
        public static final int attr5512 = 5512;
        @StyleableRes
        public static final int attr5105 = 5105;
        @StyleableRes
        public static final int attr5181 = 5181;
        @StyleableRes
        public static final int attr5376 = 5376;
        @StyleableRes
        public static final int attr5377 = 5377;
        @StyleableRes
        public static final int attr5513 = 5513;
        @StyleableRes
        public static final int attr4639 = 4639;
        @StyleableRes
        public static final int attr5514 = 5514;
        @StyleableRes
        public static final int attr5515 = 5515;
        @StyleableRes
        public static final int attr5378 = 5378;
        @StyleableRes
        public static final int attr5516 = 5516;
        @StyleableRes
        public static final int attr5279 = 5279;
        @StyleableRes
        public static final int attr5182 = 5182;
        @StyleableRes
        public static final int attr5183 = 5183;
        @StyleableRes
        public static final int attr5340 = 5340;
        @StyleableRes
        public static final int attr5035 = 5035;
        @StyleableRes
        public static final int attr5150 = 5150;
        @StyleableRes
        public static final int attr5461 = 5461;
        @StyleableRes
        public static final int attr4767 = 4767;
        @StyleableRes
        public static final int attr4831 = 4831;
        @StyleableRes
        public static final int attr4861 = 4861;
        @StyleableRes
        public static final int attr4953 = 4953;
        @StyleableRes
        public static final int attr5106 = 5106;
        @StyleableRes
        public static final int attr5235 = 5235;
        @StyleableRes
        public static final int attr4684 = 4684;
        @StyleableRes
        public static final int attr4723 = 4723;
        @StyleableRes
        public static final int attr4722 = 4722;
        @StyleableRes
        public static final int attr4768 = 4768;
        @StyleableRes
        public static final int attr4832 = 4832;
        @StyleableRes
        public static final int attr5280 = 5280;
        @StyleableRes
        public static final int attr5379 = 5379;
        /**
         * Values near the top of the range, such as this one, sit beside much lower ones.
         * Reordering the list for readability is safe, because nothing uses a field's position.
         */
        @StyleableRes
        public static final int attr5589 = 5589;
        @StyleableRes
        public static final int attr4640 = 4640;
        @StyleableRes
        public static final int attr4664 = 4664;
        @StyleableRes
        public static final int attr4665 = 4665;
        @StyleableRes
        public static final int attr4922 = 4922;
        @StyleableRes
        public static final int attr5011 = 5011;
        @StyleableRes
        public static final int attr4923 = 4923;
        @StyleableRes
        public static final int attr5012 = 5012;
        @StyleableRes
        public static final int attr5236 = 5236;
        @StyleableRes
        public static final int attr4981 = 4981;
        @StyleableRes
        public static final int attr5073 = 5073;
        @StyleableRes
        public static final int attr4769 = 4769;
        @StyleableRes
        public static final int attr4770 = 4770;
        @StyleableRes
        public static final int attr4833 = 4833;
        @StyleableRes
        public static final int attr5380 = 5380;
        @StyleableRes
        public static final int attr5590 = 5590;
        @StyleableRes
        public static final int attr5184 = 5184;
        @StyleableRes
        public static final int attr5381 = 5381;
        @StyleableRes
        public static final int attr5591 = 5591;
        @StyleableRes
        public static final int attr5517 = 5517;
        @StyleableRes
        public static final int attr4982 = 4982;
        @StyleableRes
        public static final int attr5281 = 5281;
        @StyleableRes
        public static final int attr5460 = 5460;
        @StyleableRes
        public static final int attr5518 = 5518;
        @StyleableRes
        public static final int attr4771 = 4771;
        @StyleableRes
        public static final int attr4834 = 4834;
        @StyleableRes
        public static final int attr5519 = 5519;
        @StyleableRes
        public static final int attr5036 = 5036;
        @StyleableRes
        public static final int attr4862 = 4862;
        @StyleableRes
        public static final int attr4735 = 4735;
        @StyleableRes
        public static final int attr4951 = 4951;
        @StyleableRes
        public static final int attr4924 = 4924;
        @StyleableRes
        public static final int attr5282 = 5282;
        @StyleableRes
        public static final int attr5185 = 5185;
        @StyleableRes
        public static final int attr5382 = 5382;
        @StyleableRes
        public static final int attr5520 = 5520;
        @StyleableRes
        public static final int attr4772 = 4772;
        @StyleableRes
        public static final int attr4802 = 4802;
        @StyleableRes
        public static final int attr4925 = 4925;
        @StyleableRes
        public static final int attr4983 = 4983;
        @StyleableRes
        public static final int attr4633 = 4633;
        @StyleableRes
        public static final int attr5283 = 5283;
        @StyleableRes
        public static final int attr5186 = 5186;
        @StyleableRes
        public static final int attr5037 = 5037;
        @StyleableRes
        public static final int attr5187 = 5187;
        @StyleableRes
        public static final int attr5188 = 5188;
        @StyleableRes
        public static final int attr5107 = 5107;
        @StyleableRes
        public static final int attr5108 = 5108;
        @StyleableRes
        public static final int attr4641 = 4641;
        @StyleableRes
        public static final int attr5284 = 5284;
        @StyleableRes
        public static final int attr5383 = 5383;
        @StyleableRes
        public static final int attr5384 = 5384;
        @StyleableRes
        public static final int attr5521 = 5521;
        @StyleableRes
        public static final int attr5522 = 5522;
        @StyleableRes
        public static final int attr5189 = 5189;
        @StyleableRes
        public static final int attr5038 = 5038;
        @StyleableRes
        public static final int attr4803 = 4803;
        @StyleableRes
        public static final int attr5285 = 5285;
        @StyleableRes
        public static final int attr4863 = 4863;
        @StyleableRes
        public static final int attr4864 = 4864;
        @StyleableRes
        public static final int attr4926 = 4926;
        @StyleableRes
        public static final int attr4927 = 4927;
        @StyleableRes
        public static final int attr4984 = 4984;
        @StyleableRes
        public static final int attr5523 = 5523;
        @StyleableRes
        public static final int attr5286 = 5286;
        @StyleableRes
        public static final int attr5385 = 5385;
        @StyleableRes
        public static final int attr4985 = 4985;
        @StyleableRes
        public static final int attr5287 = 5287;
        @StyleableRes
        public static final int attr5039 = 5039;
        @StyleableRes
        public static final int attr5040 = 5040;
        @StyleableRes
        public static final int attr5109 = 5109;
        @StyleableRes
        public static final int attr5190 = 5190;
        @StyleableRes
        public static final int attr5288 = 5288;
        @StyleableRes
        public static final int attr5110 = 5110;
        @StyleableRes
        public static final int attr5386 = 5386;
        @StyleableRes
        public static final int attr4773 = 4773;
        @StyleableRes
        public static final int attr5289 = 5289;
        @StyleableRes
        public static final int attr4865 = 4865;
        @StyleableRes
        public static final int attr5524 = 5524;
        @StyleableRes
        public static final int attr5525 = 5525;
        @StyleableRes
        public static final int attr5290 = 5290;
        @StyleableRes
        public static final int attr5526 = 5526;
        @StyleableRes
        public static final int attr5041 = 5041;
        @StyleableRes
        public static final int attr4656 = 4656;
        @StyleableRes
        public static final int attr4685 = 4685;
        @StyleableRes
        public static final int attr5387 = 5387;
        @StyleableRes
        public static final int attr5042 = 5042;
        @StyleableRes
        public static final int attr4986 = 4986;
        @StyleableRes
        public static final int attr5527 = 5527;
        @StyleableRes
        public static final int attr4804 = 4804;
        @StyleableRes
        public static final int attr5291 = 5291;
        @StyleableRes
        public static final int attr4774 = 4774;
        @StyleableRes
        public static final int attr5528 = 5528;
        @StyleableRes
        public static final int attr4987 = 4987;
        @StyleableRes
        public static final int attr5111 = 5111;
        @StyleableRes
        public static final int attr5292 = 5292;
        @StyleableRes
        public static final int attr5388 = 5388;
        @StyleableRes
        public static final int attr5293 = 5293;
        @StyleableRes
        public static final int attr5389 = 5389;
        @StyleableRes
        public static final int attr5294 = 5294;
        @StyleableRes
        public static final int attr5529 = 5529;
        @StyleableRes
        public static final int attr5191 = 5191;
        @StyleableRes
        public static final int attr5295 = 5295;
        @StyleableRes
        public static final int attr5530 = 5530;
        @StyleableRes
        public static final int attr5390 = 5390;
        @StyleableRes
        public static final int attr5531 = 5531;
        @StyleableRes
        public static final int attr5296 = 5296;
        @StyleableRes
        public static final int attr5532 = 5532;
        @StyleableRes
        public static final int attr5391 = 5391;
        @StyleableRes
        public static final int attr5297 = 5297;
        @StyleableRes
        public static final int attr5534 = 5534;
        @StyleableRes
        public static final int attr5043 = 5043;
        @StyleableRes
        public static final int attr5392 = 5392;
        @StyleableRes
        public static final int attr5112 = 5112;
        @StyleableRes
        public static final int attr5393 = 5393;
        @StyleableRes
        public static final int attr5394 = 5394;
        @StyleableRes
        public static final int attr5298 = 5298;
        @StyleableRes
        public static final int attr5395 = 5395;
        @StyleableRes
        public static final int attr5396 = 5396;
        @StyleableRes
        public static final int attr5299 = 5299;
        @StyleableRes
        public static final int attr5533 = 5533;
        @StyleableRes
        public static final int attr5397 = 5397;
        @StyleableRes
        public static final int attr5300 = 5300;
        @StyleableRes
        public static final int attr5398 = 5398;
        @StyleableRes
        public static final int attr4708 = 4708;
        @StyleableRes
        public static final int attr4866 = 4866;
        @StyleableRes
        public static final int attr4928 = 4928;
        @StyleableRes
        public static final int attr5301 = 5301;
        @StyleableRes
        public static final int attr5399 = 5399;
        @StyleableRes
        public static final int attr5400 = 5400;
        @StyleableRes
        public static final int attr4805 = 4805;
        @StyleableRes
        public static final int attr5044 = 5044;
        @StyleableRes
        public static final int attr5535 = 5535;
        @StyleableRes
        public static final int attr5536 = 5536;
        @StyleableRes
        public static final int attr5401 = 5401;
        @StyleableRes
        public static final int attr5402 = 5402;
        @StyleableRes
        public static final int attr5537 = 5537;
        @StyleableRes
        public static final int attr5192 = 5192;
        @StyleableRes
        public static final int attr5403 = 5403;
        @StyleableRes
        public static final int attr5404 = 5404;
        @StyleableRes
        public static final int attr5405 = 5405;
        @StyleableRes
        public static final int attr5538 = 5538;
        @StyleableRes
        public static final int attr5193 = 5193;
        @StyleableRes
        public static final int attr5113 = 5113;
        @StyleableRes
        public static final int attr5406 = 5406;
        @StyleableRes
        public static final int attr4806 = 4806;
        @StyleableRes
        public static final int attr5407 = 5407;
        @StyleableRes
        public static final int attr5539 = 5539;
        @StyleableRes
        public static final int attr4867 = 4867;
        @StyleableRes
        public static final int attr5194 = 5194;
        @StyleableRes
        public static final int attr4775 = 4775;
        @StyleableRes
        public static final int attr4686 = 4686;
        @StyleableRes
        public static final int attr5045 = 5045;
        @StyleableRes
        public static final int attr5408 = 5408;
        @StyleableRes
        public static final int attr5114 = 5114;
        @StyleableRes
        public static final int attr5409 = 5409;
        @StyleableRes
        public static final int attr4868 = 4868;
        @StyleableRes
        public static final int attr5046 = 5046;
        @StyleableRes
        public static final int attr5540 = 5540;
        @StyleableRes
        public static final int attr5195 = 5195;
        @StyleableRes
        public static final int attr4929 = 4929;
        @StyleableRes
        public static final int attr5410 = 5410;
        @StyleableRes
        public static final int attr4988 = 4988;
        @StyleableRes
        public static final int attr5541 = 5541;
        @StyleableRes
        public static final int attr4989 = 4989;
        @StyleableRes
        public static final int attr5302 = 5302;
        @StyleableRes
        public static final int attr5542 = 5542;
        @StyleableRes
        public static final int attr5411 = 5411;
        @StyleableRes
        public static final int attr5115 = 5115;
        @StyleableRes
        public static final int attr4687 = 4687;
        @StyleableRes
        public static final int attr5116 = 5116;
        @StyleableRes
        public static final int attr5047 = 5047;
        @StyleableRes
        public static final int attr4990 = 4990;
        @StyleableRes
        public static final int attr5048 = 5048;
        @StyleableRes
        public static final int attr5117 = 5117;
        @StyleableRes
        public static final int attr5049 = 5049;
        @StyleableRes
        public static final int attr5543 = 5543;
        @StyleableRes
        public static final int attr5544 = 5544;
        @StyleableRes
        public static final int attr4991 = 4991;
        @StyleableRes
        public static final int attr5118 = 5118;
        /**
         * This is the only field whose value falls in the 4620 run this far down the class.
         * Because each index is read by name, its place in the file does not matter.
         */
        @StyleableRes
        public static final int attr4620 = 4620;
        @StyleableRes
        public static final int attr4869 = 4869;
        @StyleableRes
        public static final int attr4666 = 4666;
        @StyleableRes
        public static final int attr4657 = 4657;
        @StyleableRes
        public static final int attr4667 = 4667;
        @StyleableRes
        public static final int attr4709 = 4709;
        @StyleableRes
        public static final int attr4658 = 4658;
        @StyleableRes
        public static final int attr4688 = 4688;
        @StyleableRes
        public static final int attr4776 = 4776;
        @StyleableRes
        public static final int attr4807 = 4807;
        @StyleableRes
        public static final int attr4634 = 4634;
        @StyleableRes
        public static final int attr4635 = 4635;
        @StyleableRes
        public static final int attr4659 = 4659;
        @StyleableRes
        public static final int attr4668 = 4668;
        @StyleableRes
        public static final int attr5303 = 5303;
        @StyleableRes
        public static final int attr5545 = 5545;
        @StyleableRes
        public static final int attr5196 = 5196;
        @StyleableRes
        public static final int attr5304 = 5304;
        @StyleableRes
        public static final int attr5412 = 5412;
        @StyleableRes
        public static final int attr5197 = 5197;
        @StyleableRes
        public static final int attr5305 = 5305;
        @StyleableRes
        public static final int attr5413 = 5413;
        @StyleableRes
        public static final int attr4736 = 4736;
        @StyleableRes
        public static final int attr4660 = 4660;
        @StyleableRes
        public static final int attr4737 = 4737;
        @StyleableRes
        public static final int attr4738 = 4738;
        @StyleableRes
        public static final int attr4777 = 4777;
        @StyleableRes
        public static final int attr4808 = 4808;
        @StyleableRes
        public static final int attr5198 = 5198;
    /**
     * Declaration order is not numeric: 5620 comes first, then 5199, 5306 and 5200. Every value is
     * written out rather than derived from position, so moving, adding or removing a line never
     * shifts any other constant's value.
     */
    @StyleableRes
    public static final int styleableAttr5199 = 5199;
    @StyleableRes
    public static final int styleableAttr5306 = 5306;
    @StyleableRes
    public static final int styleableAttr5200 = 5200;
    @StyleableRes
    public static final int styleableAttr5307 = 5307;
    @StyleableRes
    public static final int styleableAttr5414 = 5414;
    @StyleableRes
    public static final int styleableAttr5201 = 5201;
    @StyleableRes
    public static final int styleableAttr5308 = 5308;
    @StyleableRes
    public static final int styleableAttr4689 = 4689;
    @StyleableRes
    public static final int styleableAttr4690 = 4690;
    @StyleableRes
    public static final int styleableAttr4992 = 4992;
    @StyleableRes
    public static final int styleableAttr4993 = 4993;
    @StyleableRes
    public static final int styleableAttr5050 = 5050;
    @StyleableRes
    public static final int styleableAttr4994 = 4994;
    @StyleableRes
    public static final int styleableAttr5051 = 5051;
    @StyleableRes
    public static final int styleableAttr5119 = 5119;
    @StyleableRes
    public static final int styleableAttr4995 = 4995;
    @StyleableRes
    public static final int styleableAttr5052 = 5052;
    @StyleableRes
    public static final int styleableAttr5309 = 5309;
    @StyleableRes
    public static final int styleableAttr5310 = 5310;
    @StyleableRes
    public static final int styleableAttr5311 = 5311;
    @StyleableRes
    public static final int styleableAttr5312 = 5312;
    @StyleableRes
    public static final int styleableAttr5415 = 5415;
    @StyleableRes
    public static final int styleableAttr5416 = 5416;
    @StyleableRes
    public static final int styleableAttr5313 = 5313;
    @StyleableRes
    public static final int styleableAttr5314 = 5314;
    @StyleableRes
    public static final int styleableAttr5417 = 5417;
    @StyleableRes
    public static final int styleableAttr5418 = 5418;
    @StyleableRes
    public static final int styleableAttr5315 = 5315;
    @StyleableRes
    public static final int styleableAttr5316 = 5316;
    @StyleableRes
    public static final int styleableAttr5419 = 5419;
    @StyleableRes
    public static final int styleableAttr5420 = 5420;
    @StyleableRes
    public static final int styleableAttr5317 = 5317;
    @StyleableRes
    public static final int styleableAttr4710 = 4710;
    @StyleableRes
    public static final int styleableAttr4809 = 4809;
    @StyleableRes
    public static final int styleableAttr4669 = 4669;
    @StyleableRes
    public static final int styleableAttr4739 = 4739;
    @StyleableRes
    public static final int styleableAttr4870 = 4870;
    @StyleableRes
    public static final int styleableAttr4810 = 4810;
    @StyleableRes
    public static final int styleableAttr4778 = 4778;
    @StyleableRes
    public static final int styleableAttr5202 = 5202;
    @StyleableRes
    public static final int styleableAttr5203 = 5203;
    @StyleableRes
    public static final int styleableAttr5318 = 5318;
    @StyleableRes
    public static final int styleableAttr5204 = 5204;
    @StyleableRes
    public static final int styleableAttr5319 = 5319;
    @StyleableRes
    public static final int styleableAttr5421 = 5421;
    @StyleableRes
    public static final int styleableAttr5205 = 5205;
    @StyleableRes
    public static final int styleableAttr5320 = 5320;
    @StyleableRes
    public static final int styleableAttr4740 = 4740;
    @StyleableRes
    public static final int styleableAttr4741 = 4741;
    @StyleableRes
    public static final int styleableAttr4871 = 4871;
    @StyleableRes
    public static final int styleableAttr5546 = 5546;
    @StyleableRes
    public static final int styleableAttr4872 = 4872;
    @StyleableRes
    public static final int styleableAttr4930 = 4930;
    @StyleableRes
    public static final int styleableAttr4873 = 4873;
    @StyleableRes
    public static final int styleableAttr4931 = 4931;
    @StyleableRes
    public static final int styleableAttr4996 = 4996;
    @StyleableRes
    public static final int styleableAttr4874 = 4874;
    @StyleableRes
    public static final int styleableAttr4932 = 4932;
    @StyleableRes
    public static final int styleableAttr5120 = 5120;
    @StyleableRes
    public static final int styleableAttr5121 = 5121;
    @StyleableRes
    public static final int styleableAttr5122 = 5122;
    @StyleableRes
    public static final int styleableAttr5123 = 5123;
    @StyleableRes
    public static final int styleableAttr5206 = 5206;
    @StyleableRes
    public static final int styleableAttr5207 = 5207;
    @StyleableRes
    public static final int styleableAttr5124 = 5124;
    @StyleableRes
    public static final int styleableAttr5125 = 5125;
    @StyleableRes
    public static final int styleableAttr5208 = 5208;
    @StyleableRes
    public static final int styleableAttr5209 = 5209;
    @StyleableRes
    public static final int styleableAttr5126 = 5126;
    @StyleableRes
    public static final int styleableAttr5127 = 5127;
    @StyleableRes
    public static final int styleableAttr5210 = 5210;
    @StyleableRes
    public static final int styleableAttr5211 = 5211;
    @StyleableRes
    public static final int styleableAttr5128 = 5128;
    @StyleableRes
    public static final int styleableAttr4711 = 4711;
    @StyleableRes
    public static final int styleableAttr4811 = 4811;
    @StyleableRes
    public static final int styleableAttr4670 = 4670;
    @StyleableRes
    public static final int styleableAttr4671 = 4671;
    @StyleableRes
    public static final int styleableAttr4712 = 4712;
    @StyleableRes
    public static final int styleableAttr4713 = 4713;
    @StyleableRes
    public static final int styleableAttr4714 = 4714;
    @StyleableRes
    public static final int styleableAttr4875 = 4875;
    @StyleableRes
    public static final int styleableAttr5212 = 5212;
    @StyleableRes
    public static final int styleableAttr5129 = 5129;
    @StyleableRes
    public static final int styleableAttr5213 = 5213;
    @StyleableRes
    public static final int styleableAttr5214 = 5214;
    @StyleableRes
    public static final int styleableAttr5321 = 5321;
    @StyleableRes
    public static final int styleableAttr5422 = 5422;
    @StyleableRes
    public static final int styleableAttr5130 = 5130;
    @StyleableRes
    public static final int styleableAttr5215 = 5215;
    @StyleableRes
    public static final int styleableAttr5547 = 5547;
    @StyleableRes
    public static final int styleableAttr5548 = 5548;
    @StyleableRes
    public static final int styleableAttr5549 = 5549;
    @StyleableRes
    public static final int styleableAttr5550 = 5550;
    @StyleableRes
    public static final int styleableAttr5551 = 5551;
    @StyleableRes
    public static final int styleableAttr4742 = 4742;
    @StyleableRes
    public static final int styleableAttr4933 = 4933;
    @StyleableRes
    public static final int styleableAttr4661 = 4661;
    @StyleableRes
    public static final int styleableAttr4715 = 4715;
    @StyleableRes
    public static final int styleableAttr5552 = 5552;
    @StyleableRes
    public static final int styleableAttr5553 = 5553;
    @StyleableRes
    public static final int styleableAttr5554 = 5554;
    @StyleableRes
    public static final int styleableAttr5555 = 5555;
    @StyleableRes
    public static final int styleableAttr4743 = 4743;
    @StyleableRes
    public static final int styleableAttr4716 = 4716;
    @StyleableRes
    public static final int styleableAttr4744 = 4744;
    @StyleableRes
    public static final int styleableAttr4779 = 4779;
    @StyleableRes
    public static final int styleableAttr4934 = 4934;
    @StyleableRes
    public static final int styleableAttr4717 = 4717;
    @StyleableRes
    public static final int styleableAttr5556 = 5556;
    @StyleableRes
    public static final int styleableAttr5131 = 5131;
    @StyleableRes
    public static final int styleableAttr5053 = 5053;
    @StyleableRes
    public static final int styleableAttr4876 = 4876;
    @StyleableRes
    public static final int styleableAttr5423 = 5423;
    @StyleableRes
    public static final int styleableAttr5424 = 5424;
    @StyleableRes
    public static final int styleableAttr5557 = 5557;
    @StyleableRes
    public static final int styleableAttr5425 = 5425;
    @StyleableRes
    public static final int styleableAttr5558 = 5558;
    @StyleableRes
    public static final int styleableAttr5426 = 5426;
    @StyleableRes
    public static final int styleableAttr5559 = 5559;
    @StyleableRes
    public static final int styleableAttr4691 = 4691;
    @StyleableRes
    public static final int styleableAttr5560 = 5560;
    @StyleableRes
    public static final int styleableAttr5561 = 5561;
    @StyleableRes
    public static final int styleableAttr5427 = 5427;
    @StyleableRes
    public static final int styleableAttr5428 = 5428;
    @StyleableRes
    public static final int styleableAttr5429 = 5429;
    @StyleableRes
    public static final int styleableAttr5562 = 5562;
    @StyleableRes
    public static final int styleableAttr5430 = 5430;
    @StyleableRes
    public static final int styleableAttr4672 = 4672;
    @StyleableRes
    public static final int styleableAttr4718 = 4718;
    @StyleableRes
    public static final int styleableAttr5322 = 5322;
    @StyleableRes
    public static final int styleableAttr4997 = 4997;
    @StyleableRes
    public static final int styleableAttr5431 = 5431;
    @StyleableRes
    public static final int styleableAttr5132 = 5132;
    @StyleableRes
    public static final int styleableAttr5054 = 5054;
    @StyleableRes
    public static final int styleableAttr5323 = 5323;
    @StyleableRes
    public static final int styleableAttr5432 = 5432;
    @StyleableRes
    public static final int styleableAttr5216 = 5216;
    @StyleableRes
    public static final int styleableAttr5563 = 5563;
    @StyleableRes
    public static final int styleableAttr5433 = 5433;
    @StyleableRes
    public static final int styleableAttr5434 = 5434;
    @StyleableRes
    public static final int styleableAttr4780 = 4780;
    @StyleableRes
    public static final int styleableAttr5055 = 5055;
    @StyleableRes
    public static final int styleableAttr5324 = 5324;
    @StyleableRes
    public static final int styleableAttr5325 = 5325;
    @StyleableRes
    public static final int styleableAttr5217 = 5217;
    @StyleableRes
    public static final int styleableAttr4935 = 4935;
    @StyleableRes
    public static final int styleableAttr5218 = 5218;
    @StyleableRes
    public static final int styleableAttr5435 = 5435;
    @StyleableRes
    public static final int styleableAttr4781 = 4781;
    @StyleableRes
    public static final int styleableAttr5133 = 5133;
    @StyleableRes
    public static final int styleableAttr5219 = 5219;
    @StyleableRes
    public static final int styleableAttr4936 = 4936;
    @StyleableRes
    public static final int styleableAttr5326 = 5326;
    @StyleableRes
    public static final int styleableAttr4812 = 4812;
    @StyleableRes
    public static final int styleableAttr4877 = 4877;
    @StyleableRes
    public static final int styleableAttr5436 = 5436;
    @StyleableRes
    public static final int styleableAttr4937 = 4937;
    @StyleableRes
    public static final int styleableAttr5437 = 5437;
    @StyleableRes
    public static final int styleableAttr4998 = 4998;
    @StyleableRes
    public static final int styleableAttr5220 = 5220;
    @StyleableRes
    public static final int styleableAttr5221 = 5221;
    @StyleableRes
    public static final int styleableAttr5438 = 5438;
    @StyleableRes
    public static final int styleableAttr5056 = 5056;
    @StyleableRes
    public static final int styleableAttr5439 = 5439;
    @StyleableRes
    public static final int styleableAttr5327 = 5327;
    @StyleableRes
    public static final int styleableAttr4813 = 4813;
    @StyleableRes
    public static final int styleableAttr5440 = 5440;
    @StyleableRes
    public static final int styleableAttr5057 = 5057;
    @StyleableRes
    public static final int styleableAttr4999 = 4999;
    @StyleableRes
    public static final int styleableAttr4814 = 4814;
    @StyleableRes
    public static final int styleableAttr4815 = 4815;
    @StyleableRes
    public static final int styleableAttr5058 = 5058;
    @StyleableRes
    public static final int styleableAttr4878 = 4878;
    /**
     * 4642 is the smallest value in this class, so all values fall within 4642 to 5620, a span of
     * 979. The class holds fewer constants than that span, so not every number in the range has a
     * field here.
     */
    @StyleableRes
    public static final int styleableAttr4642 = 4642;
    @StyleableRes
    public static final int styleableAttr4673 = 4673;
    @StyleableRes
    public static final int styleableAttr4782 = 4782;
    @StyleableRes
    public static final int styleableAttr4674 = 4674;
    @StyleableRes
    public static final int styleableAttr5134 = 5134;
    @StyleableRes
    public static final int styleableAttr4938 = 4938;
    @StyleableRes
    public static final int styleableAttr5000 = 5000;
    @StyleableRes
    public static final int styleableAttr5059 = 5059;
    @StyleableRes
    public static final int styleableAttr5135 = 5135;
    @StyleableRes
    public static final int styleableAttr4816 = 4816;
    @StyleableRes
    public static final int styleableAttr4879 = 4879;
    @StyleableRes
    public static final int styleableAttr4675 = 4675;
    @StyleableRes
    public static final int styleableAttr4817 = 4817;
    @StyleableRes
    public static final int styleableAttr5222 = 5222;
    @StyleableRes
    public static final int styleableAttr4818 = 4818;
    @StyleableRes
    public static final int styleableAttr4719 = 4719;
    @StyleableRes
    public static final int styleableAttr4819 = 4819;
    @StyleableRes
    public static final int styleableAttr5564 = 5564;
    @StyleableRes
    public static final int styleableAttr4880 = 4880;
    @StyleableRes
    public static final int styleableAttr4939 = 4939;
    @StyleableRes
    public static final int styleableAttr4820 = 4820;
    @StyleableRes
    public static final int styleableAttr4821 = 4821;
    @StyleableRes
    public static final int styleableAttr4676 = 4676;
    @StyleableRes
    public static final int styleableAttr4692 = 4692;
    @StyleableRes
    public static final int styleableAttr5060 = 5060;
    @StyleableRes
    public static final int styleableAttr4643 = 4643;
    @StyleableRes
    public static final int styleableAttr4783 = 4783;
    @StyleableRes
    public static final int styleableAttr5061 = 5061;
    @StyleableRes
    public static final int styleableAttr4940 = 4940;
    @StyleableRes
    public static final int styleableAttr4745 = 4745;
    @StyleableRes
    public static final int styleableAttr4693 = 4693;
    @StyleableRes
    public static final int styleableAttr4644 = 4644;
    @StyleableRes
    public static final int styleableAttr4662 = 4662;
    @StyleableRes
    public static final int styleableAttr4881 = 4881;
    @StyleableRes
    public static final int styleableAttr4677 = 4677;
    @StyleableRes
    public static final int styleableAttr4746 = 4746;
    @StyleableRes
    public static final int styleableAttr4694 = 4694;
    @StyleableRes
    public static final int styleableAttr5062 = 5062;
    @StyleableRes
    public static final int styleableAttr4695 = 4695;
    @StyleableRes
    public static final int styleableAttr5063 = 5063;
    @StyleableRes
    public static final int styleableAttr4720 = 4720;
    @StyleableRes
    public static final int styleableAttr4882 = 4882;
    @StyleableRes
    public static final int styleableAttr5001 = 5001;
    @StyleableRes
    public static final int styleableAttr4822 = 4822;
    @StyleableRes
    public static final int styleableAttr4645 = 4645;
    @StyleableRes
    public static final int styleableAttr4663 = 4663;
    @StyleableRes
    public static final int styleableAttr4747 = 4747;
    @StyleableRes
    public static final int styleableAttr4696 = 4696;
    @StyleableRes
    public static final int styleableAttr5064 = 5064;
    @StyleableRes
    public static final int styleableAttr4721 = 4721;
    @StyleableRes
    public static final int styleableAttr4941 = 4941;
    @StyleableRes
    public static final int styleableAttr5002 = 5002;
    @StyleableRes
    public static final int styleableAttr4823 = 4823;
    @StyleableRes
    public static final int styleableAttr5565 = 5565;
    @StyleableRes
    public static final int styleableAttr5136 = 5136;
    @StyleableRes
    public static final int styleableAttr5223 = 5223;
    @StyleableRes
    public static final int styleableAttr5224 = 5224;
    @StyleableRes
    public static final int styleableAttr4942 = 4942;
    @StyleableRes
    public static final int styleableAttr4824 = 4824;
    @StyleableRes
    public static final int styleableAttr5137 = 5137;
    @StyleableRes
    public static final int styleableAttr4883 = 4883;
    @StyleableRes
    public static final int styleableAttr5566 = 5566;
    @StyleableRes
    public static final int styleableAttr5138 = 5138;
    @StyleableRes
    public static final int styleableAttr5328 = 5328;
    @StyleableRes
    public static final int styleableAttr5003 = 5003;
    @StyleableRes
    public static final int styleableAttr5567 = 5567;
    @StyleableRes
    public static final int styleableAttr5139 = 5139;
    @StyleableRes
    public static final int styleableAttr4884 = 4884;
    @StyleableRes
    public static final int styleableAttr4885 = 4885;
    @StyleableRes
    public static final int styleableAttr5140 = 5140;
    @StyleableRes
    public static final int styleableAttr5004 = 5004;
    @StyleableRes
    public static final int styleableAttr5329 = 5329;
    @StyleableRes
    public static final int styleableAttr5225 = 5225;
    @StyleableRes
    public static final int styleableAttr5441 = 5441;
    @StyleableRes
    public static final int styleableAttr5226 = 5226;
    @StyleableRes
    public static final int styleableAttr5442 = 5442;
    @StyleableRes
    public static final int styleableAttr5568 = 5568;
    @StyleableRes
    public static final int styleableAttr5141 = 5141;
    @StyleableRes
    public static final int styleableAttr5065 = 5065;
    @StyleableRes
    public static final int styleableAttr5066 = 5066;
    @StyleableRes
    public static final int styleableAttr5227 = 5227;
    @StyleableRes
    public static final int styleableAttr5443 = 5443;
    @StyleableRes
    public static final int styleableAttr5444 = 5444;
    @StyleableRes
    public static final int styleableAttr5228 = 5228;
    @StyleableRes
    public static final int styleableAttr5005 = 5005;
    @StyleableRes
    public static final int styleableAttr5006 = 5006;
    @StyleableRes
    public static final int styleableAttr4886 = 4886;
    @StyleableRes
    public static final int styleableAttr4825 = 4825;
    @StyleableRes
    public static final int styleableAttr4826 = 4826;
    @StyleableRes
    public static final int styleableAttr5445 = 5445;
    @StyleableRes
    public static final int styleableAttr5330 = 5330;
    @StyleableRes
    public static final int styleableAttr5331 = 5331;
    @StyleableRes
    public static final int styleableAttr5446 = 5446;
    @StyleableRes
    public static final int styleableAttr4887 = 4887;
    @StyleableRes
    public static final int styleableAttr4888 = 4888;
    @StyleableRes
    public static final int styleableAttr5142 = 5142;
    @StyleableRes
    public static final int styleableAttr5143 = 5143;
    @StyleableRes
    public static final int styleableAttr5144 = 5144;
    @StyleableRes
    public static final int styleableAttr5145 = 5145;
    @StyleableRes
    public static final int styleableAttr5332 = 5332;
    @StyleableRes
    public static final int styleableAttr5333 = 5333;
    @StyleableRes
    public static final int styleableAttr4943 = 4943;
    @StyleableRes
    public static final int styleableAttr4944 = 4944;
    @StyleableRes
    public static final int styleableAttr5229 = 5229;
    @StyleableRes
    public static final int styleableAttr5230 = 5230;
    @StyleableRes
    public static final int styleableAttr5231 = 5231;
    @StyleableRes
    public static final int styleableAttr5232 = 5232;
    @StyleableRes
    public static final int styleableAttr5447 = 5447;
    @StyleableRes
    public static final int styleableAttr5448 = 5448;
    @StyleableRes
    public static final int styleableAttr5569 = 5569;
    @StyleableRes
    public static final int styleableAttr4889 = 4889;
    @StyleableRes
    public static final int styleableAttr4890 = 4890;
    @StyleableRes
    public static final int styleableAttr4891 = 4891;
    @StyleableRes
    public static final int styleableAttr5007 = 5007;
    @StyleableRes
    public static final int styleableAttr5146 = 5146;
    @StyleableRes
    public static final int styleableAttr5334 = 5334;
    @StyleableRes
    public static final int styleableAttr4945 = 4945;
    @StyleableRes
    public static final int styleableAttr4946 = 4946;
    @StyleableRes
    public static final int styleableAttr4947 = 4947;
    @StyleableRes
    public static final int styleableAttr5570 = 5570;
    @StyleableRes
    public static final int styleableAttr5571 = 5571;
    @StyleableRes
    public static final int styleableAttr5572 = 5572;
    @StyleableRes
    public static final int styleableAttr4892 = 4892;
    @StyleableRes
    public static final int styleableAttr4893 = 4893;
    @StyleableRes
    public static final int styleableAttr4894 = 4894;
    @StyleableRes
    public static final int styleableAttr4646 = 4646;
    @StyleableRes
    public static final int styleableAttr4748 = 4748;
    @StyleableRes
    public static final int styleableAttr5147 = 5147;
    @StyleableRes
    public static final int styleableAttr5335 = 5335;
    @StyleableRes
    public static final int styleableAttr4948 = 4948;
    @StyleableRes
    public static final int styleableAttr5449 = 5449;
    @StyleableRes
    public static final int styleableAttr5233 = 5233;
    @StyleableRes
    public static final int styleableAttr4749 = 4749;
    @StyleableRes
    public static final int styleableAttr5450 = 5450;
    @StyleableRes
    public static final int styleableAttr5336 = 5336;
    @StyleableRes
    public static final int styleableAttr5008 = 5008;
    @StyleableRes
    public static final int styleableAttr5575 = 5575;
    @StyleableRes
    public static final int styleableAttr4750 = 4750;
    @StyleableRes
    public static final int styleableAttr5451 = 5451;
    @StyleableRes
    public static final int styleableAttr5009 = 5009;
    @StyleableRes
    public static final int styleableAttr4949 = 4949;
    @StyleableRes
    public static final int styleableAttr4784 = 4784;
    @StyleableRes
    public static final int styleableAttr4950 = 4950;
    @StyleableRes
    public static final int styleableAttr5576 = 5576;
    @StyleableRes
    public static final int styleableAttr5452 = 5452;
    @StyleableRes
    public static final int styleableAttr5148 = 5148;
    @StyleableRes
    public static final int styleableAttr5067 = 5067;
    @StyleableRes
    public static final int styleableAttr5068 = 5068;
    @StyleableRes
    public static final int styleableAttr5453 = 5453;
    @StyleableRes
    public static final int styleableAttr5577 = 5577;
    @StyleableRes
    public static final int styleableAttr5578 = 5578;
    @StyleableRes
    public static final int styleableAttr5579 = 5579;
    @StyleableRes
    public static final int styleableAttr4827 = 4827;
    @StyleableRes
    public static final int styleableAttr5337 = 5337;
    @StyleableRes
    public static final int styleableAttr5454 = 5454;
    @StyleableRes
    public static final int styleableAttr5010 = 5010;
    @StyleableRes
    public static final int styleableAttr5338 = 5338;
    @StyleableRes
    public static final int styleableAttr5580 = 5580;
    @StyleableRes
    public static final int styleableAttr5455 = 5455;
    @StyleableRes
    public static final int styleableAttr5581 = 5581;
    @StyleableRes
    public static final int styleableAttr5069 = 5069;
    @StyleableRes
    public static final int styleableAttr5582 = 5582;
    @StyleableRes
    public static final int styleableAttr5583 = 5583;
    @StyleableRes
    public static final int styleableAttr5584 = 5584;
    @StyleableRes
    public static final int styleableAttr4828 = 4828;
    @StyleableRes
    public static final int styleableAttr4829 = 4829;
    @StyleableRes
    public static final int styleableAttr5456 = 5456;
    @StyleableRes
    public static final int styleableAttr4830 = 4830;
    @StyleableRes
    public static final int styleableAttr4895 = 4895;
    @StyleableRes
    public static final int styleableAttr5585 = 5585;
    @StyleableRes
    public static final int styleableAttr4751 = 4751;
    @StyleableRes
    public static final int styleableAttr5149 = 5149;
    @StyleableRes
    public static final int styleableAttr5457 = 5457;
    @StyleableRes
    public static final int styleableAttr5586 = 5586;
    @StyleableRes
    public static final int styleableAttr5070 = 5070;
    @StyleableRes
    public static final int styleableAttr5071 = 5071;
    @StyleableRes
    public static final int styleableAttr5234 = 5234;
    @StyleableRes
    public static final int styleableAttr5072 = 5072;
    @StyleableRes
    public static final int styleableAttr5458 = 5458;
    @StyleableRes
    public static final int styleableAttr5339 = 5339;
    @StyleableRes
    public static final int styleableAttr4896 = 4896;
    @StyleableRes
    public static final int styleableAttr4897 = 4897;
    @StyleableRes
    public static final int styleableAttr5587 = 5587;
    @StyleableRes
    public static final int styleableAttr5588 = 5588;
    @StyleableRes
    public static final int styleableAttr5459 = 5459;
    @StyleableRes
    public static final int styleableAttr4952 = 4952;
    @StyleableRes
    public static final int styleableAttr5462 = 5462;
    @StyleableRes
    public static final int styleableAttr4752 = 4752;
    @StyleableRes
    public static final int styleableAttr4835 = 4835;
    @StyleableRes
    public static final int styleableAttr5592 = 5592;
    @StyleableRes
    public static final int styleableAttr4785 = 4785;
    @StyleableRes
    public static final int styleableAttr4898 = 4898;
    @StyleableRes
    public static final int styleableAttr4836 = 4836;
    @StyleableRes
    public static final int styleableAttr4954 = 4954;
    @StyleableRes
    public static final int styleableAttr5463 = 5463;
    @StyleableRes
    public static final int styleableAttr4753 = 4753;
    @StyleableRes
    public static final int styleableAttr4837 = 4837;
    @StyleableRes
    public static final int styleableAttr4838 = 4838;
    @StyleableRes
    public static final int styleableAttr4955 = 4955;
    @StyleableRes
    public static final int styleableAttr5013 = 5013;
    @StyleableRes
    public static final int styleableAttr5151 = 5151;
    @StyleableRes
    public static final int styleableAttr5593 = 5593;
    /**
     * Last constant in the class; placing a new field after it has no effect on any existing
     * value, because no value depends on its position.
     */
    @StyleableRes
    public static final int styleableAttr5594 = 5594;
  }
    /**
     * The 253 style entries run in strictly ascending order from 3772 to 4538, and no value
     * appears twice. Every one is below 4636, the lowest styleable value, so the two classes share
     * no number: 4636 minus 4538 leaves a margin of 98. A new entry that crosses into the other
     * class's range would let the same int come from both.
     */
    public static final class StyleIds {
        @StyleRes
        public static final int styleRef3772 = 3772;
        @StyleRes
        public static final int styleRef3773 = 3773;
        @StyleRes
        public static final int styleRef3774 = 3774;
        @StyleRes
        public static final int styleRef3775 = 3775;
        /**
         * 3776 has no entry: the run 3772 to 3775 skips straight to 3777. Code that steps from one
         * style id to the next by adding 1 would land on a number with no field.
         */
        @StyleRes
        public static final int styleRef3777 = 3777;
        @StyleRes
        public static final int styleRef3778 = 3778;
        @StyleRes
        public static final int styleRef3779 = 3779;
        @StyleRes
        public static final int styleRef3780 = 3780;
        @StyleRes
        public static final int styleRef3781 = 3781;
        @StyleRes
        public static final int styleRef3782 = 3782;
        @StyleRes
        public static final int styleRef3783 = 3783;
        @StyleRes
        public static final int styleRef3784 = 3784;
        @StyleRes
        public static final int styleRef3785 = 3785;
        @StyleRes
        public static final int styleRef3786 = 3786;
        @StyleRes
        public static final int styleRef3787 = 3787;
        @StyleRes
        public static final int styleRef3788 = 3788;
        /**
         * 3794 follows 3788, a gap of six. The small runs in this part of the class, such as 3820
         * to 3821 and 3878 to 3879, leave holes of similar size between them.
         */
        @StyleRes
        public static final int styleRef3794 = 3794;
        @StyleRes
        public static final int styleRef3795 = 3795;
        @StyleRes
        public static final int styleRef3796 = 3796;
        @StyleRes
        public static final int styleRef3806 = 3806;
        @StyleRes
        public static final int styleRef3807 = 3807;
        @StyleRes
        public static final int styleRef3808 = 3808;
        @StyleRes
        public static final int styleRef3809 = 3809;
        @StyleRes
        public static final int styleRef3810 = 3810;
        @StyleRes
        public static final int styleRef3811 = 3811;
        @StyleRes
        public static final int styleRef3820 = 3820;
        @StyleRes
        public static final int styleRef3821 = 3821;
        @StyleRes
        public static final int styleRef3835 = 3835;
        @StyleRes
        public static final int styleRef3836 = 3836;
        @StyleRes
        public static final int styleRef3837 = 3837;
        @StyleRes
        public static final int styleRef3838 = 3838;
        @StyleRes
        public static final int styleRef3839 = 3839;
        @StyleRes
        public static final int styleRef3840 = 3840;
        @StyleRes
        public static final int styleRef3857 = 3857;
        @StyleRes
        public static final int styleRef3858 = 3858;
        @StyleRes
        public static final int styleRef3859 = 3859;
        @StyleRes
        public static final int styleRef3860 = 3860;
        @StyleRes
        public static final int styleRef3861 = 3861;
        @StyleRes
        public static final int styleRef3862 = 3862;
        @StyleRes
        public static final int styleRef3863 = 3863;
        @StyleRes
        public static final int styleRef3878 = 3878;
        @StyleRes
        public static final int styleRef3879 = 3879;
        @StyleRes
        public static final int styleRef3886 = 3886;
        @StyleRes
        public static final int styleRef3887 = 3887;
        @StyleRes
        public static final int styleRef3888 = 3888;
        @StyleRes
        public static final int styleRef3889 = 3889;
        @StyleRes
        public static final int styleRef3890 = 3890;
        @StyleRes
        public static final int styleRef3891 = 3891;
        @StyleRes
        public static final int styleRef3918 = 3918;
        @StyleRes
        public static final int styleRef3919 = 3919;
        @StyleRes
        public static final int styleRef3920 = 3920;
        @StyleRes
        public static final int styleRef3921 = 3921;
        @StyleRes
        public static final int styleRef3922 = 3922;
        @StyleRes
        public static final int styleRef3923 = 3923;
        @StyleRes
        public static final int styleRef3924 = 3924;
        @StyleRes
        public static final int styleRef3925 = 3925;
        @StyleRes
        public static final int styleRef3926 = 3926;
        @StyleRes
        public static final int styleRef3927 = 3927;
        @StyleRes
        public static final int styleRef3947 = 3947;
        @StyleRes
        public static final int styleRef3948 = 3948;
        @StyleRes
        public static final int styleRef3949 = 3949;
        @StyleRes
        public static final int styleRef3950 = 3950;
        @StyleRes
        public static final int styleRef3951 = 3951;
        @StyleRes
        public static final int styleRef3952 = 3952;
        @StyleRes
        public static final int styleRef3953 = 3953;
        @StyleRes
        public static final int styleRef3954 = 3954;
        @StyleRes
        public static final int styleRef3955 = 3955;
        @StyleRes
        public static final int styleRef3956 = 3956;
        @StyleRes
        public static final int styleRef3957 = 3957;
        @StyleRes
        public static final int styleRef3987 = 3987;
        @StyleRes
        public static final int styleRef3988 = 3988;
        @StyleRes
        public static final int styleRef3989 = 3989;
        @StyleRes
        public static final int styleRef3990 = 3990;
        @StyleRes
        public static final int styleRef4002 = 4002;
        @StyleRes
        public static final int styleRef4003 = 4003;
        @StyleRes
        public static final int styleRef4004 = 4004;
        @StyleRes
        public static final int styleRef4005 = 4005;
        @StyleRes
        public static final int styleRef4006 = 4006;
        @StyleRes
        public static final int styleRef4007 = 4007;
        @StyleRes
        public static final int styleRef4008 = 4008;
        @StyleRes
        public static final int styleRef4009 = 4009;
        @StyleRes
        public static final int styleRef4010 = 4010;
        @StyleRes
        public static final int styleRef4011 = 4011;
        @StyleRes
        public static final int styleRef4012 = 4012;
        @StyleRes
        public static final int styleRef4013 = 4013;
        @StyleRes
        public static final int styleRef4014 = 4014;
        @StyleRes
        public static final int styleRef4015 = 4015;
        @StyleRes
        public static final int styleRef4016 = 4016;
        @StyleRes
        public static final int styleRef4017 = 4017;
        @StyleRes
        public static final int styleRef4018 = 4018;
        @StyleRes
        public static final int styleRef4062 = 4062;
        @StyleRes
        public static final int styleRef4063 = 4063;
        @StyleRes
        public static final int styleRef4064 = 4064;
        @StyleRes
        public static final int styleRef4065 = 4065;
        @StyleRes
        public static final int styleRef4066 = 4066;
        @StyleRes
        public static final int styleRef4067 = 4067;
        @StyleRes
        public static final int styleRef4068 = 4068;
        @StyleRes
        public static final int styleRef4069 = 4069;
        @StyleRes
        public static final int styleRef4070 = 4070;
        @StyleRes
        public static final int styleRef4071 = 4071;
        @StyleRes
        public static final int styleRef4072 = 4072;
        @StyleRes
        public static final int styleRef4073 = 4073;
        @StyleRes
        public static final int styleRef4074 = 4074;
        @StyleRes
        public static final int styleRef4075 = 4075;
        @StyleRes
        public static final int styleRef4076 = 4076;
        @StyleRes
        public static final int styleRef4077 = 4077;
        @StyleRes
        public static final int styleRef4078 = 4078;
        @StyleRes
        public static final int styleRef4079 = 4079;
        @StyleRes
        public static final int styleRef4080 = 4080;
        @StyleRes
        public static final int styleRef4107 = 4107;
        /**
         * 4107 and 4109 are both present while 4108 is not. This is the narrowest gap in the
         * class, so a neighbour here cannot be assumed from the pattern either.
         */
        @StyleRes
        public static final int styleRef4109 = 4109;
        @StyleRes
        public static final int styleRef4119 = 4119;
        @StyleRes
        public static final int styleRef4120 = 4120;
        @StyleRes
        public static final int styleRef4121 = 4121;
        @StyleRes
        public static final int styleRef4122 = 4122;
        @StyleRes
        public static final int styleRef4123 = 4123;
        @StyleRes
        public static final int styleRef4124 = 4124;
        @StyleRes
        public static final int styleRef4125 = 4125;
        @StyleRes
        public static final int styleRef4126 = 4126;
        @StyleRes
        public static final int styleRef4127 = 4127;
        @StyleRes
        public static final int styleRef4128 = 4128;
        @StyleRes
        public static final int styleRef4129 = 4129;
        @StyleRes
        public static final int styleRef4130 = 4130;
        @StyleRes
        public static final int styleRef4131 = 4131;
        @StyleRes
        public static final int styleRef4132 = 4132;
        @StyleRes
        public static final int styleRef4133 = 4133;
        @StyleRes
        public static final int styleRef4134 = 4134;
        @StyleRes
        public static final int styleRef4135 = 4135;
        @StyleRes
        public static final int styleRef4136 = 4136;
        @StyleRes
        public static final int styleRef4137 = 4137;
        @StyleRes
        public static final int styleRef4138 = 4138;
        @StyleRes
        public static final int styleRef4167 = 4167;
        @StyleRes
        public static final int styleRef4168 = 4168;
        /**
         * 4181 follows 4168. The run that starts here ends at 4192 and is followed by the lone
         * 4229, then a gap up to 4243.
         */
        @StyleRes
        public static final int styleRef4181 = 4181;
        @StyleRes
        public static final int styleRef4182 = 4182;
        @StyleRes
        public static final int styleRef4183 = 4183;
        @StyleRes
        public static final int styleRef4184 = 4184;
        @StyleRes
        public static final int styleRef4185 = 4185;
        @StyleRes
        public static final int styleRef4186 = 4186;
        @StyleRes
        public static final int styleRef4187 = 4187;
        @StyleRes
        public static final int styleRef4188 = 4188;
        @StyleRes
        public static final int styleRef4189 = 4189;
        @StyleRes
        public static final int styleRef4190 = 4190;
        @StyleRes
        public static final int styleRef4191 = 4191;
        @StyleRes
        public static final int styleRef4192 = 4192;
        @StyleRes
        public static final int styleRef4229 = 4229;
        @StyleRes
        public static final int styleRef4243 = 4243;
        @StyleRes
        public static final int styleRef4244 = 4244;
        @StyleRes
        public static final int styleRef4245 = 4245;
        @StyleRes
        public static final int styleRef4246 = 4246;
        @StyleRes
        public static final int styleRef4247 = 4247;
        @StyleRes
        public static final int styleRef4248 = 4248;
        @StyleRes
        public static final int styleRef4249 = 4249;
        @StyleRes
        public static final int styleRef4250 = 4250;
        @StyleRes
        public static final int styleRef4251 = 4251;
        @StyleRes
        public static final int styleRef4252 = 4252;
        @StyleRes
        public static final int styleRef4253 = 4253;
        @StyleRes
        public static final int styleRef4254 = 4254;
        @StyleRes
        public static final int styleRef4255 = 4255;
        @StyleRes
        public static final int styleRef4256 = 4256;
        @StyleRes
        public static final int styleRef4257 = 4257;
        @StyleRes
        public static final int styleRef4258 = 4258;
        @StyleRes
        public static final int styleRef4259 = 4259;
        @StyleRes
        public static final int styleRef4260 = 4260;
        @StyleRes
        public static final int styleRef4261 = 4261;
        @StyleRes
        public static final int styleRef4262 = 4262;
        /**
         * 4306 stands alone between the run ending at 4262 and the run starting at 4319.
         */
        @StyleRes
        public static final int styleRef4306 = 4306;
        @StyleRes
        public static final int styleRef4319 = 4319;
        @StyleRes
        public static final int styleRef4320 = 4320;
        @StyleRes
        public static final int styleRef4321 = 4321;
        @StyleRes
        public static final int styleRef4322 = 4322;
        @StyleRes
        public static final int styleRef4323 = 4323;
        @StyleRes
        public static final int styleRef4324 = 4324;
        @StyleRes
        public static final int styleRef4325 = 4325;
        @StyleRes
        public static final int styleRef4326 = 4326;
        @StyleRes
        public static final int styleRef4327 = 4327;
        @StyleRes
        public static final int styleRef4328 = 4328;
        @StyleRes
        public static final int styleRef4329 = 4329;
        @StyleRes
        public static final int styleRef4330 = 4330;
        @StyleRes
        public static final int styleRef4331 = 4331;
        @StyleRes
        public static final int styleRef4332 = 4332;
        @StyleRes
        public static final int styleRef4333 = 4333;
        @StyleRes
        public static final int styleRef4334 = 4334;
        @StyleRes
        public static final int styleRef4335 = 4335;
        @StyleRes
        public static final int styleRef4336 = 4336;
        @StyleRes
        public static final int styleRef4337 = 4337;
        @StyleRes
        public static final int styleRef4338 = 4338;
        @StyleRes
        public static final int styleRef4339 = 4339;
        @StyleRes
        public static final int styleRef4340 = 4340;
        @StyleRes
        public static final int styleRef4341 = 4341;
        /**
         * 4391 and 4392 form a pair, then the values jump to 4408.
         */
        @StyleRes
        public static final int styleRef4391 = 4391;
        @StyleRes
        public static final int styleRef4392 = 4392;
        /**
         * 4408 to 4438 is the longest run in this class, thirty-one values.
         */
        @StyleRes
        public static final int styleRef4408 = 4408;
        @StyleRes
        public static final int styleRef4409 = 4409;
        @StyleRes
        public static final int styleRef4410 = 4410;
        @StyleRes
        public static final int styleRef4411 = 4411;
        @StyleRes
        public static final int styleRef4412 = 4412;
        @StyleRes
        public static final int styleRef4413 = 4413;
        @StyleRes
        public static final int styleRef4414 = 4414;
        @StyleRes
        public static final int styleRef4415 = 4415;
        @StyleRes
        public static final int styleRef4416 = 4416;
        @StyleRes
        public static final int styleRef4417 = 4417;
        @StyleRes
        public static final int styleRef4418 = 4418;
        @StyleRes
        public static final int styleRef4419 = 4419;
        @StyleRes
        public static final int styleRef4420 = 4420;
        @StyleRes
        public static final int styleRef4421 = 4421;
        @StyleRes
        public static final int styleRef4422 = 4422;
        @StyleRes
        public static final int styleRef4423 = 4423;
        @StyleRes
        public static final int styleRef4424 = 4424;
        @StyleRes
        public static final int styleRef4425 = 4425;
        @StyleRes
        public static final int styleRef4426 = 4426;
        @StyleRes
        public static final int styleRef4427 = 4427;
        @StyleRes
        public static final int styleRef4428 = 4428;
        @StyleRes
        public static final int styleRef4429 = 4429;
        @StyleRes
        public static final int styleRef4430 = 4430;
        @StyleRes
        public static final int styleRef4431 = 4431;
        @StyleRes
        public static final int styleRef4432 = 4432;
        @StyleRes
        public static final int styleRef4433 = 4433;
        @StyleRes
        public static final int styleRef4434 = 4434;
        @StyleRes
        public static final int styleRef4435 = 4435;
        @StyleRes
        public static final int styleRef4436 = 4436;
        @StyleRes
        public static final int styleRef4437 = 4437;
        @StyleRes
        public static final int styleRef4438 = 4438;
        /**
         * 4496 stands alone, with 4510 following fourteen values later.
         */
        @StyleRes
        public static final int styleRef4496 = 4496;
        /**
         * 4510 to 4538 is the last run, twenty-nine values. It ends the class at its highest style
         * id.
         */
        @StyleRes
        public static final int styleRef4510 = 4510;
        @StyleRes
        public static final int styleRef4511 = 4511;
        @StyleRes
        public static final int styleRef4512 = 4512;
        @StyleRes
        public static final int styleRef4513 = 4513;
        @StyleRes
        public static final int styleRef4514 = 4514;
        @StyleRes
        public static final int styleRef4515 = 4515;
        @StyleRes
        public static final int styleRef4516 = 4516;
        @StyleRes
        public static final int styleRef4517 = 4517;
        @StyleRes
        public static final int styleRef4518 = 4518;
        @StyleRes
        public static final int styleRef4519 = 4519;
        @StyleRes
        public static final int styleRef4520 = 4520;
        @StyleRes
        public static final int styleRef4521 = 4521;
        @StyleRes
        public static final int styleRef4522 = 4522;
        @StyleRes
        public static final int styleRef4523 = 4523;
        @StyleRes
        public static final int styleRef4524 = 4524;
        @StyleRes
        public static final int styleRef4525 = 4525;
        @StyleRes
        public static final int styleRef4526 = 4526;
        @StyleRes
        public static final int styleRef4527 = 4527;
        @StyleRes
        public static final int styleRef4528 = 4528;
        @StyleRes
        public static final int styleRef4529 = 4529;
        @StyleRes
        public static final int styleRef4530 = 4530;
        @StyleRes
        public static final int styleRef4531 = 4531;
        @StyleRes
        public static final int styleRef4532 = 4532;
        @StyleRes
        public static final int styleRef4533 = 4533;
        @StyleRes
        public static final int styleRef4534 = 4534;
        @StyleRes
        public static final int styleRef4535 = 4535;
        @StyleRes
        public static final int styleRef4536 = 4536;
        @StyleRes
        public static final int styleRef4537 = 4537;
        /**
         * 4538 is the largest style value. A bounds check over StyleIds should use it as the
         * inclusive upper limit, and it must stay below 4636 to keep the two classes apart.
         */
        @StyleRes
        public static final int styleRef4538 = 4538;

		@StyleRes public static final int styleRes3928  = 3928;
		@StyleRes public static final int styleRes3958  = 3958;
		@StyleRes public static final int styleRes4081  = 4081;
		@StyleRes public static final int styleRes4139  = 4139;
		@StyleRes public static final int styleRes3789  = 3789;
		@StyleRes public static final int styleRes4439  = 4439;
		@StyleRes public static final int styleRes4342  = 4342;
		@StyleRes public static final int styleRes4193  = 4193;
		@StyleRes public static final int styleRes4343  = 4343;
		@StyleRes public static final int styleRes4344  = 4344;
		@StyleRes public static final int styleRes4263  = 4263;
		@StyleRes public static final int styleRes4264  = 4264;
		@StyleRes public static final int styleRes3797  = 3797;
		@StyleRes public static final int styleRes4440  = 4440;
		@StyleRes public static final int styleRes4539  = 4539;
		@StyleRes public static final int styleRes4540  = 4540;
		@StyleRes public static final int styleRes4345  = 4345;
		@StyleRes public static final int styleRes4194  = 4194;
		@StyleRes public static final int styleRes3959  = 3959;
		@StyleRes public static final int styleRes4441  = 4441;
		@StyleRes public static final int styleRes4019  = 4019;
		@StyleRes public static final int styleRes4020  = 4020;
		@StyleRes public static final int styleRes4082  = 4082;
		@StyleRes public static final int styleRes4083  = 4083;
		@StyleRes public static final int styleRes4140  = 4140;
		@StyleRes public static final int styleRes4442  = 4442;
		@StyleRes public static final int styleRes4541  = 4541;
		@StyleRes public static final int styleRes4141  = 4141;
		@StyleRes public static final int styleRes4443  = 4443;
		@StyleRes public static final int styleRes4195  = 4195;
		@StyleRes public static final int styleRes4196  = 4196;
		@StyleRes public static final int styleRes4265  = 4265;
		@StyleRes public static final int styleRes4346  = 4346;
		@StyleRes public static final int styleRes4444  = 4444;
		@StyleRes public static final int styleRes4266  = 4266;
		@StyleRes public static final int styleRes4542  = 4542;
		@StyleRes public static final int styleRes3929  = 3929;
		@StyleRes public static final int styleRes4445  = 4445;
		@StyleRes public static final int styleRes4021  = 4021;
		@StyleRes public static final int styleRes4446  = 4446;
		@StyleRes public static final int styleRes4197  = 4197;
		@StyleRes public static final int styleRes3812  = 3812;
		@StyleRes public static final int styleRes3841  = 3841;
		@StyleRes public static final int styleRes4543  = 4543;
		@StyleRes public static final int styleRes4198  = 4198;
		@StyleRes public static final int styleRes4142  = 4142;
		@StyleRes public static final int styleRes3960  = 3960;
		@StyleRes public static final int styleRes4447  = 4447;
		@StyleRes public static final int styleRes3930  = 3930;
		@StyleRes public static final int styleRes4143  = 4143;
		@StyleRes public static final int styleRes4267  = 4267;
		@StyleRes public static final int styleRes4448  = 4448;
		@StyleRes public static final int styleRes4544  = 4544;
		@StyleRes public static final int styleRes4449  = 4449;
		@StyleRes public static final int styleRes4545  = 4545;
		@StyleRes public static final int styleRes4450  = 4450;
		@StyleRes public static final int styleRes4347  = 4347;
		@StyleRes public static final int styleRes4451  = 4451;
		@StyleRes public static final int styleRes4546  = 4546;
		@StyleRes public static final int styleRes4452  = 4452;
		@StyleRes public static final int styleRes4547  = 4547;
		@StyleRes public static final int styleRes4453  = 4453;
		@StyleRes public static final int styleRes4199  = 4199;
		@StyleRes public static final int styleRes4548  = 4548;
		@StyleRes public static final int styleRes4268  = 4268;
		@StyleRes public static final int styleRes4549  = 4549;
		@StyleRes public static final int styleRes4550  = 4550;
		@StyleRes public static final int styleRes4454  = 4454;
		@StyleRes public static final int styleRes4551  = 4551;
		@StyleRes public static final int styleRes4552  = 4552;
		@StyleRes public static final int styleRes4455  = 4455;
		@StyleRes public static final int styleRes4553  = 4553;
		@StyleRes public static final int styleRes4456  = 4456;
		@StyleRes public static final int styleRes4554  = 4554;
		@StyleRes public static final int styleRes3864  = 3864;
		@StyleRes public static final int styleRes4022  = 4022;
		@StyleRes public static final int styleRes4084  = 4084;
		@StyleRes public static final int styleRes4457  = 4457;
		@StyleRes public static final int styleRes4555  = 4555;
		@StyleRes public static final int styleRes4556  = 4556;
		@StyleRes public static final int styleRes3961  = 3961;
		@StyleRes public static final int styleRes4200  = 4200;
		@StyleRes public static final int styleRes4557  = 4557;
		@StyleRes public static final int styleRes4558  = 4558;
		@StyleRes public static final int styleRes4348  = 4348;
		@StyleRes public static final int styleRes4559  = 4559;
		@StyleRes public static final int styleRes4560  = 4560;
		@StyleRes public static final int styleRes4561  = 4561;
		@StyleRes public static final int styleRes4349  = 4349;
		@StyleRes public static final int styleRes4269  = 4269;
		@StyleRes public static final int styleRes4562  = 4562;
		@StyleRes public static final int styleRes3962  = 3962;
		@StyleRes public static final int styleRes4563  = 4563;
		@StyleRes public static final int styleRes4023  = 4023;
		@StyleRes public static final int styleRes4350  = 4350;
		@StyleRes public static final int styleRes3931  = 3931;
		@StyleRes public static final int styleRes3842  = 3842;
		@StyleRes public static final int styleRes4201  = 4201;
		@StyleRes public static final int styleRes4564  = 4564;
		@StyleRes public static final int styleRes4270  = 4270;
		@StyleRes public static final int styleRes4565  = 4565;
		@StyleRes public static final int styleRes4024  = 4024;
		@StyleRes public static final int styleRes4202  = 4202;
		@StyleRes public static final int styleRes4351  = 4351;
		@StyleRes public static final int styleRes4085  = 4085;
		@StyleRes public static final int styleRes4566  = 4566;
		@StyleRes public static final int styleRes4144  = 4144;
		@StyleRes public static final int styleRes4145  = 4145;
		@StyleRes public static final int styleRes4458  = 4458;
		@StyleRes public static final int styleRes4567  = 4567;
		@StyleRes public static final int styleRes4271  = 4271;
		@StyleRes public static final int styleRes3843  = 3843;
		@StyleRes public static final int styleRes4272  = 4272;
		@StyleRes public static final int styleRes4203  = 4203;
		@StyleRes public static final int styleRes4146  = 4146;
		@StyleRes public static final int styleRes4204  = 4204;
		@StyleRes public static final int styleRes4273  = 4273;
		@StyleRes public static final int styleRes4205  = 4205;
		@StyleRes public static final int styleRes4147  = 4147;
		@StyleRes public static final int styleRes4274  = 4274;
		/**
		 * Declaration order is not sorted and carries no meaning. For example, this field holds a
		 * lower number than fields declared above it. Because every initializer is a literal, no
		 * field depends on another being set first. Entries can therefore be reordered, or new
		 * ones inserted anywhere, without changing any value a caller sees.
		 */
		@StyleRes public static final int styleRes3776  = 3776;
		@StyleRes public static final int styleRes4025  = 4025;
		@StyleRes public static final int styleRes3822  = 3822;
		@StyleRes public static final int styleRes3813  = 3813;
		@StyleRes public static final int styleRes3823  = 3823;
		@StyleRes public static final int styleRes3865  = 3865;
		@StyleRes public static final int styleRes3814  = 3814;
		@StyleRes public static final int styleRes3844  = 3844;
		@StyleRes public static final int styleRes3932  = 3932;
		@StyleRes public static final int styleRes3963  = 3963;
		@StyleRes public static final int styleRes3790  = 3790;
		@StyleRes public static final int styleRes3791  = 3791;
		@StyleRes public static final int styleRes3815  = 3815;
		@StyleRes public static final int styleRes3824  = 3824;
		@StyleRes public static final int styleRes4459  = 4459;
		@StyleRes public static final int styleRes4352  = 4352;
		@StyleRes public static final int styleRes4460  = 4460;
		@StyleRes public static final int styleRes4568  = 4568;
		@StyleRes public static final int styleRes4353  = 4353;
		@StyleRes public static final int styleRes4461  = 4461;
		@StyleRes public static final int styleRes4569  = 4569;
		@StyleRes public static final int styleRes3892  = 3892;
		@StyleRes public static final int styleRes3816  = 3816;
		@StyleRes public static final int styleRes3893  = 3893;
		@StyleRes public static final int styleRes3894  = 3894;
		@StyleRes public static final int styleRes3933  = 3933;
		@StyleRes public static final int styleRes3964  = 3964;
		@StyleRes public static final int styleRes4354  = 4354;
		@StyleRes public static final int styleRes4355  = 4355;
		@StyleRes public static final int styleRes4462  = 4462;
		@StyleRes public static final int styleRes4356  = 4356;
		@StyleRes public static final int styleRes4463  = 4463;
		@StyleRes public static final int styleRes4570  = 4570;
		@StyleRes public static final int styleRes4357  = 4357;
		@StyleRes public static final int styleRes4464  = 4464;
		@StyleRes public static final int styleRes3845  = 3845;
		@StyleRes public static final int styleRes3846  = 3846;
		@StyleRes public static final int styleRes4148  = 4148;
		@StyleRes public static final int styleRes4149  = 4149;
		@StyleRes public static final int styleRes4206  = 4206;
		@StyleRes public static final int styleRes4150  = 4150;
		@StyleRes public static final int styleRes4207  = 4207;
		@StyleRes public static final int styleRes4275  = 4275;
		@StyleRes public static final int styleRes4151  = 4151;
		@StyleRes public static final int styleRes4208  = 4208;
		@StyleRes public static final int styleRes4465  = 4465;
		@StyleRes public static final int styleRes4466  = 4466;
		@StyleRes public static final int styleRes4467  = 4467;
		@StyleRes public static final int styleRes4468  = 4468;
		@StyleRes public static final int styleRes4571  = 4571;
		@StyleRes public static final int styleRes4572  = 4572;
		@StyleRes public static final int styleRes4469  = 4469;
		@StyleRes public static final int styleRes4470  = 4470;
		@StyleRes public static final int styleRes4573  = 4573;
		@StyleRes public static final int styleRes4574  = 4574;
		@StyleRes public static final int styleRes4471  = 4471;
		@StyleRes public static final int styleRes4472  = 4472;
		@StyleRes public static final int styleRes4575  = 4575;
		@StyleRes public static final int styleRes4576  = 4576;
		@StyleRes public static final int styleRes4473  = 4473;
		@StyleRes public static final int styleRes3866  = 3866;
		@StyleRes public static final int styleRes3965  = 3965;
		@StyleRes public static final int styleRes3825  = 3825;
		@StyleRes public static final int styleRes3895  = 3895;
		@StyleRes public static final int styleRes4026  = 4026;
		@StyleRes public static final int styleRes3966  = 3966;
		@StyleRes public static final int styleRes3934  = 3934;
		@StyleRes public static final int styleRes4358  = 4358;
		@StyleRes public static final int styleRes4359  = 4359;
		@StyleRes public static final int styleRes4474  = 4474;
		@StyleRes public static final int styleRes4360  = 4360;
		@StyleRes public static final int styleRes4475  = 4475;
		@StyleRes public static final int styleRes4577  = 4577;
		@StyleRes public static final int styleRes4361  = 4361;
		@StyleRes public static final int styleRes4476  = 4476;
		@StyleRes public static final int styleRes3896  = 3896;
		@StyleRes public static final int styleRes3897  = 3897;
		@StyleRes public static final int styleRes4027  = 4027;
		@StyleRes public static final int styleRes4028  = 4028;
		@StyleRes public static final int styleRes4086  = 4086;
		@StyleRes public static final int styleRes4029  = 4029;
		@StyleRes public static final int styleRes4087  = 4087;
		@StyleRes public static final int styleRes4152  = 4152;
		@StyleRes public static final int styleRes4030  = 4030;
		@StyleRes public static final int styleRes4088  = 4088;
		@StyleRes public static final int styleRes4276  = 4276;
		@StyleRes public static final int styleRes4277  = 4277;
		@StyleRes public static final int styleRes4278  = 4278;
		@StyleRes public static final int styleRes4279  = 4279;
		@StyleRes public static final int styleRes4362  = 4362;
		@StyleRes public static final int styleRes4363  = 4363;
		@StyleRes public static final int styleRes4280  = 4280;
		@StyleRes public static final int styleRes4281  = 4281;
		@StyleRes public static final int styleRes4364  = 4364;
		@StyleRes public static final int styleRes4365  = 4365;
		@StyleRes public static final int styleRes4282  = 4282;
		@StyleRes public static final int styleRes4283  = 4283;
		@StyleRes public static final int styleRes4366  = 4366;
		@StyleRes public static final int styleRes4367  = 4367;
		@StyleRes public static final int styleRes4284  = 4284;
		@StyleRes public static final int styleRes3867  = 3867;
		@StyleRes public static final int styleRes3967  = 3967;
		@StyleRes public static final int styleRes3826  = 3826;
		@StyleRes public static final int styleRes3827  = 3827;
		@StyleRes public static final int styleRes3868  = 3868;
		@StyleRes public static final int styleRes3869  = 3869;
		@StyleRes public static final int styleRes3870  = 3870;
		@StyleRes public static final int styleRes4031  = 4031;
		@StyleRes public static final int styleRes4368  = 4368;
		@StyleRes public static final int styleRes4285  = 4285;
		@StyleRes public static final int styleRes4369  = 4369;
		@StyleRes public static final int styleRes4370  = 4370;
		@StyleRes public static final int styleRes4477  = 4477;
		@StyleRes public static final int styleRes4578  = 4578;
		@StyleRes public static final int styleRes4286  = 4286;
		@StyleRes public static final int styleRes4371  = 4371;
		@StyleRes public static final int styleRes3898  = 3898;
		@StyleRes public static final int styleRes4089  = 4089;
		@StyleRes public static final int styleRes3817  = 3817;
		@StyleRes public static final int styleRes3871  = 3871;
		@StyleRes public static final int styleRes3899  = 3899;
		@StyleRes public static final int styleRes3872  = 3872;
		@StyleRes public static final int styleRes3900  = 3900;
		@StyleRes public static final int styleRes3935  = 3935;
		@StyleRes public static final int styleRes4090  = 4090;
		@StyleRes public static final int styleRes3873  = 3873;
		@StyleRes public static final int styleRes4287  = 4287;
		@StyleRes public static final int styleRes4209  = 4209;
		@StyleRes public static final int styleRes4032  = 4032;
		@StyleRes public static final int styleRes4579  = 4579;
		@StyleRes public static final int styleRes4580  = 4580;
		@StyleRes public static final int styleRes4581  = 4581;
		@StyleRes public static final int styleRes4582  = 4582;
		@StyleRes public static final int styleRes3847  = 3847;
		@StyleRes public static final int styleRes4583  = 4583;
		@StyleRes public static final int styleRes4584  = 4584;
		@StyleRes public static final int styleRes4585  = 4585;
		@StyleRes public static final int styleRes4586  = 4586;
		@StyleRes public static final int styleRes3828  = 3828;
		@StyleRes public static final int styleRes3874  = 3874;
		@StyleRes public static final int styleRes4478  = 4478;
		@StyleRes public static final int styleRes4153  = 4153;
		@StyleRes public static final int styleRes4587  = 4587;
		@StyleRes public static final int styleRes4288  = 4288;
		@StyleRes public static final int styleRes4210  = 4210;
		@StyleRes public static final int styleRes4479  = 4479;
		@StyleRes public static final int styleRes4588  = 4588;
		@StyleRes public static final int styleRes4372  = 4372;
		@StyleRes public static final int styleRes4589  = 4589;
		@StyleRes public static final int styleRes4590  = 4590;
		@StyleRes public static final int styleRes3936  = 3936;
		@StyleRes public static final int styleRes4211  = 4211;
		@StyleRes public static final int styleRes4480  = 4480;
		@StyleRes public static final int styleRes4481  = 4481;
		@StyleRes public static final int styleRes4373  = 4373;
		@StyleRes public static final int styleRes4091  = 4091;
		@StyleRes public static final int styleRes4374  = 4374;
		@StyleRes public static final int styleRes4591  = 4591;
		@StyleRes public static final int styleRes3937  = 3937;
		@StyleRes public static final int styleRes4289  = 4289;
		@StyleRes public static final int styleRes4375  = 4375;
		@StyleRes public static final int styleRes4092  = 4092;
		@StyleRes public static final int styleRes4482  = 4482;
		@StyleRes public static final int styleRes3968  = 3968;
		@StyleRes public static final int styleRes4033  = 4033;
		@StyleRes public static final int styleRes4592  = 4592;
		@StyleRes public static final int styleRes4093  = 4093;
		@StyleRes public static final int styleRes4593  = 4593;
		@StyleRes public static final int styleRes4154  = 4154;
		@StyleRes public static final int styleRes4376  = 4376;
		@StyleRes public static final int styleRes4377  = 4377;
		@StyleRes public static final int styleRes4594  = 4594;
		@StyleRes public static final int styleRes4212  = 4212;
		@StyleRes public static final int styleRes4595  = 4595;
		@StyleRes public static final int styleRes4483  = 4483;
		@StyleRes public static final int styleRes3969  = 3969;
		@StyleRes public static final int styleRes4596  = 4596;
		@StyleRes public static final int styleRes4213  = 4213;
		@StyleRes public static final int styleRes4155  = 4155;
		@StyleRes public static final int styleRes3970  = 3970;
		@StyleRes public static final int styleRes3971  = 3971;
		@StyleRes public static final int styleRes4214  = 4214;
		@StyleRes public static final int styleRes4034  = 4034;
		@StyleRes public static final int styleRes3798  = 3798;
		@StyleRes public static final int styleRes3829  = 3829;
		@StyleRes public static final int styleRes3938  = 3938;
		@StyleRes public static final int styleRes3830  = 3830;
		@StyleRes public static final int styleRes4290  = 4290;
		@StyleRes public static final int styleRes4094  = 4094;
		@StyleRes public static final int styleRes4156  = 4156;
		@StyleRes public static final int styleRes4215  = 4215;
		@StyleRes public static final int styleRes4291  = 4291;
		@StyleRes public static final int styleRes3972  = 3972;
		@StyleRes public static final int styleRes4035  = 4035;
		@StyleRes public static final int styleRes3831  = 3831;
		@StyleRes public static final int styleRes3973  = 3973;
		@StyleRes public static final int styleRes4378  = 4378;
		@StyleRes public static final int styleRes3974  = 3974;
		@StyleRes public static final int styleRes3875  = 3875;
		@StyleRes public static final int styleRes3975  = 3975;
		@StyleRes public static final int styleRes4036  = 4036;
		@StyleRes public static final int styleRes4095  = 4095;
		@StyleRes public static final int styleRes3976  = 3976;
		@StyleRes public static final int styleRes3977  = 3977;
		@StyleRes public static final int styleRes3832  = 3832;
		@StyleRes public static final int styleRes3848  = 3848;
		@StyleRes public static final int styleRes4216  = 4216;
		@StyleRes public static final int styleRes3799  = 3799;
		@StyleRes public static final int styleRes3939  = 3939;
		@StyleRes public static final int styleRes4217  = 4217;
		@StyleRes public static final int styleRes4096  = 4096;
		@StyleRes public static final int styleRes3901  = 3901;
		@StyleRes public static final int styleRes3849  = 3849;
		@StyleRes public static final int styleRes3800  = 3800;
		@StyleRes public static final int styleRes3818  = 3818;
		@StyleRes public static final int styleRes4037  = 4037;
		@StyleRes public static final int styleRes3833  = 3833;
		@StyleRes public static final int styleRes3902  = 3902;
		@StyleRes public static final int styleRes3850  = 3850;
		@StyleRes public static final int styleRes4218  = 4218;
		@StyleRes public static final int styleRes3851  = 3851;
		@StyleRes public static final int styleRes4219  = 4219;
		@StyleRes public static final int styleRes3876  = 3876;
		@StyleRes public static final int styleRes4038  = 4038;
		@StyleRes public static final int styleRes4157  = 4157;
		@StyleRes public static final int styleRes3978  = 3978;
		@StyleRes public static final int styleRes3801  = 3801;
		@StyleRes public static final int styleRes3819  = 3819;
		@StyleRes public static final int styleRes3903  = 3903;
		@StyleRes public static final int styleRes3852  = 3852;
		@StyleRes public static final int styleRes4220  = 4220;
		@StyleRes public static final int styleRes3877  = 3877;
		@StyleRes public static final int styleRes4097  = 4097;
		@StyleRes public static final int styleRes4158  = 4158;
		@StyleRes public static final int styleRes3979  = 3979;
		@StyleRes public static final int styleRes4292  = 4292;
		@StyleRes public static final int styleRes4379  = 4379;
		@StyleRes public static final int styleRes4380  = 4380;
		@StyleRes public static final int styleRes4098  = 4098;
		@StyleRes public static final int styleRes3980  = 3980;
		@StyleRes public static final int styleRes4293  = 4293;
		@StyleRes public static final int styleRes4039  = 4039;
		@StyleRes public static final int styleRes4294  = 4294;
		@StyleRes public static final int styleRes4484  = 4484;
		@StyleRes public static final int styleRes4159  = 4159;
		@StyleRes public static final int styleRes4295  = 4295;
		@StyleRes public static final int styleRes4040  = 4040;
		@StyleRes public static final int styleRes4041  = 4041;
		@StyleRes public static final int styleRes4296  = 4296;
		@StyleRes public static final int styleRes4160  = 4160;
		@StyleRes public static final int styleRes4485  = 4485;
		@StyleRes public static final int styleRes4381  = 4381;
		@StyleRes public static final int styleRes4597  = 4597;
		@StyleRes public static final int styleRes4382  = 4382;
		@StyleRes public static final int styleRes4598  = 4598;
		@StyleRes public static final int styleRes4297  = 4297;
		@StyleRes public static final int styleRes4221  = 4221;
		@StyleRes public static final int styleRes4222  = 4222;
		@StyleRes public static final int styleRes4383  = 4383;
		@StyleRes public static final int styleRes4599  = 4599;
		@StyleRes public static final int styleRes4600  = 4600;
		@StyleRes public static final int styleRes4384  = 4384;
		@StyleRes public static final int styleRes4161  = 4161;
		@StyleRes public static final int styleRes4162  = 4162;
		@StyleRes public static final int styleRes4042  = 4042;
		@StyleRes public static final int styleRes3981  = 3981;
		@StyleRes public static final int styleRes3982  = 3982;
		@StyleRes public static final int styleRes4601  = 4601;
		@StyleRes public static final int styleRes4486  = 4486;
		@StyleRes public static final int styleRes4487  = 4487;
		@StyleRes public static final int styleRes4602  = 4602;
		@StyleRes public static final int styleRes4043  = 4043;
		@StyleRes public static final int styleRes4044  = 4044;
		@StyleRes public static final int styleRes4298  = 4298;
		@StyleRes public static final int styleRes4299  = 4299;
		@StyleRes public static final int styleRes4300  = 4300;
		@StyleRes public static final int styleRes4301  = 4301;
		/**
		 * New entries can go anywhere in this class and should keep the name-equals-value rule.
		 * Removing or renaming a field is a compile error in any source that still refers to it.
		 * Already-compiled classes are not affected, because they carry the copied number rather
		 * than a reference to the field.
		 */
		@StyleRes public static final int styleRes4488  = 4488;

	public final static @StyleRes int styleId4489=  0x1189;
	public final static @StyleRes int styleId4099=  0x1003;
	public final static @StyleRes int styleId4100=  0x1004;
	public final static @StyleRes int styleId4385=  0x1121;
	public final static @StyleRes int styleId4386=  0x1122;
	public final static @StyleRes int styleId4387=  0x1123;
	public final static @StyleRes int styleId4388=  0x1124;
	public final static @StyleRes int styleId4603=  0x11fb;
	public final static @StyleRes int styleId4604=  0x11fc;
	/**
	 * The leading zero only pads the literal to four hex digits and does not change the value:
	 * 0x0fcd is 15 × 256 + 205 = 4045.
	 */
	public final static @StyleRes int styleId4045=  0x0fcd;
	public final static @StyleRes int styleId4046=  0x0fce;
	public final static @StyleRes int styleId4047=  0x0fcf;
	public final static @StyleRes int styleId4163=  0x1043;
	public final static @StyleRes int styleId4302=  0x10ce;
	public final static @StyleRes int styleId4490=  0x118a;
	public final static @StyleRes int styleId4101=  0x1005;
	public final static @StyleRes int styleId4102=  0x1006;
	public final static @StyleRes int styleId4103=  0x1007;
	public final static @StyleRes int styleId4048=  0x0fd0;
	public final static @StyleRes int styleId4049=  0x0fd1;
	public final static @StyleRes int styleId4050=  0x0fd2;
	public final static @StyleRes int styleId3802=  0x0eda;
	public final static @StyleRes int styleId3904=  0x0f40;
	public final static @StyleRes int styleId4303=  0x10cf;
	public final static @StyleRes int styleId4491=  0x118b;
	public final static @StyleRes int styleId4104=  0x1008;
	public final static @StyleRes int styleId4605=  0x11fd;
	public final static @StyleRes int styleId4389=  0x1125;
	public final static @StyleRes int styleId3905=  0x0f41;
	public final static @StyleRes int styleId4606=  0x11fe;
	public final static @StyleRes int styleId4492=  0x118c;
	public final static @StyleRes int styleId4164=  0x1044;
	public final static @StyleRes int styleId3906=  0x0f42;
	public final static @StyleRes int styleId4607=  0x11ff;
	public final static @StyleRes int styleId4165=  0x1045;
	public final static @StyleRes int styleId4105=  0x1009;
	public final static @StyleRes int styleId3940=  0x0f64;
	public final static @StyleRes int styleId4106=  0x100a;
	/**
	 * 0x1200 is 18 × 256 = 4608. A value with a new high byte still follows the naming rule,
	 * giving styleId4608.
	 */
	public final static @StyleRes int styleId4608=  0x1200;
	public final static @StyleRes int styleId4304=  0x10d0;
	public final static @StyleRes int styleId4223=  0x107f;
	public final static @StyleRes int styleId4224=  0x1080;
	public final static @StyleRes int styleId4609=  0x1201;
	public final static @StyleRes int styleId3983=  0x0f8f;
	public final static @StyleRes int styleId4493=  0x118d;
	public final static @StyleRes int styleId4610=  0x1202;
	public final static @StyleRes int styleId4166=  0x1046;
	public final static @StyleRes int styleId4494=  0x118e;
	public final static @StyleRes int styleId4611=  0x1203;
	public final static @StyleRes int styleId4225=  0x1081;
	public final static @StyleRes int styleId3984=  0x0f90;
	public final static @StyleRes int styleId3985=  0x0f91;
	public final static @StyleRes int styleId4612=  0x1204;
	public final static @StyleRes int styleId3986=  0x0f92;
	public final static @StyleRes int styleId4051=  0x0fd3;
	public final static @StyleRes int styleId3907=  0x0f43;
	public final static @StyleRes int styleId4305=  0x10d1;
	public final static @StyleRes int styleId4613=  0x1205;
	public final static @StyleRes int styleId4226=  0x1082;
	public final static @StyleRes int styleId4227=  0x1083;
	public final static @StyleRes int styleId4390=  0x1126;
	public final static @StyleRes int styleId4228=  0x1084;
	public final static @StyleRes int styleId4614=  0x1206;
	public final static @StyleRes int styleId4495=  0x118f;
	public final static @StyleRes int styleId4052=  0x0fd4;
	public final static @StyleRes int styleId4053=  0x0fd5;
	/**
	 * 0x1207 = 4608 + 7 = 4615 is the highest value in StyleIds, so the style values span 3792 to
	 * 4615.
	 */
	public final static @StyleRes int styleId4615=  0x1207;
	public final static @StyleRes int styleId4108=  0x100c;
	public final static @StyleRes int styleId3908=  0x0f44;
	public final static @StyleRes int styleId3991=  0x0f97;
	public final static @StyleRes int styleId3941=  0x0f65;
	public final static @StyleRes int styleId4054=  0x0fd6;
	public final static @StyleRes int styleId3992=  0x0f98;
	public final static @StyleRes int styleId4110=  0x100e;
	public final static @StyleRes int styleId3909=  0x0f45;
	public final static @StyleRes int styleId3993=  0x0f99;
	public final static @StyleRes int styleId3994=  0x0f9a;
	public final static @StyleRes int styleId4111=  0x100f;
	public final static @StyleRes int styleId4169=  0x1049;
	public final static @StyleRes int styleId4307=  0x10d3;
	public final static @StyleRes int styleId4055=  0x0fd7;
	public final static @StyleRes int styleId4230=  0x1086;
	public final static @StyleRes int styleId4056=  0x0fd8;
	public final static @StyleRes int styleId4231=  0x1087;
	public final static @StyleRes int styleId4112=  0x1010;
	public final static @StyleRes int styleId4308=  0x10d4;
	public final static @StyleRes int styleId4393=  0x1129;
	public final static @StyleRes int styleId4309=  0x10d5;
	public final static @StyleRes int styleId4497=  0x1191;
	public final static @StyleRes int styleId4310=  0x10d6;
	public final static @StyleRes int styleId4170=  0x104a;
	public final static @StyleRes int styleId4311=  0x10d7;
	public final static @StyleRes int styleId3910=  0x0f46;
	public final static @StyleRes int styleId3995=  0x0f9b;
	public final static @StyleRes int styleId3853=  0x0f0d;
	public final static @StyleRes int styleId3911=  0x0f47;
	public final static @StyleRes int styleId3912=  0x0f48;
	public final static @StyleRes int styleId3996=  0x0f9c;
	public final static @StyleRes int styleId4232=  0x1088;
	public final static @StyleRes int styleId4233=  0x1089;
	public final static @StyleRes int styleId3913=  0x0f49;
	public final static @StyleRes int styleId4113=  0x1011;
	public final static @StyleRes int styleId3880=  0x0f28;
	/**
	 * 0x0ed0 = 14 × 256 + 208 = 3792 is the lowest value in StyleIds. Every style value is above
	 * every StringIds value, which tops out at 3771.
	 */
	public final static @StyleRes int styleId3792=  0x0ed0;
	public final static @StyleRes int styleId3854=  0x0f0e;
	public final static @StyleRes int styleId3803=  0x0edb;
	public final static @StyleRes int styleId3881=  0x0f29;
	public final static @StyleRes int styleId3855=  0x0f0f;
	public final static @StyleRes int styleId3997=  0x0f9d;
	public final static @StyleRes int styleId3804=  0x0edc;
	public final static @StyleRes int styleId3882=  0x0f2a;
	public final static @StyleRes int styleId3883=  0x0f2b;
	public final static @StyleRes int styleId4057=  0x0fd9;
	public final static @StyleRes int styleId3856=  0x0f10;
	public final static @StyleRes int styleId3998=  0x0f9e;
	public final static @StyleRes int styleId4114=  0x1012;
	public final static @StyleRes int styleId4058=  0x0fda;
	public final static @StyleRes int styleId4171=  0x104b;
	public final static @StyleRes int styleId4498=  0x1192;
	public final static @StyleRes int styleId3884=  0x0f2c;
	public final static @StyleRes int styleId3942=  0x0f66;
	public final static @StyleRes int styleId4394=  0x112a;
	public final static @StyleRes int styleId4499=  0x1193;
	public final static @StyleRes int styleId3914=  0x0f4a;
	public final static @StyleRes int styleId3999=  0x0f9f;
	public final static @StyleRes int styleId3943=  0x0f67;
	public final static @StyleRes int styleId4059=  0x0fdb;
	public final static @StyleRes int styleId4500=  0x1194;
	public final static @StyleRes int styleId3944=  0x0f68;
	public final static @StyleRes int styleId4115=  0x1013;
	public final static @StyleRes int styleId4000=  0x0fa0;
	public final static @StyleRes int styleId4172=  0x104c;
	public final static @StyleRes int styleId4116=  0x1014;
	public final static @StyleRes int styleId4234=  0x108a;
	public final static @StyleRes int styleId4173=  0x104d;
	public final static @StyleRes int styleId4312=  0x10d8;
	public final static @StyleRes int styleId4060=  0x0fdc;
	public final static @StyleRes int styleId4235=  0x108b;
	public final static @StyleRes int styleId4501=  0x1195;
	public final static @StyleRes int styleId4174=  0x104e;
	public final static @StyleRes int styleId4395=  0x112b;
	public final static @StyleRes int styleId4396=  0x112c;
	public final static @StyleRes int styleId3885=  0x0f2d;
	public final static @StyleRes int styleId3945=  0x0f69;
	public final static @StyleRes int styleId4236=  0x108c;
	public final static @StyleRes int styleId4313=  0x10d9;
	public final static @StyleRes int styleId3915=  0x0f4b;
	public final static @StyleRes int styleId4001=  0x0fa1;
	public final static @StyleRes int styleId4175=  0x104f;
	public final static @StyleRes int styleId4176=  0x1050;
	public final static @StyleRes int styleId3916=  0x0f4c;
	public final static @StyleRes int styleId4237=  0x108d;
	public final static @StyleRes int styleId4397=  0x112d;
	public final static @StyleRes int styleId4398=  0x112e;
	public final static @StyleRes int styleId4117=  0x1015;
	public final static @StyleRes int styleId4399=  0x112f;
	public final static @StyleRes int styleId4502=  0x1196;
	public final static @StyleRes int styleId4400=  0x1130;
	public final static @StyleRes int styleId4503=  0x1197;
	public final static @StyleRes int styleId4177=  0x1051;
	public final static @StyleRes int styleId3946=  0x0f6a;
	public final static @StyleRes int styleId4238=  0x108e;
	public final static @StyleRes int styleId4239=  0x108f;
	public final static @StyleRes int styleId4504=  0x1198;
	public final static @StyleRes int styleId4401=  0x1131;
	public final static @StyleRes int styleId4118=  0x1016;
	public final static @StyleRes int styleId4505=  0x1199;
	public final static @StyleRes int styleId4314=  0x10da;
	public final static @StyleRes int styleId3805=  0x0edd;
	public final static @StyleRes int styleId4506=  0x119a;
	public final static @StyleRes int styleId4178=  0x1052;
	public final static @StyleRes int styleId4402=  0x1132;
	public final static @StyleRes int styleId4403=  0x1133;
	public final static @StyleRes int styleId4315=  0x10db;
	public final static @StyleRes int styleId4316=  0x10dc;
	public final static @StyleRes int styleId4240=  0x1090;
	public final static @StyleRes int styleId4317=  0x10dd;
	public final static @StyleRes int styleId4241=  0x1091;
	public final static @StyleRes int styleId3917=  0x0f4d;
	public final static @StyleRes int styleId4061=  0x0fdd;
	public final static @StyleRes int styleId4404=  0x1134;
	public final static @StyleRes int styleId4179=  0x1053;
	public final static @StyleRes int styleId4180=  0x1054;
	public final static @StyleRes int styleId4507=  0x119b;
	public final static @StyleRes int styleId4405=  0x1135;
	public final static @StyleRes int styleId4318=  0x10de;
	public final static @StyleRes int styleId4508=  0x119c;
	public final static @StyleRes int styleId4406=  0x1136;
	public final static @StyleRes int styleId4407=  0x1137;
	public final static @StyleRes int styleId4509=  0x119d;
	public final static @StyleRes int styleId4242=  0x1092;
	public final static @StyleRes int styleId3793=  0x0ed1;
	public final static @StyleRes int styleId3834=  0x0efa;
    }
    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant. The
     * compiler copies the number into every class that reads it. Changing a value here does
     * nothing for callers that were already compiled until they are rebuilt too.
     */
    public static final class StyleableIds {
        @StyleableRes
        public static final int styleableRef4636 = 4636;
        @StyleableRes
        public static final int styleableRef4637 = 4637;
        @StyleableRes
        public static final int styleableRef4647 = 4647;
        @StyleableRes
        public static final int styleableRef4648 = 4648;
        @StyleableRes
        public static final int styleableRef4649 = 4649;
        @StyleableRes
        public static final int styleableRef4678 = 4678;
        @StyleableRes
        public static final int styleableRef4697 = 4697;
        @StyleableRes
        public static final int styleableRef4698 = 4698;
        @StyleableRes
        public static final int styleableRef4699 = 4699;
        @StyleableRes
        public static final int styleableRef4700 = 4700;
        @StyleableRes
        public static final int styleableRef4724 = 4724;
        @StyleableRes
        public static final int styleableRef4725 = 4725;
        @StyleableRes
        public static final int styleableRef4726 = 4726;
        @StyleableRes
        public static final int styleableRef4727 = 4727;
        @StyleableRes
        public static final int styleableRef4728 = 4728;
        @StyleableRes
        public static final int styleableRef4729 = 4729;
        @StyleableRes
        public static final int styleableRef4754 = 4754;
        @StyleableRes
        public static final int styleableRef4755 = 4755;
        @StyleableRes
        public static final int styleableRef4756 = 4756;
        @StyleableRes
        public static final int styleableRef4757 = 4757;
        @StyleableRes
        public static final int styleableRef4758 = 4758;
        @StyleableRes
        public static final int styleableRef4759 = 4759;
        @StyleableRes
        public static final int styleableRef4760 = 4760;
        @StyleableRes
        public static final int styleableRef4761 = 4761;
        @StyleableRes
        public static final int styleableRef4786 = 4786;
        @StyleableRes
        public static final int styleableRef4787 = 4787;
        @StyleableRes
        public static final int styleableRef4788 = 4788;
        @StyleableRes
        public static final int styleableRef4789 = 4789;
        @StyleableRes
        public static final int styleableRef4790 = 4790;
        @StyleableRes
        public static final int styleableRef4839 = 4839;
        @StyleableRes
        public static final int styleableRef4840 = 4840;
        @StyleableRes
        public static final int styleableRef4841 = 4841;
        @StyleableRes
        public static final int styleableRef4842 = 4842;
        @StyleableRes
        public static final int styleableRef4843 = 4843;
        @StyleableRes
        public static final int styleableRef4844 = 4844;
        @StyleableRes
        public static final int styleableRef4845 = 4845;
        @StyleableRes
        public static final int styleableRef4899 = 4899;
        @StyleableRes
        public static final int styleableRef4900 = 4900;
        @StyleableRes
        public static final int styleableRef4901 = 4901;
        @StyleableRes
        public static final int styleableRef4902 = 4902;
        @StyleableRes
        public static final int styleableRef4903 = 4903;
        @StyleableRes
        public static final int styleableRef4904 = 4904;
        @StyleableRes
        public static final int styleableRef4905 = 4905;
        @StyleableRes
        public static final int styleableRef4956 = 4956;
        @StyleableRes
        public static final int styleableRef4957 = 4957;
        @StyleableRes
        public static final int styleableRef4958 = 4958;
        @StyleableRes
        public static final int styleableRef4959 = 4959;
        @StyleableRes
        public static final int styleableRef4960 = 4960;
        @StyleableRes
        public static final int styleableRef4961 = 4961;
        @StyleableRes
        public static final int styleableRef4962 = 4962;
        /**
         * 5014 to 5024 is one unbroken run of eleven values, one of the longer runs in this class.
         * Inserting a new entry inside a run would clash with an existing number.
         */
        @StyleableRes
        public static final int styleableRef5014 = 5014;
        @StyleableRes
        public static final int styleableRef5015 = 5015;
        @StyleableRes
        public static final int styleableRef5016 = 5016;
        @StyleableRes
        public static final int styleableRef5017 = 5017;
        @StyleableRes
        public static final int styleableRef5018 = 5018;
        @StyleableRes
        public static final int styleableRef5019 = 5019;
        @StyleableRes
        public static final int styleableRef5020 = 5020;
        @StyleableRes
        public static final int styleableRef5021 = 5021;
        @StyleableRes
        public static final int styleableRef5022 = 5022;
        @StyleableRes
        public static final int styleableRef5023 = 5023;
        @StyleableRes
        public static final int styleableRef5024 = 5024;
        @StyleableRes
        public static final int styleableRef5074 = 5074;
        @StyleableRes
        public static final int styleableRef5075 = 5075;
        @StyleableRes
        public static final int styleableRef5076 = 5076;
        @StyleableRes
        public static final int styleableRef5077 = 5077;
        @StyleableRes
        public static final int styleableRef5078 = 5078;
        @StyleableRes
        public static final int styleableRef5079 = 5079;
        @StyleableRes
        public static final int styleableRef5080 = 5080;
        @StyleableRes
        public static final int styleableRef5081 = 5081;
        @StyleableRes
        public static final int styleableRef5082 = 5082;
        @StyleableRes
        public static final int styleableRef5083 = 5083;
        @StyleableRes
        public static final int styleableRef5084 = 5084;
        @StyleableRes
        public static final int styleableRef5085 = 5085;
        @StyleableRes
        public static final int styleableRef5086 = 5086;
        @StyleableRes
        public static final int styleableRef5152 = 5152;
        @StyleableRes
        public static final int styleableRef5153 = 5153;
        @StyleableRes
        public static final int styleableRef5154 = 5154;
        @StyleableRes
        public static final int styleableRef5155 = 5155;
        @StyleableRes
        public static final int styleableRef5156 = 5156;
        @StyleableRes
        public static final int styleableRef5157 = 5157;
        @StyleableRes
        public static final int styleableRef5158 = 5158;
        @StyleableRes
        public static final int styleableRef5159 = 5159;
        @StyleableRes
        public static final int styleableRef5160 = 5160;
        @StyleableRes
        public static final int styleableRef5161 = 5161;
        @StyleableRes
        public static final int styleableRef5162 = 5162;
        @StyleableRes
        public static final int styleableRef5237 = 5237;
        @StyleableRes
        public static final int styleableRef5238 = 5238;
        @StyleableRes
        public static final int styleableRef5239 = 5239;
        @StyleableRes
        public static final int styleableRef5240 = 5240;
        @StyleableRes
        public static final int styleableRef5241 = 5241;
        @StyleableRes
        public static final int styleableRef5242 = 5242;
        @StyleableRes
        public static final int styleableRef5243 = 5243;
        @StyleableRes
        public static final int styleableRef5244 = 5244;
        @StyleableRes
        public static final int styleableRef5245 = 5245;
        @StyleableRes
        public static final int styleableRef5246 = 5246;
        @StyleableRes
        public static final int styleableRef5247 = 5247;
        @StyleableRes
        public static final int styleableRef5248 = 5248;
        @StyleableRes
        public static final int styleableRef5249 = 5249;
        @StyleableRes
        public static final int styleableRef5250 = 5250;
        @StyleableRes
        public static final int styleableRef5251 = 5251;
        @StyleableRes
        public static final int styleableRef5341 = 5341;
        @StyleableRes
        public static final int styleableRef5342 = 5342;
        @StyleableRes
        public static final int styleableRef5343 = 5343;
        @StyleableRes
        public static final int styleableRef5344 = 5344;
        @StyleableRes
        public static final int styleableRef5345 = 5345;
        @StyleableRes
        public static final int styleableRef5346 = 5346;
        @StyleableRes
        public static final int styleableRef5347 = 5347;
        @StyleableRes
        public static final int styleableRef5348 = 5348;
        @StyleableRes
        public static final int styleableRef5349 = 5349;
        @StyleableRes
        public static final int styleableRef5350 = 5350;
        @StyleableRes
        public static final int styleableRef5351 = 5351;
        @StyleableRes
        public static final int styleableRef5352 = 5352;
        @StyleableRes
        public static final int styleableRef5353 = 5353;
        /**
         * 5464 to 5484 is the longest run here, twenty-one values. It ends eleven short of 5595,
         * where the next run starts.
         */
        @StyleableRes
        public static final int styleableRef5464 = 5464;
        @StyleableRes
        public static final int styleableRef5465 = 5465;
        @StyleableRes
        public static final int styleableRef5466 = 5466;
        @StyleableRes
        public static final int styleableRef5467 = 5467;
        @StyleableRes
        public static final int styleableRef5468 = 5468;
        @StyleableRes
        public static final int styleableRef5469 = 5469;
        @StyleableRes
        public static final int styleableRef5470 = 5470;
        @StyleableRes
        public static final int styleableRef5471 = 5471;
        @StyleableRes
        public static final int styleableRef5472 = 5472;
        @StyleableRes
        public static final int styleableRef5473 = 5473;
        @StyleableRes
        public static final int styleableRef5474 = 5474;
        @StyleableRes
        public static final int styleableRef5475 = 5475;
        @StyleableRes
        public static final int styleableRef5476 = 5476;
        @StyleableRes
        public static final int styleableRef5477 = 5477;
        @StyleableRes
        public static final int styleableRef5478 = 5478;
        @StyleableRes
        public static final int styleableRef5479 = 5479;
        @StyleableRes
        public static final int styleableRef5480 = 5480;
        @StyleableRes
        public static final int styleableRef5481 = 5481;
        @StyleableRes
        public static final int styleableRef5482 = 5482;
        @StyleableRes
        public static final int styleableRef5483 = 5483;
        @StyleableRes
        public static final int styleableRef5484 = 5484;
        @StyleableRes
        public static final int styleableRef5595 = 5595;
        @StyleableRes
        public static final int styleableRef5596 = 5596;
        @StyleableRes
        public static final int styleableRef5597 = 5597;
        @StyleableRes
        public static final int styleableRef5598 = 5598;
        @StyleableRes
        public static final int styleableRef5599 = 5599;
        @StyleableRes
        public static final int styleableRef5600 = 5600;
        @StyleableRes
        public static final int styleableRef5601 = 5601;
        @StyleableRes
        public static final int styleableRef5602 = 5602;
        @StyleableRes
        public static final int styleableRef5603 = 5603;
        @StyleableRes
        public static final int styleableRef5604 = 5604;
        @StyleableRes
        public static final int styleableRef5605 = 5605;
        @StyleableRes
        public static final int styleableRef5606 = 5606;
        /**
         * 5620 is the largest styleable value and stands alone after the run that ends at 5606.
         * Any range check over these ids needs 5620 as its inclusive upper bound, not 5606.
         */
        @StyleableRes
        public static final int styleableRef5620 = 5620;
    }
/**
 * String resource IDs.
 */
public final static class StringIds {
	public final static @StringRes int stringId3707=  0x0e7b;
	public final static @StringRes int stringId3624=  0x0e28;
	public final static @StringRes int stringId3708=  0x0e7c;
	public final static @StringRes int stringId3625=  0x0e29;
	public final static @StringRes int stringId3736=  0x0e98;
	public final static @StringRes int stringId3737=  0x0e99;
	public final static @StringRes int stringId3738=  0x0e9a;
	public final static @StringRes int stringId3646=  0x0e3e;
	public final static @StringRes int stringId3739=  0x0e9b;
	public final static @StringRes int stringId3709=  0x0e7d;
	public final static @StringRes int stringId3740=  0x0e9c;
	public final static @StringRes int stringId3741=  0x0e9d;
	public final static @StringRes int stringId3742=  0x0e9e;
	public final static @StringRes int stringId3743=  0x0e9f;
	public final static @StringRes int stringId3626=  0x0e2a;
	public final static @StringRes int stringId3595=  0x0e0b;
	public final static @StringRes int stringId3596=  0x0e0c;
	public final static @StringRes int stringId3647=  0x0e3f;
	public final static @StringRes int stringId3710=  0x0e7e;
	public final static @StringRes int stringId3648=  0x0e40;
	public final static @StringRes int stringId3583=  0x0dff;
	public final static @StringRes int stringId3675=  0x0e5b;
	public final static @StringRes int stringId3566=  0x0dee;
	public final static @StringRes int stringId3567=  0x0def;
	public final static @StringRes int stringId3568=  0x0df0;
	public final static @StringRes int stringId3571=  0x0df3;
	public final static @StringRes int stringId3572=  0x0df4;
	public final static @StringRes int stringId3649=  0x0e41;
	public final static @StringRes int stringId3650=  0x0e42;
	public final static @StringRes int stringId3597=  0x0e0d;
	public final static @StringRes int stringId3598=  0x0e0e;
	public final static @StringRes int stringId3573=  0x0df5;
	public final static @StringRes int stringId3574=  0x0df6;
	/**
	 * 0x0de9 = 13 × 256 + 233 = 3561 is the lowest value in StringIds.
	 */
	public final static @StringRes int stringId3561=  0x0de9;
	public final static @StringRes int stringId3562=  0x0dea;
	public final static @StringRes int stringId3575=  0x0df7;
	public final static @StringRes int stringId3576=  0x0df8;
	public final static @StringRes int stringId3563=  0x0deb;
	public final static @StringRes int stringId3564=  0x0dec;
	public final static @StringRes int stringId3627=  0x0e2b;
	public final static @StringRes int stringId3577=  0x0df9;
	public final static @StringRes int stringId3599=  0x0e0f;
	public final static @StringRes int stringId3651=  0x0e43;
	public final static @StringRes int stringId3628=  0x0e2c;
	public final static @StringRes int stringId3652=  0x0e44;
	public final static @StringRes int stringId3600=  0x0e10;
	public final static @StringRes int stringId3569=  0x0df1;
	public final static @StringRes int stringId3744=  0x0ea0;
	public final static @StringRes int stringId3570=  0x0df2;
	public final static @StringRes int stringId3711=  0x0e7f;
	public final static @StringRes int stringId3676=  0x0e5c;
	public final static @StringRes int stringId3745=  0x0ea1;
	public final static @StringRes int stringId3746=  0x0ea2;
	public final static @StringRes int stringId3677=  0x0e5d;
	public final static @StringRes int stringId3678=  0x0e5e;
	public final static @StringRes int stringId3679=  0x0e5f;
	/**
	 * 0x0e00 is 14 × 256 = 3584, a value with a zero low byte, which gives stringId3584.
	 */
	public final static @StringRes int stringId3584=  0x0e00;
	public final static @StringRes int stringId3712=  0x0e80;
	public final static @StringRes int stringId3629=  0x0e2d;
	public final static @StringRes int stringId3668=  0x0e54;
	public final static @StringRes int stringId3667=  0x0e53;
	public final static @StringRes int stringId3713=  0x0e81;
	public final static @StringRes int stringId3585=  0x0e01;
	public final static @StringRes int stringId3609=  0x0e19;
	public final static @StringRes int stringId3610=  0x0e1a;
	public final static @StringRes int stringId3714=  0x0e82;
	public final static @StringRes int stringId3715=  0x0e83;
	public final static @StringRes int stringId3716=  0x0e84;
	public final static @StringRes int stringId3680=  0x0e60;
	public final static @StringRes int stringId3717=  0x0e85;
	public final static @StringRes int stringId3747=  0x0ea3;
	public final static @StringRes int stringId3578=  0x0dfa;
	public final static @StringRes int stringId3586=  0x0e02;
	public final static @StringRes int stringId3748=  0x0ea4;
	public final static @StringRes int stringId3718=  0x0e86;
	public final static @StringRes int stringId3601=  0x0e11;
	public final static @StringRes int stringId3630=  0x0e2e;
	public final static @StringRes int stringId3749=  0x0ea5;
	public final static @StringRes int stringId3719=  0x0e87;
	public final static @StringRes int stringId3653=  0x0e45;
	public final static @StringRes int stringId3750=  0x0ea6;
	public final static @StringRes int stringId3751=  0x0ea7;
	public final static @StringRes int stringId3720=  0x0e88;
	public final static @StringRes int stringId3631=  0x0e2f;
	public final static @StringRes int stringId3632=  0x0e30;
	public final static @StringRes int stringId3565=  0x0ded;
	public final static @StringRes int stringId3611=  0x0e1b;
	public final static @StringRes int stringId3602=  0x0e12;
	public final static @StringRes int stringId3612=  0x0e1c;
	public final static @StringRes int stringId3654=  0x0e46;
	public final static @StringRes int stringId3603=  0x0e13;
	public final static @StringRes int stringId3633=  0x0e31;
	public final static @StringRes int stringId3721=  0x0e89;
	public final static @StringRes int stringId3752=  0x0ea8;
	public final static @StringRes int stringId3579=  0x0dfb;
	public final static @StringRes int stringId3580=  0x0dfc;
	public final static @StringRes int stringId3604=  0x0e14;
	public final static @StringRes int stringId3613=  0x0e1d;
	public final static @StringRes int stringId3681=  0x0e61;
	public final static @StringRes int stringId3605=  0x0e15;
	public final static @StringRes int stringId3682=  0x0e62;
	public final static @StringRes int stringId3683=  0x0e63;
	public final static @StringRes int stringId3722=  0x0e8a;
	public final static @StringRes int stringId3753=  0x0ea9;
	public final static @StringRes int stringId3634=  0x0e32;
	public final static @StringRes int stringId3635=  0x0e33;
	public final static @StringRes int stringId3655=  0x0e47;
	public final static @StringRes int stringId3754=  0x0eaa;
	public final static @StringRes int stringId3614=  0x0e1e;
	public final static @StringRes int stringId3684=  0x0e64;
	public final static @StringRes int stringId3755=  0x0eab;
	public final static @StringRes int stringId3723=  0x0e8b;
	public final static @StringRes int stringId3685=  0x0e65;
	public final static @StringRes int stringId3686=  0x0e66;
	public final static @StringRes int stringId3656=  0x0e48;
	public final static @StringRes int stringId3756=  0x0eac;
	public final static @StringRes int stringId3615=  0x0e1f;
	public final static @StringRes int stringId3616=  0x0e20;
	public final static @StringRes int stringId3657=  0x0e49;
	public final static @StringRes int stringId3658=  0x0e4a;
	public final static @StringRes int stringId3659=  0x0e4b;
	public final static @StringRes int stringId3687=  0x0e67;
	public final static @StringRes int stringId3606=  0x0e16;
	public final static @StringRes int stringId3660=  0x0e4c;
	public final static @StringRes int stringId3688=  0x0e68;
	public final static @StringRes int stringId3661=  0x0e4d;
	public final static @StringRes int stringId3689=  0x0e69;
	public final static @StringRes int stringId3724=  0x0e8c;
	public final static @StringRes int stringId3662=  0x0e4e;
	public final static @StringRes int stringId3636=  0x0e34;
	public final static @StringRes int stringId3617=  0x0e21;
	public final static @StringRes int stringId3663=  0x0e4f;
	public final static @StringRes int stringId3725=  0x0e8d;
	public final static @StringRes int stringId3726=  0x0e8e;
	public final static @StringRes int stringId3757=  0x0ead;
	public final static @StringRes int stringId3758=  0x0eae;
	public final static @StringRes int stringId3759=  0x0eaf;
	public final static @StringRes int stringId3760=  0x0eb0;
	public final static @StringRes int stringId3587=  0x0e03;
	public final static @StringRes int stringId3618=  0x0e22;
	public final static @StringRes int stringId3727=  0x0e8f;
	public final static @StringRes int stringId3619=  0x0e23;
	public final static @StringRes int stringId3761=  0x0eb1;
	public final static @StringRes int stringId3620=  0x0e24;
	public final static @StringRes int stringId3762=  0x0eb2;
	public final static @StringRes int stringId3763=  0x0eb3;
	public final static @StringRes int stringId3664=  0x0e50;
	public final static @StringRes int stringId3764=  0x0eb4;
	public final static @StringRes int stringId3765=  0x0eb5;
	public final static @StringRes int stringId3766=  0x0eb6;
	public final static @StringRes int stringId3621=  0x0e25;
	public final static @StringRes int stringId3637=  0x0e35;
	public final static @StringRes int stringId3588=  0x0e04;
	public final static @StringRes int stringId3728=  0x0e90;
	public final static @StringRes int stringId3690=  0x0e6a;
	public final static @StringRes int stringId3638=  0x0e36;
	public final static @StringRes int stringId3589=  0x0e05;
	public final static @StringRes int stringId3607=  0x0e17;
	public final static @StringRes int stringId3622=  0x0e26;
	public final static @StringRes int stringId3691=  0x0e6b;
	public final static @StringRes int stringId3639=  0x0e37;
	public final static @StringRes int stringId3640=  0x0e38;
	public final static @StringRes int stringId3665=  0x0e51;
	public final static @StringRes int stringId3767=  0x0eb7;
	public final static @StringRes int stringId3590=  0x0e06;
	public final static @StringRes int stringId3608=  0x0e18;
	public final static @StringRes int stringId3692=  0x0e6c;
	public final static @StringRes int stringId3641=  0x0e39;
	public final static @StringRes int stringId3666=  0x0e52;
	public final static @StringRes int stringId3768=  0x0eb8;
	public final static @StringRes int stringId3769=  0x0eb9;
	public final static @StringRes int stringId3770=  0x0eba;
	/**
	 * 0x0ebb = 14 × 256 + 187 = 3771 is the highest value in StringIds. The string values span
	 * 3561 to 3771, below the lowest style value of 3792, so no number is used in both classes. A
	 * new string value above 3791 would break that separation.
	 */
	public final static @StringRes int stringId3771=  0x0ebb;
	public final static @StringRes int stringId3591=  0x0e07;
	public final static @StringRes int stringId3693=  0x0e6d;
	public final static @StringRes int stringId3694=  0x0e6e;
	public final static @StringRes int stringId3695=  0x0e6f;
	public final static @StringRes int stringId3729=  0x0e91;
	public final static @StringRes int stringId3696=  0x0e70;
	public final static @StringRes int stringId3697=  0x0e71;
	public final static @StringRes int stringId3730=  0x0e92;
	public final static @StringRes int stringId3698=  0x0e72;
	public final static @StringRes int stringId3699=  0x0e73;
	public final static @StringRes int stringId3642=  0x0e3a;
	public final static @StringRes int stringId3700=  0x0e74;
	public final static @StringRes int stringId3701=  0x0e75;
	public final static @StringRes int stringId3702=  0x0e76;
	public final static @StringRes int stringId3669=  0x0e55;
	public final static @StringRes int stringId3581=  0x0dfd;
	public final static @StringRes int stringId3643=  0x0e3b;
	public final static @StringRes int stringId3592=  0x0e08;
	public final static @StringRes int stringId3670=  0x0e56;
	public final static @StringRes int stringId3644=  0x0e3c;
	public final static @StringRes int stringId3593=  0x0e09;
	public final static @StringRes int stringId3671=  0x0e57;
	public final static @StringRes int stringId3672=  0x0e58;
	public final static @StringRes int stringId3645=  0x0e3d;
	public final static @StringRes int stringId3673=  0x0e59;
	public final static @StringRes int stringId3731=  0x0e93;
	public final static @StringRes int stringId3703=  0x0e77;
	public final static @StringRes int stringId3732=  0x0e94;
	public final static @StringRes int stringId3733=  0x0e95;
	public final static @StringRes int stringId3674=  0x0e5a;
	public final static @StringRes int stringId3734=  0x0e96;
	public final static @StringRes int stringId3704=  0x0e78;
	public final static @StringRes int stringId3705=  0x0e79;
	public final static @StringRes int stringId3735=  0x0e97;
	public final static @StringRes int stringId3594=  0x0e0a;
	public final static @StringRes int stringId3706=  0x0e7a;
	public final static @StringRes int stringId3582=  0x0dfe;
	public final static @StringRes int stringId3623=  0x0e27;
}
    /**
     * Id values range from 2764 to 3331, but unlike the other blocks they have gaps; for example,
     * nothing here uses 2768. A gap is not necessarily free, so check for duplicates across the
     * whole file before reusing a number. The highest id, 3331, sits below the lowest integer,
     * 3339.
     */
    public static final class Id {
        /**
         * Ids are also listed out of numeric order, and pairs of neighbouring values, such as 3311
         * and 3312, are spread apart. Search by value, not by position, when checking that a
         * number is unused.
         */
        @IdRes
        public static final int id3311 = 3311;
        @IdRes
        public static final int id3173 = 3173;
        @IdRes
        public static final int id3312 = 3312;
        @IdRes
        public static final int id3174 = 3174;
        @IdRes
        public static final int id3111 = 3111;
        @IdRes
        public static final int id2994 = 2994;
        @IdRes
        public static final int id3112 = 3112;
        @IdRes
        public static final int id2995 = 2995;
        @IdRes
        public static final int id3113 = 3113;
        @IdRes
        public static final int id3114 = 3114;
        @IdRes
        public static final int id2910 = 2910;
        @IdRes
        public static final int id2827 = 2827;
        @IdRes
        public static final int id3235 = 3235;
        @IdRes
        public static final int id3236 = 3236;
        @IdRes
        public static final int id3237 = 3237;
        @IdRes
        public static final int id2996 = 2996;
        @IdRes
        public static final int id3238 = 3238;
        @IdRes
        public static final int id2997 = 2997;
        @IdRes
        public static final int id3313 = 3313;
        @IdRes
        public static final int id3054 = 3054;
        @IdRes
        public static final int id3239 = 3239;
        @IdRes
        public static final int id2998 = 2998;
        @IdRes
        public static final int id2999 = 2999;
        @IdRes
        public static final int id3115 = 3115;
        @IdRes
        public static final int id3000 = 3000;
        @IdRes
        public static final int id3240 = 3240;
        @IdRes
        public static final int id3314 = 3314;
        @IdRes
        public static final int id3001 = 3001;
        @IdRes
        public static final int id2911 = 2911;
        @IdRes
        public static final int id3002 = 3002;
        @IdRes
        public static final int id3003 = 3003;
        @IdRes
        public static final int id3315 = 3315;
        @IdRes
        public static final int id3055 = 3055;
        @IdRes
        public static final int id2828 = 2828;
        @IdRes
        public static final int id3004 = 3004;
        @IdRes
        public static final int id3005 = 3005;
        @IdRes
        public static final int id3241 = 3241;
        @IdRes
        public static final int id2939 = 2939;
        @IdRes
        public static final int id3116 = 3116;
        @IdRes
        public static final int id3006 = 3006;
        @IdRes
        public static final int id2940 = 2940;
        @IdRes
        public static final int id3316 = 3316;
        @IdRes
        public static final int id3117 = 3117;
        @IdRes
        public static final int id3317 = 3317;
        @IdRes
        public static final int id3056 = 3056;
        @IdRes
        public static final int id3057 = 3057;
        @IdRes
        public static final int id3318 = 3318;
        @IdRes
        public static final int id2941 = 2941;
        @IdRes
        public static final int id2849 = 2849;
        @IdRes
        public static final int id2942 = 2942;
        @IdRes
        public static final int id3242 = 3242;
        @IdRes
        public static final int id3319 = 3319;
        @IdRes
        public static final int id3118 = 3118;
        @IdRes
        public static final int id2912 = 2912;
        @IdRes
        public static final int id3058 = 3058;
        @IdRes
        public static final int id3119 = 3119;
        @IdRes
        public static final int id3059 = 3059;
        @IdRes
        public static final int id3175 = 3175;
        @IdRes
        public static final int id2943 = 2943;
        @IdRes
        public static final int id2944 = 2944;
        @IdRes
        public static final int id3176 = 3176;
        @IdRes
        public static final int id3007 = 3007;
        @IdRes
        public static final int id3243 = 3243;
        @IdRes
        public static final int id3244 = 3244;
        @IdRes
        public static final int id3177 = 3177;
        @IdRes
        public static final int id3120 = 3120;
        @IdRes
        public static final int id3121 = 3121;
        @IdRes
        public static final int id3122 = 3122;
        @IdRes
        public static final int id3123 = 3123;
        @IdRes
        public static final int id2945 = 2945;
        @IdRes
        public static final int id2946 = 2946;
        @IdRes
        public static final int id3060 = 3060;
        @IdRes
        public static final int id2829 = 2829;
        @IdRes
        public static final int id2798 = 2798;
        @IdRes
        public static final int id2799 = 2799;
        @IdRes
        public static final int id2850 = 2850;
        @IdRes
        public static final int id2913 = 2913;
        @IdRes
        public static final int id3124 = 3124;
        @IdRes
        public static final int id2851 = 2851;
        @IdRes
        public static final int id2786 = 2786;
        @IdRes
        public static final int id2878 = 2878;
        @IdRes
        public static final int id2769 = 2769;
        @IdRes
        public static final int id2770 = 2770;
        @IdRes
        public static final int id2771 = 2771;
        @IdRes
        public static final int id2774 = 2774;
        @IdRes
        public static final int id2775 = 2775;
        @IdRes
        public static final int id2852 = 2852;
        @IdRes
        public static final int id2853 = 2853;
        @IdRes
        public static final int id2800 = 2800;
        @IdRes
        public static final int id2801 = 2801;
        @IdRes
        public static final int id2776 = 2776;
        @IdRes
        public static final int id2777 = 2777;
        /**
         * This is the lowest value in the file. Nothing at or below 2763 is used here.
         */
        @IdRes
        public static final int id2764 = 2764;
        @IdRes
        public static final int id2765 = 2765;
        @IdRes
        public static final int id2778 = 2778;
        @IdRes
        public static final int id2779 = 2779;
        @IdRes
        public static final int id2766 = 2766;
        @IdRes
        public static final int id2767 = 2767;
        @IdRes
        public static final int id2830 = 2830;
        @IdRes
        public static final int id2780 = 2780;
        @IdRes
        public static final int id3061 = 3061;
        @IdRes
        public static final int id2802 = 2802;
        @IdRes
        public static final int id2854 = 2854;
        @IdRes
        public static final int id2831 = 2831;
        @IdRes
        public static final int id2855 = 2855;
        @IdRes
        public static final int id2803 = 2803;
        @IdRes
        public static final int id2772 = 2772;
        @IdRes
        public static final int id3125 = 3125;
        @IdRes
        public static final int id3126 = 3126;
        @IdRes
        public static final int id3178 = 3178;
        @IdRes
        public static final int id3320 = 3320;
        @IdRes
        public static final int id3245 = 3245;
        @IdRes
        public static final int id2947 = 2947;
        @IdRes
        public static final int id3008 = 3008;
        @IdRes
        public static final int id2773 = 2773;
        @IdRes
        public static final int id3321 = 3321;
        @IdRes
        public static final int id3179 = 3179;
        @IdRes
        public static final int id3127 = 3127;
        @IdRes
        public static final int id3322 = 3322;
        @IdRes
        public static final int id2914 = 2914;
        @IdRes
        public static final int id3180 = 3180;
        @IdRes
        public static final int id3246 = 3246;
        @IdRes
        public static final int id3062 = 3062;
        @IdRes
        public static final int id3063 = 3063;
        @IdRes
        public static final int id3247 = 3247;
        @IdRes
        public static final int id2879 = 2879;
        @IdRes
        public static final int id2948 = 2948;
        @IdRes
        public static final int id3064 = 3064;
        @IdRes
        public static final int id3128 = 3128;
        @IdRes
        public static final int id3323 = 3323;
        @IdRes
        public static final int id2949 = 2949;
        @IdRes
        public static final int id3324 = 3324;
        @IdRes
        public static final int id3065 = 3065;
        @IdRes
        public static final int id3066 = 3066;
        @IdRes
        public static final int id3325 = 3325;
        @IdRes
        public static final int id3067 = 3067;
        @IdRes
        public static final int id3181 = 3181;
        @IdRes
        public static final int id3326 = 3326;
        @IdRes
        public static final int id3182 = 3182;
        @IdRes
        public static final int id3327 = 3327;
        @IdRes
        public static final int id2880 = 2880;
        @IdRes
        public static final int id2881 = 2881;
        @IdRes
        public static final int id3068 = 3068;
        @IdRes
        public static final int id3248 = 3248;
        @IdRes
        public static final int id3249 = 3249;
        @IdRes
        public static final int id3069 = 3069;
        @IdRes
        public static final int id3250 = 3250;
        @IdRes
        public static final int id3251 = 3251;
        @IdRes
        public static final int id3252 = 3252;
        @IdRes
        public static final int id2882 = 2882;
        @IdRes
        public static final int id3328 = 3328;
        @IdRes
        public static final int id3253 = 3253;
        @IdRes
        public static final int id3329 = 3329;
        @IdRes
        public static final int id2787 = 2787;
        @IdRes
        public static final int id3330 = 3330;
        /**
         * This is the highest id, 3331. Numbers 3332 through 3338 are unused by any class in this
         * file and sit between the id block and the integer block.
         */
        @IdRes
        public static final int id3331 = 3331;
        @IdRes
        public static final int id3183 = 3183;
        @IdRes
        public static final int id3298 = 3298;
        @IdRes
        public static final int id2915 = 2915;
        @IdRes
        public static final int id2979 = 2979;
        @IdRes
        public static final int id3009 = 3009;
        @IdRes
        public static final int id3101 = 3101;
        @IdRes
        public static final int id3254 = 3254;
        @IdRes
        public static final int id2832 = 2832;
        @IdRes
        public static final int id2871 = 2871;
        @IdRes
        public static final int id2870 = 2870;
        @IdRes
        public static final int id2916 = 2916;
        @IdRes
        public static final int id2980 = 2980;
        @IdRes
        public static final int id2788 = 2788;
        @IdRes
        public static final int id2812 = 2812;
        @IdRes
        public static final int id2813 = 2813;
        @IdRes
        public static final int id3070 = 3070;
        @IdRes
        public static final int id3159 = 3159;
        @IdRes
        public static final int id3071 = 3071;
        @IdRes
        public static final int id3160 = 3160;
        @IdRes
        public static final int id3129 = 3129;
        @IdRes
        public static final int id3221 = 3221;
        @IdRes
        public static final int id2917 = 2917;
        @IdRes
        public static final int resId2918 = 2918;

        @IdRes
        public static final int resId2981 = 2981;

        @IdRes
        public static final int resId3332 = 3332;

        @IdRes
        public static final int resId3130 = 3130;

        @IdRes
        public static final int resId2919 = 2919;

        @IdRes
        public static final int resId2982 = 2982;

        @IdRes
        public static final int resId3184 = 3184;

        @IdRes
        public static final int resId3010 = 3010;

        @IdRes
        public static final int resId2883 = 2883;

        @IdRes
        public static final int resId3099 = 3099;

        @IdRes
        public static final int resId3072 = 3072;

        @IdRes
        public static final int resId3333 = 3333;

        @IdRes
        public static final int resId2920 = 2920;

        @IdRes
        public static final int resId2950 = 2950;

        @IdRes
        public static final int resId3073 = 3073;

        @IdRes
        public static final int resId3131 = 3131;

        @IdRes
        public static final int resId2781 = 2781;

        @IdRes
        public static final int resId3334 = 3334;

        @IdRes
        public static final int resId3185 = 3185;

        @IdRes
        public static final int resId3335 = 3335;

        @IdRes
        public static final int resId3336 = 3336;

        @IdRes
        public static final int resId3255 = 3255;

        @IdRes
        public static final int resId3256 = 3256;

        @IdRes
        public static final int resId2789 = 2789;

        @IdRes
        public static final int resId3337 = 3337;

        @IdRes
        public static final int resId3186 = 3186;

        @IdRes
        public static final int resId2951 = 2951;

        @IdRes
        public static final int resId3011 = 3011;

        @IdRes
        public static final int resId3012 = 3012;

        @IdRes
        public static final int resId3074 = 3074;

        @IdRes
        public static final int resId3075 = 3075;

        @IdRes
        public static final int resId3132 = 3132;

        @IdRes
        public static final int resId3133 = 3133;

        @IdRes
        public static final int resId3187 = 3187;

        @IdRes
        public static final int resId3188 = 3188;

        @IdRes
        public static final int resId3257 = 3257;

        /**
         * This is the highest value declared in this class.
         */
        @IdRes
        public static final int resId3338 = 3338;

        @IdRes
        public static final int resId3258 = 3258;

        @IdRes
        public static final int resId2921 = 2921;

        @IdRes
        public static final int resId3013 = 3013;

        @IdRes
        public static final int resId3189 = 3189;

        @IdRes
        public static final int resId2804 = 2804;

        @IdRes
        public static final int resId2833 = 2833;

        @IdRes
        public static final int resId3190 = 3190;

        @IdRes
        public static final int resId3134 = 3134;

        @IdRes
        public static final int resId2952 = 2952;

        @IdRes
        public static final int resId2922 = 2922;

        @IdRes
        public static final int resId3135 = 3135;

        @IdRes
        public static final int resId3259 = 3259;

        @IdRes
        public static final int resId3191 = 3191;

        @IdRes
        public static final int resId3260 = 3260;

        @IdRes
        public static final int resId2856 = 2856;

        @IdRes
        public static final int resId3014 = 3014;

        @IdRes
        public static final int resId3076 = 3076;

        @IdRes
        public static final int resId2953 = 2953;

        @IdRes
        public static final int resId3192 = 3192;

        @IdRes
        public static final int resId3261 = 3261;

        @IdRes
        public static final int resId2954 = 2954;

        @IdRes
        public static final int resId3015 = 3015;

        @IdRes
        public static final int resId2923 = 2923;

        @IdRes
        public static final int resId2834 = 2834;

        @IdRes
        public static final int resId3193 = 3193;

        @IdRes
        public static final int resId3262 = 3262;

        @IdRes
        public static final int resId3016 = 3016;

        @IdRes
        public static final int resId3194 = 3194;

        @IdRes
        public static final int resId3077 = 3077;

        @IdRes
        public static final int resId3136 = 3136;

        @IdRes
        public static final int resId3137 = 3137;

        @IdRes
        public static final int resId3263 = 3263;

        @IdRes
        public static final int resId2835 = 2835;

        @IdRes
        public static final int resId3264 = 3264;

        @IdRes
        public static final int resId3195 = 3195;

        @IdRes
        public static final int resId3138 = 3138;

        @IdRes
        public static final int resId3196 = 3196;

        @IdRes
        public static final int resId3265 = 3265;

        @IdRes
        public static final int resId3197 = 3197;

        @IdRes
        public static final int resId3139 = 3139;

        @IdRes
        public static final int resId3266 = 3266;

        /**
         * This is the lowest value declared in this class.
         */
        @IdRes
        public static final int resId2768 = 2768;

        @IdRes
        public static final int resId3017 = 3017;

        @IdRes
        public static final int resId2814 = 2814;

        @IdRes
        public static final int resId2805 = 2805;

        @IdRes
        public static final int resId2815 = 2815;

        @IdRes
        public static final int resId2857 = 2857;

        @IdRes
        public static final int resId2806 = 2806;

        @IdRes
        public static final int resId2836 = 2836;

        @IdRes
        public static final int resId2924 = 2924;

        @IdRes
        public static final int resId2955 = 2955;

        @IdRes
        public static final int resId2782 = 2782;

        @IdRes
        public static final int resId2783 = 2783;

        @IdRes
        public static final int resId2807 = 2807;

        @IdRes
        public static final int resId2816 = 2816;

        @IdRes
        public static final int resId2884 = 2884;

        @IdRes
        public static final int resId2808 = 2808;

        @IdRes
        public static final int resId2885 = 2885;

        @IdRes
        public static final int resId2886 = 2886;

        @IdRes
        public static final int resId2925 = 2925;

        @IdRes
        public static final int resId2956 = 2956;

        @IdRes
        public static final int resId2837 = 2837;

        @IdRes
        public static final int resId2838 = 2838;

        @IdRes
        public static final int resId3140 = 3140;

        @IdRes
        public static final int resId3141 = 3141;

        @IdRes
        public static final int resId3198 = 3198;

        @IdRes
        public static final int resId3142 = 3142;

        @IdRes
        public static final int resId3199 = 3199;

        @IdRes
        public static final int resId3267 = 3267;

        @IdRes
        public static final int resId3143 = 3143;

        @IdRes
        public static final int resId3200 = 3200;

        @IdRes
        public static final int resId2858 = 2858;

        @IdRes
        public static final int resId2957 = 2957;

        @IdRes
        public static final int resId2817 = 2817;

        @IdRes
        public static final int resId2887 = 2887;

        @IdRes
        public static final int resId3018 = 3018;

        @IdRes
        public static final int resId2958 = 2958;

        @IdRes
        public static final int resId2926 = 2926;

        @IdRes
        public static final int resId2888 = 2888;

        @IdRes
        public static final int resId2889 = 2889;

        @IdRes
        public static final int resId3019 = 3019;

        @IdRes
        public static final int resId3020 = 3020;

        @IdRes
        public static final int resId3078 = 3078;

        @IdRes
        public static final int resId3021 = 3021;

        @IdRes
        public static final int resId3079 = 3079;

        @IdRes
        public static final int resId3144 = 3144;

        @IdRes
        public static final int resId3022 = 3022;

        @IdRes
        public static final int resId3080 = 3080;

        @IdRes
        public static final int resId3268 = 3268;

        @IdRes
        public static final int resId3269 = 3269;

        @IdRes
        public static final int resId3270 = 3270;

        @IdRes
        public static final int resId3271 = 3271;

        @IdRes
        public static final int resId3272 = 3272;

        @IdRes
        public static final int resId3273 = 3273;

        @IdRes
        public static final int resId3274 = 3274;

        @IdRes
        public static final int resId3275 = 3275;

        @IdRes
        public static final int resId3276 = 3276;

        @IdRes
        public static final int resId2859 = 2859;

        @IdRes
        public static final int resId2959 = 2959;

        @IdRes
        public static final int resId2818 = 2818;

        @IdRes
        public static final int resId2819 = 2819;

        @IdRes
        public static final int resId2860 = 2860;

        @IdRes
        public static final int resId2861 = 2861;

        @IdRes
        public static final int resId2862 = 2862;

        @IdRes
        public static final int resId3023 = 3023;

        @IdRes
        public static final int resId3277 = 3277;

        @IdRes
        public static final int resId3278 = 3278;

        @IdRes
        public static final int resId2890 = 2890;

        @IdRes
        public static final int resId3081 = 3081;

        @IdRes
        public static final int resId2809 = 2809;

        @IdRes
        public static final int resId2863 = 2863;

        @IdRes
        public static final int resId2891 = 2891;

        @IdRes
        public static final int resId2864 = 2864;

        @IdRes
        public static final int resId2892 = 2892;

        @IdRes
        public static final int resId2927 = 2927;

        @IdRes
        public static final int resId3082 = 3082;

        @IdRes
        public static final int resId2865 = 2865;

        @IdRes
        public static final int resId3279 = 3279;

        @IdRes
        public static final int resId3201 = 3201;

        @IdRes
        public static final int resId3024 = 3024;

        @IdRes
        public static final int resId2839 = 2839;

        @IdRes
        public static final int resId2820 = 2820;

        @IdRes
        public static final int resId2866 = 2866;

        @IdRes
        public static final int resId3145 = 3145;

        @IdRes
        public static final int resId3280 = 3280;

        @IdRes
        public static final int resId3202 = 3202;

        @IdRes
        public static final int resId2928 = 2928;

        @IdRes
        public static final int resId3203 = 3203;

        @IdRes
        public static final int resId3083 = 3083;

        @IdRes
        public static final int resId2929 = 2929;

        @IdRes
        public static final int resId3281 = 3281;

        @IdRes
        public static final int resId3084 = 3084;

        @IdRes
        public static final int resId2960 = 2960;

        @IdRes
        public static final int resId3025 = 3025;

        @IdRes
        public static final int resId3085 = 3085;

        @IdRes
        public static final int resId3146 = 3146;

        @IdRes
        public static final int resId3204 = 3204;

        @IdRes
        public static final int resId2961 = 2961;

        @IdRes
        public static final int resId3205 = 3205;

        @IdRes
        public static final int resId3147 = 3147;

        @IdRes
        public static final int resId2962 = 2962;

        @IdRes
        public static final int resId2963 = 2963;

        @IdRes
        public static final int resId3206 = 3206;

        @IdRes
        public static final int resId3026 = 3026;

        @IdRes
        public static final int resId2790 = 2790;

        @IdRes
        public static final int resId2821 = 2821;

        @IdRes
        public static final int resId2930 = 2930;

        @IdRes
        public static final int resId2822 = 2822;

        @IdRes
        public static final int resId3282 = 3282;

        @IdRes
        public static final int resId3086 = 3086;

        @IdRes
        public static final int resId3148 = 3148;

        @IdRes
        public static final int resId3207 = 3207;

        @IdRes
        public static final int resId3283 = 3283;

        @IdRes
        public static final int resId2964 = 2964;

        @IdRes
        public static final int resId3027 = 3027;

        @IdRes
        public static final int resId2823 = 2823;

        @IdRes
        public static final int resId2965 = 2965;

        @IdRes
        public static final int resId2966 = 2966;

        @IdRes
        public static final int resId2867 = 2867;

        @IdRes
        public static final int resId2967 = 2967;

        @IdRes
        public static final int resId3028 = 3028;

        @IdRes
        public static final int resId3087 = 3087;

        @IdRes
        public static final int resId2968 = 2968;

        @IdRes
        public static final int resId2969 = 2969;

        @IdRes
        public static final int resId2824 = 2824;

        @IdRes
        public static final int resId2840 = 2840;

        @IdRes
        public static final int resId3208 = 3208;

        @IdRes
        public static final int resId2791 = 2791;

        @IdRes
        public static final int resId2931 = 2931;

        @IdRes
        public static final int resId3209 = 3209;

        @IdRes
        public static final int resId3088 = 3088;

        @IdRes
        public static final int resId2893 = 2893;

        @IdRes
        public static final int resId2841 = 2841;

        @IdRes
        public static final int resId2792 = 2792;

        @IdRes
        public static final int resId2810 = 2810;

        @IdRes
        public static final int resId3029 = 3029;

        @IdRes
        public static final int resId2825 = 2825;

        @IdRes
        public static final int resId2894 = 2894;

        @IdRes
        public static final int resId2842 = 2842;

        @IdRes
        public static final int resId3210 = 3210;

        @IdRes
        public static final int resId2843 = 2843;

        @IdRes
        public static final int resId3211 = 3211;

        @IdRes
        public static final int resId2868 = 2868;

        @IdRes
        public static final int resId3030 = 3030;

        @IdRes
        public static final int resId3149 = 3149;

        @IdRes
        public static final int resId2970 = 2970;

        @IdRes
        public static final int resId2793 = 2793;

        @IdRes
        public static final int resId2811 = 2811;

        @IdRes
        public static final int resId2895 = 2895;

        @IdRes
        public static final int resId2844 = 2844;

        @IdRes
        public static final int resId3212 = 3212;

        @IdRes
        public static final int resId2869 = 2869;

        @IdRes
        public static final int resId3089 = 3089;

        @IdRes
        public static final int resId3150 = 3150;

        @IdRes
        public static final int resId2971 = 2971;

        @IdRes
        public static final int resId3284 = 3284;

        @IdRes
        public static final int resId3090 = 3090;

        @IdRes
        public static final int resId2972 = 2972;

        @IdRes
        public static final int resId3285 = 3285;

        @IdRes
        public static final int resId3031 = 3031;

        @IdRes
        public static final int resId3286 = 3286;

        @IdRes
        public static final int resId3151 = 3151;

        @IdRes
        public static final int resId3287 = 3287;

        @IdRes
        public static final int resId3032 = 3032;

        @IdRes
        public static final int resId3033 = 3033;

        @IdRes
        public static final int resId3288 = 3288;

        @IdRes
        public static final int resId3152 = 3152;

        @IdRes
        public static final int resId3289 = 3289;

        @IdRes
        public static final int resId3213 = 3213;

        @IdRes
        public static final int resId3214 = 3214;

        @IdRes
        public static final int resId3153 = 3153;

        @IdRes
        public static final int resId3154 = 3154;

        @IdRes
        public static final int resId3034 = 3034;

        @IdRes
        public static final int resId2973 = 2973;

        @IdRes
        public static final int resId2974 = 2974;

        @IdRes
        public static final int resId3035 = 3035;

        @IdRes
        public static final int resId3036 = 3036;

        @IdRes
        public static final int resId3290 = 3290;

        @IdRes
        public static final int resId3291 = 3291;

        @IdRes
        public static final int resId3292 = 3292;

        @IdRes
        public static final int resId3293 = 3293;

        @IdRes
        public static final int resId3091 = 3091;

        @IdRes
        public static final int resId3092 = 3092;

        @IdRes
        public static final int resId3037 = 3037;

        @IdRes
        public static final int resId3038 = 3038;

        @IdRes
        public static final int resId3039 = 3039;

        @IdRes
        public static final int resId3155 = 3155;

        @IdRes
        public static final int resId3294 = 3294;

        @IdRes
        public static final int resId3093 = 3093;

        @IdRes
        public static final int resId3094 = 3094;

        @IdRes
        public static final int resId3095 = 3095;

        @IdRes
        public static final int resId3040 = 3040;

        @IdRes
        public static final int resId3041 = 3041;

        @IdRes
        public static final int resId3042 = 3042;

        @IdRes
        public static final int resId2794 = 2794;

        @IdRes
        public static final int resId2896 = 2896;

        @IdRes
        public static final int resId3295 = 3295;

        @IdRes
        public static final int resId3096 = 3096;

        @IdRes
        public static final int resId2897 = 2897;

        @IdRes
        public static final int resId3156 = 3156;

        @IdRes
        public static final int resId2898 = 2898;

        @IdRes
        public static final int resId3157 = 3157;

        @IdRes
        public static final int resId3097 = 3097;

        @IdRes
        public static final int resId2932 = 2932;

        @IdRes
        public static final int resId3098 = 3098;

        @IdRes
        public static final int resId3296 = 3296;

        @IdRes
        public static final int resId3215 = 3215;

        @IdRes
        public static final int resId3216 = 3216;

        @IdRes
        public static final int resId2975 = 2975;

        @IdRes
        public static final int resId3158 = 3158;

        @IdRes
        public static final int resId3217 = 3217;

        @IdRes
        public static final int resId2976 = 2976;

        @IdRes
        public static final int resId2977 = 2977;

        @IdRes
        public static final int resId2978 = 2978;

        @IdRes
        public static final int resId3043 = 3043;

        @IdRes
        public static final int resId2899 = 2899;

        @IdRes
        public static final int resId3297 = 3297;

        @IdRes
        public static final int resId3218 = 3218;

        @IdRes
        public static final int resId3219 = 3219;

        @IdRes
        public static final int resId3220 = 3220;

        @IdRes
        public static final int resId3044 = 3044;

        @IdRes
        public static final int resId3045 = 3045;

        @IdRes
        public static final int resId3100 = 3100;

        @IdRes
        public static final int resId2900 = 2900;

        @IdRes
        public static final int resId2983 = 2983;

        @IdRes
        public static final int resId2933 = 2933;

        @IdRes
        public static final int resId3046 = 3046;

        @IdRes
        public static final int resId2984 = 2984;

        @IdRes
        public static final int resId3102 = 3102;

        @IdRes
        public static final int resId2901 = 2901;

        @IdRes
        public static final int resId2985 = 2985;

        @IdRes
        public static final int resId2986 = 2986;

        @IdRes
        public static final int resId3103 = 3103;

        @IdRes
        public static final int resId3161 = 3161;

        @IdRes
        public static final int resId3299 = 3299;

        @IdRes
        public static final int resId3047 = 3047;

        @IdRes
        public static final int resId3222 = 3222;

        @IdRes
        public static final int resId3048 = 3048;

        @IdRes
        public static final int resId3223 = 3223;

        @IdRes
        public static final int resId3104 = 3104;

        @IdRes
        public static final int resId3300 = 3300;

        @IdRes
        public static final int resId3301 = 3301;

        @IdRes
        public static final int resId3302 = 3302;

        @IdRes
        public static final int resId3162 = 3162;

        @IdRes
        public static final int resId3303 = 3303;

        @IdRes
        public static final int resId2902 = 2902;

        @IdRes
        public static final int resId2987 = 2987;

        @IdRes
        public static final int resId2845 = 2845;

        @IdRes
        public static final int resId2903 = 2903;

        @IdRes
        public static final int resId2904 = 2904;

        @IdRes
        public static final int resId2988 = 2988;

        @IdRes
        public static final int resId3224 = 3224;

        @IdRes
        public static final int resId3225 = 3225;

        @IdRes
        public static final int resId2905 = 2905;

        @IdRes
        public static final int resId3105 = 3105;

        @IdRes
        public static final int resId2872 = 2872;

        @IdRes
        public static final int resId2784 = 2784;

        @IdRes
        public static final int resId2846 = 2846;

        @IdRes
        public static final int resId2795 = 2795;

        @IdRes
        public static final int resId2873 = 2873;

        @IdRes
        public static final int resId2847 = 2847;

        @IdRes
        public static final int resId2989 = 2989;

        @IdRes
        public static final int resId2796 = 2796;

        @IdRes
        public static final int resId2874 = 2874;

        @IdRes
        public static final int resId2875 = 2875;

        @IdRes
        public static final int resId3049 = 3049;

        @IdRes
        public static final int resId2848 = 2848;

        @IdRes
        public static final int resId2990 = 2990;

        @IdRes
        public static final int resId3106 = 3106;

        @IdRes
        public static final int resId3050 = 3050;

        @IdRes
        public static final int resId3163 = 3163;

        @IdRes
        public static final int resId2876 = 2876;

        @IdRes
        public static final int resId2934 = 2934;

        @IdRes
        public static final int resId2906 = 2906;

        @IdRes
        public static final int resId2991 = 2991;

        @IdRes
        public static final int resId2935 = 2935;

        @IdRes
        public static final int resId3051 = 3051;

        @IdRes
        public static final int resId2936 = 2936;

        @IdRes
        public static final int resId3107 = 3107;

        @IdRes
        public static final int resId2992 = 2992;

        @IdRes
        public static final int resId3164 = 3164;

        @IdRes
        public static final int resId3108 = 3108;

        @IdRes
        public static final int resId3226 = 3226;

        @IdRes
        public static final int resId3165 = 3165;

        @IdRes
        public static final int resId3304 = 3304;

        @IdRes
        public static final int resId3052 = 3052;

        @IdRes
        public static final int resId3227 = 3227;

        @IdRes
        public static final int resId3166 = 3166;

        @IdRes
        public static final int resId2877 = 2877;

        @IdRes
        public static final int resId2937 = 2937;

        @IdRes
        public static final int resId3228 = 3228;

        @IdRes
        public static final int resId3305 = 3305;

        @IdRes
        public static final int resId2907 = 2907;

        @IdRes
        public static final int resId2993 = 2993;

        @IdRes
        public static final int resId3167 = 3167;

        @IdRes
        public static final int resId3168 = 3168;

        @IdRes
        public static final int resId2908 = 2908;

        @IdRes
        public static final int resId3229 = 3229;

        @IdRes
        public static final int resId3109 = 3109;

        @IdRes
        public static final int resId3169 = 3169;

        @IdRes
        public static final int resId2938 = 2938;

        @IdRes
        public static final int resId3230 = 3230;

        @IdRes
        public static final int resId3231 = 3231;

        @IdRes
        public static final int resId3110 = 3110;

        @IdRes
        public static final int resId3306 = 3306;

        @IdRes
        public static final int resId2797 = 2797;

        @IdRes
        public static final int resId3170 = 3170;

        @IdRes
        public static final int resId3307 = 3307;

        @IdRes
        public static final int resId3308 = 3308;

        @IdRes
        public static final int resId3232 = 3232;

        @IdRes
        public static final int resId3309 = 3309;

        @IdRes
        public static final int resId3233 = 3233;

        @IdRes
        public static final int resId2909 = 2909;

        @IdRes
        public static final int resId3053 = 3053;

        @IdRes
        public static final int resId3171 = 3171;

        @IdRes
        public static final int resId3172 = 3172;

        @IdRes
        public static final int resId3310 = 3310;

        @IdRes
        public static final int resId3234 = 3234;

        @IdRes
        public static final int resId2785 = 2785;

        @IdRes
        public static final int resId2826 = 2826;
    }
    /**
     * Integer values fill 3339 through 3376 with no gaps, which is 38 fields for 38 numbers. The
     * next free number above this block, 3377, is already the lowest layout value, so this block
     * cannot grow upward without overlapping layouts.
     */
    public static final class IntegerResources {
        /**
         * The first integer field listed is 3373, while the lowest integer value is 3339, declared
         * further down. As with layouts, position says nothing about value.
         */
        @IntegerRes
        public static final int integer3373 = 3373;
        @IntegerRes
        public static final int integer3374 = 3374;
        @IntegerRes
        public static final int integer3361 = 3361;
        @IntegerRes
        public static final int integer3344 = 3344;
        @IntegerRes
        public static final int integer3345 = 3345;
        @IntegerRes
        public static final int integer3346 = 3346;
        @IntegerRes
        public static final int integer3349 = 3349;
        @IntegerRes
        public static final int integer3350 = 3350;
        @IntegerRes
        public static final int integer3375 = 3375;
        @IntegerRes
        public static final int integer3376 = 3376;
        @IntegerRes
        public static final int integer3351 = 3351;
        @IntegerRes
        public static final int integer3352 = 3352;
        @IntegerRes
        public static final int integer3339 = 3339;
        @IntegerRes
        public static final int integer3340 = 3340;
        @IntegerRes
        public static final int integer3353 = 3353;
        @IntegerRes
        public static final int integer3354 = 3354;
        @IntegerRes
        public static final int integer3341 = 3341;
        @IntegerRes
        public static final int integer3342 = 3342;
        @IntegerRes
        public static final int integer3355 = 3355;
        @IntegerRes
        public static final int integer3347 = 3347;
        @IntegerRes
        public static final int integer3348 = 3348;
        @IntegerRes
        public static final int integer3362 = 3362;
        @IntegerRes
        public static final int integer3363 = 3363;
        @IntegerRes
        public static final int integer3356 = 3356;
        @IntegerRes
        public static final int integer3364 = 3364;
        @IntegerRes
        public static final int integer3343 = 3343;
        @IntegerRes
        public static final int integer3357 = 3357;
        @IntegerRes
        public static final int integer3358 = 3358;
        @IntegerRes
        public static final int integer3365 = 3365;
        @IntegerRes
        public static final int integer3366 = 3366;
        @IntegerRes
        public static final int integer3367 = 3367;
        @IntegerRes
        public static final int integer3368 = 3368;
        @IntegerRes
        public static final int integer3369 = 3369;
        @IntegerRes
        public static final int integer3359 = 3359;
        @IntegerRes
        public static final int integer3370 = 3370;
        @IntegerRes
        public static final int integer3371 = 3371;
        @IntegerRes
        public static final int integer3372 = 3372;
        @IntegerRes
        public static final int integer3360 = 3360;
    }
    /**
     * Layout values fill 3377 through 3557 with no gaps. That span holds 3557 - 3377 + 1 = 181
     * values, and the class declares 181 fields, so each number is used exactly once. A new layout
     * must take a number outside every range already in use; 3558 to 3560 already belong to menus
     * and plurals. Fields are not declared in numeric order, and that order has no effect on any
     * value.
     */
    public static final class LayoutResources {
        /**
         * Fields in this class are listed in a shuffled order rather than by value. Add new
         * entries anywhere, but pick the value by range, not by position.
         */
        @LayoutRes
        public static final int layout3523 = 3523;
        @LayoutRes
        public static final int layout3440 = 3440;
        @LayoutRes
        public static final int layout3524 = 3524;
        @LayoutRes
        public static final int layout3441 = 3441;
        @LayoutRes
        public static final int layout3552 = 3552;
        @LayoutRes
        public static final int layout3553 = 3553;
        @LayoutRes
        public static final int layout3554 = 3554;
        @LayoutRes
        public static final int layout3462 = 3462;
        @LayoutRes
        public static final int layout3555 = 3555;
        @LayoutRes
        public static final int layout3525 = 3525;
        @LayoutRes
        public static final int layout3556 = 3556;
        @LayoutRes
        public static final int layout3557 = 3557;
        @LayoutRes
        public static final int layout3442 = 3442;
        @LayoutRes
        public static final int layout3411 = 3411;
        @LayoutRes
        public static final int layout3412 = 3412;
        @LayoutRes
        public static final int layout3463 = 3463;
        @LayoutRes
        public static final int layout3526 = 3526;
        @LayoutRes
        public static final int layout3464 = 3464;
        @LayoutRes
        public static final int layout3399 = 3399;
        @LayoutRes
        public static final int layout3491 = 3491;
        @LayoutRes
        public static final int layout3382 = 3382;
        @LayoutRes
        public static final int layout3383 = 3383;
        @LayoutRes
        public static final int layout3384 = 3384;
        @LayoutRes
        public static final int layout3387 = 3387;
        @LayoutRes
        public static final int layout3388 = 3388;
        @LayoutRes
        public static final int layout3465 = 3465;
        @LayoutRes
        public static final int layout3466 = 3466;
        @LayoutRes
        public static final int layout3413 = 3413;
        @LayoutRes
        public static final int layout3414 = 3414;
        @LayoutRes
        public static final int layout3389 = 3389;
        @LayoutRes
        public static final int layout3390 = 3390;
        @LayoutRes
        public static final int layout3377 = 3377;
        @LayoutRes
        public static final int layout3378 = 3378;
        @LayoutRes
        public static final int layout3391 = 3391;
        @LayoutRes
        public static final int layout3392 = 3392;
        @LayoutRes
        public static final int layout3379 = 3379;
        @LayoutRes
        public static final int layout3380 = 3380;
        @LayoutRes
        public static final int layout3443 = 3443;
        @LayoutRes
        public static final int layout3393 = 3393;
        @LayoutRes
        public static final int layout3415 = 3415;
        @LayoutRes
        public static final int layout3467 = 3467;
        @LayoutRes
        public static final int layout3444 = 3444;
        @LayoutRes
        public static final int layout3468 = 3468;
        @LayoutRes
        public static final int layout3416 = 3416;
        @LayoutRes
        public static final int layout3385 = 3385;
        @LayoutRes
        public static final int layout3386 = 3386;
        @LayoutRes
        public static final int layout3527 = 3527;
        @LayoutRes
        public static final int layout3492 = 3492;
        @LayoutRes
        public static final int layout3493 = 3493;
        @LayoutRes
        public static final int layout3494 = 3494;
        @LayoutRes
        public static final int layout3495 = 3495;
        @LayoutRes
        public static final int layout3400 = 3400;
        @LayoutRes
        public static final int layout3528 = 3528;
        @LayoutRes
        public static final int layout3445 = 3445;
        @LayoutRes
        public static final int layout3484 = 3484;
        @LayoutRes
        public static final int layout3483 = 3483;
        @LayoutRes
        public static final int layout3529 = 3529;
        @LayoutRes
        public static final int layout3401 = 3401;
        @LayoutRes
        public static final int layout3425 = 3425;
        @LayoutRes
        public static final int layout3426 = 3426;
        @LayoutRes
        public static final int layout3530 = 3530;
        @LayoutRes
        public static final int layout3531 = 3531;
        @LayoutRes
        public static final int layout3532 = 3532;
        @LayoutRes
        public static final int layout3496 = 3496;
        @LayoutRes
        public static final int layout3533 = 3533;
        @LayoutRes
        public static final int layout3394 = 3394;
        @LayoutRes
        public static final int layout3402 = 3402;
        @LayoutRes
        public static final int layout3534 = 3534;
        @LayoutRes
        public static final int layout3417 = 3417;
        @LayoutRes
        public static final int layout3446 = 3446;
        @LayoutRes
        public static final int layout3535 = 3535;
        @LayoutRes
        public static final int layout3469 = 3469;
        @LayoutRes
        public static final int layout3536 = 3536;
        @LayoutRes
        public static final int layout3447 = 3447;
        @LayoutRes
        public static final int layout3448 = 3448;
        @LayoutRes
        public static final int layout3381 = 3381;
        @LayoutRes
        public static final int layout3427 = 3427;
        @LayoutRes
        public static final int layout3418 = 3418;
        @LayoutRes
        public static final int layout3428 = 3428;
        @LayoutRes
        public static final int layout3470 = 3470;
        @LayoutRes
        public static final int layout3419 = 3419;
        @LayoutRes
        public static final int layout3449 = 3449;
        @LayoutRes
        public static final int layout3537 = 3537;
        @LayoutRes
        public static final int layout3395 = 3395;
        @LayoutRes
        public static final int layout3396 = 3396;
        @LayoutRes
        public static final int layout3420 = 3420;
        @LayoutRes
        public static final int layout3429 = 3429;
        @LayoutRes
        public static final int layout3497 = 3497;
        @LayoutRes
        public static final int layout3421 = 3421;
        @LayoutRes
        public static final int layout3498 = 3498;
        @LayoutRes
        public static final int layout3499 = 3499;
        @LayoutRes
        public static final int layout3538 = 3538;
        @LayoutRes
        public static final int layout3450 = 3450;
        @LayoutRes
        public static final int layout3451 = 3451;
        @LayoutRes
        public static final int layout3471 = 3471;
        @LayoutRes
        public static final int layout3430 = 3430;
        @LayoutRes
        public static final int layout3500 = 3500;
        @LayoutRes
        public static final int layout3539 = 3539;
        @LayoutRes
        public static final int layout3501 = 3501;
        @LayoutRes
        public static final int layout3502 = 3502;
        @LayoutRes
        public static final int layout3472 = 3472;
        @LayoutRes
        public static final int layout3431 = 3431;
        @LayoutRes
        public static final int layout3432 = 3432;
        @LayoutRes
        public static final int layout3473 = 3473;
        @LayoutRes
        public static final int layout3474 = 3474;
        @LayoutRes
        public static final int layout3475 = 3475;
        @LayoutRes
        public static final int layout3503 = 3503;
        @LayoutRes
        public static final int layout3422 = 3422;
        @LayoutRes
        public static final int layout3476 = 3476;
        @LayoutRes
        public static final int layout3504 = 3504;
        @LayoutRes
        public static final int layout3477 = 3477;
        @LayoutRes
        public static final int layout3505 = 3505;
        @LayoutRes
        public static final int layout3540 = 3540;
        @LayoutRes
        public static final int layout3478 = 3478;
        @LayoutRes
        public static final int layout3452 = 3452;
        @LayoutRes
        public static final int layout3433 = 3433;
        @LayoutRes
        public static final int layout3479 = 3479;
        @LayoutRes
        public static final int layout3541 = 3541;
        @LayoutRes
        public static final int layout3542 = 3542;
        @LayoutRes
        public static final int layout3403 = 3403;
        @LayoutRes
        public static final int layout3434 = 3434;
        @LayoutRes
        public static final int layout3543 = 3543;
        @LayoutRes
        public static final int layout3435 = 3435;
        @LayoutRes
        public static final int layout3436 = 3436;
        @LayoutRes
        public static final int layout3480 = 3480;
        @LayoutRes
        public static final int layout3437 = 3437;
        @LayoutRes
        public static final int layout3453 = 3453;
        @LayoutRes
        public static final int layout3404 = 3404;
        @LayoutRes
        public static final int layout3544 = 3544;
        @LayoutRes
        public static final int layout3506 = 3506;
        @LayoutRes
        public static final int layout3454 = 3454;
        @LayoutRes
        public static final int layout3405 = 3405;
        @LayoutRes
        public static final int layout3423 = 3423;
        @LayoutRes
        public static final int layout3438 = 3438;
        @LayoutRes
        public static final int layout3507 = 3507;
        @LayoutRes
        public static final int layout3455 = 3455;
        @LayoutRes
        public static final int layout3456 = 3456;
        @LayoutRes
        public static final int layout3481 = 3481;
        @LayoutRes
        public static final int layout3406 = 3406;
        @LayoutRes
        public static final int layout3424 = 3424;
        @LayoutRes
        public static final int layout3508 = 3508;
        @LayoutRes
        public static final int layout3457 = 3457;
        @LayoutRes
        public static final int layout3482 = 3482;
        @LayoutRes
        public static final int layout3407 = 3407;
        @LayoutRes
        public static final int layout3509 = 3509;
        @LayoutRes
        public static final int layout3510 = 3510;
        @LayoutRes
        public static final int layout3511 = 3511;
        @LayoutRes
        public static final int layout3545 = 3545;
        @LayoutRes
        public static final int layout3512 = 3512;
        @LayoutRes
        public static final int layout3513 = 3513;
        @LayoutRes
        public static final int layout3546 = 3546;
        @LayoutRes
        public static final int layout3514 = 3514;
        @LayoutRes
        public static final int layout3515 = 3515;
        @LayoutRes
        public static final int layout3458 = 3458;
        @LayoutRes
        public static final int layout3516 = 3516;
        @LayoutRes
        public static final int layout3517 = 3517;
        @LayoutRes
        public static final int layout3518 = 3518;
        @LayoutRes
        public static final int layout3485 = 3485;
        @LayoutRes
        public static final int layout3397 = 3397;
        @LayoutRes
        public static final int layout3459 = 3459;
        @LayoutRes
        public static final int layout3408 = 3408;
        @LayoutRes
        public static final int layout3486 = 3486;
        @LayoutRes
        public static final int layout3460 = 3460;
        @LayoutRes
        public static final int layout3409 = 3409;
        @LayoutRes
        public static final int layout3487 = 3487;
        @LayoutRes
        public static final int layout3488 = 3488;
        @LayoutRes
        public static final int layout3461 = 3461;
        @LayoutRes
        public static final int layout3489 = 3489;
        @LayoutRes
        public static final int layout3547 = 3547;
        @LayoutRes
        public static final int layout3519 = 3519;
        @LayoutRes
        public static final int layout3548 = 3548;
        @LayoutRes
        public static final int layout3549 = 3549;
        @LayoutRes
        public static final int layout3490 = 3490;
        @LayoutRes
        public static final int layout3550 = 3550;
        @LayoutRes
        public static final int layout3520 = 3520;
        @LayoutRes
        public static final int layout3521 = 3521;
        @LayoutRes
        public static final int layout3551 = 3551;
        @LayoutRes
        public static final int layout3410 = 3410;
        @LayoutRes
        public static final int layout3522 = 3522;
        @LayoutRes
        public static final int layout3398 = 3398;
        /**
         * The highest layout value is 3557, declared at 50, not here at the end of the class.
         * Check the whole class before assuming which number is the largest.
         */
        @LayoutRes
        public static final int layout3439 = 3439;
    }
    /**
     * The two menu values, 3558 and 3559, sit between the top of the layout range (3557) and the
     * plurals value (3560). There is no spare number left between those neighbours.
     */
    public static final class MenuResources {
        @MenuRes
        public static final int menu3558 = 3558;
        @MenuRes
        public static final int menu3559 = 3559;
    }
    /**
     * This is the single plurals constant. At 3560 it is the highest value in the file, one above
     * the last menu value.
     */
    public static final class PluralsResources {
        @PluralsRes
        public static final int plurals3560 = 3560;
    }
  public static final class DimenIds {

    /**
     * The number is an id, not a size. dimen2400 does not mean 2400 pixels. Read the size through
     * Resources.getDimension for a float, getDimensionPixelSize for a rounded non-zero pixel
     * count, or getDimensionPixelOffset for a truncated one. Passing the id itself as a width or
     * margin would lay out with the id's value as the size.
     */
    @DimenRes public static final int dimen2400 = 2400;

    /**
     * As in DrawableIds, the name suffix equals the value, here 2401. Keep the two in step when
     * editing.
     */
    @DimenRes public static final int dimen2401 = 2401;

    @DimenRes public static final int dimen2338 = 2338;

    /**
     * Numbers are interleaved out of order; 2338 precedes 2221, which precedes 2339. Lookups that
     * expect ascending values, such as a binary search over the fields in declaration order, would
     * give wrong results.
     */
    @DimenRes public static final int dimen2221 = 2221;

    @DimenRes public static final int dimen2339 = 2339;

    @DimenRes public static final int dimen2222 = 2222;

    @DimenRes public static final int dimen2340 = 2340;

    @DimenRes public static final int dimen2341 = 2341;

    @DimenRes public static final int dimen2137 = 2137;

    @DimenRes public static final int dimen2054 = 2054;

    @DimenRes public static final int dimen2462 = 2462;

    @DimenRes public static final int dimen2463 = 2463;

    @DimenRes public static final int dimen2464 = 2464;

    @DimenRes public static final int dimen2223 = 2223;

    @DimenRes public static final int dimen2465 = 2465;

    @DimenRes public static final int dimen2224 = 2224;

    @DimenRes public static final int dimen2281 = 2281;

    @DimenRes public static final int dimen2466 = 2466;

    @DimenRes public static final int dimen2225 = 2225;

    @DimenRes public static final int dimen2226 = 2226;

    @DimenRes public static final int dimen2342 = 2342;

    @DimenRes public static final int dimen2227 = 2227;

    @DimenRes public static final int dimen2467 = 2467;

    @DimenRes public static final int dimen2228 = 2228;

    @DimenRes public static final int dimen2138 = 2138;

    @DimenRes public static final int dimen2229 = 2229;

    @DimenRes public static final int dimen2230 = 2230;

    @DimenRes public static final int dimen2282 = 2282;

    @DimenRes public static final int dimen2055 = 2055;

    @DimenRes public static final int dimen2231 = 2231;

    @DimenRes public static final int dimen2232 = 2232;

    @DimenRes public static final int dimen2468 = 2468;

    @DimenRes public static final int dimen2166 = 2166;

    @DimenRes public static final int dimen2343 = 2343;

    @DimenRes public static final int dimen2233 = 2233;

    @DimenRes public static final int dimen2167 = 2167;

    @DimenRes public static final int dimen2344 = 2344;

    @DimenRes public static final int dimen2283 = 2283;

    @DimenRes public static final int dimen2284 = 2284;

    @DimenRes public static final int dimen2168 = 2168;

    @DimenRes public static final int dimen2076 = 2076;

    @DimenRes public static final int dimen2169 = 2169;

    @DimenRes public static final int dimen2469 = 2469;

    @DimenRes public static final int dimen2345 = 2345;

    @DimenRes public static final int dimen2139 = 2139;

    @DimenRes public static final int dimen2285 = 2285;

    @DimenRes public static final int dimen2346 = 2346;

    @DimenRes public static final int dimen2286 = 2286;

    @DimenRes public static final int dimen2402 = 2402;

    @DimenRes public static final int dimen2170 = 2170;

    @DimenRes public static final int dimen2171 = 2171;

    @DimenRes public static final int dimen2403 = 2403;

    @DimenRes public static final int dimen2234 = 2234;

    @DimenRes public static final int dimen2470 = 2470;

    @DimenRes public static final int dimen2471 = 2471;

    @DimenRes public static final int dimen2404 = 2404;

    @DimenRes public static final int dimen2347 = 2347;

    @DimenRes public static final int dimen2348 = 2348;

    @DimenRes public static final int dimen2349 = 2349;

    @DimenRes public static final int dimen2350 = 2350;

    @DimenRes public static final int dimen2172 = 2172;

    @DimenRes public static final int dimen2173 = 2173;

    @DimenRes public static final int dimen2287 = 2287;

    @DimenRes public static final int dimen2056 = 2056;

    @DimenRes public static final int dimen2025 = 2025;

    @DimenRes public static final int dimen2026 = 2026;

    @DimenRes public static final int dimen2077 = 2077;

    @DimenRes public static final int dimen2140 = 2140;

    @DimenRes public static final int dimen2351 = 2351;

    @DimenRes public static final int dimen2078 = 2078;

    /**
     * dimen2013 and its neighbours show the same rule as the rest of the class. Each id is used
     * directly as an int with no wrapper, so a mistyped number still compiles. Only lint or a
     * failed resource lookup will reveal it.
     */
    @DimenRes public static final int dimen2013 = 2013;

    @DimenRes public static final int dimen2105 = 2105;

    @DimenRes public static final int dimen1996 = 1996;

    @DimenRes public static final int dimen1997 = 1997;

    @DimenRes public static final int dimen1998 = 1998;

    @DimenRes public static final int dimen2001 = 2001;

    @DimenRes public static final int dimen2002 = 2002;

    @DimenRes public static final int dimen2079 = 2079;

    @DimenRes public static final int dimen2080 = 2080;

    @DimenRes public static final int dimen2027 = 2027;

    @DimenRes public static final int dimen2028 = 2028;

    @DimenRes public static final int dimen2003 = 2003;

    @DimenRes public static final int dimen2004 = 2004;

    /**
     * 1991 is the smallest value in DimenIds. The dimen numbers in this class run from 1991 to
     * 2480.
     */
    @DimenRes public static final int dimen1991 = 1991;

    @DimenRes public static final int dimen1992 = 1992;

    @DimenRes public static final int dimen2005 = 2005;

    @DimenRes public static final int dimen2006 = 2006;

    @DimenRes public static final int dimen1993 = 1993;

    @DimenRes public static final int dimen1994 = 1994;

    @DimenRes public static final int dimen2057 = 2057;

    @DimenRes public static final int dimen2007 = 2007;

    @DimenRes public static final int dimen2288 = 2288;

    @DimenRes public static final int dimen2029 = 2029;

    @DimenRes public static final int dimen2081 = 2081;

    @DimenRes public static final int dimen2058 = 2058;

    @DimenRes public static final int dimen2082 = 2082;

    @DimenRes public static final int dimen2030 = 2030;

    @DimenRes public static final int dimen1999 = 1999;

    @DimenRes public static final int dimen2352 = 2352;

    @DimenRes public static final int dimen2353 = 2353;

    @DimenRes public static final int dimen2405 = 2405;

    @DimenRes public static final int dimen2472 = 2472;

    @DimenRes public static final int dimen2174 = 2174;

    @DimenRes public static final int dimen2235 = 2235;

    /**
     * dimen2000 is a resource id like every other field here. Its round value carries no special
     * meaning to the code in this class.
     */
    @DimenRes public static final int dimen2000 = 2000;

    @DimenRes public static final int dimen2406 = 2406;

    @DimenRes public static final int dimen2354 = 2354;

    @DimenRes public static final int dimen2141 = 2141;

    @DimenRes public static final int dimen2407 = 2407;

    @DimenRes public static final int dimen2473 = 2473;

    @DimenRes public static final int dimen2289 = 2289;

    @DimenRes public static final int dimen2290 = 2290;

    @DimenRes public static final int dimen2474 = 2474;

    @DimenRes public static final int dimen2106 = 2106;

    @DimenRes public static final int dimen2175 = 2175;

    @DimenRes public static final int dimen2291 = 2291;

    @DimenRes public static final int dimen2355 = 2355;

    @DimenRes public static final int dimen2176 = 2176;

    @DimenRes public static final int dimen2292 = 2292;

    @DimenRes public static final int dimen2293 = 2293;

    @DimenRes public static final int dimen2294 = 2294;

    @DimenRes public static final int dimen2408 = 2408;

    @DimenRes public static final int dimen2409 = 2409;

    @DimenRes public static final int dimen2107 = 2107;

    @DimenRes public static final int dimen2108 = 2108;

    @DimenRes public static final int dimen2295 = 2295;

    @DimenRes public static final int dimen2475 = 2475;

    @DimenRes public static final int dimen2476 = 2476;

    @DimenRes public static final int dimen2296 = 2296;

    @DimenRes public static final int dimen2477 = 2477;

    @DimenRes public static final int dimen2478 = 2478;

    @DimenRes public static final int dimen2479 = 2479;

    @DimenRes public static final int dimen2109 = 2109;

    /**
     * 2480 is the largest value in DimenIds. A new dimen numbered 2509 or above would overlap
     * numbers already used in DrawableIds.
     */
    @DimenRes public static final int dimen2480 = 2480;

    @DimenRes public static final int dimen2014 = 2014;

    @DimenRes public static final int dimen2410 = 2410;

    /**
     * A new entry here must keep a name that matches its value and must not repeat a number
     * already in this class. A duplicate would clash in any switch that uses both names as case
     * labels.
     */
    @DimenRes public static final int dimen2142 = 2142;

    /**
     * This is the lowest dimen value. The next one is 2008, so 1996 to 2007 have no constant here.
     */
    @DimenRes public static final int dimen1995 = 1995;

    @DimenRes public static final int dimen2008 = 2008;

    @DimenRes public static final int dimen2009 = 2009;

    @DimenRes public static final int dimen2010 = 2010;

    @DimenRes public static final int dimen2011 = 2011;

    @DimenRes public static final int dimen2012 = 2012;

    @DimenRes public static final int dimen2015 = 2015;

    @DimenRes public static final int dimen2016 = 2016;

    @DimenRes public static final int dimen2017 = 2017;

    @DimenRes public static final int dimen2018 = 2018;

    @DimenRes public static final int dimen2019 = 2019;

    @DimenRes public static final int dimen2020 = 2020;

    @DimenRes public static final int dimen2021 = 2021;

    @DimenRes public static final int dimen2022 = 2022;

    @DimenRes public static final int dimen2023 = 2023;

    @DimenRes public static final int dimen2024 = 2024;

    /**
     * The sequence skips 2025 to 2030. A missing number means there is no field for it. It does
     * not mean the neighbouring values were shifted.
     */
    @DimenRes public static final int dimen2031 = 2031;

    @DimenRes public static final int dimen2032 = 2032;

    @DimenRes public static final int dimen2033 = 2033;

    @DimenRes public static final int dimen2034 = 2034;

    @DimenRes public static final int dimen2035 = 2035;

    @DimenRes public static final int dimen2036 = 2036;

    @DimenRes public static final int dimen2037 = 2037;

    @DimenRes public static final int dimen2038 = 2038;

    @DimenRes public static final int dimen2039 = 2039;

    @DimenRes public static final int dimen2040 = 2040;

    @DimenRes public static final int dimen2041 = 2041;

    @DimenRes public static final int dimen2042 = 2042;

    @DimenRes public static final int dimen2043 = 2043;

    @DimenRes public static final int dimen2044 = 2044;

    @DimenRes public static final int dimen2045 = 2045;

    @DimenRes public static final int dimen2046 = 2046;

    @DimenRes public static final int dimen2047 = 2047;

    @DimenRes public static final int dimen2048 = 2048;

    @DimenRes public static final int dimen2049 = 2049;

    @DimenRes public static final int dimen2050 = 2050;

    @DimenRes public static final int dimen2051 = 2051;

    @DimenRes public static final int dimen2052 = 2052;

    @DimenRes public static final int dimen2053 = 2053;

    /**
     * The values 2054 to 2058 are skipped here.
     */
    @DimenRes public static final int dimen2059 = 2059;

    @DimenRes public static final int dimen2060 = 2060;

    @DimenRes public static final int dimen2061 = 2061;

    @DimenRes public static final int dimen2062 = 2062;

    @DimenRes public static final int dimen2063 = 2063;

    @DimenRes public static final int dimen2064 = 2064;

    @DimenRes public static final int dimen2065 = 2065;

    @DimenRes public static final int dimen2066 = 2066;

    @DimenRes public static final int dimen2067 = 2067;

    @DimenRes public static final int dimen2068 = 2068;

    @DimenRes public static final int dimen2069 = 2069;

    @DimenRes public static final int dimen2070 = 2070;

    @DimenRes public static final int dimen2071 = 2071;

    @DimenRes public static final int dimen2072 = 2072;

    @DimenRes public static final int dimen2073 = 2073;

    @DimenRes public static final int dimen2074 = 2074;

    @DimenRes public static final int dimen2075 = 2075;

    /**
     * The values 2076 to 2082 are skipped here.
     */
    @DimenRes public static final int dimen2083 = 2083;

    @DimenRes public static final int dimen2084 = 2084;

    @DimenRes public static final int dimen2085 = 2085;

    @DimenRes public static final int dimen2086 = 2086;

    @DimenRes public static final int dimen2087 = 2087;

    @DimenRes public static final int dimen2088 = 2088;

    @DimenRes public static final int dimen2089 = 2089;

    @DimenRes public static final int dimen2090 = 2090;

    @DimenRes public static final int dimen2091 = 2091;

    @DimenRes public static final int dimen2092 = 2092;

    @DimenRes public static final int dimen2093 = 2093;

    @DimenRes public static final int dimen2094 = 2094;

    @DimenRes public static final int dimen2095 = 2095;

    @DimenRes public static final int dimen2096 = 2096;

    @DimenRes public static final int dimen2097 = 2097;

    @DimenRes public static final int dimen2098 = 2098;

    @DimenRes public static final int dimen2099 = 2099;

    @DimenRes public static final int dimen2100 = 2100;

    @DimenRes public static final int dimen2101 = 2101;

    @DimenRes public static final int dimen2102 = 2102;

    @DimenRes public static final int dimen2103 = 2103;

    @DimenRes public static final int dimen2104 = 2104;

    /**
     * The values 2105 to 2109 are skipped here.
     */
    @DimenRes public static final int dimen2110 = 2110;

    @DimenRes public static final int dimen2111 = 2111;

    @DimenRes public static final int dimen2112 = 2112;

    @DimenRes public static final int dimen2113 = 2113;

    @DimenRes public static final int dimen2114 = 2114;

    @DimenRes public static final int dimen2115 = 2115;

    @DimenRes public static final int dimen2116 = 2116;

    @DimenRes public static final int dimen2117 = 2117;

    @DimenRes public static final int dimen2118 = 2118;

    @DimenRes public static final int dimen2119 = 2119;

    @DimenRes public static final int dimen2120 = 2120;

    @DimenRes public static final int dimen2121 = 2121;

    @DimenRes public static final int dimen2122 = 2122;

    @DimenRes public static final int dimen2123 = 2123;

    @DimenRes public static final int dimen2124 = 2124;

    @DimenRes public static final int dimen2125 = 2125;

    @DimenRes public static final int dimen2126 = 2126;

    @DimenRes public static final int dimen2127 = 2127;

    @DimenRes public static final int dimen2128 = 2128;

    @DimenRes public static final int dimen2129 = 2129;

    @DimenRes public static final int dimen2130 = 2130;

    @DimenRes public static final int dimen2131 = 2131;

    @DimenRes public static final int dimen2132 = 2132;

    @DimenRes public static final int dimen2133 = 2133;

    @DimenRes public static final int dimen2134 = 2134;

    @DimenRes public static final int dimen2135 = 2135;

    @DimenRes public static final int dimen2136 = 2136;

    /**
     * The values 2137 to 2142 are skipped here.
     */
    @DimenRes public static final int dimen2143 = 2143;

    @DimenRes public static final int dimen2144 = 2144;

    @DimenRes public static final int dimen2145 = 2145;

    @DimenRes public static final int dimen2146 = 2146;

    @DimenRes public static final int dimen2147 = 2147;

    @DimenRes public static final int dimen2148 = 2148;

    @DimenRes public static final int dimen2149 = 2149;

    @DimenRes public static final int dimen2150 = 2150;

    @DimenRes public static final int dimen2151 = 2151;

    @DimenRes public static final int dimen2152 = 2152;

    @DimenRes public static final int dimen2153 = 2153;

    @DimenRes public static final int dimen2154 = 2154;

    @DimenRes public static final int dimen2155 = 2155;

    @DimenRes public static final int dimen2156 = 2156;

    @DimenRes public static final int dimen2157 = 2157;

    @DimenRes public static final int dimen2158 = 2158;

    @DimenRes public static final int dimen2159 = 2159;

    @DimenRes public static final int dimen2160 = 2160;

    @DimenRes public static final int dimen2161 = 2161;

    @DimenRes public static final int dimen2162 = 2162;

    @DimenRes public static final int dimen2163 = 2163;

    @DimenRes public static final int dimen2164 = 2164;

    @DimenRes public static final int dimen2165 = 2165;

    /**
     * The values 2166 to 2176 are skipped here.
     */
    @DimenRes public static final int dimen2177 = 2177;

    @DimenRes public static final int dimen2178 = 2178;

    @DimenRes public static final int dimen2179 = 2179;

    @DimenRes public static final int dimen2180 = 2180;

    @DimenRes public static final int dimen2181 = 2181;

    @DimenRes public static final int dimen2182 = 2182;

    @DimenRes public static final int dimen2183 = 2183;

    @DimenRes public static final int dimen2184 = 2184;

    @DimenRes public static final int dimen2185 = 2185;

    @DimenRes public static final int dimen2186 = 2186;

    @DimenRes public static final int dimen2187 = 2187;

    @DimenRes public static final int dimen2188 = 2188;

    @DimenRes public static final int dimen2189 = 2189;

    @DimenRes public static final int dimen2190 = 2190;

    @DimenRes public static final int dimen2191 = 2191;

    @DimenRes public static final int dimen2192 = 2192;

    @DimenRes public static final int dimen2193 = 2193;

    @DimenRes public static final int dimen2194 = 2194;

    @DimenRes public static final int dimen2195 = 2195;

    @DimenRes public static final int dimen2196 = 2196;

    @DimenRes public static final int dimen2197 = 2197;

    @DimenRes public static final int dimen2198 = 2198;

    @DimenRes public static final int dimen2199 = 2199;

    @DimenRes public static final int dimen2200 = 2200;

    @DimenRes public static final int dimen2201 = 2201;

    @DimenRes public static final int dimen2202 = 2202;

    @DimenRes public static final int dimen2203 = 2203;

    @DimenRes public static final int dimen2204 = 2204;

    @DimenRes public static final int dimen2205 = 2205;

    @DimenRes public static final int dimen2206 = 2206;

    @DimenRes public static final int dimen2207 = 2207;

    @DimenRes public static final int dimen2208 = 2208;

    @DimenRes public static final int dimen2209 = 2209;

    @DimenRes public static final int dimen2210 = 2210;

    @DimenRes public static final int dimen2211 = 2211;

    @DimenRes public static final int dimen2212 = 2212;

    @DimenRes public static final int dimen2213 = 2213;

    @DimenRes public static final int dimen2214 = 2214;

    @DimenRes public static final int dimen2215 = 2215;

    @DimenRes public static final int dimen2216 = 2216;

    @DimenRes public static final int dimen2217 = 2217;

    @DimenRes public static final int dimen2218 = 2218;

    @DimenRes public static final int dimen2219 = 2219;

    @DimenRes public static final int dimen2220 = 2220;

    /**
     * The values 2221 to 2235 are skipped here.
     */
    @DimenRes public static final int dimen2236 = 2236;

    @DimenRes public static final int dimen2237 = 2237;

    @DimenRes public static final int dimen2238 = 2238;

    @DimenRes public static final int dimen2239 = 2239;

    @DimenRes public static final int dimen2240 = 2240;

    @DimenRes public static final int dimen2241 = 2241;

    @DimenRes public static final int dimen2242 = 2242;

    @DimenRes public static final int dimen2243 = 2243;

    @DimenRes public static final int dimen2244 = 2244;

    @DimenRes public static final int dimen2245 = 2245;

    @DimenRes public static final int dimen2246 = 2246;

    @DimenRes public static final int dimen2247 = 2247;

    @DimenRes public static final int dimen2248 = 2248;

    @DimenRes public static final int dimen2249 = 2249;

    @DimenRes public static final int dimen2250 = 2250;

    @DimenRes public static final int dimen2251 = 2251;

    @DimenRes public static final int dimen2252 = 2252;

    @DimenRes public static final int dimen2253 = 2253;

    @DimenRes public static final int dimen2254 = 2254;

    @DimenRes public static final int dimen2255 = 2255;

    @DimenRes public static final int dimen2256 = 2256;

    @DimenRes public static final int dimen2257 = 2257;

    @DimenRes public static final int dimen2258 = 2258;

    @DimenRes public static final int dimen2259 = 2259;

    @DimenRes public static final int dimen2260 = 2260;

    @DimenRes public static final int dimen2261 = 2261;

    @DimenRes public static final int dimen2262 = 2262;

    @DimenRes public static final int dimen2263 = 2263;

    @DimenRes public static final int dimen2264 = 2264;

    @DimenRes public static final int dimen2265 = 2265;

    @DimenRes public static final int dimen2266 = 2266;

    @DimenRes public static final int dimen2267 = 2267;

    @DimenRes public static final int dimen2268 = 2268;

    @DimenRes public static final int dimen2269 = 2269;

    @DimenRes public static final int dimen2270 = 2270;

    @DimenRes public static final int dimen2271 = 2271;

    @DimenRes public static final int dimen2272 = 2272;

    @DimenRes public static final int dimen2273 = 2273;

    @DimenRes public static final int dimen2274 = 2274;

    @DimenRes public static final int dimen2275 = 2275;

    @DimenRes public static final int dimen2276 = 2276;

    @DimenRes public static final int dimen2277 = 2277;

    @DimenRes public static final int dimen2278 = 2278;

    @DimenRes public static final int dimen2279 = 2279;

    @DimenRes public static final int dimen2280 = 2280;

    /**
     * The values 2281 to 2296 are skipped here.
     */
    @DimenRes public static final int dimen2297 = 2297;

    @DimenRes public static final int dimen2298 = 2298;

    @DimenRes public static final int dimen2299 = 2299;

    @DimenRes public static final int dimen2300 = 2300;

    @DimenRes public static final int dimen2301 = 2301;

    @DimenRes public static final int dimen2302 = 2302;

    @DimenRes public static final int dimen2303 = 2303;

    @DimenRes public static final int dimen2304 = 2304;

    @DimenRes public static final int dimen2305 = 2305;

    @DimenRes public static final int dimen2306 = 2306;

    @DimenRes public static final int dimen2307 = 2307;

    @DimenRes public static final int dimen2308 = 2308;

    @DimenRes public static final int dimen2309 = 2309;

    @DimenRes public static final int dimen2310 = 2310;

    @DimenRes public static final int dimen2311 = 2311;

    @DimenRes public static final int dimen2312 = 2312;

    @DimenRes public static final int dimen2313 = 2313;

    @DimenRes public static final int dimen2314 = 2314;

    @DimenRes public static final int dimen2315 = 2315;

    @DimenRes public static final int dimen2316 = 2316;

    @DimenRes public static final int dimen2317 = 2317;

    @DimenRes public static final int dimen2318 = 2318;

    @DimenRes public static final int dimen2319 = 2319;

    @DimenRes public static final int dimen2320 = 2320;

    @DimenRes public static final int dimen2321 = 2321;

    @DimenRes public static final int dimen2322 = 2322;

    @DimenRes public static final int dimen2323 = 2323;

    @DimenRes public static final int dimen2324 = 2324;

    @DimenRes public static final int dimen2325 = 2325;

    @DimenRes public static final int dimen2326 = 2326;

    @DimenRes public static final int dimen2327 = 2327;

    @DimenRes public static final int dimen2328 = 2328;

    @DimenRes public static final int dimen2329 = 2329;

    @DimenRes public static final int dimen2330 = 2330;

    @DimenRes public static final int dimen2331 = 2331;

    @DimenRes public static final int dimen2332 = 2332;

    @DimenRes public static final int dimen2333 = 2333;

    @DimenRes public static final int dimen2334 = 2334;

    @DimenRes public static final int dimen2335 = 2335;

    @DimenRes public static final int dimen2336 = 2336;

    @DimenRes public static final int dimen2337 = 2337;

    /**
     * The values 2338 to 2355 are skipped here.
     */
    @DimenRes public static final int dimen2356 = 2356;

    @DimenRes public static final int dimen2357 = 2357;

    @DimenRes public static final int dimen2358 = 2358;

    @DimenRes public static final int dimen2359 = 2359;

    @DimenRes public static final int dimen2360 = 2360;

    @DimenRes public static final int dimen2361 = 2361;

    @DimenRes public static final int dimen2362 = 2362;

    @DimenRes public static final int dimen2363 = 2363;

    @DimenRes public static final int dimen2364 = 2364;

    @DimenRes public static final int dimen2365 = 2365;

    @DimenRes public static final int dimen2366 = 2366;

    @DimenRes public static final int dimen2367 = 2367;

    @DimenRes public static final int dimen2368 = 2368;

    @DimenRes public static final int dimen2369 = 2369;

    @DimenRes public static final int dimen2370 = 2370;

    @DimenRes public static final int dimen2371 = 2371;

    @DimenRes public static final int dimen2372 = 2372;

    @DimenRes public static final int dimen2373 = 2373;

    @DimenRes public static final int dimen2374 = 2374;

    @DimenRes public static final int dimen2375 = 2375;

    @DimenRes public static final int dimen2376 = 2376;

    @DimenRes public static final int dimen2377 = 2377;

    @DimenRes public static final int dimen2378 = 2378;

    @DimenRes public static final int dimen2379 = 2379;

    @DimenRes public static final int dimen2380 = 2380;

    @DimenRes public static final int dimen2381 = 2381;

    @DimenRes public static final int dimen2382 = 2382;

    @DimenRes public static final int dimen2383 = 2383;

    @DimenRes public static final int dimen2384 = 2384;

    @DimenRes public static final int dimen2385 = 2385;

    @DimenRes public static final int dimen2386 = 2386;

    @DimenRes public static final int dimen2387 = 2387;

    @DimenRes public static final int dimen2388 = 2388;

    @DimenRes public static final int dimen2389 = 2389;

    @DimenRes public static final int dimen2390 = 2390;

    @DimenRes public static final int dimen2391 = 2391;

    @DimenRes public static final int dimen2392 = 2392;

    @DimenRes public static final int dimen2393 = 2393;

    @DimenRes public static final int dimen2394 = 2394;

    @DimenRes public static final int dimen2395 = 2395;

    @DimenRes public static final int dimen2396 = 2396;

    @DimenRes public static final int dimen2397 = 2397;

    @DimenRes public static final int dimen2398 = 2398;

    @DimenRes public static final int dimen2399 = 2399;

    /**
     * The values 2400 to 2410 are skipped here.
     */
    @DimenRes public static final int dimen2411 = 2411;

    @DimenRes public static final int dimen2412 = 2412;

    @DimenRes public static final int dimen2413 = 2413;

    @DimenRes public static final int dimen2414 = 2414;

    @DimenRes public static final int dimen2415 = 2415;

    @DimenRes public static final int dimen2416 = 2416;

    @DimenRes public static final int dimen2417 = 2417;

    @DimenRes public static final int dimen2418 = 2418;

    @DimenRes public static final int dimen2419 = 2419;

    @DimenRes public static final int dimen2420 = 2420;

    @DimenRes public static final int dimen2421 = 2421;

    @DimenRes public static final int dimen2422 = 2422;

    @DimenRes public static final int dimen2423 = 2423;

    @DimenRes public static final int dimen2424 = 2424;

    @DimenRes public static final int dimen2425 = 2425;

    @DimenRes public static final int dimen2426 = 2426;

    @DimenRes public static final int dimen2427 = 2427;

    @DimenRes public static final int dimen2428 = 2428;

    @DimenRes public static final int dimen2429 = 2429;

    @DimenRes public static final int dimen2430 = 2430;

    @DimenRes public static final int dimen2431 = 2431;

    @DimenRes public static final int dimen2432 = 2432;

    @DimenRes public static final int dimen2433 = 2433;

    @DimenRes public static final int dimen2434 = 2434;

    @DimenRes public static final int dimen2435 = 2435;

    @DimenRes public static final int dimen2436 = 2436;

    @DimenRes public static final int dimen2437 = 2437;

    @DimenRes public static final int dimen2438 = 2438;

    @DimenRes public static final int dimen2439 = 2439;

    @DimenRes public static final int dimen2440 = 2440;

    @DimenRes public static final int dimen2441 = 2441;

    @DimenRes public static final int dimen2442 = 2442;

    @DimenRes public static final int dimen2443 = 2443;

    @DimenRes public static final int dimen2444 = 2444;

    @DimenRes public static final int dimen2445 = 2445;

    @DimenRes public static final int dimen2446 = 2446;

    @DimenRes public static final int dimen2447 = 2447;

    @DimenRes public static final int dimen2448 = 2448;

    @DimenRes public static final int dimen2449 = 2449;

    @DimenRes public static final int dimen2450 = 2450;

    @DimenRes public static final int dimen2451 = 2451;

    @DimenRes public static final int dimen2452 = 2452;

    @DimenRes public static final int dimen2453 = 2453;

    @DimenRes public static final int dimen2454 = 2454;

    @DimenRes public static final int dimen2455 = 2455;

    @DimenRes public static final int dimen2456 = 2456;

    @DimenRes public static final int dimen2457 = 2457;

    @DimenRes public static final int dimen2458 = 2458;

    @DimenRes public static final int dimen2459 = 2459;

    @DimenRes public static final int dimen2460 = 2460;

    @DimenRes public static final int dimen2461 = 2461;

    /**
     * The values 2462 to 2480 are skipped here.
     */
    @DimenRes public static final int dimen2481 = 2481;

    @DimenRes public static final int dimen2482 = 2482;

    @DimenRes public static final int dimen2483 = 2483;

    @DimenRes public static final int dimen2484 = 2484;

    @DimenRes public static final int dimen2485 = 2485;

    @DimenRes public static final int dimen2486 = 2486;

    @DimenRes public static final int dimen2487 = 2487;

    @DimenRes public static final int dimen2488 = 2488;

    @DimenRes public static final int dimen2489 = 2489;

    @DimenRes public static final int dimen2490 = 2490;

    @DimenRes public static final int dimen2491 = 2491;

    @DimenRes public static final int dimen2492 = 2492;

    @DimenRes public static final int dimen2493 = 2493;

    @DimenRes public static final int dimen2494 = 2494;

    @DimenRes public static final int dimen2495 = 2495;

    @DimenRes public static final int dimen2496 = 2496;

    @DimenRes public static final int dimen2497 = 2497;

    @DimenRes public static final int dimen2498 = 2498;

    @DimenRes public static final int dimen2499 = 2499;

    @DimenRes public static final int dimen2500 = 2500;

    @DimenRes public static final int dimen2501 = 2501;

    @DimenRes public static final int dimen2502 = 2502;

    @DimenRes public static final int dimen2503 = 2503;

    @DimenRes public static final int dimen2504 = 2504;

    @DimenRes public static final int dimen2505 = 2505;

    @DimenRes public static final int dimen2506 = 2506;

    @DimenRes public static final int dimen2507 = 2507;

    /**
     * This is the highest dimen value. A new constant that follows the same pattern would take a
     * number above 2508, with a name that carries the same number.
     */
    @DimenRes public static final int dimen2508 = 2508;
  }
  public static final class DrawableIds {

    /**
     * Each field name ends with its own value, as in drawable2739 = 2739. Code that builds or
     * searches for a name from a number relies on the two matching. Change a value only together
     * with its name.
     */
    @DrawableRes public static final int drawable2739 = 2739;

    /**
     * Fields are not in numeric order; 2740 is followed by 2655 and then 2572. Nothing may assume
     * that neighbouring fields hold neighbouring numbers. Reordering or sorting the declarations
     * changes no value and no behaviour, since constants have no initialisation-order dependency.
     */
    @DrawableRes public static final int drawable2740 = 2740;

    /**
     * Because these are constant expressions, callers can use them as case labels in a switch.
     * Turning any field into a non-final or computed value would break those labels at compile
     * time.
     */
    @DrawableRes public static final int drawable2655 = 2655;

    @DrawableRes public static final int drawable2572 = 2572;

    @DrawableRes public static final int drawable2741 = 2741;

    @DrawableRes public static final int drawable2742 = 2742;

    @DrawableRes public static final int drawable2743 = 2743;

    @DrawableRes public static final int drawable2744 = 2744;

    @DrawableRes public static final int drawable2745 = 2745;

    @DrawableRes public static final int drawable2746 = 2746;

    @DrawableRes public static final int drawable2656 = 2656;

    @DrawableRes public static final int drawable2747 = 2747;

    @DrawableRes public static final int drawable2748 = 2748;

    @DrawableRes public static final int drawable2573 = 2573;

    @DrawableRes public static final int drawable2749 = 2749;

    @DrawableRes public static final int drawable2750 = 2750;

    @DrawableRes public static final int drawable2684 = 2684;

    @DrawableRes public static final int drawable2751 = 2751;

    @DrawableRes public static final int drawable2685 = 2685;

    @DrawableRes public static final int drawable2686 = 2686;

    @DrawableRes public static final int drawable2594 = 2594;

    @DrawableRes public static final int drawable2687 = 2687;

    @DrawableRes public static final int drawable2657 = 2657;

    @DrawableRes public static final int drawable2688 = 2688;

    @DrawableRes public static final int drawable2689 = 2689;

    @DrawableRes public static final int drawable2752 = 2752;

    @DrawableRes public static final int drawable2690 = 2690;

    @DrawableRes public static final int drawable2691 = 2691;

    @DrawableRes public static final int drawable2574 = 2574;

    @DrawableRes public static final int drawable2543 = 2543;

    @DrawableRes public static final int drawable2544 = 2544;

    @DrawableRes public static final int drawable2595 = 2595;

    @DrawableRes public static final int drawable2658 = 2658;

    @DrawableRes public static final int drawable2596 = 2596;

    @DrawableRes public static final int drawable2531 = 2531;

    @DrawableRes public static final int drawable2623 = 2623;

    @DrawableRes public static final int drawable2514 = 2514;

    @DrawableRes public static final int drawable2515 = 2515;

    @DrawableRes public static final int drawable2516 = 2516;

    @DrawableRes public static final int drawable2519 = 2519;

    @DrawableRes public static final int drawable2520 = 2520;

    @DrawableRes public static final int drawable2597 = 2597;

    @DrawableRes public static final int drawable2598 = 2598;

    @DrawableRes public static final int drawable2545 = 2545;

    @DrawableRes public static final int drawable2546 = 2546;

    @DrawableRes public static final int drawable2521 = 2521;

    @DrawableRes public static final int drawable2522 = 2522;

    /**
     * 2509 is the smallest value in DrawableIds. All drawable values here lie at or above it,
     * above the largest DimenIds value of 2480. A number therefore never appears in both classes.
     */
    @DrawableRes public static final int drawable2509 = 2509;

    @DrawableRes public static final int drawable2510 = 2510;

    @DrawableRes public static final int drawable2523 = 2523;

    @DrawableRes public static final int drawable2524 = 2524;

    @DrawableRes public static final int drawable2511 = 2511;

    @DrawableRes public static final int drawable2512 = 2512;

    @DrawableRes public static final int drawable2575 = 2575;

    @DrawableRes public static final int drawable2525 = 2525;

    @DrawableRes public static final int drawable2547 = 2547;

    @DrawableRes public static final int drawable2599 = 2599;

    @DrawableRes public static final int drawable2576 = 2576;

    @DrawableRes public static final int drawable2600 = 2600;

    @DrawableRes public static final int drawable2548 = 2548;

    @DrawableRes public static final int drawable2517 = 2517;

    @DrawableRes public static final int drawable2692 = 2692;

    @DrawableRes public static final int drawable2753 = 2753;

    @DrawableRes public static final int drawable2518 = 2518;

    @DrawableRes public static final int drawable2659 = 2659;

    @DrawableRes public static final int drawable2624 = 2624;

    @DrawableRes public static final int drawable2693 = 2693;

    @DrawableRes public static final int drawable2694 = 2694;

    @DrawableRes public static final int drawable2625 = 2625;

    @DrawableRes public static final int drawable2626 = 2626;

    @DrawableRes public static final int drawable2627 = 2627;

    @DrawableRes public static final int drawable2532 = 2532;

    @DrawableRes public static final int drawable2660 = 2660;

    @DrawableRes public static final int drawable2724 = 2724;

    @DrawableRes public static final int drawable2754 = 2754;

    @DrawableRes public static final int drawable2577 = 2577;

    @DrawableRes public static final int drawable2616 = 2616;

    @DrawableRes public static final int drawable2615 = 2615;

    @DrawableRes public static final int drawable2661 = 2661;

    @DrawableRes public static final int drawable2725 = 2725;

    @DrawableRes public static final int drawable2533 = 2533;

    @DrawableRes public static final int drawable2557 = 2557;

    @DrawableRes public static final int drawable2558 = 2558;

    @DrawableRes public static final int drawable2662 = 2662;

    @DrawableRes public static final int drawable2663 = 2663;

    @DrawableRes public static final int drawable2726 = 2726;

    @DrawableRes public static final int drawable2664 = 2664;

    @DrawableRes public static final int drawable2727 = 2727;

    @DrawableRes public static final int drawable2755 = 2755;

    @DrawableRes public static final int drawable2628 = 2628;

    @DrawableRes public static final int drawable2665 = 2665;

    @DrawableRes public static final int drawable2695 = 2695;

    @DrawableRes public static final int drawable2526 = 2526;

    @DrawableRes public static final int drawable2534 = 2534;

    @DrawableRes public static final int drawable2696 = 2696;

    @DrawableRes public static final int drawable2756 = 2756;

    @DrawableRes public static final int drawable2757 = 2757;

    @DrawableRes public static final int drawable2666 = 2666;

    @DrawableRes public static final int drawable2758 = 2758;

    @DrawableRes public static final int drawable2549 = 2549;

    @DrawableRes public static final int drawable2578 = 2578;

    @DrawableRes public static final int drawable2697 = 2697;

    @DrawableRes public static final int drawable2667 = 2667;

    @DrawableRes public static final int drawable2601 = 2601;

    @DrawableRes public static final int drawable2759 = 2759;

    @DrawableRes public static final int drawable2698 = 2698;

    @DrawableRes public static final int drawable2699 = 2699;

    @DrawableRes public static final int drawable2760 = 2760;

    @DrawableRes public static final int drawable2668 = 2668;

    @DrawableRes public static final int drawable2579 = 2579;

    @DrawableRes public static final int drawable2761 = 2761;

    @DrawableRes public static final int drawable2580 = 2580;

    /**
     * Adding a new drawable must not reuse a number already present in this class. Two names with
     * one value would make a switch with both as case labels fail to compile, and would make the
     * names indistinguishable at runtime.
     */
    @DrawableRes public static final int drawable2513 = 2513;

    @DrawableRes public static final int drawable2762 = 2762;

    @DrawableRes public static final int drawable2559 = 2559;

    @DrawableRes public static final int drawable2550 = 2550;

    @DrawableRes public static final int drawable2560 = 2560;

    @DrawableRes public static final int drawable2602 = 2602;

    @DrawableRes public static final int drawable2551 = 2551;

    @DrawableRes public static final int drawable2581 = 2581;

    @DrawableRes public static final int drawable2669 = 2669;

    @DrawableRes public static final int drawable2700 = 2700;

    @DrawableRes public static final int drawable2527 = 2527;

    @DrawableRes public static final int drawable2528 = 2528;

    @DrawableRes public static final int drawable2552 = 2552;

    @DrawableRes public static final int drawable2561 = 2561;

    @DrawableRes public static final int drawable2629 = 2629;

    @DrawableRes public static final int drawable2553 = 2553;

    @DrawableRes public static final int drawable2630 = 2630;

    @DrawableRes public static final int drawable2631 = 2631;

    @DrawableRes public static final int drawable2670 = 2670;

    @DrawableRes public static final int drawable2701 = 2701;

    @DrawableRes public static final int drawable2582 = 2582;

    @DrawableRes public static final int drawable2583 = 2583;

    @DrawableRes public static final int drawable2603 = 2603;

    @DrawableRes public static final int drawable2702 = 2702;

    @DrawableRes public static final int drawable2562 = 2562;

    @DrawableRes public static final int drawable2632 = 2632;

    /**
     * 2763 is the largest value in DrawableIds. A new entry placed above it keeps the drawable
     * numbers clear of the dimen range.
     */
    @DrawableRes public static final int drawable2763 = 2763;

    @DrawableRes public static final int drawable2703 = 2703;

    @DrawableRes public static final int drawable2671 = 2671;

    @DrawableRes public static final int drawable2633 = 2633;

    @DrawableRes public static final int drawable2634 = 2634;

    @DrawableRes public static final int drawable2604 = 2604;

    @DrawableRes public static final int drawable2704 = 2704;

    @DrawableRes public static final int drawable2563 = 2563;

    @DrawableRes public static final int drawable2564 = 2564;

    @DrawableRes public static final int drawable2605 = 2605;

    @DrawableRes public static final int drawable2606 = 2606;

    @DrawableRes public static final int drawable2607 = 2607;

    @DrawableRes public static final int drawable2635 = 2635;

    @DrawableRes public static final int drawable2554 = 2554;

    @DrawableRes public static final int drawable2608 = 2608;

    @DrawableRes public static final int drawable2636 = 2636;

    @DrawableRes public static final int drawable2609 = 2609;

    @DrawableRes public static final int drawable2637 = 2637;

    @DrawableRes public static final int drawable2672 = 2672;

    @DrawableRes public static final int drawable2610 = 2610;

    @DrawableRes public static final int drawable2584 = 2584;

    @DrawableRes public static final int drawable2565 = 2565;

    @DrawableRes public static final int drawable2611 = 2611;

    @DrawableRes public static final int drawable2673 = 2673;

    @DrawableRes public static final int drawable2674 = 2674;

    @DrawableRes public static final int drawable2705 = 2705;

    @DrawableRes public static final int drawable2706 = 2706;

    @DrawableRes public static final int drawable2707 = 2707;

    @DrawableRes public static final int drawable2708 = 2708;

    @DrawableRes public static final int drawable2535 = 2535;

    @DrawableRes public static final int drawable2566 = 2566;

    @DrawableRes public static final int drawable2675 = 2675;

    @DrawableRes public static final int drawable2567 = 2567;

    @DrawableRes public static final int drawable2709 = 2709;

    @DrawableRes public static final int drawable2568 = 2568;

    @DrawableRes public static final int drawable2710 = 2710;

    @DrawableRes public static final int drawable2711 = 2711;

    @DrawableRes public static final int drawable2612 = 2612;

    @DrawableRes public static final int drawable2712 = 2712;

    @DrawableRes public static final int drawable2713 = 2713;

    @DrawableRes public static final int drawable2714 = 2714;

    @DrawableRes public static final int drawable2569 = 2569;

    @DrawableRes public static final int drawable2585 = 2585;

    @DrawableRes public static final int drawable2536 = 2536;

    @DrawableRes public static final int drawable2676 = 2676;

    @DrawableRes public static final int drawable2638 = 2638;

    @DrawableRes public static final int drawable2586 = 2586;

    @DrawableRes public static final int drawable2537 = 2537;

    @DrawableRes public static final int drawable2555 = 2555;

    @DrawableRes public static final int drawable2570 = 2570;

    @DrawableRes public static final int drawable2639 = 2639;

    @DrawableRes public static final int drawable2587 = 2587;

    @DrawableRes public static final int drawable2588 = 2588;

    @DrawableRes public static final int drawable2613 = 2613;

    @DrawableRes public static final int drawable2715 = 2715;

    @DrawableRes public static final int drawable2538 = 2538;

    @DrawableRes public static final int drawable2556 = 2556;

    @DrawableRes public static final int drawable2640 = 2640;

    @DrawableRes public static final int drawable2589 = 2589;

    @DrawableRes public static final int drawable2614 = 2614;

    @DrawableRes public static final int drawable2716 = 2716;

    @DrawableRes public static final int drawable2717 = 2717;

    @DrawableRes public static final int drawable2718 = 2718;

    @DrawableRes public static final int drawable2719 = 2719;

    @DrawableRes public static final int drawable2539 = 2539;

    @DrawableRes public static final int drawable2641 = 2641;

    @DrawableRes public static final int drawable2642 = 2642;

    @DrawableRes public static final int drawable2643 = 2643;

    @DrawableRes public static final int drawable2677 = 2677;

    @DrawableRes public static final int drawable2720 = 2720;

    @DrawableRes public static final int drawable2721 = 2721;

    @DrawableRes public static final int drawable2722 = 2722;

    @DrawableRes public static final int drawable2723 = 2723;

    @DrawableRes public static final int drawable2644 = 2644;

    @DrawableRes public static final int drawable2645 = 2645;

    @DrawableRes public static final int drawable2728 = 2728;

    @DrawableRes public static final int drawable2678 = 2678;

    @DrawableRes public static final int drawable2729 = 2729;

    @DrawableRes public static final int drawable2646 = 2646;

    @DrawableRes public static final int drawable2730 = 2730;

    @DrawableRes public static final int drawable2731 = 2731;

    @DrawableRes public static final int drawable2647 = 2647;

    @DrawableRes public static final int drawable2732 = 2732;

    @DrawableRes public static final int drawable2590 = 2590;

    @DrawableRes public static final int drawable2648 = 2648;

    @DrawableRes public static final int drawable2649 = 2649;

    @DrawableRes public static final int drawable2733 = 2733;

    @DrawableRes public static final int drawable2650 = 2650;

    @DrawableRes public static final int drawable2617 = 2617;

    @DrawableRes public static final int drawable2529 = 2529;

    @DrawableRes public static final int drawable2591 = 2591;

    @DrawableRes public static final int drawable2540 = 2540;

    @DrawableRes public static final int drawable2618 = 2618;

    @DrawableRes public static final int drawable2592 = 2592;

    @DrawableRes public static final int drawable2734 = 2734;

    @DrawableRes public static final int drawable2541 = 2541;

    @DrawableRes public static final int drawable2619 = 2619;

    @DrawableRes public static final int drawable2620 = 2620;

    @DrawableRes public static final int drawable2593 = 2593;

    @DrawableRes public static final int drawable2735 = 2735;

    @DrawableRes public static final int drawable2621 = 2621;

    @DrawableRes public static final int drawable2679 = 2679;

    @DrawableRes public static final int drawable2651 = 2651;

    @DrawableRes public static final int drawable2736 = 2736;

    @DrawableRes public static final int drawable2680 = 2680;

    @DrawableRes public static final int drawable2681 = 2681;

    @DrawableRes public static final int drawable2737 = 2737;

    @DrawableRes public static final int drawable2622 = 2622;

    @DrawableRes public static final int drawable2682 = 2682;

    @DrawableRes public static final int drawable2652 = 2652;

    @DrawableRes public static final int drawable2738 = 2738;

    @DrawableRes public static final int drawable2653 = 2653;

    @DrawableRes public static final int drawable2683 = 2683;

    @DrawableRes public static final int drawable2542 = 2542;

    @DrawableRes public static final int drawable2654 = 2654;

    @DrawableRes public static final int drawable2530 = 2530;

    /**
     * Resolving any of these ids through Resources, for example getDrawable, needs a matching
     * entry in the app's resource table. Otherwise the call throws Resources.NotFoundException
     * rather than returning null.
     */
    @DrawableRes public static final int drawable2571 = 2571;
  }
  public static final class Color2 {

    /**
     * Each field's value is the same as the number in its name. Keep the two matching when
     * editing, since callers may read the name as the id.
     */
    @ColorRes public static final int color1314 = 1314;

    @ColorRes public static final int color1398 = 1398;

    @ColorRes public static final int color1399 = 1399;

    @ColorRes public static final int color1515 = 1515;

    @ColorRes public static final int color1516 = 1516;

    @ColorRes public static final int color1517 = 1517;

    @ColorRes public static final int color1518 = 1518;

    @ColorRes public static final int color1577 = 1577;

    @ColorRes public static final int color1578 = 1578;

    @ColorRes public static final int color1639 = 1639;

    @ColorRes public static final int color1715 = 1715;

    @ColorRes public static final int color1716 = 1716;

    @ColorRes public static final int color1906 = 1906;

    @ColorRes public static final int color1907 = 1907;

    /**
     * This entry is out of numeric order: 1231 comes after 1907. Field order in the class has no
     * effect on the values. Code that expects the fields sorted by value must not rely on
     * declaration order.
     */
    @ColorRes public static final int color1231 = 1231;

        @ColorRes
        public static final int colorRes1640 = 1640;

        @ColorRes
        public static final int colorRes1641 = 1641;

        /**
         * The values are not kept sorted. This one, 1400, follows 1641 and comes before 1642. To
         * check whether a number is already used, search for its name rather than looking for a
         * numeric neighbour.
         */
        @ColorRes
        public static final int colorRes1400 = 1400;

        @ColorRes
        public static final int colorRes1642 = 1642;

        @ColorRes
        public static final int colorRes1401 = 1401;

        @ColorRes
        public static final int colorRes1717 = 1717;

        @ColorRes
        public static final int colorRes1458 = 1458;

        @ColorRes
        public static final int colorRes1643 = 1643;

        @ColorRes
        public static final int colorRes1402 = 1402;

        @ColorRes
        public static final int colorRes1403 = 1403;

        @ColorRes
        public static final int colorRes1519 = 1519;

        @ColorRes
        public static final int colorRes1404 = 1404;

        @ColorRes
        public static final int colorRes1644 = 1644;

        @ColorRes
        public static final int colorRes1804 = 1804;

        @ColorRes
        public static final int colorRes1718 = 1718;

        @ColorRes
        public static final int colorRes1908 = 1908;

        @ColorRes
        public static final int colorRes1805 = 1805;

        @ColorRes
        public static final int colorRes1909 = 1909;

        @ColorRes
        public static final int colorRes1405 = 1405;

        @ColorRes
        public static final int colorRes1806 = 1806;

        @ColorRes
        public static final int colorRes1315 = 1315;

        @ColorRes
        public static final int colorRes1406 = 1406;

        @ColorRes
        public static final int colorRes1407 = 1407;

        @ColorRes
        public static final int colorRes1910 = 1910;

        @ColorRes
        public static final int colorRes1911 = 1911;

        @ColorRes
        public static final int colorRes1719 = 1719;

        @ColorRes
        public static final int colorRes1807 = 1807;

        @ColorRes
        public static final int colorRes1912 = 1912;

        @ColorRes
        public static final int colorRes1459 = 1459;

        @ColorRes
        public static final int colorRes1232 = 1232;

        @ColorRes
        public static final int colorRes1408 = 1408;

        @ColorRes
        public static final int colorRes1409 = 1409;

        @ColorRes
        public static final int colorRes1645 = 1645;

        @ColorRes
        public static final int colorRes1343 = 1343;

        @ColorRes
        public static final int colorRes1520 = 1520;

        @ColorRes
        public static final int colorRes1410 = 1410;

        @ColorRes
        public static final int colorRes1344 = 1344;

        @ColorRes
        public static final int colorRes1720 = 1720;

        @ColorRes
        public static final int colorRes1521 = 1521;

        @ColorRes
        public static final int colorRes1913 = 1913;

        @ColorRes
        public static final int colorRes1721 = 1721;

        @ColorRes
        public static final int colorRes1914 = 1914;

        @ColorRes
        public static final int colorRes1460 = 1460;

        @ColorRes
        public static final int colorRes1808 = 1808;

        @ColorRes
        public static final int colorRes1809 = 1809;

        @ColorRes
        public static final int colorRes1461 = 1461;

        @ColorRes
        public static final int colorRes1915 = 1915;

        @ColorRes
        public static final int colorRes1722 = 1722;

        @ColorRes
        public static final int colorRes1345 = 1345;

        @ColorRes
        public static final int colorRes1253 = 1253;

        @ColorRes
        public static final int colorRes1346 = 1346;

        @ColorRes
        public static final int colorRes1646 = 1646;

        @ColorRes
        public static final int colorRes1723 = 1723;

        @ColorRes
        public static final int colorRes1522 = 1522;

        @ColorRes
        public static final int colorRes1316 = 1316;

        @ColorRes
        public static final int colorRes1462 = 1462;

        @ColorRes
        public static final int colorRes1523 = 1523;

        @ColorRes
        public static final int colorRes1463 = 1463;

        @ColorRes
        public static final int colorRes1579 = 1579;

        @ColorRes
        public static final int colorRes1347 = 1347;

        @ColorRes
        public static final int colorRes1348 = 1348;

        @ColorRes
        public static final int colorRes1580 = 1580;

        @ColorRes
        public static final int colorRes1810 = 1810;

        @ColorRes
        public static final int colorRes1411 = 1411;

        @ColorRes
        public static final int colorRes1647 = 1647;

        @ColorRes
        public static final int colorRes1811 = 1811;

        @ColorRes
        public static final int colorRes1648 = 1648;

        @ColorRes
        public static final int colorRes1581 = 1581;

        @ColorRes
        public static final int colorRes1916 = 1916;

        @ColorRes
        public static final int colorRes1524 = 1524;

        @ColorRes
        public static final int colorRes1525 = 1525;

        @ColorRes
        public static final int colorRes1526 = 1526;

        @ColorRes
        public static final int colorRes1527 = 1527;

        @ColorRes
        public static final int colorRes1917 = 1917;

        @ColorRes
        public static final int colorRes1349 = 1349;

        @ColorRes
        public static final int colorRes1812 = 1812;

        @ColorRes
        public static final int colorRes1813 = 1813;

        @ColorRes
        public static final int colorRes1918 = 1918;

        @ColorRes
        public static final int colorRes1350 = 1350;

        @ColorRes
        public static final int colorRes1464 = 1464;

        @ColorRes
        public static final int colorRes1233 = 1233;

        @ColorRes
        public static final int colorRes1202 = 1202;

        @ColorRes
        public static final int colorRes1203 = 1203;

        @ColorRes
        public static final int colorRes1254 = 1254;

        @ColorRes
        public static final int colorRes1317 = 1317;

        @ColorRes
        public static final int colorRes1528 = 1528;

        @ColorRes
        public static final int colorRes1255 = 1255;

        @ColorRes
        public static final int colorRes1190 = 1190;

        @ColorRes
        public static final int colorRes1282 = 1282;

        @ColorRes
        public static final int colorRes1173 = 1173;

        @ColorRes
        public static final int colorRes1174 = 1174;

        @ColorRes
        public static final int colorRes1175 = 1175;

        @ColorRes
        public static final int colorRes1178 = 1178;

        @ColorRes
        public static final int colorRes1179 = 1179;

        @ColorRes
        public static final int colorRes1256 = 1256;

        @ColorRes
        public static final int colorRes1257 = 1257;

        @ColorRes
        public static final int colorRes1204 = 1204;

        @ColorRes
        public static final int colorRes1205 = 1205;

        @ColorRes
        public static final int colorRes1180 = 1180;

        @ColorRes
        public static final int colorRes1181 = 1181;

        /**
         * 1168 is the smallest value in this class. All the values lie between 1168 and 1970.
         */
        @ColorRes
        public static final int colorRes1168 = 1168;

        @ColorRes
        public static final int colorRes1169 = 1169;

        @ColorRes
        public static final int colorRes1182 = 1182;

        @ColorRes
        public static final int colorRes1183 = 1183;

        @ColorRes
        public static final int colorRes1170 = 1170;

        @ColorRes
        public static final int colorRes1171 = 1171;

        @ColorRes
        public static final int colorRes1234 = 1234;

        @ColorRes
        public static final int colorRes1184 = 1184;

        @ColorRes
        public static final int colorRes1465 = 1465;

        @ColorRes
        public static final int colorRes1206 = 1206;

        @ColorRes
        public static final int colorRes1258 = 1258;

        @ColorRes
        public static final int colorRes1235 = 1235;

        @ColorRes
        public static final int colorRes1259 = 1259;

        @ColorRes
        public static final int colorRes1207 = 1207;

        @ColorRes
        public static final int colorRes1176 = 1176;

        @ColorRes
        public static final int colorRes1529 = 1529;

        @ColorRes
        public static final int colorRes1530 = 1530;

        @ColorRes
        public static final int colorRes1582 = 1582;

        @ColorRes
        public static final int colorRes1724 = 1724;

        @ColorRes
        public static final int colorRes1649 = 1649;

        @ColorRes
        public static final int colorRes1351 = 1351;

        @ColorRes
        public static final int colorRes1814 = 1814;

        @ColorRes
        public static final int colorRes1412 = 1412;

        @ColorRes
        public static final int colorRes1815 = 1815;

        @ColorRes
        public static final int colorRes1816 = 1816;

        @ColorRes
        public static final int colorRes1177 = 1177;

        @ColorRes
        public static final int colorRes1817 = 1817;

        @ColorRes
        public static final int colorRes1919 = 1919;

        @ColorRes
        public static final int colorRes1818 = 1818;

        @ColorRes
        public static final int colorRes1725 = 1725;

        @ColorRes
        public static final int colorRes1583 = 1583;

        @ColorRes
        public static final int colorRes1531 = 1531;

        @ColorRes
        public static final int colorRes1726 = 1726;

        @ColorRes
        public static final int colorRes1318 = 1318;

        @ColorRes
        public static final int colorRes1920 = 1920;

        @ColorRes
        public static final int colorRes1921 = 1921;

        @ColorRes
        public static final int colorRes1819 = 1819;

        @ColorRes
        public static final int colorRes1584 = 1584;

        @ColorRes
        public static final int colorRes1922 = 1922;

        @ColorRes
        public static final int colorRes1650 = 1650;

        @ColorRes
        public static final int colorRes1466 = 1466;

        @ColorRes
        public static final int colorRes1467 = 1467;

        @ColorRes
        public static final int colorRes1651 = 1651;

        @ColorRes
        public static final int colorRes1283 = 1283;

        @ColorRes
        public static final int colorRes1352 = 1352;

        @ColorRes
        public static final int colorRes1468 = 1468;

        @ColorRes
        public static final int colorRes1532 = 1532;

        @ColorRes
        public static final int colorRes1727 = 1727;

        @ColorRes
        public static final int colorRes1820 = 1820;

        @ColorRes
        public static final int colorRes1353 = 1353;

        @ColorRes
        public static final int colorRes1821 = 1821;

        @ColorRes
        public static final int colorRes1923 = 1923;

        @ColorRes
        public static final int colorRes1822 = 1822;

        @ColorRes
        public static final int colorRes1728 = 1728;

        @ColorRes
        public static final int colorRes1469 = 1469;

        @ColorRes
        public static final int colorRes1470 = 1470;

        @ColorRes
        public static final int colorRes1729 = 1729;

        @ColorRes
        public static final int colorRes1471 = 1471;

        @ColorRes
        public static final int colorRes1585 = 1585;

        @ColorRes
        public static final int colorRes1823 = 1823;

        @ColorRes
        public static final int colorRes1730 = 1730;

        @ColorRes
        public static final int colorRes1586 = 1586;

        @ColorRes
        public static final int colorRes1731 = 1731;

        @ColorRes
        public static final int colorRes1924 = 1924;

        @ColorRes
        public static final int colorRes1284 = 1284;

        @ColorRes
        public static final int colorRes1285 = 1285;

        @ColorRes
        public static final int colorRes1472 = 1472;

        @ColorRes
        public static final int colorRes1652 = 1652;

        @ColorRes
        public static final int colorRes1653 = 1653;

        @ColorRes
        public static final int colorRes1473 = 1473;

        @ColorRes
        public static final int colorRes1654 = 1654;

        @ColorRes
        public static final int colorRes1824 = 1824;

        @ColorRes
        public static final int colorRes1655 = 1655;

        @ColorRes
        public static final int colorRes1656 = 1656;

        @ColorRes
        public static final int colorRes1825 = 1825;

        @ColorRes
        public static final int colorRes1826 = 1826;

        @ColorRes
        public static final int colorRes1827 = 1827;

        @ColorRes
        public static final int colorRes1286 = 1286;

        @ColorRes
        public static final int colorRes1828 = 1828;

        @ColorRes
        public static final int colorRes1925 = 1925;

        @ColorRes
        public static final int colorRes1926 = 1926;

        @ColorRes
        public static final int colorRes1927 = 1927;

        @ColorRes
        public static final int colorRes1732 = 1732;

        @ColorRes
        public static final int colorRes1829 = 1829;

        @ColorRes
        public static final int colorRes1830 = 1830;

        @ColorRes
        public static final int colorRes1657 = 1657;

        @ColorRes
        public static final int colorRes1733 = 1733;

        @ColorRes
        public static final int colorRes1928 = 1928;

        @ColorRes
        public static final int colorRes1929 = 1929;

        @ColorRes
        public static final int colorRes1191 = 1191;

        @ColorRes
        public static final int colorRes1930 = 1930;

        @ColorRes
        public static final int colorRes1831 = 1831;

        @ColorRes
        public static final int colorRes1734 = 1734;

        @ColorRes
        public static final int colorRes1735 = 1735;

        @ColorRes
        public static final int colorRes1892 = 1892;

        @ColorRes
        public static final int colorRes1587 = 1587;

        @ColorRes
        public static final int colorRes1702 = 1702;

        @ColorRes
        public static final int colorRes1319 = 1319;

        @ColorRes
        public static final int colorRes1383 = 1383;

        @ColorRes
        public static final int colorRes1413 = 1413;

        @ColorRes
        public static final int colorRes1505 = 1505;

        @ColorRes
        public static final int colorRes1658 = 1658;

        @ColorRes
        public static final int colorRes1787 = 1787;

        @ColorRes
        public static final int colorRes1236 = 1236;

        @ColorRes
        public static final int colorRes1275 = 1275;

        @ColorRes
        public static final int colorRes1274 = 1274;

        @ColorRes
        public static final int colorRes1320 = 1320;

        @ColorRes
        public static final int colorRes1384 = 1384;

        @ColorRes
        public static final int colorRes1832 = 1832;

        @ColorRes
        public static final int colorRes1931 = 1931;

        @ColorRes
        public static final int colorRes1192 = 1192;

        @ColorRes
        public static final int colorRes1216 = 1216;

        @ColorRes
        public static final int colorRes1217 = 1217;

        @ColorRes
        public static final int colorRes1474 = 1474;

        @ColorRes
        public static final int colorRes1563 = 1563;

        @ColorRes
        public static final int colorRes1475 = 1475;

        @ColorRes
        public static final int colorRes1564 = 1564;

        @ColorRes
        public static final int colorRes1788 = 1788;

        @ColorRes
        public static final int colorRes1533 = 1533;

        @ColorRes
        public static final int colorRes1625 = 1625;

        @ColorRes
        public static final int colorRes1321 = 1321;

        @ColorRes
        public static final int colorRes1322 = 1322;

        @ColorRes
        public static final int colorRes1385 = 1385;

        @ColorRes
        public static final int colorRes1932 = 1932;

        @ColorRes
        public static final int colorRes1736 = 1736;

        @ColorRes
        public static final int colorRes1933 = 1933;

        @ColorRes
        public static final int colorRes1534 = 1534;

        @ColorRes
        public static final int colorRes1833 = 1833;

        @ColorRes
        public static final int colorRes1323 = 1323;

        @ColorRes
        public static final int colorRes1386 = 1386;

        @ColorRes
        public static final int colorRes1588 = 1588;

        @ColorRes
        public static final int colorRes1414 = 1414;

        @ColorRes
        public static final int colorRes1287 = 1287;

        @ColorRes
        public static final int colorRes1503 = 1503;

        @ColorRes
        public static final int colorRes1476 = 1476;

        @ColorRes
        public static final int colorRes1834 = 1834;

        @ColorRes
        public static final int colorRes1737 = 1737;

        @ColorRes
        public static final int colorRes1934 = 1934;

        @ColorRes
        public static final int colorRes1324 = 1324;

        @ColorRes
        public static final int colorRes1354 = 1354;

        @ColorRes
        public static final int colorRes1477 = 1477;

        @ColorRes
        public static final int colorRes1535 = 1535;

        @ColorRes
        public static final int colorRes1185 = 1185;

        @ColorRes
        public static final int colorRes1835 = 1835;

        @ColorRes
        public static final int colorRes1738 = 1738;

        @ColorRes
        public static final int colorRes1589 = 1589;

        @ColorRes
        public static final int colorRes1739 = 1739;

        @ColorRes
        public static final int colorRes1740 = 1740;

        @ColorRes
        public static final int colorRes1659 = 1659;

        @ColorRes
        public static final int colorRes1660 = 1660;

        @ColorRes
        public static final int colorRes1193 = 1193;

        @ColorRes
        public static final int colorRes1836 = 1836;

        @ColorRes
        public static final int colorRes1935 = 1935;

        @ColorRes
        public static final int colorRes1936 = 1936;

        @ColorRes
        public static final int colorRes1741 = 1741;

        @ColorRes
        public static final int colorRes1590 = 1590;

        @ColorRes
        public static final int colorRes1355 = 1355;

        @ColorRes
        public static final int colorRes1837 = 1837;

        @ColorRes
        public static final int colorRes1415 = 1415;

        @ColorRes
        public static final int colorRes1416 = 1416;

        @ColorRes
        public static final int colorRes1478 = 1478;

        @ColorRes
        public static final int colorRes1479 = 1479;

        @ColorRes
        public static final int colorRes1536 = 1536;

        @ColorRes
        public static final int colorRes1838 = 1838;

        @ColorRes
        public static final int colorRes1937 = 1937;

        @ColorRes
        public static final int colorRes1537 = 1537;

        @ColorRes
        public static final int colorRes1839 = 1839;

        @ColorRes
        public static final int colorRes1591 = 1591;

        @ColorRes
        public static final int colorRes1592 = 1592;

        @ColorRes
        public static final int colorRes1661 = 1661;

        @ColorRes
        public static final int colorRes1742 = 1742;

        @ColorRes
        public static final int colorRes1840 = 1840;

        @ColorRes
        public static final int colorRes1662 = 1662;

        @ColorRes
        public static final int colorRes1938 = 1938;

        @ColorRes
        public static final int colorRes1325 = 1325;

        @ColorRes
        public static final int colorRes1841 = 1841;

        @ColorRes
        public static final int colorRes1417 = 1417;

        @ColorRes
        public static final int colorRes1842 = 1842;

        @ColorRes
        public static final int colorRes1593 = 1593;

        @ColorRes
        public static final int colorRes1208 = 1208;

        @ColorRes
        public static final int colorRes1237 = 1237;

        @ColorRes
        public static final int colorRes1939 = 1939;

        @ColorRes
        public static final int colorRes1594 = 1594;

        @ColorRes
        public static final int colorRes1538 = 1538;

        @ColorRes
        public static final int colorRes1356 = 1356;

        @ColorRes
        public static final int colorRes1843 = 1843;

        @ColorRes
        public static final int colorRes1326 = 1326;

        @ColorRes
        public static final int colorRes1539 = 1539;

        @ColorRes
        public static final int colorRes1663 = 1663;

        @ColorRes
        public static final int colorRes1844 = 1844;

        @ColorRes
        public static final int colorRes1940 = 1940;

        @ColorRes
        public static final int colorRes1845 = 1845;

        @ColorRes
        public static final int colorRes1941 = 1941;

        @ColorRes
        public static final int colorRes1846 = 1846;

        @ColorRes
        public static final int colorRes1743 = 1743;

        @ColorRes
        public static final int colorRes1847 = 1847;

        @ColorRes
        public static final int colorRes1942 = 1942;

        @ColorRes
        public static final int colorRes1848 = 1848;

        @ColorRes
        public static final int colorRes1943 = 1943;

        @ColorRes
        public static final int colorRes1849 = 1849;

        @ColorRes
        public static final int colorRes1595 = 1595;

        @ColorRes
        public static final int colorRes1944 = 1944;

        @ColorRes
        public static final int colorRes1664 = 1664;

        @ColorRes
        public static final int colorRes1945 = 1945;

        @ColorRes
        public static final int colorRes1946 = 1946;

        @ColorRes
        public static final int colorRes1850 = 1850;

        @ColorRes
        public static final int colorRes1947 = 1947;

        @ColorRes
        public static final int colorRes1948 = 1948;

        @ColorRes
        public static final int colorRes1851 = 1851;

        @ColorRes
        public static final int colorRes1949 = 1949;

        @ColorRes
        public static final int colorRes1852 = 1852;

        @ColorRes
        public static final int colorRes1950 = 1950;

        @ColorRes
        public static final int colorRes1260 = 1260;

        @ColorRes
        public static final int colorRes1418 = 1418;

        @ColorRes
        public static final int colorRes1480 = 1480;

        @ColorRes
        public static final int colorRes1853 = 1853;

        @ColorRes
        public static final int colorRes1951 = 1951;

        @ColorRes
        public static final int colorRes1952 = 1952;

        @ColorRes
        public static final int colorRes1357 = 1357;

        @ColorRes
        public static final int colorRes1596 = 1596;

        @ColorRes
        public static final int colorRes1953 = 1953;

        @ColorRes
        public static final int colorRes1954 = 1954;

        @ColorRes
        public static final int colorRes1744 = 1744;

        @ColorRes
        public static final int colorRes1955 = 1955;

        @ColorRes
        public static final int colorRes1956 = 1956;

        @ColorRes
        public static final int colorRes1957 = 1957;

        @ColorRes
        public static final int colorRes1745 = 1745;

        @ColorRes
        public static final int colorRes1665 = 1665;

        @ColorRes
        public static final int colorRes1958 = 1958;

        @ColorRes
        public static final int colorRes1358 = 1358;

        @ColorRes
        public static final int colorRes1959 = 1959;

        @ColorRes
        public static final int colorRes1419 = 1419;

        @ColorRes
        public static final int colorRes1746 = 1746;

        @ColorRes
        public static final int colorRes1327 = 1327;

        @ColorRes
        public static final int colorRes1238 = 1238;

        @ColorRes
        public static final int colorRes1597 = 1597;

        @ColorRes
        public static final int colorRes1960 = 1960;

        @ColorRes
        public static final int colorRes1666 = 1666;

        @ColorRes
        public static final int colorRes1961 = 1961;

        @ColorRes
        public static final int colorRes1420 = 1420;

        @ColorRes
        public static final int colorRes1598 = 1598;

        @ColorRes
        public static final int colorRes1747 = 1747;

        @ColorRes
        public static final int colorRes1481 = 1481;

        @ColorRes
        public static final int colorRes1962 = 1962;

        @ColorRes
        public static final int colorRes1540 = 1540;

        @ColorRes
        public static final int colorRes1541 = 1541;

        @ColorRes
        public static final int colorRes1854 = 1854;

        @ColorRes
        public static final int colorRes1963 = 1963;

        @ColorRes
        public static final int colorRes1667 = 1667;

        @ColorRes
        public static final int colorRes1239 = 1239;

        @ColorRes
        public static final int colorRes1668 = 1668;

        @ColorRes
        public static final int colorRes1599 = 1599;

        @ColorRes
        public static final int colorRes1542 = 1542;

        @ColorRes
        public static final int colorRes1600 = 1600;

        @ColorRes
        public static final int colorRes1669 = 1669;

        @ColorRes
        public static final int colorRes1601 = 1601;

        @ColorRes
        public static final int colorRes1543 = 1543;

        @ColorRes
        public static final int colorRes1670 = 1670;

        @ColorRes
        public static final int colorRes1172 = 1172;

        @ColorRes
        public static final int colorRes1421 = 1421;

        @ColorRes
        public static final int colorRes1218 = 1218;

        @ColorRes
        public static final int colorRes1209 = 1209;

        @ColorRes
        public static final int colorRes1219 = 1219;

        @ColorRes
        public static final int colorRes1261 = 1261;

        @ColorRes
        public static final int colorRes1210 = 1210;

        @ColorRes
        public static final int colorRes1240 = 1240;

        @ColorRes
        public static final int colorRes1328 = 1328;

        @ColorRes
        public static final int colorRes1359 = 1359;

        @ColorRes
        public static final int colorRes1186 = 1186;

        @ColorRes
        public static final int colorRes1187 = 1187;

        @ColorRes
        public static final int colorRes1211 = 1211;

        @ColorRes
        public static final int colorRes1220 = 1220;

        @ColorRes
        public static final int colorRes1855 = 1855;

        @ColorRes
        public static final int colorRes1748 = 1748;

        @ColorRes
        public static final int colorRes1856 = 1856;

        @ColorRes
        public static final int colorRes1964 = 1964;

        @ColorRes
        public static final int colorRes1749 = 1749;

        @ColorRes
        public static final int colorRes1857 = 1857;

        @ColorRes
        public static final int colorRes1965 = 1965;

        @ColorRes
        public static final int colorRes1288 = 1288;

        @ColorRes
        public static final int colorRes1212 = 1212;

        @ColorRes
        public static final int colorRes1289 = 1289;

        @ColorRes
        public static final int colorRes1290 = 1290;

        @ColorRes
        public static final int colorRes1329 = 1329;

        @ColorRes
        public static final int colorRes1360 = 1360;

        @ColorRes
        public static final int colorRes1750 = 1750;

        @ColorRes
        public static final int colorRes1751 = 1751;

        @ColorRes
        public static final int colorRes1858 = 1858;

        @ColorRes
        public static final int colorRes1752 = 1752;

        @ColorRes
        public static final int colorRes1859 = 1859;

        @ColorRes
        public static final int colorRes1966 = 1966;

        @ColorRes
        public static final int colorRes1753 = 1753;

        @ColorRes
        public static final int colorRes1860 = 1860;

        @ColorRes
        public static final int colorRes1241 = 1241;

        @ColorRes
        public static final int colorRes1242 = 1242;

        @ColorRes
        public static final int colorRes1544 = 1544;

        @ColorRes
        public static final int colorRes1545 = 1545;

        @ColorRes
        public static final int colorRes1602 = 1602;

        @ColorRes
        public static final int colorRes1546 = 1546;

        @ColorRes
        public static final int colorRes1603 = 1603;

        @ColorRes
        public static final int colorRes1671 = 1671;

        @ColorRes
        public static final int colorRes1547 = 1547;

        @ColorRes
        public static final int colorRes1604 = 1604;

        @ColorRes
        public static final int colorRes1861 = 1861;

        @ColorRes
        public static final int colorRes1862 = 1862;

        @ColorRes
        public static final int colorRes1863 = 1863;

        @ColorRes
        public static final int colorRes1864 = 1864;

        @ColorRes
        public static final int colorRes1967 = 1967;

        @ColorRes
        public static final int colorRes1968 = 1968;

        @ColorRes
        public static final int colorRes1865 = 1865;

        @ColorRes
        public static final int colorRes1866 = 1866;

        @ColorRes
        public static final int colorRes1969 = 1969;

        /**
         * 1970 is the largest value in this class and is also the last one declared. Apart from
         * that, the order of the lines does not follow the values.
         */
        @ColorRes
        public static final int colorRes1970 = 1970;
        /**
         * Each field here is a static final int set from a literal, so it is a compile-time
         * constant. Java copies the value into every class that reads it at compile time. Changing
         * a number here has no effect on already-compiled callers until they are rebuilt, and they
         * keep working with the old number in the meantime.
         */
        @ColorRes
        public static final int colorRes1867 = 1867;

        /**
         * Every field name ends with its own value; for example, colorRes1868 holds 1868. Keep the
         * two in step when adding or editing an entry. A name that no longer matches its value
         * would send readers to the wrong id, and nothing in the compiler catches the mismatch.
         */
        @ColorRes
        public static final int colorRes1868 = 1868;

        /**
         * Declaration order is not numeric: 1868 is followed by 1971, and lower values such as
         * 1262 come later. No field's initializer depends on another field, so an entry can go
         * anywhere in the class. The order carries no meaning and must not be relied on for
         * iteration or lookup.
         */
        @ColorRes
        public static final int colorRes1971 = 1971;

        @ColorRes
        public static final int colorRes1972 = 1972;

        /**
         * No two fields here share a value. Field names must be unique within a class, and each
         * name spells out its value, so a duplicate value could only appear by breaking the naming
         * rule. Check that rule first if two ids ever seem to resolve to the same colour.
         */
        @ColorRes
        public static final int colorRes1869 = 1869;

        @ColorRes
        public static final int colorRes1262 = 1262;

        /**
         * These ints are ids, not colours. To draw with one, it has to be turned into an actual
         * colour through the resource APIs. Using the number directly as an ARGB value would
         * produce an unrelated, nearly transparent colour, since every value here fits in the low
         * bits.
         */
        @ColorRes
        public static final int colorRes1361 = 1361;

        /**
         * Each value is a constant expression, so it can be used as a case label in a switch. Two
         * labels with the same value in one switch would fail to compile, which is one more reason
         * to keep the values distinct.
         */
        @ColorRes
        public static final int colorRes1221 = 1221;

        /**
         * All fields are public, static and final. Any code can read them without creating an
         * instance, and none can reassign them. Removing or renaming a field breaks compilation of
         * every source file that names it, even though classes compiled earlier still carry the
         * inlined number.
         */
        @ColorRes
        public static final int colorRes1291 = 1291;

        @ColorRes
        public static final int colorRes1422 = 1422;

        @ColorRes
        public static final int colorRes1362 = 1362;

        @ColorRes
        public static final int colorRes1330 = 1330;

        @ColorRes
        public static final int colorRes1754 = 1754;

        @ColorRes
        public static final int colorRes1755 = 1755;

        @ColorRes
        public static final int colorRes1870 = 1870;

        @ColorRes
        public static final int colorRes1756 = 1756;

        @ColorRes
        public static final int colorRes1871 = 1871;

        @ColorRes
        public static final int colorRes1973 = 1973;

        @ColorRes
        public static final int colorRes1757 = 1757;

        @ColorRes
        public static final int colorRes1872 = 1872;

        @ColorRes
        public static final int colorRes1292 = 1292;

        @ColorRes
        public static final int colorRes1293 = 1293;

        @ColorRes
        public static final int colorRes1423 = 1423;

        @ColorRes
        public static final int colorRes1424 = 1424;

        @ColorRes
        public static final int colorRes1482 = 1482;

        @ColorRes
        public static final int colorRes1425 = 1425;

        @ColorRes
        public static final int colorRes1483 = 1483;

        @ColorRes
        public static final int colorRes1548 = 1548;

        @ColorRes
        public static final int colorRes1426 = 1426;

        @ColorRes
        public static final int colorRes1484 = 1484;

        @ColorRes
        public static final int colorRes1672 = 1672;

        @ColorRes
        public static final int colorRes1673 = 1673;

        @ColorRes
        public static final int colorRes1674 = 1674;

        @ColorRes
        public static final int colorRes1675 = 1675;

        @ColorRes
        public static final int colorRes1758 = 1758;

        @ColorRes
        public static final int colorRes1759 = 1759;

        @ColorRes
        public static final int colorRes1676 = 1676;

        @ColorRes
        public static final int colorRes1677 = 1677;

        @ColorRes
        public static final int colorRes1760 = 1760;

        @ColorRes
        public static final int colorRes1761 = 1761;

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
        public static final int colorRes1263 = 1263;

        @ColorRes
        public static final int colorRes1363 = 1363;

        @ColorRes
        public static final int colorRes1222 = 1222;

        @ColorRes
        public static final int colorRes1223 = 1223;

        @ColorRes
        public static final int colorRes1264 = 1264;

        @ColorRes
        public static final int colorRes1265 = 1265;

        @ColorRes
        public static final int colorRes1266 = 1266;

        @ColorRes
        public static final int colorRes1427 = 1427;

        @ColorRes
        public static final int colorRes1764 = 1764;

        @ColorRes
        public static final int colorRes1681 = 1681;

        @ColorRes
        public static final int colorRes1765 = 1765;

        @ColorRes
        public static final int colorRes1766 = 1766;

        @ColorRes
        public static final int colorRes1873 = 1873;

        @ColorRes
        public static final int colorRes1974 = 1974;

        @ColorRes
        public static final int colorRes1682 = 1682;

        @ColorRes
        public static final int colorRes1767 = 1767;

        @ColorRes
        public static final int colorRes1294 = 1294;

        @ColorRes
        public static final int colorRes1485 = 1485;

        @ColorRes
        public static final int colorRes1213 = 1213;

        @ColorRes
        public static final int colorRes1267 = 1267;

        @ColorRes
        public static final int colorRes1295 = 1295;

        @ColorRes
        public static final int colorRes1268 = 1268;

        @ColorRes
        public static final int colorRes1296 = 1296;

        @ColorRes
        public static final int colorRes1331 = 1331;

        @ColorRes
        public static final int colorRes1486 = 1486;

        @ColorRes
        public static final int colorRes1269 = 1269;

        @ColorRes
        public static final int colorRes1683 = 1683;

        @ColorRes
        public static final int colorRes1605 = 1605;

        @ColorRes
        public static final int colorRes1428 = 1428;

        @ColorRes
        public static final int colorRes1975 = 1975;

        @ColorRes
        public static final int colorRes1976 = 1976;

        @ColorRes
        public static final int colorRes1977 = 1977;

        @ColorRes
        public static final int colorRes1978 = 1978;

        @ColorRes
        public static final int colorRes1243 = 1243;

        @ColorRes
        public static final int colorRes1979 = 1979;

        @ColorRes
        public static final int colorRes1980 = 1980;

        @ColorRes
        public static final int colorRes1981 = 1981;

        @ColorRes
        public static final int colorRes1982 = 1982;

        @ColorRes
        public static final int colorRes1224 = 1224;

        @ColorRes
        public static final int colorRes1270 = 1270;

        @ColorRes
        public static final int colorRes1874 = 1874;

        @ColorRes
        public static final int colorRes1549 = 1549;

        @ColorRes
        public static final int colorRes1983 = 1983;

        @ColorRes
        public static final int colorRes1684 = 1684;

        @ColorRes
        public static final int colorRes1606 = 1606;

        @ColorRes
        public static final int colorRes1875 = 1875;

        @ColorRes
        public static final int colorRes1984 = 1984;

        @ColorRes
        public static final int colorRes1768 = 1768;

        @ColorRes
        public static final int colorRes1985 = 1985;

        @ColorRes
        public static final int colorRes1986 = 1986;

        @ColorRes
        public static final int colorRes1332 = 1332;

        @ColorRes
        public static final int colorRes1607 = 1607;

        @ColorRes
        public static final int colorRes1876 = 1876;

        @ColorRes
        public static final int colorRes1877 = 1877;

        @ColorRes
        public static final int colorRes1769 = 1769;

        @ColorRes
        public static final int colorRes1487 = 1487;

        @ColorRes
        public static final int colorRes1770 = 1770;

        @ColorRes
        public static final int colorRes1987 = 1987;

        @ColorRes
        public static final int colorRes1333 = 1333;

        @ColorRes
        public static final int colorRes1685 = 1685;

        @ColorRes
        public static final int colorRes1771 = 1771;

        @ColorRes
        public static final int colorRes1488 = 1488;

        @ColorRes
        public static final int colorRes1878 = 1878;

        @ColorRes
        public static final int colorRes1364 = 1364;

        @ColorRes
        public static final int colorRes1429 = 1429;

        @ColorRes
        public static final int colorRes1988 = 1988;

        @ColorRes
        public static final int colorRes1489 = 1489;

        @ColorRes
        public static final int colorRes1989 = 1989;

        @ColorRes
        public static final int colorRes1550 = 1550;

        @ColorRes
        public static final int colorRes1772 = 1772;

        @ColorRes
        public static final int colorRes1773 = 1773;

        /**
         * 1990 is the largest value in this class. Code that sizes a table or range from these ids
         * has to cover at least up to this number.
         */
        @ColorRes
        public static final int colorRes1990 = 1990;

        @ColorRes
        public static final int colorRes1608 = 1608;

        @ColorRes
        public static final int colorRes1879 = 1879;

        @ColorRes
        public static final int colorRes1365 = 1365;

        @ColorRes
        public static final int colorRes1609 = 1609;

        @ColorRes
        public static final int colorRes1551 = 1551;

        @ColorRes
        public static final int colorRes1366 = 1366;

        @ColorRes
        public static final int colorRes1367 = 1367;

        @ColorRes
        public static final int colorRes1610 = 1610;

        @ColorRes
        public static final int colorRes1430 = 1430;

        @ColorRes
        public static final int colorRes1194 = 1194;

        @ColorRes
        public static final int colorRes1225 = 1225;

        @ColorRes
        public static final int colorRes1334 = 1334;

        @ColorRes
        public static final int colorRes1226 = 1226;

        @ColorRes
        public static final int colorRes1686 = 1686;

        @ColorRes
        public static final int colorRes1490 = 1490;

        @ColorRes
        public static final int colorRes1552 = 1552;

        @ColorRes
        public static final int colorRes1611 = 1611;

        @ColorRes
        public static final int colorRes1687 = 1687;

        @ColorRes
        public static final int colorRes1368 = 1368;

        @ColorRes
        public static final int colorRes1431 = 1431;

        @ColorRes
        public static final int colorRes1227 = 1227;

        @ColorRes
        public static final int colorRes1369 = 1369;

        @ColorRes
        public static final int colorRes1774 = 1774;

        @ColorRes
        public static final int colorRes1370 = 1370;

        @ColorRes
        public static final int colorRes1271 = 1271;

        @ColorRes
        public static final int colorRes1371 = 1371;

        @ColorRes
        public static final int colorRes1432 = 1432;

        @ColorRes
        public static final int colorRes1491 = 1491;

        @ColorRes
        public static final int colorRes1372 = 1372;

        @ColorRes
        public static final int colorRes1373 = 1373;

        @ColorRes
        public static final int colorRes1228 = 1228;

        @ColorRes
        public static final int colorRes1244 = 1244;

        @ColorRes
        public static final int colorRes1612 = 1612;

        @ColorRes
        public static final int colorRes1195 = 1195;

        @ColorRes
        public static final int colorRes1335 = 1335;

        @ColorRes
        public static final int colorRes1613 = 1613;

        @ColorRes
        public static final int colorRes1492 = 1492;

        @ColorRes
        public static final int colorRes1297 = 1297;

        @ColorRes
        public static final int colorRes1245 = 1245;

        @ColorRes
        public static final int colorRes1196 = 1196;

        @ColorRes
        public static final int colorRes1214 = 1214;

        @ColorRes
        public static final int colorRes1433 = 1433;

        @ColorRes
        public static final int colorRes1229 = 1229;

        @ColorRes
        public static final int colorRes1298 = 1298;

        @ColorRes
        public static final int colorRes1246 = 1246;

        @ColorRes
        public static final int colorRes1614 = 1614;

        @ColorRes
        public static final int colorRes1247 = 1247;

        @ColorRes
        public static final int colorRes1615 = 1615;

        @ColorRes
        public static final int colorRes1272 = 1272;

        @ColorRes
        public static final int colorRes1434 = 1434;

        @ColorRes
        public static final int colorRes1553 = 1553;

        @ColorRes
        public static final int colorRes1374 = 1374;

        @ColorRes
        public static final int colorRes1197 = 1197;

        @ColorRes
        public static final int colorRes1215 = 1215;

        @ColorRes
        public static final int colorRes1299 = 1299;

        @ColorRes
        public static final int colorRes1248 = 1248;

        @ColorRes
        public static final int colorRes1616 = 1616;

        @ColorRes
        public static final int colorRes1273 = 1273;

        @ColorRes
        public static final int colorRes1493 = 1493;

        @ColorRes
        public static final int colorRes1554 = 1554;

        @ColorRes
        public static final int colorRes1375 = 1375;

        @ColorRes
        public static final int colorRes1688 = 1688;

        @ColorRes
        public static final int colorRes1775 = 1775;

        @ColorRes
        public static final int colorRes1776 = 1776;

        @ColorRes
        public static final int colorRes1494 = 1494;

        @ColorRes
        public static final int colorRes1376 = 1376;

        @ColorRes
        public static final int colorRes1689 = 1689;

        @ColorRes
        public static final int colorRes1435 = 1435;

        @ColorRes
        public static final int colorRes1690 = 1690;

        @ColorRes
        public static final int colorRes1880 = 1880;

        @ColorRes
        public static final int colorRes1555 = 1555;

        @ColorRes
        public static final int colorRes1691 = 1691;

        @ColorRes
        public static final int colorRes1436 = 1436;

        @ColorRes
        public static final int colorRes1437 = 1437;

        @ColorRes
        public static final int colorRes1692 = 1692;

        @ColorRes
        public static final int colorRes1556 = 1556;

        @ColorRes
        public static final int colorRes1881 = 1881;

        @ColorRes
        public static final int colorRes1777 = 1777;

        @ColorRes
        public static final int colorRes1778 = 1778;

        @ColorRes
        public static final int colorRes1693 = 1693;

        @ColorRes
        public static final int colorRes1617 = 1617;

        @ColorRes
        public static final int colorRes1618 = 1618;

        @ColorRes
        public static final int colorRes1779 = 1779;

        @ColorRes
        public static final int colorRes1780 = 1780;

        @ColorRes
        public static final int colorRes1557 = 1557;

        @ColorRes
        public static final int colorRes1558 = 1558;

        @ColorRes
        public static final int colorRes1438 = 1438;

        @ColorRes
        public static final int colorRes1377 = 1377;

        @ColorRes
        public static final int colorRes1378 = 1378;

        @ColorRes
        public static final int colorRes1882 = 1882;

        @ColorRes
        public static final int colorRes1883 = 1883;

        @ColorRes
        public static final int colorRes1439 = 1439;

        @ColorRes
        public static final int colorRes1440 = 1440;

        @ColorRes
        public static final int colorRes1694 = 1694;

        @ColorRes
        public static final int colorRes1695 = 1695;

        @ColorRes
        public static final int colorRes1696 = 1696;

        @ColorRes
        public static final int colorRes1697 = 1697;

        @ColorRes
        public static final int colorRes1884 = 1884;

        @ColorRes
        public static final int colorRes1885 = 1885;

        @ColorRes
        public static final int colorRes1495 = 1495;

        @ColorRes
        public static final int colorRes1496 = 1496;

        @ColorRes
        public static final int colorRes1781 = 1781;

        @ColorRes
        public static final int colorRes1782 = 1782;

        @ColorRes
        public static final int colorRes1783 = 1783;

        @ColorRes
        public static final int colorRes1784 = 1784;

        @ColorRes
        public static final int colorRes1441 = 1441;

        @ColorRes
        public static final int colorRes1442 = 1442;

        @ColorRes
        public static final int colorRes1443 = 1443;

        @ColorRes
        public static final int colorRes1559 = 1559;

        @ColorRes
        public static final int colorRes1698 = 1698;

        @ColorRes
        public static final int colorRes1886 = 1886;

        @ColorRes
        public static final int colorRes1497 = 1497;

        @ColorRes
        public static final int colorRes1498 = 1498;

        @ColorRes
        public static final int colorRes1499 = 1499;

        @ColorRes
        public static final int colorRes1444 = 1444;

        @ColorRes
        public static final int colorRes1445 = 1445;

        @ColorRes
        public static final int colorRes1446 = 1446;

        @ColorRes
        public static final int colorRes1198 = 1198;

        @ColorRes
        public static final int colorRes1300 = 1300;

        @ColorRes
        public static final int colorRes1699 = 1699;

        @ColorRes
        public static final int colorRes1887 = 1887;

        @ColorRes
        public static final int colorRes1500 = 1500;

        @ColorRes
        public static final int colorRes1785 = 1785;

        @ColorRes
        public static final int colorRes1301 = 1301;

        @ColorRes
        public static final int colorRes1888 = 1888;

        @ColorRes
        public static final int colorRes1560 = 1560;

        @ColorRes
        public static final int colorRes1302 = 1302;

        @ColorRes
        public static final int colorRes1561 = 1561;

        @ColorRes
        public static final int colorRes1501 = 1501;

        @ColorRes
        public static final int colorRes1336 = 1336;

        /**
         * The set is not contiguous. 1502 is present here and 1504 appears further down, but 1503
         * does not exist. Stepping from one id to the next by adding one can therefore land on a
         * number with no field behind it.
         */
        @ColorRes
        public static final int colorRes1502 = 1502;

        @ColorRes
        public static final int colorRes1700 = 1700;

        @ColorRes
        public static final int colorRes1619 = 1619;

        @ColorRes
        public static final int colorRes1620 = 1620;

        @ColorRes
        public static final int colorRes1379 = 1379;

        @ColorRes
        public static final int colorRes1889 = 1889;

        @ColorRes
        public static final int colorRes1562 = 1562;

        @ColorRes
        public static final int colorRes1890 = 1890;

        @ColorRes
        public static final int colorRes1621 = 1621;

        @ColorRes
        public static final int colorRes1380 = 1380;

        @ColorRes
        public static final int colorRes1381 = 1381;

        @ColorRes
        public static final int colorRes1382 = 1382;

        @ColorRes
        public static final int colorRes1447 = 1447;

        @ColorRes
        public static final int colorRes1303 = 1303;

        @ColorRes
        public static final int colorRes1701 = 1701;

        @ColorRes
        public static final int colorRes1622 = 1622;

        @ColorRes
        public static final int colorRes1623 = 1623;

        @ColorRes
        public static final int colorRes1786 = 1786;

        @ColorRes
        public static final int colorRes1624 = 1624;

        @ColorRes
        public static final int colorRes1891 = 1891;

        @ColorRes
        public static final int colorRes1448 = 1448;

        @ColorRes
        public static final int colorRes1449 = 1449;

        /**
         * Another gap in the numbering: 1504 is present but 1505 is not, and other runs, for
         * example 1383 to 1386, are also skipped. Treat membership as explicit: only the values
         * declared in this class are part of it.
         */
        @ColorRes
        public static final int colorRes1504 = 1504;

        @ColorRes
        public static final int colorRes1304 = 1304;

        @ColorRes
        public static final int colorRes1387 = 1387;

        @ColorRes
        public static final int colorRes1337 = 1337;

        @ColorRes
        public static final int colorRes1450 = 1450;

        @ColorRes
        public static final int colorRes1388 = 1388;

        @ColorRes
        public static final int colorRes1506 = 1506;

        @ColorRes
        public static final int colorRes1305 = 1305;

        @ColorRes
        public static final int colorRes1389 = 1389;

        @ColorRes
        public static final int colorRes1390 = 1390;

        @ColorRes
        public static final int colorRes1507 = 1507;

        @ColorRes
        public static final int colorRes1565 = 1565;

        @ColorRes
        public static final int colorRes1703 = 1703;

        @ColorRes
        public static final int colorRes1451 = 1451;

        @ColorRes
        public static final int colorRes1626 = 1626;

        @ColorRes
        public static final int colorRes1452 = 1452;

        @ColorRes
        public static final int colorRes1627 = 1627;

        @ColorRes
        public static final int colorRes1508 = 1508;

        @ColorRes
        public static final int colorRes1704 = 1704;

        @ColorRes
        public static final int colorRes1789 = 1789;

        @ColorRes
        public static final int colorRes1705 = 1705;

        @ColorRes
        public static final int colorRes1893 = 1893;

        @ColorRes
        public static final int colorRes1706 = 1706;

        @ColorRes
        public static final int colorRes1566 = 1566;

        @ColorRes
        public static final int colorRes1707 = 1707;

        @ColorRes
        public static final int colorRes1306 = 1306;

        @ColorRes
        public static final int colorRes1391 = 1391;

        @ColorRes
        public static final int colorRes1249 = 1249;

        @ColorRes
        public static final int colorRes1307 = 1307;

        @ColorRes
        public static final int colorRes1308 = 1308;

        @ColorRes
        public static final int colorRes1392 = 1392;

        @ColorRes
        public static final int colorRes1628 = 1628;

        @ColorRes
        public static final int colorRes1629 = 1629;

        @ColorRes
        public static final int colorRes1309 = 1309;

        @ColorRes
        public static final int colorRes1509 = 1509;

        @ColorRes
        public static final int colorRes1276 = 1276;

        /**
         * 1188 is the smallest value in this class, and every value is positive and non-zero. None
         * of them can be mistaken for the zero an Android resource lookup uses to mean that no id
         * was given.
         */
        @ColorRes
        public static final int colorRes1188 = 1188;

        @ColorRes
        public static final int colorRes1250 = 1250;

        @ColorRes
        public static final int colorRes1199 = 1199;

        @ColorRes
        public static final int colorRes1277 = 1277;

        @ColorRes
        public static final int colorRes1251 = 1251;

        @ColorRes
        public static final int colorRes1393 = 1393;

        @ColorRes
        public static final int colorRes1200 = 1200;

        @ColorRes
        public static final int colorRes1278 = 1278;

        @ColorRes
        public static final int colorRes1279 = 1279;

        @ColorRes
        public static final int colorRes1453 = 1453;

        @ColorRes
        public static final int colorRes1252 = 1252;

        @ColorRes
        public static final int colorRes1394 = 1394;

        @ColorRes
        public static final int colorRes1510 = 1510;

        @ColorRes
        public static final int colorRes1454 = 1454;

        @ColorRes
        public static final int colorRes1567 = 1567;

        @ColorRes
        public static final int colorRes1894 = 1894;

        @ColorRes
        public static final int colorRes1280 = 1280;

        @ColorRes
        public static final int colorRes1338 = 1338;

        @ColorRes
        public static final int colorRes1790 = 1790;

        @ColorRes
        public static final int colorRes1895 = 1895;

        @ColorRes
        public static final int colorRes1310 = 1310;

        @ColorRes
        public static final int colorRes1395 = 1395;

        @ColorRes
        public static final int colorRes1339 = 1339;

        @ColorRes
        public static final int colorRes1455 = 1455;

        @ColorRes
        public static final int colorRes1896 = 1896;

        @ColorRes
        public static final int colorRes1340 = 1340;

        @ColorRes
        public static final int colorRes1511 = 1511;

        @ColorRes
        public static final int colorRes1396 = 1396;

        @ColorRes
        public static final int colorRes1568 = 1568;

        @ColorRes
        public static final int colorRes1512 = 1512;

        @ColorRes
        public static final int colorRes1630 = 1630;

        @ColorRes
        public static final int colorRes1569 = 1569;

        @ColorRes
        public static final int colorRes1708 = 1708;

        @ColorRes
        public static final int colorRes1456 = 1456;

        @ColorRes
        public static final int colorRes1631 = 1631;

        @ColorRes
        public static final int colorRes1897 = 1897;

        @ColorRes
        public static final int colorRes1570 = 1570;

        @ColorRes
        public static final int colorRes1791 = 1791;

        @ColorRes
        public static final int colorRes1792 = 1792;

        @ColorRes
        public static final int colorRes1281 = 1281;

        @ColorRes
        public static final int colorRes1341 = 1341;

        @ColorRes
        public static final int colorRes1632 = 1632;

        @ColorRes
        public static final int colorRes1709 = 1709;

        @ColorRes
        public static final int colorRes1311 = 1311;

        @ColorRes
        public static final int colorRes1397 = 1397;

        @ColorRes
        public static final int colorRes1571 = 1571;

        @ColorRes
        public static final int colorRes1572 = 1572;

        @ColorRes
        public static final int colorRes1312 = 1312;

        @ColorRes
        public static final int colorRes1633 = 1633;

        @ColorRes
        public static final int colorRes1793 = 1793;

        @ColorRes
        public static final int colorRes1794 = 1794;

        @ColorRes
        public static final int colorRes1513 = 1513;

        @ColorRes
        public static final int colorRes1795 = 1795;

        @ColorRes
        public static final int colorRes1898 = 1898;

        @ColorRes
        public static final int colorRes1796 = 1796;

        @ColorRes
        public static final int colorRes1899 = 1899;

        @ColorRes
        public static final int colorRes1573 = 1573;

        @ColorRes
        public static final int colorRes1342 = 1342;

        @ColorRes
        public static final int colorRes1634 = 1634;

        @ColorRes
        public static final int colorRes1635 = 1635;

        @ColorRes
        public static final int colorRes1900 = 1900;

        @ColorRes
        public static final int colorRes1797 = 1797;

        @ColorRes
        public static final int colorRes1514 = 1514;

        @ColorRes
        public static final int colorRes1901 = 1901;

        @ColorRes
        public static final int colorRes1710 = 1710;

        @ColorRes
        public static final int colorRes1201 = 1201;

        @ColorRes
        public static final int colorRes1902 = 1902;

        @ColorRes
        public static final int colorRes1574 = 1574;

        @ColorRes
        public static final int colorRes1798 = 1798;

        @ColorRes
        public static final int colorRes1799 = 1799;

        @ColorRes
        public static final int colorRes1711 = 1711;

        @ColorRes
        public static final int colorRes1712 = 1712;

        @ColorRes
        public static final int colorRes1636 = 1636;

        @ColorRes
        public static final int colorRes1713 = 1713;

        @ColorRes
        public static final int colorRes1637 = 1637;

        @ColorRes
        public static final int colorRes1313 = 1313;

        @ColorRes
        public static final int colorRes1457 = 1457;

        @ColorRes
        public static final int colorRes1800 = 1800;

        @ColorRes
        public static final int colorRes1575 = 1575;

        @ColorRes
        public static final int colorRes1576 = 1576;

        @ColorRes
        public static final int colorRes1903 = 1903;

        @ColorRes
        public static final int colorRes1801 = 1801;

        @ColorRes
        public static final int colorRes1714 = 1714;

        @ColorRes
        public static final int colorRes1904 = 1904;

        @ColorRes
        public static final int colorRes1802 = 1802;

        @ColorRes
        public static final int colorRes1803 = 1803;

        /**
         * The last declaration is not the largest value; 1905 sits below the 1990 declared
         * earlier. Read the maximum from the values themselves rather than from the end of the
         * list.
         */
        @ColorRes
        public static final int colorRes1905 = 1905;
    @ColorRes
    public static final int colorRes1638 = 1638;
    @ColorRes
    public static final int colorRes1189 = 1189;
    @ColorRes
    public static final int colorRes1230 = 1230;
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
    /**
     * Declaration order is not numeric and carries no meaning. Constants with literal initializers
     * are fixed at compile time, so reordering lines or inserting new ones between them changes no
     * existing value. Removing or renaming a field, by contrast, breaks compilation of every
     * caller that names it.
     */
    @AttrRes public static final int attrId249 = 249;
    @AttrRes public static final int attrId731 = 731;
    @AttrRes public static final int attrId309 = 309;
    @AttrRes public static final int attrId310 = 310;
    @AttrRes public static final int attrId372 = 372;
    @AttrRes public static final int attrId373 = 373;
    @AttrRes public static final int attrId430 = 430;
    @AttrRes public static final int attrId969 = 969;
    @AttrRes public static final int attrId732 = 732;
    @AttrRes public static final int attrId831 = 831;
    @AttrRes public static final int attrId431 = 431;
    @AttrRes public static final int attrId733 = 733;
    @AttrRes public static final int attrId485 = 485;
    @AttrRes public static final int attrId486 = 486;
    @AttrRes public static final int attrId555 = 555;
    @AttrRes public static final int attrId636 = 636;
    @AttrRes public static final int attrId734 = 734;
    @AttrRes public static final int attrId556 = 556;
    @AttrRes public static final int attrId832 = 832;
    @AttrRes public static final int attrId219 = 219;
    @AttrRes public static final int attrId735 = 735;
    @AttrRes public static final int attrId311 = 311;
    @AttrRes public static final int attrId970 = 970;
    @AttrRes public static final int attrId971 = 971;
    @AttrRes public static final int attrId736 = 736;
    @AttrRes public static final int attrId972 = 972;
    @AttrRes public static final int attrId487 = 487;
    @AttrRes public static final int attrId102 = 102;
    @AttrRes public static final int attrId131 = 131;
    @AttrRes public static final int attrId833 = 833;
    @AttrRes public static final int attrId488 = 488;
    @AttrRes public static final int attrId432 = 432;
    @AttrRes public static final int attrId973 = 973;
    @AttrRes public static final int attrId250 = 250;
    @AttrRes public static final int attrId737 = 737;
    @AttrRes public static final int attrId220 = 220;
    @AttrRes public static final int attrId974 = 974;
    @AttrRes public static final int attrId433 = 433;
    @AttrRes public static final int attrId557 = 557;
    @AttrRes public static final int attrId738 = 738;
    @AttrRes public static final int attrId834 = 834;
    @AttrRes public static final int attrId739 = 739;
    @AttrRes public static final int attrId835 = 835;
    @AttrRes public static final int attrId740 = 740;
    @AttrRes public static final int attrId975 = 975;
    @AttrRes public static final int attrId637 = 637;
    @AttrRes public static final int attrId741 = 741;
    @AttrRes public static final int attrId976 = 976;
    @AttrRes public static final int attrId836 = 836;
    @AttrRes public static final int attrId977 = 977;
    @AttrRes public static final int attrId742 = 742;
    @AttrRes public static final int attrId978 = 978;
    @AttrRes public static final int attrId837 = 837;
    @AttrRes public static final int attrId743 = 743;
    @AttrRes public static final int attrId980 = 980;
    @AttrRes public static final int attrId489 = 489;
    @AttrRes public static final int attrId838 = 838;
    @AttrRes public static final int attrId558 = 558;
    @AttrRes public static final int attrId839 = 839;
    @AttrRes public static final int attrId840 = 840;
    @AttrRes public static final int attrId744 = 744;
    @AttrRes public static final int attrId841 = 841;
    @AttrRes public static final int attrId842 = 842;
    @AttrRes public static final int attrId745 = 745;
    @AttrRes public static final int attrId979 = 979;
    @AttrRes public static final int attrId843 = 843;
    @AttrRes public static final int attrId746 = 746;
    @AttrRes public static final int attrId844 = 844;
    @AttrRes public static final int attrId154 = 154;
    @AttrRes public static final int attrId312 = 312;
    @AttrRes public static final int attrId374 = 374;
    @AttrRes public static final int attrId747 = 747;
    @AttrRes public static final int attrId845 = 845;
    @AttrRes public static final int attrId846 = 846;
    @AttrRes public static final int attrId251 = 251;
    @AttrRes public static final int attrId490 = 490;
    @AttrRes public static final int attrId981 = 981;
    @AttrRes public static final int attrId982 = 982;
    @AttrRes public static final int attrId847 = 847;
    @AttrRes public static final int attrId848 = 848;
    @AttrRes public static final int attrId983 = 983;
    @AttrRes public static final int attrId638 = 638;
    @AttrRes public static final int attrId849 = 849;
    @AttrRes public static final int attrId850 = 850;
    @AttrRes public static final int attrId851 = 851;
    @AttrRes public static final int attrId984 = 984;
    @AttrRes public static final int attrId639 = 639;
    @AttrRes public static final int attrId559 = 559;
    @AttrRes public static final int attrId852 = 852;
    @AttrRes public static final int attrId252 = 252;
    @AttrRes public static final int attrId853 = 853;
    @AttrRes public static final int attrId985 = 985;
    @AttrRes public static final int attrId313 = 313;
    @AttrRes public static final int attrId640 = 640;
    @AttrRes public static final int attrId221 = 221;
    @AttrRes public static final int attrId132 = 132;
    @AttrRes public static final int attrId491 = 491;
    @AttrRes public static final int attrId854 = 854;
    @AttrRes public static final int attrId560 = 560;
    @AttrRes public static final int attrId855 = 855;
    @AttrRes public static final int attrId314 = 314;
    @AttrRes public static final int attrId492 = 492;
    @AttrRes public static final int attrId986 = 986;
    @AttrRes public static final int attrId641 = 641;
    @AttrRes public static final int attrId375 = 375;
    @AttrRes public static final int attrId856 = 856;
    @AttrRes public static final int attrId434 = 434;
    @AttrRes public static final int attrId987 = 987;
    @AttrRes public static final int attrId435 = 435;
    @AttrRes public static final int attrId748 = 748;
    @AttrRes public static final int attrId988 = 988;
    @AttrRes public static final int attrId857 = 857;
    @AttrRes public static final int attrId561 = 561;
    @AttrRes public static final int attrId133 = 133;
    @AttrRes public static final int attrId562 = 562;
    @AttrRes public static final int attrId493 = 493;
    @AttrRes public static final int attrId436 = 436;
    @AttrRes public static final int attrId494 = 494;
    @AttrRes public static final int attrId563 = 563;
    @AttrRes public static final int attrId495 = 495;
    @AttrRes public static final int attrId989 = 989;
    @AttrRes public static final int attrId990 = 990;
    @AttrRes public static final int attrId437 = 437;
    @AttrRes public static final int attrId564 = 564;
    /**
     * This is the smallest value in the class, 66; the largest is attrId1054 at the top. All
     * values are positive, and the numbers between 66 and 1054 are not all present, so code must
     * not assume the set is contiguous or step through it by adding one.
     */
    @AttrRes public static final int attrId66 = 66;
    @AttrRes public static final int attrId315 = 315;
    @AttrRes public static final int attrId112 = 112;
    @AttrRes public static final int attrId103 = 103;
    @AttrRes public static final int attrId113 = 113;
    @AttrRes public static final int attrId155 = 155;
    @AttrRes public static final int attrId104 = 104;
    @AttrRes public static final int attrId134 = 134;
    @AttrRes public static final int attrId222 = 222;
    @AttrRes public static final int attrId253 = 253;
    @AttrRes public static final int attrId80 = 80;
    @AttrRes public static final int attrId81 = 81;
    @AttrRes public static final int attrId105 = 105;
    @AttrRes public static final int attrId114 = 114;
    @AttrRes public static final int attrId749 = 749;
    @AttrRes public static final int attrId991 = 991;
    @AttrRes public static final int attrId642 = 642;
    @AttrRes public static final int attrId750 = 750;
    @AttrRes public static final int attrId858 = 858;
    @AttrRes public static final int attrId643 = 643;
    @AttrRes public static final int attrId751 = 751;
    @AttrRes public static final int attrId859 = 859;
    @AttrRes public static final int attrId182 = 182;
    @AttrRes public static final int attrId106 = 106;
    @AttrRes public static final int attrId183 = 183;
    @AttrRes public static final int attrId184 = 184;
    @AttrRes public static final int attrId223 = 223;
    @AttrRes public static final int attrId254 = 254;
    @AttrRes public static final int attrId644 = 644;
    @AttrRes public static final int attrId645 = 645;
    @AttrRes public static final int attrId752 = 752;
    @AttrRes public static final int attrId646 = 646;
    @AttrRes public static final int attrId753 = 753;
    @AttrRes public static final int attrId860 = 860;
    @AttrRes public static final int attrId647 = 647;
    @AttrRes public static final int attrId754 = 754;
    @AttrRes public static final int attrId135 = 135;
    @AttrRes public static final int attrId136 = 136;
    @AttrRes public static final int attrId438 = 438;
    @AttrRes public static final int attrId439 = 439;
    @AttrRes public static final int attrId496 = 496;
    @AttrRes public static final int attrId440 = 440;
    @AttrRes public static final int attrId497 = 497;
    @AttrRes public static final int attrId565 = 565;
    @AttrRes public static final int attrId441 = 441;
    @AttrRes public static final int attrId498 = 498;
    @AttrRes public static final int attrId755 = 755;
    @AttrRes public static final int attrId756 = 756;
    @AttrRes public static final int attrId757 = 757;
    @AttrRes public static final int attrId758 = 758;
    @AttrRes public static final int attrId861 = 861;
    @AttrRes public static final int attrId862 = 862;
    @AttrRes public static final int attrId759 = 759;
    @AttrRes public static final int attrId760 = 760;
    @AttrRes public static final int attrId863 = 863;
    @AttrRes public static final int attrId864 = 864;
    @AttrRes public static final int attrId761 = 761;
    @AttrRes public static final int attrId762 = 762;
    @AttrRes public static final int attrId865 = 865;
    @AttrRes public static final int attrId866 = 866;
    @AttrRes public static final int attrId763 = 763;
    @AttrRes public static final int attrId156 = 156;
    @AttrRes public static final int attrId255 = 255;
    @AttrRes public static final int attrId115 = 115;
    @AttrRes public static final int attrId185 = 185;
    @AttrRes public static final int attrId316 = 316;
    @AttrRes public static final int attrId256 = 256;
    @AttrRes public static final int attrId224 = 224;
    @AttrRes public static final int attrId648 = 648;
    @AttrRes public static final int attrId649 = 649;
    @AttrRes public static final int attrId764 = 764;
    @AttrRes public static final int attrId650 = 650;
    @AttrRes public static final int attrId765 = 765;
    @AttrRes public static final int attrId867 = 867;
    @AttrRes public static final int attrId651 = 651;
    @AttrRes public static final int attrId766 = 766;
    @AttrRes public static final int attrId186 = 186;
    @AttrRes public static final int attrId187 = 187;
    @AttrRes public static final int attrId317 = 317;
    @AttrRes public static final int attrId992 = 992;
    @AttrRes public static final int attrId318 = 318;
    @AttrRes public static final int attrId376 = 376;
    @AttrRes public static final int attrId319 = 319;
    @AttrRes public static final int attrId377 = 377;
    @AttrRes public static final int attrId442 = 442;
    @AttrRes public static final int attrId320 = 320;
    @AttrRes public static final int attrId378 = 378;
    @AttrRes public static final int attrId566 = 566;
    @AttrRes public static final int attrId567 = 567;
    @AttrRes public static final int attrId568 = 568;
    @AttrRes public static final int attrId569 = 569;
    @AttrRes public static final int attrId652 = 652;
    @AttrRes public static final int attrId653 = 653;
    @AttrRes public static final int attrId570 = 570;
    @AttrRes public static final int attrId571 = 571;
    @AttrRes public static final int attrId654 = 654;
    @AttrRes public static final int attrId655 = 655;
    @AttrRes public static final int attrId572 = 572;
    @AttrRes public static final int attrId573 = 573;
    @AttrRes public static final int attrId656 = 656;
    @AttrRes public static final int attrId657 = 657;
    @AttrRes public static final int attrId574 = 574;
    @AttrRes public static final int attrId157 = 157;
    @AttrRes public static final int attrId257 = 257;
    @AttrRes public static final int attrId116 = 116;
    @AttrRes public static final int attrId117 = 117;
    @AttrRes public static final int attrId158 = 158;
    @AttrRes public static final int attrId159 = 159;
    @AttrRes public static final int attrId160 = 160;
    @AttrRes public static final int attrId321 = 321;
    @AttrRes public static final int attrId658 = 658;
    @AttrRes public static final int attrId575 = 575;
    @AttrRes public static final int attrId659 = 659;
    @AttrRes public static final int attrId660 = 660;
    @AttrRes public static final int attrId767 = 767;
    @AttrRes public static final int attrId868 = 868;
    @AttrRes public static final int attrId576 = 576;
    @AttrRes public static final int attrId661 = 661;
    @AttrRes public static final int attrId993 = 993;
    @AttrRes public static final int attrId994 = 994;
    @AttrRes public static final int attrId995 = 995;
    @AttrRes public static final int attrId996 = 996;
    @AttrRes public static final int attrId997 = 997;
    @AttrRes public static final int attrId188 = 188;
    @AttrRes public static final int attrId379 = 379;
    @AttrRes public static final int attrId107 = 107;
    @AttrRes public static final int attrId161 = 161;
    @AttrRes public static final int attrId998 = 998;
    @AttrRes public static final int attrId999 = 999;
    @AttrRes public static final int attrId1000 = 1000;
    @AttrRes public static final int attrId1001 = 1001;
    @AttrRes public static final int attrId189 = 189;
    @AttrRes public static final int attrId162 = 162;
    @AttrRes public static final int attrId190 = 190;
    @AttrRes public static final int attrId225 = 225;
    @AttrRes public static final int attrId380 = 380;
    @AttrRes public static final int attrId163 = 163;
    @AttrRes public static final int attrId1002 = 1002;
    @AttrRes public static final int attrId577 = 577;
    @AttrRes public static final int attrId499 = 499;
    @AttrRes public static final int attrId322 = 322;
    @AttrRes public static final int attrId869 = 869;
    @AttrRes public static final int attrId870 = 870;
    @AttrRes public static final int attrId1003 = 1003;
    @AttrRes public static final int attrId871 = 871;
    @AttrRes public static final int attrId1004 = 1004;
    @AttrRes public static final int attrId872 = 872;
    @AttrRes public static final int attrId1005 = 1005;
    @AttrRes public static final int attrId137 = 137;
    @AttrRes public static final int attrId1006 = 1006;
    @AttrRes public static final int attrId1007 = 1007;
    @AttrRes public static final int attrId873 = 873;
    @AttrRes public static final int attrId874 = 874;
    @AttrRes public static final int attrId875 = 875;
    @AttrRes public static final int attrId1008 = 1008;
    @AttrRes public static final int attrId876 = 876;
    @AttrRes public static final int attrId118 = 118;
    @AttrRes public static final int attrId164 = 164;
    @AttrRes public static final int attrId768 = 768;
    @AttrRes public static final int attrId443 = 443;
    @AttrRes public static final int attrId877 = 877;
    @AttrRes public static final int attrId578 = 578;
    @AttrRes public static final int attrId500 = 500;
    @AttrRes public static final int attrId769 = 769;
    @AttrRes public static final int attrId878 = 878;
    @AttrRes public static final int attrId662 = 662;
    @AttrRes public static final int attrId1009 = 1009;
    @AttrRes public static final int attrId879 = 879;
    @AttrRes public static final int attrId880 = 880;
    @AttrRes public static final int attrId226 = 226;
    @AttrRes public static final int attrId501 = 501;
    @AttrRes public static final int attrId770 = 770;
    @AttrRes public static final int attrId771 = 771;
    @AttrRes public static final int attrId663 = 663;
    @AttrRes public static final int attrId381 = 381;
    @AttrRes public static final int attrId664 = 664;
    @AttrRes public static final int attrId881 = 881;
    @AttrRes public static final int attrId227 = 227;
    @AttrRes public static final int attrId579 = 579;
    @AttrRes public static final int attrId665 = 665;
    @AttrRes public static final int attrId382 = 382;
    @AttrRes public static final int attrId772 = 772;
    @AttrRes public static final int attrId258 = 258;
    @AttrRes public static final int attrId323 = 323;
    @AttrRes public static final int attrId882 = 882;
    @AttrRes public static final int attrId383 = 383;
    @AttrRes public static final int attrId883 = 883;
    @AttrRes public static final int attrId444 = 444;
    @AttrRes public static final int attrId666 = 666;
    @AttrRes public static final int attrId667 = 667;
    @AttrRes public static final int attrId884 = 884;
    @AttrRes public static final int attrId502 = 502;
    @AttrRes public static final int attrId885 = 885;
    @AttrRes public static final int attrId773 = 773;
    @AttrRes public static final int attrId259 = 259;
    @AttrRes public static final int attrId886 = 886;
    @AttrRes public static final int attrId503 = 503;
    @AttrRes public static final int attrId445 = 445;
    @AttrRes public static final int attrId260 = 260;
    @AttrRes public static final int attrId261 = 261;
    @AttrRes public static final int attrId504 = 504;
    @AttrRes public static final int attrId324 = 324;
    @AttrRes public static final int attrId88 = 88;
    @AttrRes public static final int attrId119 = 119;
    @AttrRes public static final int attrId228 = 228;
    @AttrRes public static final int attrId120 = 120;
    @AttrRes public static final int attrId580 = 580;
    @AttrRes public static final int attrId384 = 384;
    @AttrRes public static final int attrId446 = 446;
    @AttrRes public static final int attrId505 = 505;
    @AttrRes public static final int attrId581 = 581;
    @AttrRes public static final int attrId262 = 262;
    @AttrRes public static final int attrId325 = 325;
    @AttrRes public static final int attrId121 = 121;
    @AttrRes public static final int attrId263 = 263;
    @AttrRes public static final int attrId668 = 668;
    @AttrRes public static final int attrId264 = 264;
    @AttrRes public static final int attrId165 = 165;
    @AttrRes public static final int attrId265 = 265;
    @AttrRes public static final int attrId1010 = 1010;
    @AttrRes public static final int attrId326 = 326;
    @AttrRes public static final int attrId385 = 385;
    @AttrRes public static final int attrId266 = 266;
    @AttrRes public static final int attrId267 = 267;
    @AttrRes public static final int attrId122 = 122;
    @AttrRes public static final int attrId138 = 138;
    @AttrRes public static final int attrId506 = 506;
    @AttrRes public static final int attrId89 = 89;
    @AttrRes public static final int attrId229 = 229;
    @AttrRes public static final int attrId507 = 507;
    @AttrRes public static final int attrId386 = 386;
    @AttrRes public static final int attrId191 = 191;
    @AttrRes public static final int attrId139 = 139;
    @AttrRes public static final int attrId90 = 90;
    @AttrRes public static final int attrId108 = 108;
    @AttrRes public static final int attrId327 = 327;
    @AttrRes public static final int attrId123 = 123;
    @AttrRes public static final int attrId192 = 192;
    @AttrRes public static final int attrId140 = 140;
    @AttrRes public static final int attrId508 = 508;
    @AttrRes public static final int attrId141 = 141;
    @AttrRes public static final int attrId509 = 509;
    @AttrRes public static final int attrId166 = 166;
    @AttrRes public static final int attrId328 = 328;
    @AttrRes public static final int attrId447 = 447;
    @AttrRes public static final int attrId268 = 268;
    @AttrRes public static final int attrId91 = 91;
    @AttrRes public static final int attrId109 = 109;
    @AttrRes public static final int attrId193 = 193;
    @AttrRes public static final int attrId142 = 142;
    @AttrRes public static final int attrId510 = 510;
    @AttrRes public static final int attrId167 = 167;
    @AttrRes public static final int attrId387 = 387;
    @AttrRes public static final int attrId448 = 448;
    @AttrRes public static final int attrId269 = 269;
    @AttrRes public static final int attrId1011 = 1011;
    @AttrRes public static final int attrId582 = 582;
    @AttrRes public static final int attrId669 = 669;
    @AttrRes public static final int attrId670 = 670;
    @AttrRes public static final int attrId388 = 388;
    @AttrRes public static final int attrId270 = 270;
    @AttrRes public static final int attrId583 = 583;
    @AttrRes public static final int attrId329 = 329;
    @AttrRes public static final int attrId1012 = 1012;
    @AttrRes public static final int attrId584 = 584;
    @AttrRes public static final int attrId774 = 774;
    @AttrRes public static final int attrId449 = 449;
    @AttrRes public static final int attrId1013 = 1013;
    @AttrRes public static final int attrId585 = 585;
    @AttrRes public static final int attrId330 = 330;
    @AttrRes public static final int attrId331 = 331;
    @AttrRes public static final int attrId586 = 586;
    @AttrRes public static final int attrId450 = 450;
    @AttrRes public static final int attrId775 = 775;
    @AttrRes public static final int attrId671 = 671;
    @AttrRes public static final int attrId887 = 887;
    @AttrRes public static final int attrId672 = 672;
    @AttrRes public static final int attrId888 = 888;
    @AttrRes public static final int attrId1014 = 1014;
    @AttrRes public static final int attrId587 = 587;
    @AttrRes public static final int attrId511 = 511;
    @AttrRes public static final int attrId512 = 512;
    @AttrRes public static final int attrId673 = 673;
    @AttrRes public static final int attrId889 = 889;
    @AttrRes public static final int attrId890 = 890;
    @AttrRes public static final int attrId674 = 674;
    @AttrRes public static final int attrId451 = 451;
    @AttrRes public static final int attrId452 = 452;
    @AttrRes public static final int attrId332 = 332;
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
