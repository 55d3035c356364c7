package com.dalveren.react_lib.core

import com.google.gson.JsonObject

/** The call dialog handed to the bubble's React view as JSON. */
class DialogData(val dialogData: JsonObject)
