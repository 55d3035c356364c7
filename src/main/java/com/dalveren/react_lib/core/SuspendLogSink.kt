/*
 * Merges SuspendAction2, SessionProvider and SuspendTask under one type, adding no members of its
 * own.
 */
package com.dalveren.react_lib.core

interface SuspendLogSink : SuspendAction2, SessionProvider, SuspendTask
