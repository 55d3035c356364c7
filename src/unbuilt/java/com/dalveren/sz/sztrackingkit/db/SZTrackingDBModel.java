/*
 * Maps one stored tracking event to a row of the live_event table. Each field is bound to a named
 * column through FieldAlias.
 */
package com.dalveren.sz.sztrackingkit.db;

import androidx.annotation.NonNull;

import com.litesuits.orm.db.enums.AssignType;
import com.dalveren.react_lib.core.AssignTypeField;
import com.dalveren.react_lib.core.FieldAlias;
import com.dalveren.react_lib.core.NamedComponent;
import com.dalveren.react_lib.core.Nullable;

import java.io.Serializable;

@NamedComponent(value = "live_event")
public class SZTrackingDBModel implements Serializable {

    /**
     * With auto-increment assignment, the id is assigned on insert rather than set by callers.
     */
    @AssignTypeField(value = AssignType.AUTO_INCREMENT)
    @FieldAlias(value = "id")
    public int id;

    @FieldAlias(value = "scene_id")
    public int sceneId;

    @FieldAlias(value = "event_id")
    public int eventId;

    @Nullable
    @FieldAlias(value = "header")
    public String header;

    /**
     * Unlike header, body is annotated NonNull, so each row is expected to carry a body.
     */
    @NonNull
    @FieldAlias(value = "body")
    public String body;

    @FieldAlias(value = "timestamp")
    public long timestamp;
}
