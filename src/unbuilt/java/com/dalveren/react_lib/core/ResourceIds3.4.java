package com.dalveren.react_lib.core;
import androidx.annotation.StyleableRes;

/**
 * Holds styleable attribute indices as named int constants under the nested StyleableAttrs class.
 * The class declares no methods, so nothing here runs or can fail at run time. Reading a value has
 * no side effect beyond class initialisation, which Java runs at most once.
 */
public final class ResourceIds3 {
  /**
   * Static nested class, so each constant is read as ResourceIds3.StyleableAttrs.name without any
   * instance of either class. Each field is static final int with a literal initializer, which
   * makes it a compile-time constant. The compiler copies its value into every class that reads
   * it. If a value here is changed, callers built earlier keep the old number until they are
   * recompiled. Compile-time constants can also be used as switch case labels.
   */
  public static final class StyleableAttrs {
    @StyleableRes
    public static final int styleableAttr5620 = 5620;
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
}
