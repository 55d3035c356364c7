package com.dalveren.react_lib.core;

import java.io.IOException;

public interface ReadableSource {

   boolean consume(ExtractorInput2 input) throws IOException;

   int length();
}
