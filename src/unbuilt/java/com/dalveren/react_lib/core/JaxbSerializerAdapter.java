/*
 * Adapts a JAXB runtime context to SerializerBase, sending each call to one of two objects that
 * the constructor takes from that context.
 */
package com.dalveren.react_lib.core;

import javax.xml.bind.JAXBException;

public final class JaxbSerializerAdapter extends SerializerBase {

    public final CodecBridge codec;
    public final com.sun.xml.bind.v2.runtime.j encoder;

    public JaxbSerializerAdapter(com.sun.xml.bind.v2.runtime.g context) {
        codec = context.ᐝ();
        encoder = context.ˏ();
    }

    @Override
    public void write(Filter filter) {
        // The codec gets the filter before the encoder does; any JAXBException is rethrown inside
        // an Error, which is unchecked.
        try {
            codec.write(filter);
            encoder.ˋ(filter);
        } catch (JAXBException e) {
            throw new Error(e);
        }
    }

    @Override
    public TextEncoder getEncoder() {
        return encoder.ᐨ();
    }

    @Override
    public Codec getCodec() {
        return codec.getCodec();
    }

    @Override
    public void setEncoder(TextEncoder encoder) {
        this.encoder.ˈ(encoder);
    }

    @Override
    public void setCodec(Codec codec) {
        this.codec.setCodec(codec);
    }
}
