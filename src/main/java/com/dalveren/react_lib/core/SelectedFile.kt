package com.dalveren.react_lib.core

class SelectedFile(val path: String, val size: Long)
