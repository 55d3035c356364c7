package com.dalveren.react_lib.core

const val PREFIX_LENGTH = 18
const val HANDLER_THREAD_LABEL = "Handler (android.app.ActivityThread\$H)"

/**
 * Splits this string into the data label (from [PREFIX_LENGTH] up to the first '}')
 * and the name that follows it. The name is left null when the label contains
 * [HANDLER_THREAD_LABEL].
 */
fun String.splitThreadName(): Pair<String?, String?> {
  val closeThreadTagPos = indexOf('}')
  var dataLabel: String? = null
  var name: String? = null
  var isHandlerThread = false
  if (closeThreadTagPos > PREFIX_LENGTH) {
    // The range is inclusive, so the label keeps the closing '}'.
    dataLabel = slice(PREFIX_LENGTH..closeThreadTagPos)
    isHandlerThread = dataLabel.contains(HANDLER_THREAD_LABEL)
  }
  // With no '}' (index -1), the name becomes everything after the first character.
  if (length - 2 > closeThreadTagPos && !isHandlerThread) {
    val nameStart = closeThreadTagPos + 2
    name = slice(nameStart until length)
  }
  return Pair(dataLabel, name)
}
