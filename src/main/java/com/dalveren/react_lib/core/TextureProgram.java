/*
 * Draws a textured quad with OpenGL ES 2.0 from either an ordinary 2D texture or an external OES
 * texture, chosen at construction. init builds the shader pair through GlUtils2, looks up two
 * attributes and four uniforms, and fills a direct float buffer with the interleaved vertices. It
 * sets initialized only when every step succeeds. draw calls init lazily, binds the texture to
 * unit 0, points both attributes into the same buffer, uploads three matrices, draws, then unbinds
 * everything. Every GL call needs a current GL context on the calling thread.
 */
package com.dalveren.react_lib.core;

import static android.opengl.GLES20.*;

import android.opengl.GLES11Ext;

import com.dalveren.sz.math.SSZMatrix4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureProgram implements MatrixRenderer {

    /**
     * Must be a direct, native-order buffer because glVertexAttribPointer reads the memory behind
     * it; it is created in init.
     */
    public FloatBuffer vertexBuffer;
    // x, y, z, u, v for each vertex of the triangle strip
    public float[] vertexData = {
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
            1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f,
    };

    /**
     * Selects both the sampler type in the fragment shader and the bind target used in draw.
     */
    public final boolean externalOes;
    /**
     * Stays 0 when program creation fails and is set to -1 after release.
     */
    public int program;
    public int positionLocation;
    public int texCoordLocation;
    public int cameraMatrixLocation;
    public int modelMatrixLocation;
    public int stMatrixLocation;
    public int textureLocation;

    /**
     * While this is false, each draw call retries init.
     */
    public boolean initialized;

    public TextureProgram(boolean externalOes) {
        this.externalOes = externalOes;
    }

    @Override
    public boolean init() {
        String vertexShader = "uniform mat4 u_cameraMatrix;\n"
                + "uniform mat4 u_modelMatrix;\n"
                + "uniform mat4 u_stMatrix;\n"
                + "attribute vec4 a_position;\n"
                + "attribute vec4 a_texCoord;\n"
                + "varying vec2 v_texCoord;\n"
                + "void main() {\n"
                + "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
                + "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n"
                + "}\n";

        // External OES textures need the GL_OES_EGL_image_external extension and a
        // samplerExternalOES; plain textures use sampler2D.
        String fragmentShader = externalOes ?

                "#extension GL_OES_EGL_image_external : require\n"
                        + "precision mediump float;\n"
                        + "varying vec2 v_texCoord;\n"
                        + "uniform samplerExternalOES u_texture;\n"
                        + "void main() {\n"
                        + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
                        + "}\n"
                :

                "precision mediump float;\n"
                        + "varying vec2 v_texCoord;\n"
                        + "uniform sampler2D u_texture;\n"
                        + "void main() {\n"
                        + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
                        + "}\n";

        program = GlUtils2.createProgram(vertexShader, fragmentShader);
        // A program id of 0 is treated as failure, and init leaves initialized false.
        if(program == 0) {
            return false;
        }

        positionLocation = glGetAttribLocation(program, "a_position");
        GlUtils2.checkGlError("glGetAttribLocation aPosition");
        // glGetAttribLocation and glGetUniformLocation return -1 when the name is not an active
        // variable in the linked program, so each lookup below stops init the same way.
        if (positionLocation == -1) {
            return false;
        }
        texCoordLocation = glGetAttribLocation(program, "a_texCoord");
        GlUtils2.checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordLocation == -1) {
            return false;
        }

        cameraMatrixLocation = glGetUniformLocation(program, "u_cameraMatrix");
        GlUtils2.checkGlError("glGetUniformLocation CameraMatrix");
        if (cameraMatrixLocation == -1) {
            return false;
        }

        modelMatrixLocation = glGetUniformLocation(program, "u_modelMatrix");
        GlUtils2.checkGlError("glGetUniformLocation ModelMatrix");
        if (modelMatrixLocation == -1) {
            return false;
        }

        stMatrixLocation = glGetUniformLocation(program, "u_stMatrix");
        GlUtils2.checkGlError("glGetUniformLocation uSTMatrix");
        if (stMatrixLocation == -1) {
            return false;
        }

        textureLocation = glGetUniformLocation(program, "u_texture");
        GlUtils2.checkGlError("glGetUniformLocation utexture");
        if (textureLocation == -1) {
            return false;
        }

        // Four bytes per float: 20 floats give an 80-byte buffer.
        vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Rewinds after put, which leaves the position at the end of the data.
        vertexBuffer.put(vertexData).position(0);


        initialized = true;
        return true;
    }

    @Override
    public void release() {
        if(initialized) {
            // The program > 0 check skips deletion when creation never produced an id.
            if (program > 0) {
                glDeleteProgram(program);
                program = -1;
            }

            initialized = false;
        }
    }

    @Override
    public void draw(SSZMatrix4 camera, SSZMatrix4 model, SSZMatrix4 transform, int texture) {
        if(!initialized) {
            init();
        }

        // Checked a second time because the init call above may have failed.
        if(!initialized) {
            return;
        }

        glUseProgram(program);

        // Texture unit 0 matches the value 0 given to the sampler uniform below.
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(externalOes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GL_TEXTURE_2D, texture);
        glUniform1i(textureLocation, 0);

        vertexBuffer.position(0);
        // Stride is 5 floats × 4 bytes = 20 bytes per vertex; the x, y, z triple starts at float
        // 0.
        glVertexAttribPointer(positionLocation, 3, GL_FLOAT, false, 5 * 4, vertexBuffer);
        glEnableVertexAttribArray(positionLocation);

        // Position 3 skips x, y, z, so u, v is read from byte 12 of each 20-byte vertex.
        vertexBuffer.position(3);
        glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 5 * 4, vertexBuffer);
        glEnableVertexAttribArray(texCoordLocation);

        // transpose is false, so each val array is uploaded exactly as stored.
        glUniformMatrix4fv(cameraMatrixLocation, 1, false, camera.val, 0);
        glUniformMatrix4fv(modelMatrixLocation, 1, false, model.val, 0);
        glUniformMatrix4fv(stMatrixLocation, 1, false, transform.val, 0);

        // Four strip vertices form two triangles that cover the square from -1 to 1 in x and y.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        // Disabling the arrays and unbinding the texture and program afterwards leaves GL state
        // neutral for other drawing code.
        glDisableVertexAttribArray(positionLocation);
        glDisableVertexAttribArray(texCoordLocation);

        glActiveTexture(GL_TEXTURE0);
        glBindTexture(externalOes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GL_TEXTURE_2D, 0);

        glUseProgram(0);
    }
}
