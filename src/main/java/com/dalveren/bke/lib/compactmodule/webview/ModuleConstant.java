/*
 * Declares a module-name string constant shared through an interface.
 */
package com.dalveren.bke.lib.compactmodule.webview;

/**
 * 模块名
 *
 */
public interface ModuleConstant {

    String JUMP_MODULE = "JumpModule";
}
