/*
 * Immutable pair of a task name and its dispatch type.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType

class TaskDescriptor(val name: String, val dispatchType: DispatchType)
