package com.dalveren.react_lib.core;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Table of style and styleable resource ids.
 */
public final class ColorResources {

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
    }

    /**
     * Styleable ids run from 4595 to 5580, which does not overlap the StyleIds range of 3731 to
     * 4496. A bare number therefore shows which table it came from. Adding values from one range
     * to the other table would remove that property.
     */
    public static final class Styleable {

        /**
         * This is the largest Styleable value, and it is declared first. As in StyleIds, the order
         * is unsorted and carries no meaning.
         */
        @StyleableRes
        public static final int styleable5580 = 5580;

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
}
