/*
 * Contract for deciding whether a forced-update dialog is needed and which package link it opens.
 */
package com.dalveren.bke.digitalbank.container.debug.spi;

public interface IDebugConfigAdapter {

    boolean needShowDrForceUpdateDialog();

    String getDrForceUpdatePackageLink();
}
