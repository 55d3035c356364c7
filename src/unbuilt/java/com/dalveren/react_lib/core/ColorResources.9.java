package com.dalveren.react_lib.core;
import androidx.annotation.IdRes;

/**
 * Holds only the nested IdConstants table. Every value in it is a compile-time constant, so javac
 * copies the number into each class that reads it. After changing a value here, recompile every
 * module that uses it, or the old number will stay in place there.
 */
public final class ColorResources {

    /**
     * View ID constants for use with View.setId and findViewById. Keep each value unique.
     * findViewById returns the first view whose ID matches, so two views sharing one number in the
     * same hierarchy would make the lookup depend on traversal order. All values are positive, so
     * none can collide with View.NO_ID (-1).
     */
    public static final class IdConstants {

        @IdRes
        public static final int viewId2755 = 2755;
        @IdRes
        public static final int viewId2769 = 2769;
        @IdRes
        public static final int viewId2770 = 2770;
        @IdRes
        public static final int viewId2771 = 2771;
        @IdRes
        public static final int viewId2772 = 2772;
        @IdRes
        public static final int viewId2776 = 2776;
        @IdRes
        public static final int viewId2777 = 2777;
        @IdRes
        public static final int viewId2778 = 2778;
        @IdRes
        public static final int viewId2779 = 2779;
        @IdRes
        public static final int viewId2780 = 2780;
        @IdRes
        public static final int viewId2781 = 2781;
        @IdRes
        public static final int viewId2782 = 2782;
        @IdRes
        public static final int viewId2783 = 2783;
        @IdRes
        public static final int viewId2784 = 2784;
        @IdRes
        public static final int viewId2791 = 2791;
        @IdRes
        public static final int viewId2792 = 2792;
        @IdRes
        public static final int viewId2793 = 2793;
        @IdRes
        public static final int viewId2794 = 2794;
        @IdRes
        public static final int viewId2795 = 2795;
        @IdRes
        public static final int viewId2796 = 2796;
        @IdRes
        public static final int viewId2797 = 2797;
        @IdRes
        public static final int viewId2798 = 2798;
        @IdRes
        public static final int viewId2801 = 2801;
        @IdRes
        public static final int viewId2802 = 2802;
        @IdRes
        public static final int viewId2803 = 2803;
        @IdRes
        public static final int viewId2804 = 2804;
        @IdRes
        public static final int viewId2805 = 2805;
        @IdRes
        public static final int viewId2806 = 2806;
        @IdRes
        public static final int viewId2807 = 2807;
        @IdRes
        public static final int viewId2808 = 2808;
        @IdRes
        public static final int viewId2809 = 2809;
        @IdRes
        public static final int viewId2810 = 2810;
        @IdRes
        public static final int viewId2811 = 2811;
        @IdRes
        public static final int viewId2812 = 2812;
        @IdRes
        public static final int viewId2813 = 2813;
        @IdRes
        public static final int viewId2820 = 2820;
        @IdRes
        public static final int viewId2821 = 2821;
        @IdRes
        public static final int viewId2822 = 2822;
        @IdRes
        public static final int viewId2823 = 2823;
        @IdRes
        public static final int viewId2824 = 2824;
        @IdRes
        public static final int viewId2825 = 2825;
        @IdRes
        public static final int viewId2826 = 2826;
        @IdRes
        public static final int viewId2827 = 2827;
        @IdRes
        public static final int viewId2828 = 2828;
        @IdRes
        public static final int viewId2829 = 2829;
        @IdRes
        public static final int viewId2830 = 2830;
        @IdRes
        public static final int viewId2831 = 2831;
        @IdRes
        public static final int viewId2832 = 2832;
        @IdRes
        public static final int viewId2833 = 2833;
        @IdRes
        public static final int viewId2834 = 2834;
        @IdRes
        public static final int viewId2835 = 2835;
        @IdRes
        public static final int viewId2843 = 2843;
        @IdRes
        public static final int viewId2844 = 2844;
        @IdRes
        public static final int viewId2845 = 2845;
        @IdRes
        public static final int viewId2846 = 2846;
        @IdRes
        public static final int viewId2847 = 2847;
        @IdRes
        public static final int viewId2848 = 2848;
        @IdRes
        public static final int viewId2849 = 2849;
        @IdRes
        public static final int viewId2850 = 2850;
        @IdRes
        public static final int viewId2851 = 2851;
        @IdRes
        public static final int viewId2852 = 2852;
        @IdRes
        public static final int viewId2853 = 2853;
        @IdRes
        public static final int viewId2854 = 2854;
        @IdRes
        public static final int viewId2855 = 2855;
        @IdRes
        public static final int viewId2856 = 2856;
        @IdRes
        public static final int viewId2859 = 2859;
        @IdRes
        public static final int viewId2860 = 2860;
        @IdRes
        public static final int viewId2861 = 2861;
        @IdRes
        public static final int viewId2862 = 2862;
        @IdRes
        public static final int viewId2863 = 2863;
        @IdRes
        public static final int viewId2864 = 2864;
        @IdRes
        public static final int viewId2871 = 2871;
        @IdRes
        public static final int viewId2872 = 2872;
        @IdRes
        public static final int viewId2873 = 2873;
        @IdRes
        public static final int viewId2874 = 2874;
        @IdRes
        public static final int viewId2875 = 2875;
        @IdRes
        public static final int viewId2876 = 2876;
        @IdRes
        public static final int viewId2877 = 2877;
        @IdRes
        public static final int viewId2878 = 2878;
        @IdRes
        public static final int viewId2879 = 2879;
        @IdRes
        public static final int viewId2880 = 2880;
        @IdRes
        public static final int viewId2881 = 2881;
        @IdRes
        public static final int viewId2882 = 2882;
        @IdRes
        public static final int viewId2883 = 2883;
        @IdRes
        public static final int viewId2884 = 2884;
        @IdRes
        public static final int viewId2885 = 2885;
        @IdRes
        public static final int viewId2886 = 2886;
        @IdRes
        public static final int viewId2887 = 2887;
        @IdRes
        public static final int viewId2888 = 2888;
        @IdRes
        public static final int viewId2889 = 2889;
        @IdRes
        public static final int viewId2890 = 2890;
        @IdRes
        public static final int viewId2891 = 2891;
        @IdRes
        public static final int viewId2892 = 2892;
        @IdRes
        public static final int viewId2893 = 2893;
        @IdRes
        public static final int viewId2894 = 2894;
        @IdRes
        public static final int viewId2895 = 2895;
        @IdRes
        public static final int viewId2896 = 2896;
        @IdRes
        public static final int viewId2908 = 2908;
        @IdRes
        public static final int viewId2909 = 2909;
        @IdRes
        public static final int viewId2910 = 2910;
        @IdRes
        public static final int viewId2911 = 2911;
        @IdRes
        public static final int viewId2912 = 2912;
        @IdRes
        public static final int viewId2913 = 2913;
        @IdRes
        public static final int viewId2914 = 2914;
        @IdRes
        public static final int viewId2915 = 2915;
        @IdRes
        public static final int viewId2916 = 2916;
        @IdRes
        public static final int viewId2917 = 2917;
        @IdRes
        public static final int viewId2918 = 2918;
        @IdRes
        public static final int viewId2919 = 2919;
        @IdRes
        public static final int viewId2920 = 2920;
        @IdRes
        public static final int viewId2921 = 2921;
        @IdRes
        public static final int viewId2922 = 2922;
        @IdRes
        public static final int viewId2923 = 2923;
        @IdRes
        public static final int viewId2924 = 2924;
        @IdRes
        public static final int viewId2925 = 2925;
        @IdRes
        public static final int viewId2938 = 2938;
        @IdRes
        public static final int viewId2939 = 2939;
        @IdRes
        public static final int viewId2940 = 2940;
        @IdRes
        public static final int viewId2941 = 2941;
        @IdRes
        public static final int viewId2942 = 2942;
        @IdRes
        public static final int viewId2943 = 2943;
        @IdRes
        public static final int viewId2944 = 2944;
        @IdRes
        public static final int viewId2945 = 2945;
        @IdRes
        public static final int viewId2946 = 2946;
        @IdRes
        public static final int viewId2947 = 2947;
        @IdRes
        public static final int viewId2948 = 2948;
        @IdRes
        public static final int viewId2949 = 2949;
        @IdRes
        public static final int viewId2950 = 2950;
        @IdRes
        public static final int viewId2951 = 2951;
        @IdRes
        public static final int viewId2952 = 2952;
        @IdRes
        public static final int viewId2953 = 2953;
        @IdRes
        public static final int viewId2954 = 2954;
        @IdRes
        public static final int viewId2955 = 2955;
        @IdRes
        public static final int viewId2956 = 2956;
        @IdRes
        public static final int viewId2957 = 2957;
        @IdRes
        public static final int viewId2958 = 2958;
        @IdRes
        public static final int viewId2959 = 2959;
        @IdRes
        public static final int viewId2960 = 2960;
        @IdRes
        public static final int viewId2961 = 2961;
        @IdRes
        public static final int viewId2962 = 2962;
        @IdRes
        public static final int viewId2963 = 2963;
        @IdRes
        public static final int viewId2964 = 2964;
        @IdRes
        public static final int viewId2965 = 2965;
        @IdRes
        public static final int viewId2970 = 2970;
        @IdRes
        public static final int viewId2971 = 2971;
        @IdRes
        public static final int viewId2972 = 2972;
        @IdRes
        public static final int viewId2973 = 2973;
        @IdRes
        public static final int viewId2974 = 2974;
        @IdRes
        public static final int viewId2975 = 2975;
        @IdRes
        public static final int viewId2976 = 2976;
        @IdRes
        public static final int viewId2977 = 2977;
        @IdRes
        public static final int viewId2978 = 2978;
        @IdRes
        public static final int viewId2979 = 2979;
        @IdRes
        public static final int viewId2980 = 2980;
        @IdRes
        public static final int viewId2998 = 2998;
        @IdRes
        public static final int viewId2999 = 2999;
        @IdRes
        public static final int viewId3000 = 3000;
        @IdRes
        public static final int viewId3001 = 3001;
        @IdRes
        public static final int viewId3002 = 3002;
        @IdRes
        public static final int viewId3003 = 3003;
        @IdRes
        public static final int viewId3004 = 3004;
        @IdRes
        public static final int viewId3005 = 3005;
        @IdRes
        public static final int viewId3006 = 3006;
        @IdRes
        public static final int viewId3007 = 3007;
        @IdRes
        public static final int viewId3008 = 3008;
        @IdRes
        public static final int viewId3009 = 3009;
        @IdRes
        public static final int viewId3010 = 3010;
        @IdRes
        public static final int viewId3011 = 3011;
        @IdRes
        public static final int viewId3012 = 3012;
        @IdRes
        public static final int viewId3013 = 3013;
        @IdRes
        public static final int viewId3014 = 3014;
        @IdRes
        public static final int viewId3015 = 3015;
        @IdRes
        public static final int viewId3016 = 3016;
        @IdRes
        public static final int viewId3017 = 3017;
        @IdRes
        public static final int viewId3018 = 3018;
        @IdRes
        public static final int viewId3019 = 3019;
        @IdRes
        public static final int viewId3020 = 3020;
        @IdRes
        public static final int viewId3021 = 3021;
        @IdRes
        public static final int viewId3022 = 3022;
        @IdRes
        public static final int viewId3023 = 3023;
        @IdRes
        public static final int viewId3024 = 3024;
        @IdRes
        public static final int viewId3025 = 3025;
        @IdRes
        public static final int viewId3026 = 3026;
        @IdRes
        public static final int viewId3027 = 3027;
        @IdRes
        public static final int viewId3028 = 3028;
        @IdRes
        public static final int viewId3029 = 3029;
        @IdRes
        public static final int viewId3030 = 3030;
        @IdRes
        public static final int viewId3031 = 3031;
        @IdRes
        public static final int viewId3032 = 3032;
        @IdRes
        public static final int viewId3033 = 3033;
        @IdRes
        public static final int viewId3034 = 3034;
        @IdRes
        public static final int viewId3035 = 3035;
        @IdRes
        public static final int viewId3036 = 3036;
        @IdRes
        public static final int viewId3037 = 3037;
        @IdRes
        public static final int viewId3038 = 3038;
        @IdRes
        public static final int viewId3039 = 3039;
        @IdRes
        public static final int viewId3040 = 3040;
        @IdRes
        public static final int viewId3061 = 3061;
        @IdRes
        public static final int viewId3062 = 3062;
        @IdRes
        public static final int viewId3063 = 3063;
        @IdRes
        public static final int viewId3064 = 3064;
        @IdRes
        public static final int viewId3065 = 3065;
        @IdRes
        public static final int viewId3066 = 3066;
        @IdRes
        public static final int viewId3067 = 3067;
        @IdRes
        public static final int viewId3068 = 3068;
        @IdRes
        public static final int viewId3069 = 3069;
        @IdRes
        public static final int viewId3070 = 3070;
        @IdRes
        public static final int viewId3071 = 3071;
        @IdRes
        public static final int viewId3072 = 3072;
        @IdRes
        public static final int viewId3073 = 3073;
        @IdRes
        public static final int viewId3074 = 3074;
        @IdRes
        public static final int viewId3075 = 3075;
        @IdRes
        public static final int viewId3076 = 3076;
        @IdRes
        public static final int viewId3077 = 3077;
        @IdRes
        public static final int viewId3078 = 3078;
        @IdRes
        public static final int viewId3079 = 3079;
        @IdRes
        public static final int viewId3080 = 3080;
        @IdRes
        public static final int viewId3081 = 3081;
        @IdRes
        public static final int viewId3082 = 3082;
        @IdRes
        public static final int viewId3083 = 3083;
        @IdRes
        public static final int viewId3084 = 3084;
        @IdRes
        public static final int viewId3085 = 3085;
        @IdRes
        public static final int viewId3087 = 3087;
        @IdRes
        public static final int viewId3089 = 3089;
        @IdRes
        public static final int viewId3090 = 3090;
        @IdRes
        public static final int viewId3091 = 3091;
        @IdRes
        public static final int viewId3092 = 3092;
        @IdRes
        public static final int viewId3093 = 3093;
        @IdRes
        public static final int viewId3094 = 3094;
        @IdRes
        public static final int viewId3095 = 3095;
        @IdRes
        public static final int viewId3096 = 3096;
        @IdRes
        public static final int viewId3097 = 3097;
        @IdRes
        public static final int viewId3119 = 3119;
        @IdRes
        public static final int viewId3120 = 3120;
        @IdRes
        public static final int viewId3121 = 3121;
        @IdRes
        public static final int viewId3122 = 3122;
        @IdRes
        public static final int viewId3123 = 3123;
        @IdRes
        public static final int viewId3124 = 3124;
        @IdRes
        public static final int viewId3125 = 3125;
        @IdRes
        public static final int viewId3126 = 3126;
        @IdRes
        public static final int viewId3127 = 3127;
        @IdRes
        public static final int viewId3128 = 3128;
        @IdRes
        public static final int viewId3129 = 3129;
        @IdRes
        public static final int viewId3130 = 3130;
        @IdRes
        public static final int viewId3131 = 3131;
        @IdRes
        public static final int viewId3132 = 3132;
        @IdRes
        public static final int viewId3133 = 3133;
        @IdRes
        public static final int viewId3134 = 3134;
        @IdRes
        public static final int viewId3135 = 3135;
        @IdRes
        public static final int viewId3136 = 3136;
        @IdRes
        public static final int viewId3137 = 3137;
        @IdRes
        public static final int viewId3138 = 3138;
        @IdRes
        public static final int viewId3139 = 3139;
        @IdRes
        public static final int viewId3140 = 3140;
        @IdRes
        public static final int viewId3141 = 3141;
        @IdRes
        public static final int viewId3142 = 3142;
        @IdRes
        public static final int viewId3143 = 3143;
        @IdRes
        public static final int viewId3144 = 3144;
        @IdRes
        public static final int viewId3145 = 3145;
        @IdRes
        public static final int viewId3148 = 3148;
        @IdRes
        public static final int viewId3149 = 3149;
        @IdRes
        public static final int viewId3150 = 3150;
        @IdRes
        public static final int viewId3151 = 3151;
        @IdRes
        public static final int viewId3152 = 3152;
        @IdRes
        public static final int viewId3153 = 3153;
        @IdRes
        public static final int viewId3154 = 3154;
        @IdRes
        public static final int viewId3155 = 3155;
        @IdRes
        public static final int viewId3156 = 3156;
        @IdRes
        public static final int viewId3157 = 3157;
        @IdRes
        public static final int viewId3158 = 3158;
        @IdRes
        public static final int viewId3159 = 3159;
        @IdRes
        public static final int viewId3173 = 3173;
        @IdRes
        public static final int viewId3174 = 3174;
        @IdRes
        public static final int viewId3175 = 3175;
        @IdRes
        public static final int viewId3176 = 3176;
        @IdRes
        public static final int viewId3177 = 3177;
        @IdRes
        public static final int viewId3178 = 3178;
        @IdRes
        public static final int viewId3179 = 3179;
        @IdRes
        public static final int viewId3180 = 3180;
        @IdRes
        public static final int viewId3181 = 3181;
        @IdRes
        public static final int viewId3182 = 3182;
        @IdRes
        public static final int viewId3183 = 3183;
        @IdRes
        public static final int viewId3184 = 3184;
        @IdRes
        public static final int viewId3185 = 3185;
        @IdRes
        public static final int viewId3186 = 3186;
        @IdRes
        public static final int viewId3187 = 3187;
        @IdRes
        public static final int viewId3188 = 3188;
        @IdRes
        public static final int viewId3189 = 3189;
        @IdRes
        public static final int viewId3190 = 3190;
        @IdRes
        public static final int viewId3191 = 3191;
        @IdRes
        public static final int viewId3192 = 3192;
        @IdRes
        public static final int viewId3193 = 3193;
        @IdRes
        public static final int viewId3194 = 3194;
        @IdRes
        public static final int viewId3195 = 3195;
        @IdRes
        public static final int viewId3196 = 3196;
        @IdRes
        public static final int viewId3197 = 3197;
        @IdRes
        public static final int viewId3198 = 3198;
        @IdRes
        public static final int viewId3199 = 3199;
        @IdRes
        public static final int viewId3200 = 3200;
        @IdRes
        public static final int viewId3201 = 3201;
        @IdRes
        public static final int viewId3202 = 3202;
        @IdRes
        public static final int viewId3203 = 3203;
        @IdRes
        public static final int viewId3204 = 3204;
        @IdRes
        public static final int viewId3205 = 3205;
        @IdRes
        public static final int viewId3206 = 3206;
        @IdRes
        public static final int viewId3207 = 3207;
        @IdRes
        public static final int viewId3209 = 3209;
        @IdRes
        public static final int viewId3210 = 3210;
        @IdRes
        public static final int viewId3211 = 3211;
        @IdRes
        public static final int viewId3212 = 3212;
        @IdRes
        public static final int viewId3213 = 3213;
        @IdRes
        public static final int viewId3214 = 3214;
        @IdRes
        public static final int viewId3215 = 3215;
        @IdRes
        public static final int viewId3216 = 3216;
        @IdRes
        public static final int viewId3217 = 3217;
        @IdRes
        public static final int viewId3218 = 3218;
        @IdRes
        public static final int viewId3219 = 3219;
        @IdRes
        public static final int viewId3220 = 3220;
        @IdRes
        public static final int viewId3221 = 3221;
        @IdRes
        public static final int viewId3242 = 3242;
        @IdRes
        public static final int viewId3243 = 3243;
        @IdRes
        public static final int viewId3244 = 3244;
        @IdRes
        public static final int viewId3245 = 3245;
        @IdRes
        public static final int viewId3246 = 3246;
        @IdRes
        public static final int viewId3247 = 3247;
        @IdRes
        public static final int viewId3248 = 3248;
        @IdRes
        public static final int viewId3249 = 3249;
        @IdRes
        public static final int viewId3250 = 3250;
        @IdRes
        public static final int viewId3251 = 3251;
        @IdRes
        public static final int viewId3252 = 3252;
        @IdRes
        public static final int viewId3253 = 3253;
        @IdRes
        public static final int viewId3254 = 3254;
        @IdRes
        public static final int viewId3255 = 3255;
        @IdRes
        public static final int viewId3256 = 3256;
        @IdRes
        public static final int viewId3257 = 3257;
        @IdRes
        public static final int viewId3258 = 3258;
        @IdRes
        public static final int viewId3259 = 3259;
        @IdRes
        public static final int viewId3260 = 3260;
        @IdRes
        public static final int viewId3261 = 3261;
        @IdRes
        public static final int viewId3262 = 3262;
        @IdRes
        public static final int viewId3263 = 3263;
        @IdRes
        public static final int viewId3264 = 3264;
        @IdRes
        public static final int viewId3265 = 3265;
        @IdRes
        public static final int viewId3266 = 3266;
        @IdRes
        public static final int viewId3267 = 3267;
        @IdRes
        public static final int viewId3268 = 3268;
        @IdRes
        public static final int viewId3269 = 3269;
        @IdRes
        public static final int viewId3270 = 3270;
        @IdRes
        public static final int viewId3271 = 3271;
        @IdRes
        public static final int viewId3272 = 3272;
        @IdRes
        public static final int viewId3273 = 3273;
        @IdRes
        public static final int viewId3274 = 3274;
        @IdRes
        public static final int viewId3275 = 3275;
        @IdRes
        public static final int viewId3276 = 3276;
        @IdRes
        public static final int viewId3277 = 3277;
        @IdRes
        public static final int viewId3278 = 3278;
        @IdRes
        public static final int viewId3279 = 3279;
        @IdRes
        public static final int viewId3280 = 3280;
        @IdRes
        public static final int viewId3281 = 3281;
        @IdRes
        public static final int viewId3282 = 3282;
        @IdRes
        public static final int viewId3283 = 3283;
        @IdRes
        public static final int viewId3284 = 3284;
        @IdRes
        public static final int viewId3286 = 3286;
        @IdRes
        public static final int viewId3287 = 3287;
        @IdRes
        public static final int viewId3288 = 3288;
        @IdRes
        public static final int viewId3289 = 3289;
        @IdRes
        public static final int viewId3290 = 3290;
        @IdRes
        public static final int viewId3291 = 3291;
        @IdRes
        public static final int viewId3292 = 3292;
        @IdRes
        public static final int viewId3293 = 3293;
        @IdRes
        public static final int viewId3294 = 3294;
        @IdRes
        public static final int viewId3295 = 3295;
        @IdRes
        public static final int viewId3296 = 3296;
        @IdRes
        public static final int viewId3297 = 3297;
    }
}
