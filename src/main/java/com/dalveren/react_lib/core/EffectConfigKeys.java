package com.dalveren.react_lib.core;

/**
 * Key and file names for effect configuration. Snake-case and camel-case param keys are separate
 * constants, for example param_begin and paramBegin.
 */
public interface EffectConfigKeys {
    String TRANSFORM_MATRIX4_KEY = "transformMatrix4";
    String BGM_M4A_FILE = "bgm.m4a";
    String BGM_MP4_FILE = "bgm.mp4";
    String INPUT_GROUP_KEY="inputGroup";
    String TRANSITION_KEY="transition";
    String FILTER_KEY="filter";
    String ACTION_KEY="action";
    String ANIMATION_KEY="animation";
    String SPLICE_XML_FILE="Splice.xml";
    String FILTER_XML_FILE="Filter.xml";
    String PARAM_BEGIN_KEY="param_begin";
    String PARAM_END_KEY="param_end";
    String TRANSITION_XML_FILE="Transition.xml";
    String CONFIG_JSON_FILE = "config.json";
    String PARAM_BEGIN_CAMEL_KEY="paramBegin";
    String INPUT_KEY="input";
    String SPLICE_KEY="splice";
    String PARAM_END_CAMEL_KEY="paramEnd";
    String BGM_MP3_FILE = "bgm.mp3";
    String SELF_INPUT_KEY="self_input";
    String ONE_INPUT_KEY="one_input";
    String SWING_KEY="swing";
    String TRANSFORM_KEY="transform";
}
