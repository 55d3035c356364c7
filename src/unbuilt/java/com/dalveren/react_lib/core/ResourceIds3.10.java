package com.dalveren.react_lib.core;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

/**
 * Holder for integer resource ids, grouped by resource type in nested classes. Every field is a
 * public static final int set from a literal, so it is a compile-time constant. The compiler
 * copies each value into the bytecode of every class that reads it. After changing a number here,
 * every dependent module must be rebuilt, or it keeps using the old value with no error.
 */
public final class ResourceIds3 {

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
  }
}
