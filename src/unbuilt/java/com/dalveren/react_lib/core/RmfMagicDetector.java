/*
 * Reports a match when the next four bytes read from the input are '.', 'R', 'M', 'F'.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.util.Arrays;

public class RmfMagicDetector implements ReadableSource {

    public final byte[] MAGIC = new byte[]{'.', 'R', 'M', 'F'};


    @Override
    public boolean matches(ExtractorInput2 input) throws IOException {

        // Input of four bytes or fewer is rejected, even when it holds just the signature.
        if (input.getLength() <= 4) {
            return false;
        }

        byte[] bytes = new byte[4];
        input.readFully(bytes, 0, 4);

        return Arrays.equals(bytes, MAGIC);
    }

    @Override
    public int length() {
        return 4;
    }
}
