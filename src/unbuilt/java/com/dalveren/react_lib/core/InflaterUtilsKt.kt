package com.dalveren.react_lib.core

import java.util.zip.Inflater

/** Returns a source that inflates bytes as they are read. */
fun Source2.inflate(inflater: Inflater = Inflater()): InflaterSource = InflaterSource(this, inflater)
