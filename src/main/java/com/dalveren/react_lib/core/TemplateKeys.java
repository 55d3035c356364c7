/*
 * String constants: two directory names and a template list key.
 */
package com.dalveren.react_lib.core;

public class TemplateKeys {

    public static final String EFFECT_DIR = "effect";
    public static final String TEMPLATES_DIR = "templates";
    public static final String TEMPLATE_LIST_KEY = "template_list";
}
