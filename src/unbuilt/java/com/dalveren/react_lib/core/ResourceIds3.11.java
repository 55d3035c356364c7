package com.dalveren.react_lib.core;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * Holder for int constants that are grouped into nested classes by resource kind. Every field is
 * static final and set from a literal, so it is a compile-time constant. Java copies such values
 * into each class that reads them at compile time. If a number here changes, every class that uses
 * it must be recompiled, or it keeps the old value.
 */
public final class ResourceIds3 {
  public static final class Color2 {

    /**
     * Each field's value is the same as the number in its name. Keep the two matching when
     * editing, since callers may read the name as the id.
     */
    @ColorRes public static final int color1314 = 1314;

    @ColorRes public static final int color1398 = 1398;

    @ColorRes public static final int color1399 = 1399;

    @ColorRes public static final int color1515 = 1515;

    @ColorRes public static final int color1516 = 1516;

    @ColorRes public static final int color1517 = 1517;

    @ColorRes public static final int color1518 = 1518;

    @ColorRes public static final int color1577 = 1577;

    @ColorRes public static final int color1578 = 1578;

    @ColorRes public static final int color1639 = 1639;

    @ColorRes public static final int color1715 = 1715;

    @ColorRes public static final int color1716 = 1716;

    @ColorRes public static final int color1906 = 1906;

    @ColorRes public static final int color1907 = 1907;

    /**
     * This entry is out of numeric order: 1231 comes after 1907. Field order in the class has no
     * effect on the values. Code that expects the fields sorted by value must not rely on
     * declaration order.
     */
    @ColorRes public static final int color1231 = 1231;
  }

  public static final class DimenIds {

    /**
     * This is the lowest dimen value. The next one is 2008, so 1996 to 2007 have no constant here.
     */
    @DimenRes public static final int dimen1995 = 1995;

    @DimenRes public static final int dimen2008 = 2008;

    @DimenRes public static final int dimen2009 = 2009;

    @DimenRes public static final int dimen2010 = 2010;

    @DimenRes public static final int dimen2011 = 2011;

    @DimenRes public static final int dimen2012 = 2012;

    @DimenRes public static final int dimen2015 = 2015;

    @DimenRes public static final int dimen2016 = 2016;

    @DimenRes public static final int dimen2017 = 2017;

    @DimenRes public static final int dimen2018 = 2018;

    @DimenRes public static final int dimen2019 = 2019;

    @DimenRes public static final int dimen2020 = 2020;

    @DimenRes public static final int dimen2021 = 2021;

    @DimenRes public static final int dimen2022 = 2022;

    @DimenRes public static final int dimen2023 = 2023;

    @DimenRes public static final int dimen2024 = 2024;

    /**
     * The sequence skips 2025 to 2030. A missing number means there is no field for it. It does
     * not mean the neighbouring values were shifted.
     */
    @DimenRes public static final int dimen2031 = 2031;

    @DimenRes public static final int dimen2032 = 2032;

    @DimenRes public static final int dimen2033 = 2033;

    @DimenRes public static final int dimen2034 = 2034;

    @DimenRes public static final int dimen2035 = 2035;

    @DimenRes public static final int dimen2036 = 2036;

    @DimenRes public static final int dimen2037 = 2037;

    @DimenRes public static final int dimen2038 = 2038;

    @DimenRes public static final int dimen2039 = 2039;

    @DimenRes public static final int dimen2040 = 2040;

    @DimenRes public static final int dimen2041 = 2041;

    @DimenRes public static final int dimen2042 = 2042;

    @DimenRes public static final int dimen2043 = 2043;

    @DimenRes public static final int dimen2044 = 2044;

    @DimenRes public static final int dimen2045 = 2045;

    @DimenRes public static final int dimen2046 = 2046;

    @DimenRes public static final int dimen2047 = 2047;

    @DimenRes public static final int dimen2048 = 2048;

    @DimenRes public static final int dimen2049 = 2049;

    @DimenRes public static final int dimen2050 = 2050;

    @DimenRes public static final int dimen2051 = 2051;

    @DimenRes public static final int dimen2052 = 2052;

    @DimenRes public static final int dimen2053 = 2053;

    /**
     * The values 2054 to 2058 are skipped here.
     */
    @DimenRes public static final int dimen2059 = 2059;

    @DimenRes public static final int dimen2060 = 2060;

    @DimenRes public static final int dimen2061 = 2061;

    @DimenRes public static final int dimen2062 = 2062;

    @DimenRes public static final int dimen2063 = 2063;

    @DimenRes public static final int dimen2064 = 2064;

    @DimenRes public static final int dimen2065 = 2065;

    @DimenRes public static final int dimen2066 = 2066;

    @DimenRes public static final int dimen2067 = 2067;

    @DimenRes public static final int dimen2068 = 2068;

    @DimenRes public static final int dimen2069 = 2069;

    @DimenRes public static final int dimen2070 = 2070;

    @DimenRes public static final int dimen2071 = 2071;

    @DimenRes public static final int dimen2072 = 2072;

    @DimenRes public static final int dimen2073 = 2073;

    @DimenRes public static final int dimen2074 = 2074;

    @DimenRes public static final int dimen2075 = 2075;

    /**
     * The values 2076 to 2082 are skipped here.
     */
    @DimenRes public static final int dimen2083 = 2083;

    @DimenRes public static final int dimen2084 = 2084;

    @DimenRes public static final int dimen2085 = 2085;

    @DimenRes public static final int dimen2086 = 2086;

    @DimenRes public static final int dimen2087 = 2087;

    @DimenRes public static final int dimen2088 = 2088;

    @DimenRes public static final int dimen2089 = 2089;

    @DimenRes public static final int dimen2090 = 2090;

    @DimenRes public static final int dimen2091 = 2091;

    @DimenRes public static final int dimen2092 = 2092;

    @DimenRes public static final int dimen2093 = 2093;

    @DimenRes public static final int dimen2094 = 2094;

    @DimenRes public static final int dimen2095 = 2095;

    @DimenRes public static final int dimen2096 = 2096;

    @DimenRes public static final int dimen2097 = 2097;

    @DimenRes public static final int dimen2098 = 2098;

    @DimenRes public static final int dimen2099 = 2099;

    @DimenRes public static final int dimen2100 = 2100;

    @DimenRes public static final int dimen2101 = 2101;

    @DimenRes public static final int dimen2102 = 2102;

    @DimenRes public static final int dimen2103 = 2103;

    @DimenRes public static final int dimen2104 = 2104;

    /**
     * The values 2105 to 2109 are skipped here.
     */
    @DimenRes public static final int dimen2110 = 2110;

    @DimenRes public static final int dimen2111 = 2111;

    @DimenRes public static final int dimen2112 = 2112;

    @DimenRes public static final int dimen2113 = 2113;

    @DimenRes public static final int dimen2114 = 2114;

    @DimenRes public static final int dimen2115 = 2115;

    @DimenRes public static final int dimen2116 = 2116;

    @DimenRes public static final int dimen2117 = 2117;

    @DimenRes public static final int dimen2118 = 2118;

    @DimenRes public static final int dimen2119 = 2119;

    @DimenRes public static final int dimen2120 = 2120;

    @DimenRes public static final int dimen2121 = 2121;

    @DimenRes public static final int dimen2122 = 2122;

    @DimenRes public static final int dimen2123 = 2123;

    @DimenRes public static final int dimen2124 = 2124;

    @DimenRes public static final int dimen2125 = 2125;

    @DimenRes public static final int dimen2126 = 2126;

    @DimenRes public static final int dimen2127 = 2127;

    @DimenRes public static final int dimen2128 = 2128;

    @DimenRes public static final int dimen2129 = 2129;

    @DimenRes public static final int dimen2130 = 2130;

    @DimenRes public static final int dimen2131 = 2131;

    @DimenRes public static final int dimen2132 = 2132;

    @DimenRes public static final int dimen2133 = 2133;

    @DimenRes public static final int dimen2134 = 2134;

    @DimenRes public static final int dimen2135 = 2135;

    @DimenRes public static final int dimen2136 = 2136;

    /**
     * The values 2137 to 2142 are skipped here.
     */
    @DimenRes public static final int dimen2143 = 2143;

    @DimenRes public static final int dimen2144 = 2144;

    @DimenRes public static final int dimen2145 = 2145;

    @DimenRes public static final int dimen2146 = 2146;

    @DimenRes public static final int dimen2147 = 2147;

    @DimenRes public static final int dimen2148 = 2148;

    @DimenRes public static final int dimen2149 = 2149;

    @DimenRes public static final int dimen2150 = 2150;

    @DimenRes public static final int dimen2151 = 2151;

    @DimenRes public static final int dimen2152 = 2152;

    @DimenRes public static final int dimen2153 = 2153;

    @DimenRes public static final int dimen2154 = 2154;

    @DimenRes public static final int dimen2155 = 2155;

    @DimenRes public static final int dimen2156 = 2156;

    @DimenRes public static final int dimen2157 = 2157;

    @DimenRes public static final int dimen2158 = 2158;

    @DimenRes public static final int dimen2159 = 2159;

    @DimenRes public static final int dimen2160 = 2160;

    @DimenRes public static final int dimen2161 = 2161;

    @DimenRes public static final int dimen2162 = 2162;

    @DimenRes public static final int dimen2163 = 2163;

    @DimenRes public static final int dimen2164 = 2164;

    @DimenRes public static final int dimen2165 = 2165;

    /**
     * The values 2166 to 2176 are skipped here.
     */
    @DimenRes public static final int dimen2177 = 2177;

    @DimenRes public static final int dimen2178 = 2178;

    @DimenRes public static final int dimen2179 = 2179;

    @DimenRes public static final int dimen2180 = 2180;

    @DimenRes public static final int dimen2181 = 2181;

    @DimenRes public static final int dimen2182 = 2182;

    @DimenRes public static final int dimen2183 = 2183;

    @DimenRes public static final int dimen2184 = 2184;

    @DimenRes public static final int dimen2185 = 2185;

    @DimenRes public static final int dimen2186 = 2186;

    @DimenRes public static final int dimen2187 = 2187;

    @DimenRes public static final int dimen2188 = 2188;

    @DimenRes public static final int dimen2189 = 2189;

    @DimenRes public static final int dimen2190 = 2190;

    @DimenRes public static final int dimen2191 = 2191;

    @DimenRes public static final int dimen2192 = 2192;

    @DimenRes public static final int dimen2193 = 2193;

    @DimenRes public static final int dimen2194 = 2194;

    @DimenRes public static final int dimen2195 = 2195;

    @DimenRes public static final int dimen2196 = 2196;

    @DimenRes public static final int dimen2197 = 2197;

    @DimenRes public static final int dimen2198 = 2198;

    @DimenRes public static final int dimen2199 = 2199;

    @DimenRes public static final int dimen2200 = 2200;

    @DimenRes public static final int dimen2201 = 2201;

    @DimenRes public static final int dimen2202 = 2202;

    @DimenRes public static final int dimen2203 = 2203;

    @DimenRes public static final int dimen2204 = 2204;

    @DimenRes public static final int dimen2205 = 2205;

    @DimenRes public static final int dimen2206 = 2206;

    @DimenRes public static final int dimen2207 = 2207;

    @DimenRes public static final int dimen2208 = 2208;

    @DimenRes public static final int dimen2209 = 2209;

    @DimenRes public static final int dimen2210 = 2210;

    @DimenRes public static final int dimen2211 = 2211;

    @DimenRes public static final int dimen2212 = 2212;

    @DimenRes public static final int dimen2213 = 2213;

    @DimenRes public static final int dimen2214 = 2214;

    @DimenRes public static final int dimen2215 = 2215;

    @DimenRes public static final int dimen2216 = 2216;

    @DimenRes public static final int dimen2217 = 2217;

    @DimenRes public static final int dimen2218 = 2218;

    @DimenRes public static final int dimen2219 = 2219;

    @DimenRes public static final int dimen2220 = 2220;

    /**
     * The values 2221 to 2235 are skipped here.
     */
    @DimenRes public static final int dimen2236 = 2236;

    @DimenRes public static final int dimen2237 = 2237;

    @DimenRes public static final int dimen2238 = 2238;

    @DimenRes public static final int dimen2239 = 2239;

    @DimenRes public static final int dimen2240 = 2240;

    @DimenRes public static final int dimen2241 = 2241;

    @DimenRes public static final int dimen2242 = 2242;

    @DimenRes public static final int dimen2243 = 2243;

    @DimenRes public static final int dimen2244 = 2244;

    @DimenRes public static final int dimen2245 = 2245;

    @DimenRes public static final int dimen2246 = 2246;

    @DimenRes public static final int dimen2247 = 2247;

    @DimenRes public static final int dimen2248 = 2248;

    @DimenRes public static final int dimen2249 = 2249;

    @DimenRes public static final int dimen2250 = 2250;

    @DimenRes public static final int dimen2251 = 2251;

    @DimenRes public static final int dimen2252 = 2252;

    @DimenRes public static final int dimen2253 = 2253;

    @DimenRes public static final int dimen2254 = 2254;

    @DimenRes public static final int dimen2255 = 2255;

    @DimenRes public static final int dimen2256 = 2256;

    @DimenRes public static final int dimen2257 = 2257;

    @DimenRes public static final int dimen2258 = 2258;

    @DimenRes public static final int dimen2259 = 2259;

    @DimenRes public static final int dimen2260 = 2260;

    @DimenRes public static final int dimen2261 = 2261;

    @DimenRes public static final int dimen2262 = 2262;

    @DimenRes public static final int dimen2263 = 2263;

    @DimenRes public static final int dimen2264 = 2264;

    @DimenRes public static final int dimen2265 = 2265;

    @DimenRes public static final int dimen2266 = 2266;

    @DimenRes public static final int dimen2267 = 2267;

    @DimenRes public static final int dimen2268 = 2268;

    @DimenRes public static final int dimen2269 = 2269;

    @DimenRes public static final int dimen2270 = 2270;

    @DimenRes public static final int dimen2271 = 2271;

    @DimenRes public static final int dimen2272 = 2272;

    @DimenRes public static final int dimen2273 = 2273;

    @DimenRes public static final int dimen2274 = 2274;

    @DimenRes public static final int dimen2275 = 2275;

    @DimenRes public static final int dimen2276 = 2276;

    @DimenRes public static final int dimen2277 = 2277;

    @DimenRes public static final int dimen2278 = 2278;

    @DimenRes public static final int dimen2279 = 2279;

    @DimenRes public static final int dimen2280 = 2280;

    /**
     * The values 2281 to 2296 are skipped here.
     */
    @DimenRes public static final int dimen2297 = 2297;

    @DimenRes public static final int dimen2298 = 2298;

    @DimenRes public static final int dimen2299 = 2299;

    @DimenRes public static final int dimen2300 = 2300;

    @DimenRes public static final int dimen2301 = 2301;

    @DimenRes public static final int dimen2302 = 2302;

    @DimenRes public static final int dimen2303 = 2303;

    @DimenRes public static final int dimen2304 = 2304;

    @DimenRes public static final int dimen2305 = 2305;

    @DimenRes public static final int dimen2306 = 2306;

    @DimenRes public static final int dimen2307 = 2307;

    @DimenRes public static final int dimen2308 = 2308;

    @DimenRes public static final int dimen2309 = 2309;

    @DimenRes public static final int dimen2310 = 2310;

    @DimenRes public static final int dimen2311 = 2311;

    @DimenRes public static final int dimen2312 = 2312;

    @DimenRes public static final int dimen2313 = 2313;

    @DimenRes public static final int dimen2314 = 2314;

    @DimenRes public static final int dimen2315 = 2315;

    @DimenRes public static final int dimen2316 = 2316;

    @DimenRes public static final int dimen2317 = 2317;

    @DimenRes public static final int dimen2318 = 2318;

    @DimenRes public static final int dimen2319 = 2319;

    @DimenRes public static final int dimen2320 = 2320;

    @DimenRes public static final int dimen2321 = 2321;

    @DimenRes public static final int dimen2322 = 2322;

    @DimenRes public static final int dimen2323 = 2323;

    @DimenRes public static final int dimen2324 = 2324;

    @DimenRes public static final int dimen2325 = 2325;

    @DimenRes public static final int dimen2326 = 2326;

    @DimenRes public static final int dimen2327 = 2327;

    @DimenRes public static final int dimen2328 = 2328;

    @DimenRes public static final int dimen2329 = 2329;

    @DimenRes public static final int dimen2330 = 2330;

    @DimenRes public static final int dimen2331 = 2331;

    @DimenRes public static final int dimen2332 = 2332;

    @DimenRes public static final int dimen2333 = 2333;

    @DimenRes public static final int dimen2334 = 2334;

    @DimenRes public static final int dimen2335 = 2335;

    @DimenRes public static final int dimen2336 = 2336;

    @DimenRes public static final int dimen2337 = 2337;

    /**
     * The values 2338 to 2355 are skipped here.
     */
    @DimenRes public static final int dimen2356 = 2356;

    @DimenRes public static final int dimen2357 = 2357;

    @DimenRes public static final int dimen2358 = 2358;

    @DimenRes public static final int dimen2359 = 2359;

    @DimenRes public static final int dimen2360 = 2360;

    @DimenRes public static final int dimen2361 = 2361;

    @DimenRes public static final int dimen2362 = 2362;

    @DimenRes public static final int dimen2363 = 2363;

    @DimenRes public static final int dimen2364 = 2364;

    @DimenRes public static final int dimen2365 = 2365;

    @DimenRes public static final int dimen2366 = 2366;

    @DimenRes public static final int dimen2367 = 2367;

    @DimenRes public static final int dimen2368 = 2368;

    @DimenRes public static final int dimen2369 = 2369;

    @DimenRes public static final int dimen2370 = 2370;

    @DimenRes public static final int dimen2371 = 2371;

    @DimenRes public static final int dimen2372 = 2372;

    @DimenRes public static final int dimen2373 = 2373;

    @DimenRes public static final int dimen2374 = 2374;

    @DimenRes public static final int dimen2375 = 2375;

    @DimenRes public static final int dimen2376 = 2376;

    @DimenRes public static final int dimen2377 = 2377;

    @DimenRes public static final int dimen2378 = 2378;

    @DimenRes public static final int dimen2379 = 2379;

    @DimenRes public static final int dimen2380 = 2380;

    @DimenRes public static final int dimen2381 = 2381;

    @DimenRes public static final int dimen2382 = 2382;

    @DimenRes public static final int dimen2383 = 2383;

    @DimenRes public static final int dimen2384 = 2384;

    @DimenRes public static final int dimen2385 = 2385;

    @DimenRes public static final int dimen2386 = 2386;

    @DimenRes public static final int dimen2387 = 2387;

    @DimenRes public static final int dimen2388 = 2388;

    @DimenRes public static final int dimen2389 = 2389;

    @DimenRes public static final int dimen2390 = 2390;

    @DimenRes public static final int dimen2391 = 2391;

    @DimenRes public static final int dimen2392 = 2392;

    @DimenRes public static final int dimen2393 = 2393;

    @DimenRes public static final int dimen2394 = 2394;

    @DimenRes public static final int dimen2395 = 2395;

    @DimenRes public static final int dimen2396 = 2396;

    @DimenRes public static final int dimen2397 = 2397;

    @DimenRes public static final int dimen2398 = 2398;

    @DimenRes public static final int dimen2399 = 2399;

    /**
     * The values 2400 to 2410 are skipped here.
     */
    @DimenRes public static final int dimen2411 = 2411;

    @DimenRes public static final int dimen2412 = 2412;

    @DimenRes public static final int dimen2413 = 2413;

    @DimenRes public static final int dimen2414 = 2414;

    @DimenRes public static final int dimen2415 = 2415;

    @DimenRes public static final int dimen2416 = 2416;

    @DimenRes public static final int dimen2417 = 2417;

    @DimenRes public static final int dimen2418 = 2418;

    @DimenRes public static final int dimen2419 = 2419;

    @DimenRes public static final int dimen2420 = 2420;

    @DimenRes public static final int dimen2421 = 2421;

    @DimenRes public static final int dimen2422 = 2422;

    @DimenRes public static final int dimen2423 = 2423;

    @DimenRes public static final int dimen2424 = 2424;

    @DimenRes public static final int dimen2425 = 2425;

    @DimenRes public static final int dimen2426 = 2426;

    @DimenRes public static final int dimen2427 = 2427;

    @DimenRes public static final int dimen2428 = 2428;

    @DimenRes public static final int dimen2429 = 2429;

    @DimenRes public static final int dimen2430 = 2430;

    @DimenRes public static final int dimen2431 = 2431;

    @DimenRes public static final int dimen2432 = 2432;

    @DimenRes public static final int dimen2433 = 2433;

    @DimenRes public static final int dimen2434 = 2434;

    @DimenRes public static final int dimen2435 = 2435;

    @DimenRes public static final int dimen2436 = 2436;

    @DimenRes public static final int dimen2437 = 2437;

    @DimenRes public static final int dimen2438 = 2438;

    @DimenRes public static final int dimen2439 = 2439;

    @DimenRes public static final int dimen2440 = 2440;

    @DimenRes public static final int dimen2441 = 2441;

    @DimenRes public static final int dimen2442 = 2442;

    @DimenRes public static final int dimen2443 = 2443;

    @DimenRes public static final int dimen2444 = 2444;

    @DimenRes public static final int dimen2445 = 2445;

    @DimenRes public static final int dimen2446 = 2446;

    @DimenRes public static final int dimen2447 = 2447;

    @DimenRes public static final int dimen2448 = 2448;

    @DimenRes public static final int dimen2449 = 2449;

    @DimenRes public static final int dimen2450 = 2450;

    @DimenRes public static final int dimen2451 = 2451;

    @DimenRes public static final int dimen2452 = 2452;

    @DimenRes public static final int dimen2453 = 2453;

    @DimenRes public static final int dimen2454 = 2454;

    @DimenRes public static final int dimen2455 = 2455;

    @DimenRes public static final int dimen2456 = 2456;

    @DimenRes public static final int dimen2457 = 2457;

    @DimenRes public static final int dimen2458 = 2458;

    @DimenRes public static final int dimen2459 = 2459;

    @DimenRes public static final int dimen2460 = 2460;

    @DimenRes public static final int dimen2461 = 2461;

    /**
     * The values 2462 to 2480 are skipped here.
     */
    @DimenRes public static final int dimen2481 = 2481;

    @DimenRes public static final int dimen2482 = 2482;

    @DimenRes public static final int dimen2483 = 2483;

    @DimenRes public static final int dimen2484 = 2484;

    @DimenRes public static final int dimen2485 = 2485;

    @DimenRes public static final int dimen2486 = 2486;

    @DimenRes public static final int dimen2487 = 2487;

    @DimenRes public static final int dimen2488 = 2488;

    @DimenRes public static final int dimen2489 = 2489;

    @DimenRes public static final int dimen2490 = 2490;

    @DimenRes public static final int dimen2491 = 2491;

    @DimenRes public static final int dimen2492 = 2492;

    @DimenRes public static final int dimen2493 = 2493;

    @DimenRes public static final int dimen2494 = 2494;

    @DimenRes public static final int dimen2495 = 2495;

    @DimenRes public static final int dimen2496 = 2496;

    @DimenRes public static final int dimen2497 = 2497;

    @DimenRes public static final int dimen2498 = 2498;

    @DimenRes public static final int dimen2499 = 2499;

    @DimenRes public static final int dimen2500 = 2500;

    @DimenRes public static final int dimen2501 = 2501;

    @DimenRes public static final int dimen2502 = 2502;

    @DimenRes public static final int dimen2503 = 2503;

    @DimenRes public static final int dimen2504 = 2504;

    @DimenRes public static final int dimen2505 = 2505;

    @DimenRes public static final int dimen2506 = 2506;

    @DimenRes public static final int dimen2507 = 2507;

    /**
     * This is the highest dimen value. A new constant that follows the same pattern would take a
     * number above 2508, with a name that carries the same number.
     */
    @DimenRes public static final int dimen2508 = 2508;
  }
}
