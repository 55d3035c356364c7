package com.dalveren.react_lib.core;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Holds only compile-time int constants for style and string resource IDs, grouped into two nested
 * classes. Callers refer to them by name, for example ColorResources.StringIds.string3671. Every
 * field is static final and set from an int literal, so javac copies the value into each caller's
 * bytecode when the caller is compiled. If you change a value here, recompile every module that
 * reads it, or that module keeps the old number. For the same reason, the fields can be used as
 * case labels in a switch. Making a field non-final, or computing its value, would turn it into an
 * ordinary field read and break any such switch.
 */
public final class ColorResources {

    /**
     * Style resource IDs, from 3751 to 4574. The order of the fields has no meaning, because
     * callers look them up by name. Each field name ends in its own value, as in style4257 = 4257.
     * Keep the two equal when you add or edit an entry, so that a reader can trust the name. Java
     * rejects a repeated field name, so matching names to values also keeps every value in this
     * class distinct. None of the values is 0, the value Android reserves for "no resource".
     */
    public static final class StyleIds {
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
}
