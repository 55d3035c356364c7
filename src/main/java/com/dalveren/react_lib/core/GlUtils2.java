package com.dalveren.react_lib.core;

import android.opengl.GLES20;

/**
 * GLES20 calls act on the GL context current on the calling thread, so these helpers must run on
 * that thread.
 */
public class GlUtils2 {

	/**
	 * Checks for OpenGL errors. If an error has occurred, this will throw a RuntimeException.
	 */
	public static void checkGlError(String op) {
		// glGetError returns and clears one error flag per call, so only one pending error is
		// reported.
		int error = android.opengl.GLES20.glGetError();
		if (error != android.opengl.GLES20.GL_NO_ERROR) {
			String msg = op + ": glError " + error;
			throw new RuntimeException(msg);
		}
	}

	/**
	 * Creates a new program from the supplied vertex and fragment shaders.
	 */
	public static int createProgram(String vertexSource, String fragmentSource) {
		// 0 means glCreateShader failed; compile errors throw instead.
		int vertexShader = compileShader(android.opengl.GLES20.GL_VERTEX_SHADER, vertexSource);
		if (vertexShader == 0) {
			return 0;
		}

		int pixelShader;
		try {
			pixelShader = compileShader(android.opengl.GLES20.GL_FRAGMENT_SHADER, fragmentSource);
		} catch (RuntimeException e) {
			android.opengl.GLES20.glDeleteShader(vertexShader);
			throw e;
		}
		if (pixelShader == 0) {
			android.opengl.GLES20.glDeleteShader(vertexShader);
			return 0;
		}

		// A 0 from glCreateProgram skips linking and is returned as is.
		int program = android.opengl.GLES20.glCreateProgram();
		if (program != 0) {
			android.opengl.GLES20.glAttachShader(program, vertexShader);
			checkGlError("glAttachShader");
			android.opengl.GLES20.glAttachShader(program, pixelShader);
			checkGlError("glAttachShader");
			android.opengl.GLES20.glLinkProgram(program);
			int[] linkStatus = new int[1];
			android.opengl.GLES20.glGetProgramiv(program, android.opengl.GLES20.GL_LINK_STATUS, linkStatus, 0);
			// The program is deleted before throwing, so no handle outlives a failed link.
			if (linkStatus[0] != android.opengl.GLES20.GL_TRUE) {
				String info = android.opengl.GLES20.glGetProgramInfoLog(program);
				android.opengl.GLES20.glDeleteProgram(program);
				throw new RuntimeException("Could not link program: " + info);
			}
		}
		return program;
	}

	/**
	 * 设置默认的纹理参数, 可以根据需要替换掉这些参数
	 */
	public static void setDefaultTexParams() {
		// Acts on the texture bound to GL_TEXTURE_2D. Linear filtering without mipmaps and clamped
		// edges also lets ES 2.0 sample non-power-of-two textures.
		android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D,
																				 android.opengl.GLES20.GL_TEXTURE_MAG_FILTER, android.opengl.GLES20.GL_LINEAR);
		android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D,
																				 android.opengl.GLES20.GL_TEXTURE_MIN_FILTER, android.opengl.GLES20.GL_LINEAR);
		android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_WRAP_S,
																				 android.opengl.GLES20.GL_CLAMP_TO_EDGE);
		android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_WRAP_T,
																				 android.opengl.GLES20.GL_CLAMP_TO_EDGE);
	}

	/**
	 * Compiles the specified shader code, and returns the shader handle.
	 */
	public static int compileShader(int shaderType, String source) {
		int shader = android.opengl.GLES20.glCreateShader(shaderType);
		if (shader != 0) {
			android.opengl.GLES20.glShaderSource(shader, source);
			android.opengl.GLES20.glCompileShader(shader);
			int[] compiled = new int[1];
			android.opengl.GLES20.glGetShaderiv(shader, android.opengl.GLES20.GL_COMPILE_STATUS, compiled, 0);
			// The shader is deleted before throwing, so callers only ever get a compiled handle or
			// 0.
			if (compiled[0] == 0) {
				String info = android.opengl.GLES20.glGetShaderInfoLog(shader);
				android.opengl.GLES20.glDeleteShader(shader);
				throw new RuntimeException("Could not compile shader " + shaderType + ":" + info);
			}
		}
		return shader;
	}

	/** New external OES texture (for a SurfaceTexture), linear and clamped. */
	public static int createExternalTexture() {
		int[] tex = new int[1];
		GLES20.glGenTextures(1, tex, 0);
		GLES20.glBindTexture(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES, tex[0]);
		for (int[] p : new int[][]{{GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR}, {GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR},
				{GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE}, {GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE}}) {
			GLES20.glTexParameteri(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES, p[0], p[1]);
		}
		checkGlError("createExternalTexture");
		return tex[0];
	}

	/** Uploads the bitmap into a new 2D texture (-1 for a null bitmap); recycle frees the bitmap after. */
	public static int loadTexture(android.graphics.Bitmap bitmap, boolean recycle) {
		if (bitmap == null) {
			return -1;
		}
		int[] tex = new int[1];
		GLES20.glGenTextures(1, tex, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
		setDefaultTexParams();
		android.opengl.GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		if (recycle) {
			bitmap.recycle();
		}
		return tex[0];
	}

	/** New empty 2D texture, linear and clamped, left bound (content is uploaded by the caller). */
	public static int createTexture() {
		int[] tex = new int[1];
		GLES20.glGenTextures(1, tex, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
		setDefaultTexParams();
		return tex[0];
	}

	/** Unbinds the program, textures and framebuffer of the current context before it is torn down. */
	public static void releaseAll() {
		GLES20.glUseProgram(0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glBindTexture(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
	}
}
