/*
 * Turns bridge callback events into tracker user-action logs. Success events are routed by runtime
 * type to V3 or V2 actions. Failure payloads are serialized with Gson and routed by their
 * eventType. Any throwable from creating or logging an action is swallowed, so neither callback
 * throws.
 */
package com.dalveren.react_lib.core

import com.dalveren.shopeetracker.bimodel.TrackingEvent
import com.dalveren.shopeetracker.model.TrackingEventV3
import com.dalveren.shopeetracker.model.UserActionV2
import com.dalveren.shopeetracker.model.UserActionV3
import com.dalveren.shopeetracker.utils.GsonUtils

class TrackingEventLogger:BridgeCallback2 {

    override fun onSuccess(event: Any?) {
        try{
            // A null event, or any type other than these three, matches no branch and logs
            // nothing.
            when(event){
                is TrackingEventV3->{
                   UserActionV3.create(event).log()
                }
                is TrackingEvent->{
                    UserActionV2.create(event).log()
                }
                is String->{
                    UserActionV2.create(event).log()
                }
            }

        }catch (throwable: Throwable){
            // tracking failures are ignored
        }
    }

    override fun onFailure(event: AnalyticsEvent2?) {
        try{
            event?.let { payload->
                if(payload.eventType=="v3"){
                    UserActionV3.create(GsonUtils.toJson(payload,false)).log()
                }
                if(payload.eventType=="v2"){
                    UserActionV2.create(GsonUtils.toJson(payload,false)).log()
                }
            }

        }catch (throwable: Throwable){
            // tracking failures are ignored
        }
    }
}
