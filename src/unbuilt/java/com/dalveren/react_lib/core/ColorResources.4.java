package com.dalveren.react_lib.core;
import androidx.annotation.StyleableRes;

/**
 * Holds only compile-time int constants and no state or behaviour, so nothing here runs at startup
 * and nothing needs an instance. Being final, it cannot be subclassed to add or shadow entries.
 */
public final class ColorResources {
  /**
   * Static nested holder, so callers reach each value as ColorResources.Styleable plus the field
   * name, with no outer instance. Every field below follows the same rule: it is a public static
   * final int set from a plain literal, and that literal always equals the digits in the field's
   * own name. For example, styleable5580 is 5580. Anyone adding or editing an entry should keep
   * the name and the value in step. Because every value matches its name and Java rejects two
   * fields with the same name, no two entries share a value. The entries are not sorted, and their
   * order carries no meaning, since access is always by name. Moving a line therefore changes
   * nothing.
   */
  public static final class Styleable {
    @StyleableRes
    public static final int styleable5580 = 5580;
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
  }
}
