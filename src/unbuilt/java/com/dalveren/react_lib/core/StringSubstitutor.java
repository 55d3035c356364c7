/*
 * Replaces ${name} placeholders with values from a StringTransformer4. resolve copies the text
 * into sourceBuffer, parseText walks it with pos, and parseVariable gathers each name in
 * nameBuffer before appending the resolved value to outputBuffer. These buffers and pos are
 * instance state cleared after each resolve, so concurrent calls on one instance would share them.
 */
package com.dalveren.react_lib.core;

/**
 * 字符串替换
 *
 */
public class StringSubstitutor {
    public int pos;
    public TextSegment sourceBuffer = new TextSegment();
    public TextSegment nameBuffer = new TextSegment();
    public TextSegment outputBuffer = new TextSegment();
    public StringTransformer4 resolver;

    public StringSubstitutor(StringTransformer4 resolver) {
        this.resolver = resolver;
    }

    public void reset() {
        nameBuffer.clear();
        outputBuffer.clear();
        sourceBuffer.clear();
        pos = 0;
    }

    /**
     * 开始转换
     *
     * @param text 待转换字符串
     * @return 转换后的结果
     */
    public String resolve(String text){
        // Text without '$' is returned as is, without touching the buffers.
        if(text.indexOf('$') < 0) {
            return text;
        }else {
            try {
                this.sourceBuffer.append(text);
                this.parseText();
                String result = this.outputBuffer.toString();
                return result;
            } finally {
                // Runs even if the resolver throws, so the next call starts empty.
                this.reset();
            }
        }
    }

    public final void appendVariable(TextSegment segment) {
        this.appendResolved(segment.toString());
    }

    public final void appendResolved(String resolved){
        String resolvedValue = resolver.transform(resolved);

        // An unresolved name is written back as ${name}.
        if(resolvedValue == null) {
            outputBuffer.append("${");
            outputBuffer.append(resolved);
            outputBuffer.append("}");
        } else {
            outputBuffer.append(resolvedValue);
        }
    }

    public final void parseText() {
        while(pos < sourceBuffer.count){
            int length = sourceBuffer.count;
            char[] chars = sourceBuffer.value;
            char ch = chars[pos++];
            // A trailing '$' is copied literally; when '$' is not followed by '{', stepping back
            // lets the next character be handled normally.
            if(ch == '$' && pos < length){
                char next = chars[pos++];
                if(next == '{'){
                    parseVariable();
                    continue;
                } else {
                    --pos;
                }
            }

            outputBuffer.append(ch);
        }
    }

    public final void parseVariable(){
        while(pos < sourceBuffer.count){
            char ch = sourceBuffer.value[pos++];
            if(ch == '}'){
                finishVariable();
                break;
            }else{
                nameBuffer.append(ch);
            }
        }

        // An unclosed placeholder is kept as typed: "a${b" yields "a${b".
        if(nameBuffer.length() > 0){
            outputBuffer.append("${");
            outputBuffer.append(nameBuffer);
        }
    }

    public final void finishVariable() {
        // An empty placeholder "${}" produces no output at all.
        if (nameBuffer.length() > 0) {
            this.appendVariable(nameBuffer);
        }
        nameBuffer.clear();
    }
}
