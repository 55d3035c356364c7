/*
 * Wraps an array of GATabData as one event, storing the array reference as given.
 */
package com.dalveren.bke.biz.base.rn.module.multi;

public class TabChangeEvent {
    public GATabData[] data;

    public TabChangeEvent(GATabData[] data) {
        this.data = data;
    }
}
