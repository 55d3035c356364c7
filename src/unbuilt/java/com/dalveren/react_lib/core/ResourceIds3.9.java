package com.dalveren.react_lib.core;
import androidx.annotation.IdRes;

/**
 * Holds integer resource id constants in the nested Id class. Each one is a compile-time constant
 * (static final int with a literal value), so javac copies the number into every class that uses
 * it. If a value here changes, the classes that read it must be recompiled, or they keep the old
 * number. Being constants, these fields can also be used as case labels in a switch.
 */
public final class ResourceIds3 {

    /**
     * Only id-type resource constants are declared in this class. Fields are listed in no numeric
     * order, and each field stands alone, so reordering them changes nothing. The shown values
     * range from 2768 to 3338 but do not cover every number in that range; 3101, for example, is
     * not declared. Do not assume that the next number up already exists.
     */
    public static final class Id {
        @IdRes
        public static final int resId2918 = 2918;

        @IdRes
        public static final int resId2981 = 2981;

        @IdRes
        public static final int resId3332 = 3332;

        @IdRes
        public static final int resId3130 = 3130;

        @IdRes
        public static final int resId2919 = 2919;

        @IdRes
        public static final int resId2982 = 2982;

        @IdRes
        public static final int resId3184 = 3184;

        @IdRes
        public static final int resId3010 = 3010;

        @IdRes
        public static final int resId2883 = 2883;

        @IdRes
        public static final int resId3099 = 3099;

        @IdRes
        public static final int resId3072 = 3072;

        @IdRes
        public static final int resId3333 = 3333;

        @IdRes
        public static final int resId2920 = 2920;

        @IdRes
        public static final int resId2950 = 2950;

        @IdRes
        public static final int resId3073 = 3073;

        @IdRes
        public static final int resId3131 = 3131;

        @IdRes
        public static final int resId2781 = 2781;

        @IdRes
        public static final int resId3334 = 3334;

        @IdRes
        public static final int resId3185 = 3185;

        @IdRes
        public static final int resId3335 = 3335;

        @IdRes
        public static final int resId3336 = 3336;

        @IdRes
        public static final int resId3255 = 3255;

        @IdRes
        public static final int resId3256 = 3256;

        @IdRes
        public static final int resId2789 = 2789;

        @IdRes
        public static final int resId3337 = 3337;

        @IdRes
        public static final int resId3186 = 3186;

        @IdRes
        public static final int resId2951 = 2951;

        @IdRes
        public static final int resId3011 = 3011;

        @IdRes
        public static final int resId3012 = 3012;

        @IdRes
        public static final int resId3074 = 3074;

        @IdRes
        public static final int resId3075 = 3075;

        @IdRes
        public static final int resId3132 = 3132;

        @IdRes
        public static final int resId3133 = 3133;

        @IdRes
        public static final int resId3187 = 3187;

        @IdRes
        public static final int resId3188 = 3188;

        @IdRes
        public static final int resId3257 = 3257;

        /**
         * This is the highest value declared in this class.
         */
        @IdRes
        public static final int resId3338 = 3338;

        @IdRes
        public static final int resId3258 = 3258;

        @IdRes
        public static final int resId2921 = 2921;

        @IdRes
        public static final int resId3013 = 3013;

        @IdRes
        public static final int resId3189 = 3189;

        @IdRes
        public static final int resId2804 = 2804;

        @IdRes
        public static final int resId2833 = 2833;

        @IdRes
        public static final int resId3190 = 3190;

        @IdRes
        public static final int resId3134 = 3134;

        @IdRes
        public static final int resId2952 = 2952;

        @IdRes
        public static final int resId2922 = 2922;

        @IdRes
        public static final int resId3135 = 3135;

        @IdRes
        public static final int resId3259 = 3259;

        @IdRes
        public static final int resId3191 = 3191;

        @IdRes
        public static final int resId3260 = 3260;

        @IdRes
        public static final int resId2856 = 2856;

        @IdRes
        public static final int resId3014 = 3014;

        @IdRes
        public static final int resId3076 = 3076;

        @IdRes
        public static final int resId2953 = 2953;

        @IdRes
        public static final int resId3192 = 3192;

        @IdRes
        public static final int resId3261 = 3261;

        @IdRes
        public static final int resId2954 = 2954;

        @IdRes
        public static final int resId3015 = 3015;

        @IdRes
        public static final int resId2923 = 2923;

        @IdRes
        public static final int resId2834 = 2834;

        @IdRes
        public static final int resId3193 = 3193;

        @IdRes
        public static final int resId3262 = 3262;

        @IdRes
        public static final int resId3016 = 3016;

        @IdRes
        public static final int resId3194 = 3194;

        @IdRes
        public static final int resId3077 = 3077;

        @IdRes
        public static final int resId3136 = 3136;

        @IdRes
        public static final int resId3137 = 3137;

        @IdRes
        public static final int resId3263 = 3263;

        @IdRes
        public static final int resId2835 = 2835;

        @IdRes
        public static final int resId3264 = 3264;

        @IdRes
        public static final int resId3195 = 3195;

        @IdRes
        public static final int resId3138 = 3138;

        @IdRes
        public static final int resId3196 = 3196;

        @IdRes
        public static final int resId3265 = 3265;

        @IdRes
        public static final int resId3197 = 3197;

        @IdRes
        public static final int resId3139 = 3139;

        @IdRes
        public static final int resId3266 = 3266;

        /**
         * This is the lowest value declared in this class.
         */
        @IdRes
        public static final int resId2768 = 2768;

        @IdRes
        public static final int resId3017 = 3017;

        @IdRes
        public static final int resId2814 = 2814;

        @IdRes
        public static final int resId2805 = 2805;

        @IdRes
        public static final int resId2815 = 2815;

        @IdRes
        public static final int resId2857 = 2857;

        @IdRes
        public static final int resId2806 = 2806;

        @IdRes
        public static final int resId2836 = 2836;

        @IdRes
        public static final int resId2924 = 2924;

        @IdRes
        public static final int resId2955 = 2955;

        @IdRes
        public static final int resId2782 = 2782;

        @IdRes
        public static final int resId2783 = 2783;

        @IdRes
        public static final int resId2807 = 2807;

        @IdRes
        public static final int resId2816 = 2816;

        @IdRes
        public static final int resId2884 = 2884;

        @IdRes
        public static final int resId2808 = 2808;

        @IdRes
        public static final int resId2885 = 2885;

        @IdRes
        public static final int resId2886 = 2886;

        @IdRes
        public static final int resId2925 = 2925;

        @IdRes
        public static final int resId2956 = 2956;

        @IdRes
        public static final int resId2837 = 2837;

        @IdRes
        public static final int resId2838 = 2838;

        @IdRes
        public static final int resId3140 = 3140;

        @IdRes
        public static final int resId3141 = 3141;

        @IdRes
        public static final int resId3198 = 3198;

        @IdRes
        public static final int resId3142 = 3142;

        @IdRes
        public static final int resId3199 = 3199;

        @IdRes
        public static final int resId3267 = 3267;

        @IdRes
        public static final int resId3143 = 3143;

        @IdRes
        public static final int resId3200 = 3200;

        @IdRes
        public static final int resId2858 = 2858;

        @IdRes
        public static final int resId2957 = 2957;

        @IdRes
        public static final int resId2817 = 2817;

        @IdRes
        public static final int resId2887 = 2887;

        @IdRes
        public static final int resId3018 = 3018;

        @IdRes
        public static final int resId2958 = 2958;

        @IdRes
        public static final int resId2926 = 2926;

        @IdRes
        public static final int resId2888 = 2888;

        @IdRes
        public static final int resId2889 = 2889;

        @IdRes
        public static final int resId3019 = 3019;

        @IdRes
        public static final int resId3020 = 3020;

        @IdRes
        public static final int resId3078 = 3078;

        @IdRes
        public static final int resId3021 = 3021;

        @IdRes
        public static final int resId3079 = 3079;

        @IdRes
        public static final int resId3144 = 3144;

        @IdRes
        public static final int resId3022 = 3022;

        @IdRes
        public static final int resId3080 = 3080;

        @IdRes
        public static final int resId3268 = 3268;

        @IdRes
        public static final int resId3269 = 3269;

        @IdRes
        public static final int resId3270 = 3270;

        @IdRes
        public static final int resId3271 = 3271;

        @IdRes
        public static final int resId3272 = 3272;

        @IdRes
        public static final int resId3273 = 3273;

        @IdRes
        public static final int resId3274 = 3274;

        @IdRes
        public static final int resId3275 = 3275;

        @IdRes
        public static final int resId3276 = 3276;

        @IdRes
        public static final int resId2859 = 2859;

        @IdRes
        public static final int resId2959 = 2959;

        @IdRes
        public static final int resId2818 = 2818;

        @IdRes
        public static final int resId2819 = 2819;

        @IdRes
        public static final int resId2860 = 2860;

        @IdRes
        public static final int resId2861 = 2861;

        @IdRes
        public static final int resId2862 = 2862;

        @IdRes
        public static final int resId3023 = 3023;

        @IdRes
        public static final int resId3277 = 3277;

        @IdRes
        public static final int resId3278 = 3278;

        @IdRes
        public static final int resId2890 = 2890;

        @IdRes
        public static final int resId3081 = 3081;

        @IdRes
        public static final int resId2809 = 2809;

        @IdRes
        public static final int resId2863 = 2863;

        @IdRes
        public static final int resId2891 = 2891;

        @IdRes
        public static final int resId2864 = 2864;

        @IdRes
        public static final int resId2892 = 2892;

        @IdRes
        public static final int resId2927 = 2927;

        @IdRes
        public static final int resId3082 = 3082;

        @IdRes
        public static final int resId2865 = 2865;

        @IdRes
        public static final int resId3279 = 3279;

        @IdRes
        public static final int resId3201 = 3201;

        @IdRes
        public static final int resId3024 = 3024;

        @IdRes
        public static final int resId2839 = 2839;

        @IdRes
        public static final int resId2820 = 2820;

        @IdRes
        public static final int resId2866 = 2866;

        @IdRes
        public static final int resId3145 = 3145;

        @IdRes
        public static final int resId3280 = 3280;

        @IdRes
        public static final int resId3202 = 3202;

        @IdRes
        public static final int resId2928 = 2928;

        @IdRes
        public static final int resId3203 = 3203;

        @IdRes
        public static final int resId3083 = 3083;

        @IdRes
        public static final int resId2929 = 2929;

        @IdRes
        public static final int resId3281 = 3281;

        @IdRes
        public static final int resId3084 = 3084;

        @IdRes
        public static final int resId2960 = 2960;

        @IdRes
        public static final int resId3025 = 3025;

        @IdRes
        public static final int resId3085 = 3085;

        @IdRes
        public static final int resId3146 = 3146;

        @IdRes
        public static final int resId3204 = 3204;

        @IdRes
        public static final int resId2961 = 2961;

        @IdRes
        public static final int resId3205 = 3205;

        @IdRes
        public static final int resId3147 = 3147;

        @IdRes
        public static final int resId2962 = 2962;

        @IdRes
        public static final int resId2963 = 2963;

        @IdRes
        public static final int resId3206 = 3206;

        @IdRes
        public static final int resId3026 = 3026;

        @IdRes
        public static final int resId2790 = 2790;

        @IdRes
        public static final int resId2821 = 2821;

        @IdRes
        public static final int resId2930 = 2930;

        @IdRes
        public static final int resId2822 = 2822;

        @IdRes
        public static final int resId3282 = 3282;

        @IdRes
        public static final int resId3086 = 3086;

        @IdRes
        public static final int resId3148 = 3148;

        @IdRes
        public static final int resId3207 = 3207;

        @IdRes
        public static final int resId3283 = 3283;

        @IdRes
        public static final int resId2964 = 2964;

        @IdRes
        public static final int resId3027 = 3027;

        @IdRes
        public static final int resId2823 = 2823;

        @IdRes
        public static final int resId2965 = 2965;

        @IdRes
        public static final int resId2966 = 2966;

        @IdRes
        public static final int resId2867 = 2867;

        @IdRes
        public static final int resId2967 = 2967;

        @IdRes
        public static final int resId3028 = 3028;

        @IdRes
        public static final int resId3087 = 3087;

        @IdRes
        public static final int resId2968 = 2968;

        @IdRes
        public static final int resId2969 = 2969;

        @IdRes
        public static final int resId2824 = 2824;

        @IdRes
        public static final int resId2840 = 2840;

        @IdRes
        public static final int resId3208 = 3208;

        @IdRes
        public static final int resId2791 = 2791;

        @IdRes
        public static final int resId2931 = 2931;

        @IdRes
        public static final int resId3209 = 3209;

        @IdRes
        public static final int resId3088 = 3088;

        @IdRes
        public static final int resId2893 = 2893;

        @IdRes
        public static final int resId2841 = 2841;

        @IdRes
        public static final int resId2792 = 2792;

        @IdRes
        public static final int resId2810 = 2810;

        @IdRes
        public static final int resId3029 = 3029;

        @IdRes
        public static final int resId2825 = 2825;

        @IdRes
        public static final int resId2894 = 2894;

        @IdRes
        public static final int resId2842 = 2842;

        @IdRes
        public static final int resId3210 = 3210;

        @IdRes
        public static final int resId2843 = 2843;

        @IdRes
        public static final int resId3211 = 3211;

        @IdRes
        public static final int resId2868 = 2868;

        @IdRes
        public static final int resId3030 = 3030;

        @IdRes
        public static final int resId3149 = 3149;

        @IdRes
        public static final int resId2970 = 2970;

        @IdRes
        public static final int resId2793 = 2793;

        @IdRes
        public static final int resId2811 = 2811;

        @IdRes
        public static final int resId2895 = 2895;

        @IdRes
        public static final int resId2844 = 2844;

        @IdRes
        public static final int resId3212 = 3212;

        @IdRes
        public static final int resId2869 = 2869;

        @IdRes
        public static final int resId3089 = 3089;

        @IdRes
        public static final int resId3150 = 3150;

        @IdRes
        public static final int resId2971 = 2971;

        @IdRes
        public static final int resId3284 = 3284;

        @IdRes
        public static final int resId3090 = 3090;

        @IdRes
        public static final int resId2972 = 2972;

        @IdRes
        public static final int resId3285 = 3285;

        @IdRes
        public static final int resId3031 = 3031;

        @IdRes
        public static final int resId3286 = 3286;

        @IdRes
        public static final int resId3151 = 3151;

        @IdRes
        public static final int resId3287 = 3287;

        @IdRes
        public static final int resId3032 = 3032;

        @IdRes
        public static final int resId3033 = 3033;

        @IdRes
        public static final int resId3288 = 3288;

        @IdRes
        public static final int resId3152 = 3152;

        @IdRes
        public static final int resId3289 = 3289;

        @IdRes
        public static final int resId3213 = 3213;

        @IdRes
        public static final int resId3214 = 3214;

        @IdRes
        public static final int resId3153 = 3153;

        @IdRes
        public static final int resId3154 = 3154;

        @IdRes
        public static final int resId3034 = 3034;

        @IdRes
        public static final int resId2973 = 2973;

        @IdRes
        public static final int resId2974 = 2974;

        @IdRes
        public static final int resId3035 = 3035;

        @IdRes
        public static final int resId3036 = 3036;

        @IdRes
        public static final int resId3290 = 3290;

        @IdRes
        public static final int resId3291 = 3291;

        @IdRes
        public static final int resId3292 = 3292;

        @IdRes
        public static final int resId3293 = 3293;

        @IdRes
        public static final int resId3091 = 3091;

        @IdRes
        public static final int resId3092 = 3092;

        @IdRes
        public static final int resId3037 = 3037;

        @IdRes
        public static final int resId3038 = 3038;

        @IdRes
        public static final int resId3039 = 3039;

        @IdRes
        public static final int resId3155 = 3155;

        @IdRes
        public static final int resId3294 = 3294;

        @IdRes
        public static final int resId3093 = 3093;

        @IdRes
        public static final int resId3094 = 3094;

        @IdRes
        public static final int resId3095 = 3095;

        @IdRes
        public static final int resId3040 = 3040;

        @IdRes
        public static final int resId3041 = 3041;

        @IdRes
        public static final int resId3042 = 3042;

        @IdRes
        public static final int resId2794 = 2794;

        @IdRes
        public static final int resId2896 = 2896;

        @IdRes
        public static final int resId3295 = 3295;

        @IdRes
        public static final int resId3096 = 3096;

        @IdRes
        public static final int resId2897 = 2897;

        @IdRes
        public static final int resId3156 = 3156;

        @IdRes
        public static final int resId2898 = 2898;

        @IdRes
        public static final int resId3157 = 3157;

        @IdRes
        public static final int resId3097 = 3097;

        @IdRes
        public static final int resId2932 = 2932;

        @IdRes
        public static final int resId3098 = 3098;

        @IdRes
        public static final int resId3296 = 3296;

        @IdRes
        public static final int resId3215 = 3215;

        @IdRes
        public static final int resId3216 = 3216;

        @IdRes
        public static final int resId2975 = 2975;

        @IdRes
        public static final int resId3158 = 3158;

        @IdRes
        public static final int resId3217 = 3217;

        @IdRes
        public static final int resId2976 = 2976;

        @IdRes
        public static final int resId2977 = 2977;

        @IdRes
        public static final int resId2978 = 2978;

        @IdRes
        public static final int resId3043 = 3043;

        @IdRes
        public static final int resId2899 = 2899;

        @IdRes
        public static final int resId3297 = 3297;

        @IdRes
        public static final int resId3218 = 3218;

        @IdRes
        public static final int resId3219 = 3219;

        @IdRes
        public static final int resId3220 = 3220;

        @IdRes
        public static final int resId3044 = 3044;

        @IdRes
        public static final int resId3045 = 3045;

        @IdRes
        public static final int resId3100 = 3100;

        @IdRes
        public static final int resId2900 = 2900;

        @IdRes
        public static final int resId2983 = 2983;

        @IdRes
        public static final int resId2933 = 2933;

        @IdRes
        public static final int resId3046 = 3046;

        @IdRes
        public static final int resId2984 = 2984;

        @IdRes
        public static final int resId3102 = 3102;

        @IdRes
        public static final int resId2901 = 2901;

        @IdRes
        public static final int resId2985 = 2985;

        @IdRes
        public static final int resId2986 = 2986;

        @IdRes
        public static final int resId3103 = 3103;

        @IdRes
        public static final int resId3161 = 3161;

        @IdRes
        public static final int resId3299 = 3299;

        @IdRes
        public static final int resId3047 = 3047;

        @IdRes
        public static final int resId3222 = 3222;

        @IdRes
        public static final int resId3048 = 3048;

        @IdRes
        public static final int resId3223 = 3223;

        @IdRes
        public static final int resId3104 = 3104;

        @IdRes
        public static final int resId3300 = 3300;

        @IdRes
        public static final int resId3301 = 3301;

        @IdRes
        public static final int resId3302 = 3302;

        @IdRes
        public static final int resId3162 = 3162;

        @IdRes
        public static final int resId3303 = 3303;

        @IdRes
        public static final int resId2902 = 2902;

        @IdRes
        public static final int resId2987 = 2987;

        @IdRes
        public static final int resId2845 = 2845;

        @IdRes
        public static final int resId2903 = 2903;

        @IdRes
        public static final int resId2904 = 2904;

        @IdRes
        public static final int resId2988 = 2988;

        @IdRes
        public static final int resId3224 = 3224;

        @IdRes
        public static final int resId3225 = 3225;

        @IdRes
        public static final int resId2905 = 2905;

        @IdRes
        public static final int resId3105 = 3105;

        @IdRes
        public static final int resId2872 = 2872;

        @IdRes
        public static final int resId2784 = 2784;

        @IdRes
        public static final int resId2846 = 2846;

        @IdRes
        public static final int resId2795 = 2795;

        @IdRes
        public static final int resId2873 = 2873;

        @IdRes
        public static final int resId2847 = 2847;

        @IdRes
        public static final int resId2989 = 2989;

        @IdRes
        public static final int resId2796 = 2796;

        @IdRes
        public static final int resId2874 = 2874;

        @IdRes
        public static final int resId2875 = 2875;

        @IdRes
        public static final int resId3049 = 3049;

        @IdRes
        public static final int resId2848 = 2848;

        @IdRes
        public static final int resId2990 = 2990;

        @IdRes
        public static final int resId3106 = 3106;

        @IdRes
        public static final int resId3050 = 3050;

        @IdRes
        public static final int resId3163 = 3163;

        @IdRes
        public static final int resId2876 = 2876;

        @IdRes
        public static final int resId2934 = 2934;

        @IdRes
        public static final int resId2906 = 2906;

        @IdRes
        public static final int resId2991 = 2991;

        @IdRes
        public static final int resId2935 = 2935;

        @IdRes
        public static final int resId3051 = 3051;

        @IdRes
        public static final int resId2936 = 2936;

        @IdRes
        public static final int resId3107 = 3107;

        @IdRes
        public static final int resId2992 = 2992;

        @IdRes
        public static final int resId3164 = 3164;

        @IdRes
        public static final int resId3108 = 3108;

        @IdRes
        public static final int resId3226 = 3226;

        @IdRes
        public static final int resId3165 = 3165;

        @IdRes
        public static final int resId3304 = 3304;

        @IdRes
        public static final int resId3052 = 3052;

        @IdRes
        public static final int resId3227 = 3227;

        @IdRes
        public static final int resId3166 = 3166;

        @IdRes
        public static final int resId2877 = 2877;

        @IdRes
        public static final int resId2937 = 2937;

        @IdRes
        public static final int resId3228 = 3228;

        @IdRes
        public static final int resId3305 = 3305;

        @IdRes
        public static final int resId2907 = 2907;

        @IdRes
        public static final int resId2993 = 2993;

        @IdRes
        public static final int resId3167 = 3167;

        @IdRes
        public static final int resId3168 = 3168;

        @IdRes
        public static final int resId2908 = 2908;

        @IdRes
        public static final int resId3229 = 3229;

        @IdRes
        public static final int resId3109 = 3109;

        @IdRes
        public static final int resId3169 = 3169;

        @IdRes
        public static final int resId2938 = 2938;

        @IdRes
        public static final int resId3230 = 3230;

        @IdRes
        public static final int resId3231 = 3231;

        @IdRes
        public static final int resId3110 = 3110;

        @IdRes
        public static final int resId3306 = 3306;

        @IdRes
        public static final int resId2797 = 2797;

        @IdRes
        public static final int resId3170 = 3170;

        @IdRes
        public static final int resId3307 = 3307;

        @IdRes
        public static final int resId3308 = 3308;

        @IdRes
        public static final int resId3232 = 3232;

        @IdRes
        public static final int resId3309 = 3309;

        @IdRes
        public static final int resId3233 = 3233;

        @IdRes
        public static final int resId2909 = 2909;

        @IdRes
        public static final int resId3053 = 3053;

        @IdRes
        public static final int resId3171 = 3171;

        @IdRes
        public static final int resId3172 = 3172;

        @IdRes
        public static final int resId3310 = 3310;

        @IdRes
        public static final int resId3234 = 3234;

        @IdRes
        public static final int resId2785 = 2785;

        @IdRes
        public static final int resId2826 = 2826;
    }
}
