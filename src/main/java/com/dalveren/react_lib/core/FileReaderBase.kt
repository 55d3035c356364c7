/*
 * Holds a BinaryFileReader for subclasses. The secondary constructor stores the reader and rewinds
 * it, while the no-arg constructor leaves the lateinit reader unset.
 */
package com.dalveren.react_lib.core

abstract class FileReaderBase() {
  open lateinit var reader: BinaryFileReader

  constructor(fileReader: BinaryFileReader) : this() {
    reader = fileReader
    reader.rewind()
  }

  fun hasNext(): Boolean = reader.rewind()
  abstract val isAvailable: Boolean
}
