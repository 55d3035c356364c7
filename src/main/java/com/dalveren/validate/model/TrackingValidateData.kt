/*
 * Holds one mutable UserAction in a Serializable wrapper.
 */
package com.dalveren.validate.model

import com.dalveren.shopeetracker.model.UserAction

import java.io.Serializable

class TrackingValidateData(var userAction: UserAction) : Serializable
