package com.dalveren.react_lib.core;
import androidx.annotation.StyleableRes;

/**
 * Holder class with no state or methods; it serves only as a namespace for the nested Styleable
 * constants.
 */
public final class ColorResources {
	/**
	 * Every field is a public static final int initialised from a literal, so each is a
	 * compile-time constant. The Java compiler copies the value into every class that reads it, so
	 * a changed value reaches callers only when they are recompiled as well.
	 */
	public static final class Styleable {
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
		/**
		 * Unlike its neighbours, this name has no Attr part. Code that refers to it must use
		 * styleable5580 exactly as written.
		 */
		@StyleableRes
		public static final int styleable5580 = 5580;	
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
	}
}
