package com.dalveren.react_lib.core

import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.model.UserActionV3

/**
 * Filters the user actions held in a [TrackBadgeStatus] by their effective type.
 */
object UserActionFilter {

    const val TAG = "ShopeeTrackLogger"

    /**
     * Keeps only the actions of the given status whose effective type is -1
     * and sets the type of the status to -1.
     * If deserialization fails, returns the status unchanged.
     * @param trackBadgeStatus The track badge status object to be filtered
     * @return The same track badge status object
     */
    @JvmStatic
    fun stripSuppressedActions(trackBadgeStatus: TrackBadgeStatus): TrackBadgeStatus {
        try {
            val gson = JsonDefaults.gson
            // Deserialize the events string into an array of UserActionV3 objects
            val actions = gson.fromJson(
                trackBadgeStatus.events,
                Array<UserActionV3>::class.java
            )
            // Keep only actions whose effective type is -1
            val filteredActions = ArrayList<UserActionV3>()
            // If events is null, fromJson returns null and this loop throws. The catch then hands
            // back the status untouched.
            for (action in actions) {
                val effectiveType = effectiveActionType(action)
                if (effectiveType == -1) {
                    filteredActions.add(action)
                }
            }
            // Serialize the filtered actions back to JSON
            trackBadgeStatus.events = gson.toJson(filteredActions)
            // The events and the type are written only after every action has parsed. A failure
            // before that point leaves both fields as they were. The same object is mutated and
            // returned.
            trackBadgeStatus.type = -1
        } catch (e: Exception) {
            // On failure, return unchanged
        }
        return trackBadgeStatus
    }

    /**
     * Returns the event type for a user action, respecting the suppressed override in its action data.
     *
     * @param userAction The UserAction to evaluate
     * @return -1 if the action data marks the action as suppressed, the original type otherwise
     */
    @JvmStatic
    fun effectiveActionType(userAction: UserAction): Int {
        // A null actionData makes fromJson return null. Both that case and malformed JSON fall
        // back to the action's own type.
        try {
            val data = JsonDefaults.gson
                .fromJson(userAction.actionData, ActionData::class.java)
            if (data != null && data.suppressed) {
                return -1
            }
        } catch (e: Exception) {
            // On parse failure, fall through to original type
        }
        return userAction.type
    }
}
