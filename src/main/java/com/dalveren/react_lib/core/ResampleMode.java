package com.dalveren.react_lib.core;

import java.nio.ShortBuffer;

/** How 16-bit PCM is carried from the decoder's channel count to the encoder's. */
public enum ResampleMode {
    /** Stereo to mono: each left/right pair becomes its average. */
    DOWNMIX {
        @Override
        public void remix(ShortBuffer source, ShortBuffer destination) {
            int pairs = Math.min(source.remaining() / 2, destination.remaining());
            for (int i = 0; i < pairs; i++) {
                destination.put((short) ((source.get() + source.get()) / 2));
            }
        }
    },
    /** Mono to stereo: each sample goes to both channels. */
    UPMIX {
        @Override
        public void remix(ShortBuffer source, ShortBuffer destination) {
            int samples = Math.min(source.remaining(), destination.remaining() / 2);
            for (int i = 0; i < samples; i++) {
                short s = source.get();
                destination.put(s).put(s);
            }
        }
    },
    /** Same channel count: copied as it is. */
    PASSTHROUGH {
        @Override
        public void remix(ShortBuffer source, ShortBuffer destination) {
            destination.put(source);
        }
    };

    public abstract void remix(ShortBuffer source, ShortBuffer destination);
}
