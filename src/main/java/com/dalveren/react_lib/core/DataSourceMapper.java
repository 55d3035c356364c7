package com.dalveren.react_lib.core;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

/** The JS data source {dataSourceId, data: [{id, type, headerIndex?, state?, height?}]} as the recycler's rows. */
public class DataSourceMapper {
    private final ViewTypeResolver resolver;

    public DataSourceMapper(ViewTypeResolver resolver) {
        this.resolver = resolver;
    }

    public List<ReactRecyclerData> map(ReadableMap params) {
        List<ReactRecyclerData> rows = new ArrayList<>();
        ReadableArray data = params == null || !params.hasKey("data") ? null : params.getArray("data");
        String sourceId = params != null && params.hasKey("dataSourceId") ? params.getString("dataSourceId") : null;
        for (int i = 0; data != null && i < data.size(); i++) {
            ReadableMap item = data.getMap(i);
            ReactRecyclerData row = new ReactRecyclerData();
            row.itemId = item.getString("id");
            row.typeString = item.getString("type");
            row.type = resolver.getViewType(row.typeString);
            if (item.hasKey("headerIndex")) row.headerIndex = item.getInt("headerIndex");
            if (item.hasKey("state")) row.state = item.getString("state");
            if (item.hasKey("height")) row.defaultHeight = item.getInt("height");
            row.dataSourceId = sourceId;
            rows.add(row);
        }
        return rows;
    }
}
