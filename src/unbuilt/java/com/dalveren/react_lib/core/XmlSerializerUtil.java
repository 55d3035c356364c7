/*
 * Static helpers that turn an InputStream or Reader into an XmlNode through the shared parser
 * factory, and that wrap a Writer as an OutputNode. The readers and writers converge on one method
 * each, so a change to readFromInputNode or createFormattedWriter affects every path.
 */
package com.dalveren.react_lib.core;

import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * 基于 Simple XML 流式 API 创建输入、输出节点的工具类。
 */
public final class XmlSerializerUtil {
    /**
     * A public, non-final static field, so reassigning it changes the parser used by all later
     * reads.
     */
    public static Parser factory = DefaultImplFactory.create();

    public static XmlNode  readFromInputNode(InputNode source) throws Exception {
       return new org.simpleframework.xml.stream.c(source).ʽ();
    }

    public static XmlNode readFromStream(InputStream source) throws Exception {
       // The stream and reader variants differ only in the overload of parse they call.
       return readFromInputNode(factory.parse(source));
    }

    public static XmlNode readFromReader(Reader source) throws Exception {
       return readFromInputNode(factory.parse(source));
    }

    public static OutputNode createWriter(Writer source) throws Exception {
       // Uses default SerializerOptions when the caller supplies none.
       return createFormattedWriter(source,new SerializerOptions());
    }

    public static OutputNode createFormattedWriter(Writer writer, SerializerOptions options) throws Exception {
       return new org.simpleframework.xml.stream.d(writer, options).ʾ();
    }
}
