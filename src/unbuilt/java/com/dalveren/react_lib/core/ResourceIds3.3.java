package com.dalveren.react_lib.core;
import androidx.annotation.StyleableRes;

/**
 * Holder for integer constants only; it has no state or behaviour. Each constant is a public
 * static final int set from a literal, so it is a compile-time constant that javac copies into
 * every class that reads it. Changing a value here has no effect on already-compiled callers until
 * they are rebuilt too.
 */
public final class ResourceIds3
{
    public static final class StyleableAttrs
    {
        /**
         * This field's name has a different prefix from the rest, but it follows the same rule:
         * the value is the number in its name. Code that reads it by name does not depend on that
         * number matching any neighbour.
         */
        @StyleableRes
        public static final int styleableAttr5620 = 5620;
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
    }
}
