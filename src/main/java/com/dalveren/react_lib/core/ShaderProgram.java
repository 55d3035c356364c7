/*
 * Wraps one OpenGL ES 2.0 program built from a vertex and a fragment shader source, and keeps a
 * per-thread cache of such programs. getOrCreate looks up a program in the calling thread's list
 * by the hash codes of the two sources and builds a new one on a miss. releaseAll deletes every
 * program cached on that thread and drops the list. Programs compile in the constructor, so their
 * GL calls run on the constructing thread.
 */
package com.dalveren.react_lib.core;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

public class ShaderProgram {
    /**
     * ThreadLocal keeps each thread's programs apart, so releaseAll on one thread never deletes
     * programs cached by another.
     */
    public static ThreadLocal<List<ShaderProgram>> programCache = new ThreadLocal<>();
    public int programId;
    public final String vertexSource;
    public final String fragmentSource;
    public final int vertexHash;
    public final int fragmentHash;
    /**
     * True only after createProgram returned a nonzero id; delete resets it, after which compile
     * can build the program again.
     */
    public boolean compiled;

    public ShaderProgram(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexSource = vertexShaderSource;
        this.vertexHash = vertexShaderSource.hashCode();
        this.fragmentSource = fragmentShaderSource;
        this.fragmentHash = fragmentShaderSource.hashCode();
        this.compile();
    }

    public void init() {
    }

    public static void releaseAll() {
        List<ShaderProgram> programList = programCache.get();
        if (programList != null) {
            for(int i = 0; i < programList.size(); ++i) {
                programList.get(i).delete();
            }
        }

        programCache.remove();
    }

    /**
     * Sources alternate vertex and fragment: (v1, f1, v2, f2) caches two programs. An odd count
     * makes the last pairing index past the array and throw.
     */
    public static void createPrograms(String... shaderSource) {
        if (shaderSource != null) {
            for(int i = 0; i < shaderSource.length; i += 2) {
                getOrCreate(shaderSource[i], shaderSource[i + 1]);
            }
        }

    }

    /**
     * Bypasses the cache, so releaseAll does not delete programs made here.
     */
    public static ShaderProgram create(String vertexShaderSource, String fragmentShaderSource) {
        return new ShaderProgram(vertexShaderSource, fragmentShaderSource);
    }

    public static ShaderProgram getOrCreate(String vertexShaderSource, String fragmentShaderSource) {
        List<ShaderProgram> programList = programCache.get();
        if (programList == null) {
            programList = new ArrayList<>();
            programCache.set(programList);
        }

        int vertexHash = vertexShaderSource.hashCode();
        int fragmentHash = fragmentShaderSource.hashCode();

        for(int i = 0; i < programList.size(); ++i) {
            ShaderProgram program = programList.get(i);
            // Matching uses hash codes alone, so different sources that share both hash codes
            // return the cached program.
            if (program != null && vertexHash == program.getVertexHash() && fragmentHash == program.getFragmentHash()) {
                return programList.get(i);
            }
        }

        ShaderProgram program = new ShaderProgram(vertexShaderSource, fragmentShaderSource);
        programList.add(program);
        return program;
    }

    public int getProgramId() {
        return this.programId;
    }

    public int getUniformLocation(String uniformName) {
        // programId is 0 after a failed compile and -1 after delete, so both cases return -1
        // without a GL call.
        return this.programId > 0 ? GLES20.glGetUniformLocation(this.programId, uniformName) : -1;
    }

    public int getAttribLocation(String attribName) {
        return this.programId > 0 ? GLES20.glGetAttribLocation(this.programId, attribName) : -1;
    }

    public void use() {
        if (this.compiled) {
            GLES20.glUseProgram(this.programId);
        }

    }

    public void unuse() {
        // Unbinds unconditionally, whatever program is current.
        GLES20.glUseProgram(0);
    }

    public boolean compile() {
        if (!this.compiled) {
            this.programId = GlUtils2.createProgram(this.vertexSource, this.fragmentSource);
            // A zero id means creation failed: compiled stays false, so use does nothing and a
            // later compile call tries again.
            if (this.programId == 0) {
                return false;
            }

            this.compiled = true;
        }

        return true;
    }

    public int getVertexHash() {
        return this.vertexHash;
    }

    public int getFragmentHash() {
        return this.fragmentHash;
    }

    public void delete() {
        if (this.compiled) {
            if (this.programId > 0) {
                GLES20.glDeleteProgram(this.programId);
                // Setting -1 stops the location getters from querying the deleted id.
                this.programId = -1;
            }

            this.compiled = false;
        }

    }
}
