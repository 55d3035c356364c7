/*
 * Declares a single boolean query, isHandleBundleNotExist, for implementers to answer.
 */
package com.dalveren.bke.biz.base.rn.module.multi;

public interface IBundleNotExistInterface {

    boolean isHandleBundleNotExist();
}
