package com.dalveren.react_lib.core;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

/*
 * Holds the nested resource-id holders for drawables and dimensions.
 */
public final class ColorResources {

  /**
   * Drawable ids, with one field for every number from 2504 through 2750 and no gaps: 2750 - 2504
   * + 1 = 247 fields. The number in each field name equals its value. Declaration order has no
   * effect, so a new entry can go anywhere as long as its name and value match. This class
   * declares only drawable and dimension holders and no color ids.
   */
  public static final class DrawableIds {
    @DrawableRes public static final int drawable2734 = 2734;

    /**
     * Resources lookups such as getDrawable resolve an id only if the loaded resource table
     * contains it, and otherwise throw Resources.NotFoundException. These numbers therefore have
     * to stay in step with that table; renaming a field is harmless, but changing its value is
     * not.
     */
    @DrawableRes public static final int drawable2735 = 2735;

    @DrawableRes public static final int drawable2650 = 2650;

    @DrawableRes public static final int drawable2567 = 2567;

    @DrawableRes public static final int drawable2736 = 2736;

    @DrawableRes public static final int drawable2737 = 2737;

    @DrawableRes public static final int drawable2738 = 2738;

    @DrawableRes public static final int drawable2739 = 2739;

    @DrawableRes public static final int drawable2740 = 2740;

    @DrawableRes public static final int drawable2741 = 2741;

    @DrawableRes public static final int drawable2651 = 2651;

    @DrawableRes public static final int drawable2742 = 2742;

    @DrawableRes public static final int drawable2743 = 2743;

    @DrawableRes public static final int drawable2568 = 2568;

    @DrawableRes public static final int drawable2744 = 2744;

    @DrawableRes public static final int drawable2745 = 2745;

    @DrawableRes public static final int drawable2679 = 2679;

    @DrawableRes public static final int drawable2746 = 2746;

    @DrawableRes public static final int drawable2680 = 2680;

    @DrawableRes public static final int drawable2681 = 2681;

    @DrawableRes public static final int drawable2589 = 2589;

    @DrawableRes public static final int drawable2682 = 2682;

    @DrawableRes public static final int drawable2652 = 2652;

    @DrawableRes public static final int drawable2683 = 2683;

    @DrawableRes public static final int drawable2684 = 2684;

    @DrawableRes public static final int drawable2747 = 2747;

    @DrawableRes public static final int drawable2685 = 2685;

    @DrawableRes public static final int drawable2686 = 2686;

    @DrawableRes public static final int drawable2569 = 2569;

    @DrawableRes public static final int drawable2538 = 2538;

    @DrawableRes public static final int drawable2539 = 2539;

    @DrawableRes public static final int drawable2590 = 2590;

    @DrawableRes public static final int drawable2653 = 2653;

    @DrawableRes public static final int drawable2591 = 2591;

    @DrawableRes public static final int drawable2526 = 2526;

    @DrawableRes public static final int drawable2618 = 2618;

    @DrawableRes public static final int drawable2509 = 2509;

    @DrawableRes public static final int drawable2510 = 2510;

    @DrawableRes public static final int drawable2511 = 2511;

    @DrawableRes public static final int drawable2514 = 2514;

    @DrawableRes public static final int drawable2515 = 2515;

    @DrawableRes public static final int drawable2592 = 2592;

    @DrawableRes public static final int drawable2593 = 2593;

    @DrawableRes public static final int drawable2540 = 2540;

    @DrawableRes public static final int drawable2541 = 2541;

    @DrawableRes public static final int drawable2516 = 2516;

    @DrawableRes public static final int drawable2517 = 2517;

    /**
     * Lowest drawable id; drawable2750 is the highest. The two holders never overlap: every
     * dimension id is at most 2472 and every drawable id at least 2504. So no int declared in this
     * file names both a drawable and a dimension.
     */
    @DrawableRes public static final int drawable2504 = 2504;

    @DrawableRes public static final int drawable2505 = 2505;

    @DrawableRes public static final int drawable2518 = 2518;

    @DrawableRes public static final int drawable2519 = 2519;

    @DrawableRes public static final int drawable2506 = 2506;

    @DrawableRes public static final int drawable2507 = 2507;

    @DrawableRes public static final int drawable2570 = 2570;

    @DrawableRes public static final int drawable2520 = 2520;

    @DrawableRes public static final int drawable2542 = 2542;

    @DrawableRes public static final int drawable2594 = 2594;

    @DrawableRes public static final int drawable2571 = 2571;

    @DrawableRes public static final int drawable2595 = 2595;

    @DrawableRes public static final int drawable2543 = 2543;

    @DrawableRes public static final int drawable2512 = 2512;

    @DrawableRes public static final int drawable2687 = 2687;

    @DrawableRes public static final int drawable2748 = 2748;

    @DrawableRes public static final int drawable2513 = 2513;

    @DrawableRes public static final int drawable2654 = 2654;

    @DrawableRes public static final int drawable2619 = 2619;

    @DrawableRes public static final int drawable2688 = 2688;

    @DrawableRes public static final int drawable2689 = 2689;

    @DrawableRes public static final int drawable2620 = 2620;

    @DrawableRes public static final int drawable2621 = 2621;

    @DrawableRes public static final int drawable2622 = 2622;

    @DrawableRes public static final int drawable2527 = 2527;

    @DrawableRes public static final int drawable2655 = 2655;

    @DrawableRes public static final int drawable2719 = 2719;

    @DrawableRes public static final int drawable2749 = 2749;

    @DrawableRes public static final int drawable2572 = 2572;

    @DrawableRes public static final int drawable2611 = 2611;

    @DrawableRes public static final int drawable2610 = 2610;

    @DrawableRes public static final int drawable2656 = 2656;

    @DrawableRes public static final int drawable2720 = 2720;

    @DrawableRes public static final int drawable2528 = 2528;

    @DrawableRes public static final int drawable2552 = 2552;

    @DrawableRes public static final int drawable2553 = 2553;

    @DrawableRes public static final int drawable2657 = 2657;

    @DrawableRes public static final int drawable2658 = 2658;

    @DrawableRes public static final int drawable2721 = 2721;

    @DrawableRes public static final int drawable2659 = 2659;

    @DrawableRes public static final int drawable2722 = 2722;

    @DrawableRes public static final int drawable2750 = 2750;

    @DrawableRes public static final int drawable2623 = 2623;

    @DrawableRes public static final int drawable2660 = 2660;

    @DrawableRes public static final int drawable2690 = 2690;

    @DrawableRes public static final int drawable2521 = 2521;

    @DrawableRes public static final int drawable2529 = 2529;

    @DrawableRes public static final int drawable2691 = 2691;

    @DrawableRes public static final int drawable2661 = 2661;

    @DrawableRes public static final int drawable2544 = 2544;

    @DrawableRes public static final int drawable2573 = 2573;

    @DrawableRes public static final int drawable2692 = 2692;

    @DrawableRes public static final int drawable2662 = 2662;

    @DrawableRes public static final int drawable2596 = 2596;

    @DrawableRes public static final int drawable2693 = 2693;

    @DrawableRes public static final int drawable2694 = 2694;

    @DrawableRes public static final int drawable2663 = 2663;

    @DrawableRes public static final int drawable2574 = 2574;

    @DrawableRes public static final int drawable2575 = 2575;

    @DrawableRes public static final int drawable2508 = 2508;

    @DrawableRes public static final int drawable2554 = 2554;

    @DrawableRes public static final int drawable2545 = 2545;

    @DrawableRes public static final int drawable2555 = 2555;

    @DrawableRes public static final int drawable2597 = 2597;

    @DrawableRes public static final int drawable2546 = 2546;

    @DrawableRes public static final int drawable2576 = 2576;

    @DrawableRes public static final int drawable2664 = 2664;

    @DrawableRes public static final int drawable2695 = 2695;

    @DrawableRes public static final int drawable2522 = 2522;

    @DrawableRes public static final int drawable2523 = 2523;

    @DrawableRes public static final int drawable2547 = 2547;

    @DrawableRes public static final int drawable2556 = 2556;

    @DrawableRes public static final int drawable2624 = 2624;

    @DrawableRes public static final int drawable2548 = 2548;

    @DrawableRes public static final int drawable2625 = 2625;

    @DrawableRes public static final int drawable2626 = 2626;

    @DrawableRes public static final int drawable2665 = 2665;

    @DrawableRes public static final int drawable2696 = 2696;

    @DrawableRes public static final int drawable2577 = 2577;

    @DrawableRes public static final int drawable2578 = 2578;

    @DrawableRes public static final int drawable2598 = 2598;

    @DrawableRes public static final int drawable2697 = 2697;

    @DrawableRes public static final int drawable2557 = 2557;

    @DrawableRes public static final int drawable2627 = 2627;

    @DrawableRes public static final int drawable2698 = 2698;

    @DrawableRes public static final int drawable2666 = 2666;

    @DrawableRes public static final int drawable2628 = 2628;

    @DrawableRes public static final int drawable2629 = 2629;

    @DrawableRes public static final int drawable2599 = 2599;

    @DrawableRes public static final int drawable2699 = 2699;

    @DrawableRes public static final int drawable2558 = 2558;

    @DrawableRes public static final int drawable2559 = 2559;

    @DrawableRes public static final int drawable2600 = 2600;

    @DrawableRes public static final int drawable2601 = 2601;

    @DrawableRes public static final int drawable2602 = 2602;

    @DrawableRes public static final int drawable2630 = 2630;

    @DrawableRes public static final int drawable2549 = 2549;

    @DrawableRes public static final int drawable2603 = 2603;

    @DrawableRes public static final int drawable2631 = 2631;

    @DrawableRes public static final int drawable2604 = 2604;

    @DrawableRes public static final int drawable2632 = 2632;

    @DrawableRes public static final int drawable2667 = 2667;

    @DrawableRes public static final int drawable2605 = 2605;

    @DrawableRes public static final int drawable2579 = 2579;

    @DrawableRes public static final int drawable2560 = 2560;

    @DrawableRes public static final int drawable2606 = 2606;

    @DrawableRes public static final int drawable2668 = 2668;

    @DrawableRes public static final int drawable2669 = 2669;

    @DrawableRes public static final int drawable2700 = 2700;

    @DrawableRes public static final int drawable2701 = 2701;

    @DrawableRes public static final int drawable2702 = 2702;

    @DrawableRes public static final int drawable2703 = 2703;

    @DrawableRes public static final int drawable2530 = 2530;

    @DrawableRes public static final int drawable2561 = 2561;

    @DrawableRes public static final int drawable2670 = 2670;

    @DrawableRes public static final int drawable2562 = 2562;

    @DrawableRes public static final int drawable2704 = 2704;

    @DrawableRes public static final int drawable2563 = 2563;

    @DrawableRes public static final int drawable2705 = 2705;

    @DrawableRes public static final int drawable2706 = 2706;

    @DrawableRes public static final int drawable2607 = 2607;

    @DrawableRes public static final int drawable2707 = 2707;

    @DrawableRes public static final int drawable2708 = 2708;

    @DrawableRes public static final int drawable2709 = 2709;

    @DrawableRes public static final int drawable2564 = 2564;

    @DrawableRes public static final int drawable2580 = 2580;

    @DrawableRes public static final int drawable2531 = 2531;

    @DrawableRes public static final int drawable2671 = 2671;

    @DrawableRes public static final int drawable2633 = 2633;

    @DrawableRes public static final int drawable2581 = 2581;

    @DrawableRes public static final int drawable2532 = 2532;

    @DrawableRes public static final int drawable2550 = 2550;

    @DrawableRes public static final int drawable2565 = 2565;

    @DrawableRes public static final int drawable2634 = 2634;

    @DrawableRes public static final int drawable2582 = 2582;

    @DrawableRes public static final int drawable2583 = 2583;

    @DrawableRes public static final int drawable2608 = 2608;

    @DrawableRes public static final int drawable2710 = 2710;

    @DrawableRes public static final int drawable2533 = 2533;

    @DrawableRes public static final int drawable2551 = 2551;

    @DrawableRes public static final int drawable2635 = 2635;

    @DrawableRes public static final int drawable2584 = 2584;

    @DrawableRes public static final int drawable2609 = 2609;

    @DrawableRes public static final int drawable2711 = 2711;

    @DrawableRes public static final int drawable2712 = 2712;

    @DrawableRes public static final int drawable2713 = 2713;

    @DrawableRes public static final int drawable2714 = 2714;

    @DrawableRes public static final int drawable2534 = 2534;

    @DrawableRes public static final int drawable2636 = 2636;

    @DrawableRes public static final int drawable2637 = 2637;

    @DrawableRes public static final int drawable2638 = 2638;

    @DrawableRes public static final int drawable2672 = 2672;

    @DrawableRes public static final int drawable2715 = 2715;

    @DrawableRes public static final int drawable2716 = 2716;

    @DrawableRes public static final int drawable2717 = 2717;

    @DrawableRes public static final int drawable2718 = 2718;

    @DrawableRes public static final int drawable2639 = 2639;

    @DrawableRes public static final int drawable2640 = 2640;

    @DrawableRes public static final int drawable2723 = 2723;

    @DrawableRes public static final int drawable2673 = 2673;

    @DrawableRes public static final int drawable2724 = 2724;

    @DrawableRes public static final int drawable2641 = 2641;

    @DrawableRes public static final int drawable2725 = 2725;

    @DrawableRes public static final int drawable2726 = 2726;

    @DrawableRes public static final int drawable2642 = 2642;

    @DrawableRes public static final int drawable2727 = 2727;

    @DrawableRes public static final int drawable2585 = 2585;

    @DrawableRes public static final int drawable2643 = 2643;

    @DrawableRes public static final int drawable2644 = 2644;

    @DrawableRes public static final int drawable2728 = 2728;

    @DrawableRes public static final int drawable2645 = 2645;

    @DrawableRes public static final int drawable2612 = 2612;

    @DrawableRes public static final int drawable2524 = 2524;

    @DrawableRes public static final int drawable2586 = 2586;

    @DrawableRes public static final int drawable2535 = 2535;

    @DrawableRes public static final int drawable2613 = 2613;

    @DrawableRes public static final int drawable2587 = 2587;

    @DrawableRes public static final int drawable2729 = 2729;

    @DrawableRes public static final int drawable2536 = 2536;

    @DrawableRes public static final int drawable2614 = 2614;

    @DrawableRes public static final int drawable2615 = 2615;

    @DrawableRes public static final int drawable2588 = 2588;

    @DrawableRes public static final int drawable2730 = 2730;

    @DrawableRes public static final int drawable2616 = 2616;

    @DrawableRes public static final int drawable2674 = 2674;

    @DrawableRes public static final int drawable2646 = 2646;

    @DrawableRes public static final int drawable2731 = 2731;

    @DrawableRes public static final int drawable2675 = 2675;

    @DrawableRes public static final int drawable2676 = 2676;

    @DrawableRes public static final int drawable2732 = 2732;

    @DrawableRes public static final int drawable2617 = 2617;

    @DrawableRes public static final int drawable2677 = 2677;

    @DrawableRes public static final int drawable2647 = 2647;

    @DrawableRes public static final int drawable2733 = 2733;

    @DrawableRes public static final int drawable2648 = 2648;

    @DrawableRes public static final int drawable2678 = 2678;

    @DrawableRes public static final int drawable2537 = 2537;

    @DrawableRes public static final int drawable2649 = 2649;

    @DrawableRes public static final int drawable2525 = 2525;

    @DrawableRes public static final int drawable2566 = 2566;
  }

  /**
   * Dimension ids, 146 fields spread over 1982 through 2472. That range holds 2472 - 1982 + 1 =
   * 491 numbers, so most numbers in it have no field, for example 1986 or 2000. Name and value
   * match in every entry, as in the drawable holder.
   */
  public static final class DimenIds {
    @DimenRes public static final int dimen2391 = 2391;

    @DimenRes public static final int dimen2392 = 2392;

    @DimenRes public static final int dimen2329 = 2329;

    @DimenRes public static final int dimen2212 = 2212;

    @DimenRes public static final int dimen2330 = 2330;

    @DimenRes public static final int dimen2213 = 2213;

    @DimenRes public static final int dimen2331 = 2331;

    @DimenRes public static final int dimen2332 = 2332;

    @DimenRes public static final int dimen2128 = 2128;

    @DimenRes public static final int dimen2045 = 2045;

    @DimenRes public static final int dimen2453 = 2453;

    @DimenRes public static final int dimen2454 = 2454;

    @DimenRes public static final int dimen2455 = 2455;

    @DimenRes public static final int dimen2214 = 2214;

    @DimenRes public static final int dimen2456 = 2456;

    @DimenRes public static final int dimen2215 = 2215;

    @DimenRes public static final int dimen2272 = 2272;

    @DimenRes public static final int dimen2457 = 2457;

    @DimenRes public static final int dimen2216 = 2216;

    @DimenRes public static final int dimen2217 = 2217;

    @DimenRes public static final int dimen2333 = 2333;

    @DimenRes public static final int dimen2218 = 2218;

    @DimenRes public static final int dimen2458 = 2458;

    @DimenRes public static final int dimen2219 = 2219;

    @DimenRes public static final int dimen2129 = 2129;

    @DimenRes public static final int dimen2220 = 2220;

    @DimenRes public static final int dimen2221 = 2221;

    @DimenRes public static final int dimen2273 = 2273;

    @DimenRes public static final int dimen2046 = 2046;

    @DimenRes public static final int dimen2222 = 2222;

    @DimenRes public static final int dimen2223 = 2223;

    @DimenRes public static final int dimen2459 = 2459;

    @DimenRes public static final int dimen2157 = 2157;

    @DimenRes public static final int dimen2334 = 2334;

    @DimenRes public static final int dimen2224 = 2224;

    @DimenRes public static final int dimen2158 = 2158;

    @DimenRes public static final int dimen2335 = 2335;

    @DimenRes public static final int dimen2274 = 2274;

    @DimenRes public static final int dimen2275 = 2275;

    @DimenRes public static final int dimen2159 = 2159;

    @DimenRes public static final int dimen2067 = 2067;

    @DimenRes public static final int dimen2160 = 2160;

    @DimenRes public static final int dimen2460 = 2460;

    @DimenRes public static final int dimen2336 = 2336;

    @DimenRes public static final int dimen2130 = 2130;

    @DimenRes public static final int dimen2276 = 2276;

    @DimenRes public static final int dimen2337 = 2337;

    @DimenRes public static final int dimen2277 = 2277;

    @DimenRes public static final int dimen2393 = 2393;

    @DimenRes public static final int dimen2161 = 2161;

    @DimenRes public static final int dimen2162 = 2162;

    @DimenRes public static final int dimen2394 = 2394;

    @DimenRes public static final int dimen2225 = 2225;

    @DimenRes public static final int dimen2461 = 2461;

    @DimenRes public static final int dimen2462 = 2462;

    @DimenRes public static final int dimen2395 = 2395;

    @DimenRes public static final int dimen2338 = 2338;

    @DimenRes public static final int dimen2339 = 2339;

    @DimenRes public static final int dimen2340 = 2340;

    @DimenRes public static final int dimen2341 = 2341;

    @DimenRes public static final int dimen2163 = 2163;

    @DimenRes public static final int dimen2164 = 2164;

    @DimenRes public static final int dimen2278 = 2278;

    @DimenRes public static final int dimen2047 = 2047;

    @DimenRes public static final int dimen2016 = 2016;

    @DimenRes public static final int dimen2017 = 2017;

    @DimenRes public static final int dimen2068 = 2068;

    @DimenRes public static final int dimen2131 = 2131;

    @DimenRes public static final int dimen2342 = 2342;

    @DimenRes public static final int dimen2069 = 2069;

    @DimenRes public static final int dimen2004 = 2004;

    @DimenRes public static final int dimen2096 = 2096;

    /**
     * Because each name carries its own value, no two fields in one holder share a value. The
     * fields of one holder can therefore all serve as case labels of a single switch without a
     * duplicate-label compile error.
     */
    @DimenRes public static final int dimen1987 = 1987;

    @DimenRes public static final int dimen1988 = 1988;

    @DimenRes public static final int dimen1989 = 1989;

    @DimenRes public static final int dimen1992 = 1992;

    @DimenRes public static final int dimen1993 = 1993;

    @DimenRes public static final int dimen2070 = 2070;

    @DimenRes public static final int dimen2071 = 2071;

    @DimenRes public static final int dimen2018 = 2018;

    @DimenRes public static final int dimen2019 = 2019;

    @DimenRes public static final int dimen1994 = 1994;

    @DimenRes public static final int dimen1995 = 1995;

    /**
     * Lowest dimension id, declared partway down the list. Declaration order is not numeric in
     * either holder, so finding the bounds means scanning every entry.
     */
    @DimenRes public static final int dimen1982 = 1982;

    @DimenRes public static final int dimen1983 = 1983;

    @DimenRes public static final int dimen1996 = 1996;

    @DimenRes public static final int dimen1997 = 1997;

    @DimenRes public static final int dimen1984 = 1984;

    @DimenRes public static final int dimen1985 = 1985;

    @DimenRes public static final int dimen2048 = 2048;

    @DimenRes public static final int dimen1998 = 1998;

    @DimenRes public static final int dimen2279 = 2279;

    @DimenRes public static final int dimen2020 = 2020;

    @DimenRes public static final int dimen2072 = 2072;

    @DimenRes public static final int dimen2049 = 2049;

    @DimenRes public static final int dimen2073 = 2073;

    @DimenRes public static final int dimen2021 = 2021;

    @DimenRes public static final int dimen1990 = 1990;

    @DimenRes public static final int dimen2343 = 2343;

    @DimenRes public static final int dimen2344 = 2344;

    @DimenRes public static final int dimen2396 = 2396;

    @DimenRes public static final int dimen2463 = 2463;

    @DimenRes public static final int dimen2165 = 2165;

    @DimenRes public static final int dimen2226 = 2226;

    @DimenRes public static final int dimen1991 = 1991;

    @DimenRes public static final int dimen2397 = 2397;

    @DimenRes public static final int dimen2345 = 2345;

    @DimenRes public static final int dimen2132 = 2132;

    @DimenRes public static final int dimen2398 = 2398;

    @DimenRes public static final int dimen2464 = 2464;

    @DimenRes public static final int dimen2280 = 2280;

    @DimenRes public static final int dimen2281 = 2281;

    @DimenRes public static final int dimen2465 = 2465;

    @DimenRes public static final int dimen2097 = 2097;

    @DimenRes public static final int dimen2166 = 2166;

    @DimenRes public static final int dimen2282 = 2282;

    @DimenRes public static final int dimen2346 = 2346;

    @DimenRes public static final int dimen2167 = 2167;

    @DimenRes public static final int dimen2283 = 2283;

    @DimenRes public static final int dimen2284 = 2284;

    @DimenRes public static final int dimen2285 = 2285;

    @DimenRes public static final int dimen2399 = 2399;

    @DimenRes public static final int dimen2400 = 2400;

    @DimenRes public static final int dimen2098 = 2098;

    @DimenRes public static final int dimen2099 = 2099;

    @DimenRes public static final int dimen2286 = 2286;

    @DimenRes public static final int dimen2466 = 2466;

    @DimenRes public static final int dimen2467 = 2467;

    @DimenRes public static final int dimen2287 = 2287;

    @DimenRes public static final int dimen2468 = 2468;

    @DimenRes public static final int dimen2469 = 2469;

    @DimenRes public static final int dimen2470 = 2470;

    @DimenRes public static final int dimen2100 = 2100;

    @DimenRes public static final int dimen2471 = 2471;

    @DimenRes public static final int dimen2005 = 2005;

    @DimenRes public static final int dimen2401 = 2401;

    @DimenRes public static final int dimen2133 = 2133;

    @DimenRes public static final int dimen2197 = 2197;

    @DimenRes public static final int dimen2227 = 2227;

    @DimenRes public static final int dimen2319 = 2319;

    @DimenRes public static final int dimen2472 = 2472;

    @DimenRes public static final int dimen2050 = 2050;

    @DimenRes public static final int dimen2089 = 2089;

    @DimenRes public static final int dimen2088 = 2088;

    @DimenRes public static final int dimen2134 = 2134;

    @DimenRes public static final int dimen2198 = 2198;
  }
}
