/*
 * Converts one Wire message of type In into a tracking database row, and a list of rows back into
 * a single Out message.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.sztrackingkit.db.SZTrackingDBModel;
import com.squareup.wire.Message;

import java.util.List;

public interface TrackingDataConverter<In extends Message, Out extends Message> {
    SZTrackingDBModel toTrackingModel(In inputEntity);
    Out fromTrackingModels(List<SZTrackingDBModel> models);
}
