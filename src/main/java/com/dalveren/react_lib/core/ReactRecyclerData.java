/*
 * A plain data record for one recycler item; equality depends only on itemId, so two items with
 * different types or states but the same itemId are equal.
 */
package com.dalveren.react_lib.core;

public class ReactRecyclerData {
  public int type;
  public String typeString;
  public String itemId;
  public int headerIndex = -1;
  public String state = "";
  public int defaultHeight = 0;
  public String dataSourceId = null;

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof ReactRecyclerData) {
      return ((ReactRecyclerData) obj).itemId.equals(itemId);
    }
    return false;
  }

  @Override
  public String toString() {
    // The output labels itemId as id.
    return new StringBuffer("ReactRecyclerData{")
        .append("type=")
        .append(type)
        .append(", typeString='")
        .append(typeString)
        .append('\'')
        .append(", id='")
        .append(itemId)
        .append('\'')
        .append(", headerIndex=")
        .append(headerIndex)
        .append(", state='")
        .append(state)
        .append('\'')
        .append(", defaultHeight=")
        .append(defaultHeight)
        .append(", dataSourceId='")
        .append(dataSourceId)
        .append('\'')
        .append('}')
        .toString();
  }
}
