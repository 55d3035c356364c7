package com.dalveren.react_lib.core;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;

/**
 * Every field here is a static final int set from a literal, so the Java compiler treats it as a
 * constant and copies its value into each class that reads it. Changing a number in this file has
 * no effect on code compiled against the old value until that code is rebuilt. Keep the literals
 * plain, with no method calls or arithmetic on other values, or they stop being constants and can
 * no longer be used as switch case labels or annotation arguments. The nested classes use disjoint
 * number ranges: ids stay at or below 3331, then integers run 3339 to 3376, layouts 3377 to 3557,
 * menus 3558 to 3559 and plurals 3560. Keep a new value out of the other classes' ranges, so an
 * int on its own never matches two constants.
 */
public final class ResourceIds3 {

    /**
     * This is the single plurals constant. At 3560 it is the highest value in the file, one above
     * the last menu value.
     */
    public static final class PluralsResources {
        @PluralsRes
        public static final int plurals3560 = 3560;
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
    }
}
