package com.dalveren.react_lib.core;

import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;

/**
 * Holds int constants grouped by Android resource type, one nested class per type. Every field is
 * a static final int set from a literal, so it is a compile-time constant. The compiler copies
 * each value into every class that reads it, so changing a value here does nothing for a caller
 * until that caller is recompiled too. The same property lets these fields serve as switch case
 * labels, where two equal values would fail to compile. Each field name ends with its own value,
 * for example layoutRes3493 = 3493. That means two fields in one class cannot share a value
 * without also sharing a name, which Java rejects. The nested classes use separate ascending
 * bands: IdConstants up to 3308, IntegerIds 3309–3346, LayoutIds 3347–3521, MenuIds 3522–3523 and
 * PluralsIds 3524. As a result, no value appears in more than one class.
 */
public final class ColorResources {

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
  }
}
