package com.dalveren.react_lib.core

import java.nio.Buffer

// Releases the buffer when it holds a disposable resource.
fun Buffer.disposeBuffer() {
    // Buffers that are not ResourceDisposable are left as they are, so this can be called on any
    // Buffer.
    if (this is ResourceDisposable) {
        dispose()
    }
}
