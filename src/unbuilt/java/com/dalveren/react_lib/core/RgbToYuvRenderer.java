/*
 * Converts an RGB texture into packed YUV bytes on the GPU by drawing a full quad once per plane
 * into its own viewport of the render target. Each output RGBA pixel carries four 8-bit samples,
 * so a viewport a quarter of the source width holds a full row of luma. prepare builds the vertex
 * buffer and matrices, initProgram compiles a shader chosen by rotation and looks up every
 * location, and renderPlanes then calls drawPlane per plane according to format.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Renders an RGB texture into packed YUV planes (I420, NV12 or NV21).
 */
public class RgbToYuvRenderer extends BaseTextureRenderer {
	/**
	 * Folded into mvpMatrix by prepare, so a later change has no effect until prepare runs again;
	 * -1 turns the image upside down.
	 */
	public float scaleY;
	public FloatBuffer vertexBuffer;
	public static final String VERTEX_SHADER = "" +
			"uniform mat4 uMVPMatrix;\n" +
			"uniform mat4 uSTMatrix;\n" +
			"attribute vec4 aPosition;\n" +
			"attribute vec4 aTextureCoord;\n" +
			"varying vec2 vTextureCoord;\n" +
			"void main() {\n" +
			"  gl_Position = uMVPMatrix * aPosition;\n" +
			"  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
			"}\n";

	/**
	 * Packs four horizontally adjacent source pixels into one output pixel, sampling from +1.5 to
	 * -1.5 xUnit, right to left in texture space. With isuv 0 each channel is one weighted sample;
	 * with isuv 1 it yields two interleaved chroma pairs, coeffs then coeffs2, from two pixels two
	 * apart.
	 */
	public static final String FRAGMENT_SHADER_FORWARD = "" +
			"precision mediump float;\n" +
			"varying vec2 vTextureCoord;\n" +
			"uniform sampler2D sTexture;\n" +
			"uniform vec2 xUnit;\n" +
			"uniform vec4 coeffs;\n" +
			"uniform vec4 coeffs2;\n" +
			"uniform int isuv;\n" +
			"void main() {\n" +
			"if(isuv == 0){\n" +
			"  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n" +
			"  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n" +
			"  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n" +
			"  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n" +
			"}else{\n" +
			"  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n" +
			"  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n" +
			"  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n" +
			"  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n" +
			"}\n" +
			"}\n";

	/**
	 * Same samples as the forward shader taken left to right, so r, the first byte, comes from the
	 * leftmost texture pixel.
	 */
	public static final String FRAGMENT_SHADER_REVERSE = "" +
			"precision mediump float;\n" +
			"varying vec2 vTextureCoord;\n" +
			"uniform sampler2D sTexture;\n" +
			"uniform vec2 xUnit;\n" +
			"uniform vec4 coeffs;\n" +
			"uniform vec4 coeffs2;\n" +
			"uniform int isuv;\n" +
			"void main() {\n" +
			"if(isuv == 0){\n" +
			"  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n" +
			"  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n" +
			"  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n" +
			"  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n" +
			"}else{\n" +
			"  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n" +
			"  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n" +
			"  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n" +
			"  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n" +
			"}\n" +
			"}\n";
	/**
	 * Each array is three RGB weights plus an offset in the last slot, and the shader computes
	 * offset + dot(weights, rgb). Black gives Y 0.0627451 and U and V 0.501961; white gives Y
	 * about 0.9216 with the same U and V.
	 */
	public static final float[] Y_COEFFS = {.256788f, .504129f, .0979059f, .0627451f};
	public static final float[] U_COEFFS = {-.148223f, -.290993f, .439216f, .501961f};
	public static final float[] V_COEFFS = {.439216f, -.367788f, -.0714274f, .501961f};
	public int positionHandle;
	public int texCoordHandle;
	public int mvpMatrixHandle;
	public int stMatrixHandle;
	public int xUnitHandle;
	public int coeffsHandle;
	public int coeffs2Handle;
	public int isUvHandle;
	public static final String RENDERER_NAME = "RGBToYuvRender";
	/**
	 * Five floats per vertex, x, y, z, s, t; the texture coordinates span 0 to 1, so the whole
	 * texture fills each viewport.
	 */
	public final float[] quadVertices = {
			-1.0f, -1.0f, 0.0f, 0.0f, 0.0f, // Vertex 0: bottom-left
			1.0f, -1.0f, 0.0f, 1.0f, 0.0f, // Vertex 1: bottom-right
			-1.0f, 1.0f, 0.0f, 0.0f, 1.0f, // Vertex 2: top-left
			1.0f, 1.0f, 0.0f, 1.0f, 1.0f  // Vertex 3: top-right
	};

	public final float[] mvpMatrix = new float[16];
	public final float[] stMatrix = new float[16];
	// FourCC "I420"
	public int format = 808596553;

	/**
	 * The rotation is truncated to an int, so 179.9f becomes 179 and initProgram picks the reverse
	 * shader; only exactly 180 selects the forward one.
	 */
	public RgbToYuvRenderer(float rotation, float scaleY) {
		this.rotation = (int) rotation;
		this.scaleY = scaleY;
	}

	@Override
	public void initProgram() {
		// A 180 degree turn of the quad makes texture x fall from left to right across the output,
		// so right-to-left sampling keeps each packed group in screen order.
		if (rotation == 180) {
			program = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_FORWARD);
		} else {
			program = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_REVERSE);
		}
		// A zero program or any missing location returns early with initialized still false, and
		// renderPlanes then draws nothing.
		if (program == 0) {
			return;
		}
		positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
		GlUtils.checkGlError1("glGetAttribLocation aPosition");
		if (positionHandle == -1) {
			return;
		}
		texCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
		GlUtils.checkGlError1("glGetAttribLocation aTextureCoord");
		if (texCoordHandle == -1) {
			return;
		}
		mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
		GlUtils.checkGlError1("glGetUniformLocation uMVPMatrix");
		if (mvpMatrixHandle == -1) {
			return;
		}
		stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");
		GlUtils.checkGlError1("glGetUniformLocation uSTMatrix");
		if (stMatrixHandle == -1) {
			return;
		}
		xUnitHandle = GLES20.glGetUniformLocation(program, "xUnit");
		GlUtils.checkGlError1("glGetUniformLocation mxUnitHandle");
		if (xUnitHandle == -1) {
			return;
		}
		coeffsHandle = GLES20.glGetUniformLocation(program, "coeffs");
		GlUtils.checkGlError1("glGetUniformLocation mcoeffsHandle");
		if (coeffsHandle == -1) {
			return;
		}
		coeffs2Handle = GLES20.glGetUniformLocation(program, "coeffs2");
		GlUtils.checkGlError1("glGetUniformLocation mcoeffsHandle");
		if (coeffs2Handle == -1) {
			return;
		}
		isUvHandle = GLES20.glGetUniformLocation(program, "isuv");
		GlUtils.checkGlError1("glGetUniformLocation mIsUvHandle");
		if (isUvHandle == -1) {
			return;
		}
		initialized = true;
	}

	@Override
	public void onFrame(SurfaceTexture previewSurfaceTexture, long timestampNs) {

	}

	/**
	 * Any value other than the NV12 and NV21 codes checked in renderPlanes takes the three-plane
	 * I420 path.
	 */
	public void setFormat(int format) {
		this.format = format;
	}

	/**
	 * Needs vertexBuffer from prepare and the handles from initProgram, and draws into whatever
	 * viewport the caller has set. BT_COEFFS2 is read only when isUv is 1.
	 */
	public void drawPlane(int textureId, float[] BT_COEFFS, float[] BT_COEFFS2, float[] xUnit, int isUv) {
		GLES20.glUseProgram(program);
		// 纹理0
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		// 顶点
		vertexBuffer.position(0);
		// The 5 * 4 = 20 byte stride steps over one whole vertex, and GL reads from the buffer's
		// current position, so the position calls select the xyz or st fields.
		GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
		GLES20.glEnableVertexAttribArray(positionHandle);
		// 纹理坐标 下标从3开始到结尾是纹理数据
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
		GLES20.glEnableVertexAttribArray(texCoordHandle);
		GLES20.glUniform4fv(coeffsHandle, 1, BT_COEFFS, 0);
		GLES20.glUniform4fv(coeffs2Handle, 1, BT_COEFFS2, 0);
		GLES20.glUniform2f(xUnitHandle, xUnit[0], xUnit[1]);
		GLES20.glUniform1i(isUvHandle, isUv);
		GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
		GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0);
		// Draw the rect.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		GLES20.glDisableVertexAttribArray(positionHandle);
		GLES20.glDisableVertexAttribArray(texCoordHandle);
		GLES20.glUseProgram(0);
	}


	/**
	 * Draws twice for NV12 and NV21 and three times for I420. For a 1280x720 source, Y fills a
	 * 320x720 viewport, 320 pixels times 4 bytes being 1280 luma bytes per row, and chroma starts
	 * at row 720 with height 360.
	 */
	public void renderPlanes(int textureId, long timestampNs) {
		if (!initialized) {
			return;
		}
		// Blending would mix the packed bytes with what the target already holds; it is switched
		// back on at the end whatever its earlier state.
		GLES20.glDisable(GLES20.GL_BLEND);
		if (format == 842094158) { // FourCC "NV12"
			float[] xUnit = {1.0f / width, 0.0f};
			int yStride = width / 4;
			int uvHeight = height / 2;
			GLES20.glViewport(0, 0, yStride, height);
			drawPlane(textureId,
					Y_COEFFS, V_COEFFS, xUnit, 0);
			// Render interleaved UV plane
			GLES20.glViewport(0, height, yStride, uvHeight);
			// isUv 1 packs two U,V pairs per output pixel, so the 320-pixel-wide viewport holds
			// 1280 interleaved bytes per row, one pair for every second source pixel.
			drawPlane(textureId,
					U_COEFFS, V_COEFFS, xUnit, 1);
		} else if (format == 825382478) { // FourCC "NV21"
			float[] xUnit = {1.0f / width, 0.0f};
			int yStride = width / 4;
			int uvHeight = height / 2;
			GLES20.glViewport(0, 0, yStride, height);
			drawPlane(textureId,
					Y_COEFFS, V_COEFFS, xUnit, 0);
			// Render interleaved VU plane
			GLES20.glViewport(0, height, yStride, uvHeight);
			drawPlane(textureId,
					V_COEFFS, U_COEFFS, xUnit, 1);
		} else {
			float[] xUnit = {1.0f / width, 0.0f};
			int yStride = width / 4;
			int uvStride = yStride / 2;
			int uvHeight = height / 2;
			GLES20.glViewport(0, 0, yStride, height);
			drawPlane(textureId,
					Y_COEFFS, V_COEFFS, xUnit, 0);
			// Chroma planes are half width: doubling xUnit spreads each output pixel's four
			// samples over eight source pixels. For 1280 wide, uvStride is 160, so U fills 160x360
			// at x 0 and V the next 160x360 at x 160.
			xUnit = new float[]{2.0f / width, 0.0f};
			// Render U plane
			GLES20.glViewport(0, height, uvStride, uvHeight);
			drawPlane(textureId,
					U_COEFFS, V_COEFFS, xUnit, 0);
			// Render V plane
			GLES20.glViewport(uvStride, height, uvStride, uvHeight);
			drawPlane(textureId,
					V_COEFFS, U_COEFFS, xUnit, 0);
		}
		GLES20.glEnable(GLES20.GL_BLEND);
	}

	@Override
	public void prepare() {
		vertexBuffer = ByteBuffer.allocateDirect(quadVertices.length
						* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(quadVertices);
		vertexBuffer.position(0);

		float[] tempMatrix1 = new float[16];
		Matrix.setIdentityM(tempMatrix1, 0);
		Matrix.scaleM(tempMatrix1, 0, 1f, scaleY, 1f);
		float[] tempMatrix = new float[16];
		Matrix.setIdentityM(tempMatrix, 0);
		Matrix.rotateM(tempMatrix, 0, rotation, 0.0f, 0.0f, 1.0f);

		Matrix.setIdentityM(mvpMatrix, 0);
		// mvp = rotation * scale, so with column vectors the scale acts first and the rotation
		// about z second.
		Matrix.multiplyMM(mvpMatrix, 0, tempMatrix, 0, tempMatrix1, 0);

		Matrix.setIdentityM(stMatrix, 0);
	}

	@Override
	public int getPlaneCount() {
		return 0;
	}

	@Override
	public void release() {
		super.release();
	}
}
