package com.dalveren.react_lib.core;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

// Styleable attribute ids and style ids.
public final class ResourceIds3 {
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
    }
}
