/*
 * Holds GLSL ES source strings for vertex and fragment shaders, plus the attribute and uniform
 * names they declare. Vertex shaders map a_position through camera and model matrices, or through
 * one projection matrix, and map a_texCoord through u_stMatrix. They pass varyings to fragment
 * shaders that use the same names: v_texCoord, v_color, v_texCoordAlpha or the nine-entry
 * blurCoordinates array. Every fragment shader comes in two forms that differ, apart from
 * whitespace, only in using a sampler2D or a samplerExternalOES with the GL_OES_EGL_image_external
 * directive. Linking fails if a fragment shader uses a varying that its vertex shader does not
 * declare with the same name and type.
 */
package com.dalveren.react_lib.core;

public class ShaderSources {
    /**
     * Tints an external texture by the interpolated per-vertex color, multiplying component by
     * component, so v_color (1, 1, 1, 0.5) keeps RGB and halves alpha. LOWP becomes lowp, and a
     * default float precision is set, only when GL_ES is defined; otherwise both are left out. Its
     * v_color and v_texCoord match the outputs of VERTEX_SHADER_PROJ_COLOR.
     */
    public static final String FRAGMENT_SHADER_OES_COLOR =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "#ifdef GL_ES\n" +
                    "#define LOWP lowp\n" +
                    "precision mediump float;\n" +
                    "#else\n" +
                    "#define LOWP \n" +
                    "#endif\n" +
                    "varying LOWP vec4 v_color;\n" +
                    "varying vec2 v_texCoord;\n" +
                    "uniform samplerExternalOES u_texture;\n" +
                    "void main()\n" +
                    "{\n" +
                    "  gl_FragColor = v_color * texture2D(u_texture, v_texCoord);\n" +
                    "}";

    /**
     * Outputs the 2D texel at v_texCoord unchanged, alpha included. The mediump line gives floats
     * the default precision that a GLSL ES fragment shader otherwise lacks.
     */
    public static final String FRAGMENT_SHADER_TEXTURE =
            "precision mediump float;\n" +
                    "varying vec2 v_texCoord;\n" +
                    "uniform sampler2D u_texture;\n" +
                    "void main() {\n" +
                    "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                    "}\n";

    /**
     * Same per-vertex tint as FRAGMENT_SHADER_OES_COLOR, but it reads a sampler2D, so it needs no
     * extension directive.
     */
    public static final String FRAGMENT_SHADER_COLOR_TEXTURE =
            "#ifdef GL_ES\n" +
                    "#define LOWP lowp\n" +
                    "precision mediump float;\n" +
                    "#else\n" +
                    "#define LOWP \n" +
                    "#endif\n" +
                    "varying LOWP vec4 v_color;\n" +
                    "varying vec2 v_texCoord;\n" +
                    "uniform sampler2D u_texture;\n" +
                    "void main()\n" +
                    "{\n" +
                    "  gl_FragColor = v_color * texture2D(u_texture, v_texCoord);\n" +
                    "}";

    /**
     * External-texture form of FRAGMENT_SHADER_TEXTURE. The #extension directive must come before
     * any non-preprocessor token, which is why it is the first line.
     */
    public static final String FRAGMENT_SHADER_OES =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 v_texCoord;\n" +
                    "uniform samplerExternalOES u_texture;\n" +
                    "void main() {\n" +
                    "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                    "}\n";

    /**
     * The position product applies right to left: u_modelMatrix first, then u_cameraMatrix. Only x
     * and y of the transformed texture coordinate are kept, so with an identity u_stMatrix (0.25,
     * 0.75) stays (0.25, 0.75). If a_texCoord is fed two components, GL fills z with 0 and w with
     * 1, so translation terms in u_stMatrix take effect.
     */
    public static final String VERTEX_SHADER_PASSTHROUGH =
            "uniform mat4 u_cameraMatrix;\n" +
                    "uniform mat4 u_modelMatrix;\n" +
                    "uniform mat4 u_stMatrix;\n" +
                    "attribute vec4 a_position;\n" +
                    "attribute vec4 a_texCoord;\n" +
                    "varying vec2 v_texCoord;\n" +
                    "void main() {\n" +
                    "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                    "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                    "}\n";

    /**
     * Builds a transparent pixel from one texture: RGB comes from v_texCoord, and alpha is the red
     * channel sampled at v_texCoordAlpha, so only the mask's red channel matters. Among these
     * sources, only VERTEX_SHADER_ST writes v_texCoordAlpha, so that is the vertex shader it links
     * with.
     */
    public static final String FRAGMENT_SHADER_ALPHA =
            " precision mediump float;\n " +
                    "varying vec2 v_texCoord;\n " +
                    "varying vec2 v_texCoordAlpha;\n " +
                    "uniform sampler2D u_texture;\n " +
                    "void main(){\n " +
                    "vec4 alpha = texture2D(u_texture,v_texCoordAlpha);\n " +
                    "vec4 rgb = texture2D(u_texture, v_texCoord);\n " +
                    "rgb.a = alpha.r;\n " +
                    "gl_FragColor = rgb;\n " +
                    "}";

    /**
     * Like VERTEX_SHADER_PASSTHROUGH, but it also shifts the raw texture x by 0.5 before applying
     * u_stMatrix. With an identity matrix, a_texCoord (0.25, 0.6) gives v_texCoord (0.25, 0.6) and
     * v_texCoordAlpha (0.75, 0.6). So when coordinates span 0 to 0.5, color comes from the left
     * half and the mask from the right. The shift happens before the matrix, so any scale or flip
     * in u_stMatrix also acts on the alpha coordinate.
     */
    public static final String VERTEX_SHADER_ST =
            "uniform mat4 u_cameraMatrix;\n" +
                    "uniform mat4 u_modelMatrix;\n" +
                    "uniform mat4 u_stMatrix;\n" +
                    "attribute vec4 a_position;\n" +
                    "attribute vec4 a_texCoord;\n" +
                    "varying vec2 v_texCoord;\n" +
                    "varying vec2 v_texCoordAlpha;\n" +
                    "void main() {\n" +
                    "gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                    " v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                    " vec4 alpha_texCoord = vec4(a_texCoord.x + 0.5, a_texCoord.y,a_texCoord.z,a_texCoord.w);\n" +
                    " v_texCoordAlpha = (u_stMatrix * alpha_texCoord).xy;\n " +
                    "}\n";

    /**
     * Positions vertices with the single u_projTrans matrix and passes the vertex color through.
     * Alpha is scaled by 255/254, so an input of 254/255 becomes exactly 1.0 and 1.0 becomes about
     * 1.0039. Its outputs match FRAGMENT_SHADER_COLOR_TEXTURE and FRAGMENT_SHADER_OES_COLOR.
     */
    public static final String VERTEX_SHADER_PROJ_COLOR =
            "attribute vec4 a_position;\n" +
                    "attribute vec4 a_texCoord;\n" +
                    "attribute vec4 a_color;\n" +
                    "uniform mat4 u_stMatrix;\n" +
                    "uniform mat4 u_projTrans;\n" +
                    "varying vec2 v_texCoord;\n" +
                    "varying vec4 v_color;\n" +
                    "void main()\n" +
                    "{\n" +
                    "   v_color = a_color;\n" +
                    "   v_color.a = v_color.a * (255.0/254.0);\n" +
                    "   v_texCoord = (u_stMatrix *a_texCoord).xy;\n" +
                    "   gl_Position =  u_projTrans * a_position;\n" +
                    "}\n";

    /**
     * Steps d by PI2/16 and i by 1/16 out to radius 0.04 * scale in texture coordinates. It
     * divides by Quality * Directions = 256, then mixes toward opaque black by scale.
     * Example: scale 0.5 gives radius 0.02 and a half blend to black, and at 1.0 the output is
     * solid black. mix does not clamp, so scale outside 0 to 1 extrapolates.
     */
    public static final String FRAGMENT_SHADER_RADIAL_BLUR =
            "precision mediump float;\n" +
                    "varying highp vec2 v_texCoord;\n" +
                    "uniform sampler2D u_texture;\n" +
                    "uniform float scale;\n" +
                    "const float PI2 = 6.28318530718;\n" +
                    "vec4 blur(void)\n" +
                    "{\n" +
                    "    float radius = 0.04;\n" +
                    "    float value = radius * scale;\n" +
                    "    float Directions = 16.0;\n" +
                    "    float Quality = 16.0;\n" +
                    "    vec2 Radius = vec2(value, value);\n" +
                    "\n" +
                    "    vec4 Color = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                    "    for(float d = 0.0; d < PI2; d += PI2/Directions) {\n" +
                    "        for(float i = 1.0/Quality; i<= 1.0; i += 1.0/Quality) {\n" +
                    "            Color += texture2D(u_texture, v_texCoord.xy + vec2(cos(d),sin(d))*Radius*i);\n" +
                    "        }\n" +
                    "    }\n" +
                    "\n" +
                    "    Color /= Quality * Directions;\n" +
                    "    return Color;\n" +
                    "}\n" +
                    "void main(void)\n" +
                    "{\n" +
                    "    vec4 textureColor = blur();\n" +
                    "    vec4 bgColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
                    "    textureColor = mix(textureColor, bgColor,scale);\n" +
                    "    gl_FragColor = textureColor;\n" +
                    "}";

    /**
     * External-texture form of FRAGMENT_SHADER_RADIAL_BLUR, with the same 16 by 16 loop, so every
     * fragment makes 256 texture fetches. At scale 0 the radius is 0, all samples land on
     * v_texCoord, the average equals that texel, and mixing by 0 leaves it unchanged.
     */
    public static final String FRAGMENT_SHADER_RADIAL_BLUR_OES =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying highp vec2 v_texCoord;\n" +
                    "uniform samplerExternalOES u_texture;\n" +
                    "uniform float scale;\n" +
                    "const float PI2 = 6.28318530718;\n" +
                    "vec4 blur(void)\n" +
                    "{\n" +
                    "    float radius = 0.04;\n" +
                    "    float value = radius * scale;\n" +
                    "    float Directions = 16.0;\n" +
                    "    float Quality = 16.0;\n" +
                    "    vec2 Radius = vec2(value, value);\n" +
                    "\n" +
                    "    vec4 Color = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                    "    for(float d = 0.0; d < PI2; d += PI2/Directions) {\n" +
                    "        for(float i = 1.0/Quality; i<= 1.0; i += 1.0/Quality) {\n" +
                    "            Color += texture2D(u_texture, v_texCoord.xy + vec2(cos(d),sin(d))*Radius*i);\n" +
                    "        }\n" +
                    "    }\n" +
                    "\n" +
                    "    Color /= Quality * Directions;\n" +
                    "    return Color;\n" +
                    "}\n" +
                    "void main(void)\n" +
                    "{\n" +
                    "    vec4 textureColor = blur();\n" +
                    "    vec4 bgColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
                    "    textureColor = mix(textureColor, bgColor,scale);\n" +
                    "    gl_FragColor = textureColor;\n" +
                    "}";

    /**
     * External-texture form of FRAGMENT_SHADER_ALPHA. A directive line may start with whitespace
     * before the #, so the leading space is allowed.
     */
    public static final String FRAGMENT_SHADER_ALPHA_OES =
            " #extension GL_OES_EGL_image_external : require\n " +
                    "precision mediump float;\n " +
                    "varying vec2 v_texCoord;\n " +
                    "varying vec2 v_texCoordAlpha;\n " +
                    "uniform samplerExternalOES u_texture;\n " +
                    "void main(){\n  " +
                    "vec4 alpha = texture2D(u_texture,v_texCoordAlpha);\n  " +
                    "vec4 rgb = texture2D(u_texture, v_texCoord);\n  " +
                    "rgb.a = alpha.r;\n  " +
                    "gl_FragColor = rgb;\n " +
                    "}";

    /**
     * A weighted 9-tap blur along one line. The weights 0.05, 0.09, 0.12, 0.15, 0.18, 0.15, 0.12,
     * 0.09 and 0.05 sum to 1.00, so a flat region keeps its brightness. Only RGB is blurred; alpha
     * is copied from the center texel at v_texCoord. blurCoordinates comes from
     * VERTEX_SHADER_GAUSSIAN_BLUR, whose entry 4 equals v_texCoord and gets the largest weight.
     */
    public static final String FRAGMENT_SHADER_GAUSSIAN_BLUR =
            "uniform sampler2D u_texture;\n" +
                    "const lowp int GAUSSIAN_SAMPLES = 9;\n" +
                    "varying highp vec2 v_texCoord;\n" +
                    "varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "    lowp vec3 sum = vec3(0.0);\n" +
                    "    lowp vec4 fragColor=texture2D(u_texture,v_texCoord);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[0]).rgb * 0.05;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[1]).rgb * 0.09;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[2]).rgb * 0.12;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[3]).rgb * 0.15;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[4]).rgb * 0.18;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[5]).rgb * 0.15;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[6]).rgb * 0.12;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[7]).rgb * 0.09;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[8]).rgb * 0.05;\n" +
                    "    gl_FragColor = vec4(sum,fragColor.a);\n" +
                    "}";

    /**
     * External-texture form of FRAGMENT_SHADER_GAUSSIAN_BLUR. Like the 2D form, it has no
     * precision statement, so its declarations carry their own lowp or highp qualifiers.
     */
    public static final String FRAGMENT_SHADER_GAUSSIAN_BLUR_OES =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "uniform samplerExternalOES u_texture;\n" +
                    "const lowp int GAUSSIAN_SAMPLES = 9;\n" +
                    "varying highp vec2 v_texCoord;\n" +
                    "varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
                    "void main()\n" +
                    "{\n" +
                    "    lowp vec3 sum = vec3(0.0);\n" +
                    "    lowp vec4 fragColor=texture2D(u_texture,v_texCoord);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[0]).rgb * 0.05;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[1]).rgb * 0.09;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[2]).rgb * 0.12;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[3]).rgb * 0.15;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[4]).rgb * 0.18;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[5]).rgb * 0.15;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[6]).rgb * 0.12;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[7]).rgb * 0.09;\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[8]).rgb * 0.05;\n" +
                    "    gl_FragColor = vec4(sum,fragColor.a);\n" +
                    "}";

    /**
     * A box blur in which all nine samples weigh 1/9, alpha included, unlike the Gaussian shaders
     * that keep the center alpha. If three samples are opaque white and six are transparent black,
     * the result is (1/3, 1/3, 1/3, 1/3). blurCoordinates comes from VERTEX_SHADER_BLUR.
     */
    public static final String FRAGMENT_SHADER_BLUR_SUM =
            "precision mediump float;\n" +
                    "uniform sampler2D u_texture;\n" +
                    "varying highp vec2 blurCoordinates[9];\n" +
                    "\n" +
                    " void main()\n" +
                    " {\n" +
                    "    lowp vec4 sum = vec4(0.0);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[0]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[1]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[2]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[3]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[4]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[5]);\n" +
                    "\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[6]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[7]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[8]) ;\n" +
                    "    gl_FragColor = sum / 9.0;\n" +
                    "}";

    /**
     * External-texture form of FRAGMENT_SHADER_BLUR_SUM, fed by the same VERTEX_SHADER_BLUR.
     */
    public static final String FRAGMENT_SHADER_BLUR_SUM_OES =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "uniform samplerExternalOES u_texture;\n" +
                    "varying highp vec2 blurCoordinates[9];\n" +
                    "\n" +
                    " void main()\n" +
                    " {\n" +
                    "    lowp vec4 sum = vec4(0.0);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[0]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[1]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[2]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[3]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[4]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[5]);\n" +
                    "\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[6]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[7]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[8]) ;\n" +
                    "    gl_FragColor = sum / 9.0;\n" +
                    "}";

    /**
     * multiplier is i minus (9 - 1) / 2 = 4 in integer arithmetic, so entries 0 to 8 lie at -4 to
     * +4 steps of (u_texelWidthOffset, u_texelHeightOffset) around v_texCoord. For example, a
     * width offset of 1/720 and a height offset of 0 give samples from 4/720 left to 4/720 right,
     * a horizontal pass; swapping the two values gives a vertical pass. With both offsets at 0,
     * all nine samples fall on the center.
     */
    public static final String VERTEX_SHADER_GAUSSIAN_BLUR = "" +
            "uniform mat4 u_cameraMatrix;\n" +
            "uniform mat4 u_modelMatrix;\n" +
            "uniform mat4 u_stMatrix;\n" +
            "attribute vec4 a_position;\n" +
            "attribute vec4 a_texCoord;\n" +
            "const int GAUSSIAN_SAMPLES = 9;\n" +
            "uniform float u_texelWidthOffset;\n" +
            "uniform float u_texelHeightOffset;\n" +
            "varying vec2 v_texCoord;\n" +
            "varying vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
            "void main()\n" +
            "{\n" +
            "gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
            "v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
            "int multiplier = 0;\n" +
            "vec2 blurStep;\n" +
            "     vec2 singleStepOffset = vec2(u_texelWidthOffset, u_texelHeightOffset);\n" +
            "for (int i = 0; i < GAUSSIAN_SAMPLES; i++)\n" +
            "     {\n" +
            "    multiplier = (i - ((GAUSSIAN_SAMPLES - 1) / 2));\n" +
            "         blurStep = float(multiplier) * singleStepOffset;\n" +
            "    blurCoordinates[i] = v_texCoord + blurStep;\n" +
            "}\n" +
            "}";

    /**
     * Entry 0 is the center, and entries 1 to 8 are its four axis neighbours and four diagonal
     * neighbours, each one step times u_blurRadius away. For example, offsets of 0.01 and
     * u_blurRadius 2 put entry 1 at +0.02 in x and entry 8 at -0.02 on both axes. Here v_texCoord
     * is a local, not a varying, so no fragment shader that reads v_texCoord can link with this
     * one.
     */
    public static final String VERTEX_SHADER_BLUR = "" +
            "uniform mat4 u_cameraMatrix;\n" +
            "uniform mat4 u_modelMatrix;\n" +
            "uniform mat4 u_stMatrix;\n" +
            "attribute vec4 a_position;\n" +
            "attribute vec4 a_texCoord;\n" +
            "\n" +
            "\n" +
            "uniform float u_texelWidthOffset;\n" +
            "uniform float u_texelHeightOffset;\n" +
            "uniform float u_blurRadius;\n" +
            "varying vec2 blurCoordinates[9];\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
            "    vec2 v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
            "    vec2 singleStepOffset = vec2(u_texelWidthOffset, u_texelHeightOffset);\n" +
            "    blurCoordinates[0] = v_texCoord.xy;\n" +
            "    blurCoordinates[1] = v_texCoord.xy + singleStepOffset * vec2(1,0) * u_blurRadius;\n" +
            "    blurCoordinates[2] = v_texCoord.xy + singleStepOffset * vec2(-1,0) * u_blurRadius;\n" +
            "    blurCoordinates[3] = v_texCoord.xy + singleStepOffset * vec2(0,1) * u_blurRadius;\n" +
            "    blurCoordinates[4] = v_texCoord.xy + singleStepOffset * vec2(0,-1) * u_blurRadius;\n" +
            "    blurCoordinates[5] = v_texCoord.xy + singleStepOffset * vec2(1,1) * u_blurRadius;\n" +
            "    blurCoordinates[6] = v_texCoord.xy + singleStepOffset * vec2(-1,1) * u_blurRadius;\n" +
            "    blurCoordinates[7] = v_texCoord.xy + singleStepOffset * vec2(1,-1) * u_blurRadius;\n" +
            "    blurCoordinates[8] = v_texCoord.xy + singleStepOffset * vec2(-1,-1) * u_blurRadius;\n" +
            "}";

    /**
     * Each name must match an identifier in the sources above character for character, because GL
     * looks up attribute and uniform locations by exact string.
     */
    public static final String TEXTURE_UNIFORM_NAME = "u_texture";
    /**
     * u_projTrans is declared only in VERTEX_SHADER_PROJ_COLOR; every other vertex shader uses the
     * camera and model matrices instead.
     */
    public static final String UNIFORM_PROJ_TRANS = "u_projTrans";
    /**
     * a_color is an attribute only of VERTEX_SHADER_PROJ_COLOR.
     */
    public static final String ATTR_COLOR = "a_color";
    public static final String ATTR_POSITION = "a_position";
    public static final String ATTR_TEX_COORD = "a_texCoord";
    /**
     * u_stMatrix is declared in all five vertex shaders.
     */
    public static final String UNIFORM_ST_MATRIX = "u_stMatrix";
    public static final String UNIFORM_CAMERA_MATRIX = "u_cameraMatrix";
    public static final String UNIFORM_MODEL_MATRIX = "u_modelMatrix";
}
