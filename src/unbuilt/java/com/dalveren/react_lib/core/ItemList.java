/*
 * Chart data holding ChartEntry items. Each constructor passes its arguments straight to the
 * matching ChartData constructor.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public class ItemList extends ChartData<ChartEntry> {

  public ItemList() {
  }

  public ItemList(List<ChartEntry> itemList) {
    super(itemList);
  }

  public ItemList(ChartEntry... itemList) {
    super(itemList);
  }
}
