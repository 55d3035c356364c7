package com.dalveren.apm.eventcenter.strategy

/**
 * A report strategy handed to the event center (EventCenterManager.setStrategies). Nothing in
 * the build reads the strategies back yet; EventCenter keeps the list.
 */
interface Strategy
