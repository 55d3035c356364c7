/*
 * Builds the vertices and texture coordinates of a sphere, or a section of one bounded by vertical
 * and horizontal fields of view, centred on the equator and on the -z direction. Each latitude
 * band is written as alternating lower and upper vertices across all columns, with its first and
 * last vertex doubled so that consecutive bands can be drawn as one continuous strip through
 * degenerate triangles. The arrays go into a single MeshBuffer inside a MeshList, and SphereShape
 * pairs front and back mesh lists with a cull mode.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class SphereShape {
    public static final int DRAW_MODE_NONE = 0;
    public static final int DRAW_MODE_POINTS = 1;
    public static final int DRAW_MODE_LINES = 2;
    public static final int DRAW_MODE_LINE_STRIP = 2;
    public static final int DRAW_MODE_TRIANGLES = 3;
    public final MeshList frontMesh;
    public final MeshList backMesh;
    public final int cullMode;
    public final boolean sameFace;

    public static SphereShape createSphere(float radius, int latitudes, int longitudes, float verticalFovDegrees,
            float horizontalFovDegrees, @SphereFlag int cullMode) {
        // Radius must be positive, each count at least one, the vertical field in (0, 180] degrees
        // and the horizontal field in (0, 360] degrees.
        Preconditions.checkArgument(radius > 0.0f);
        Preconditions.checkArgument(latitudes >= 1);
        Preconditions.checkArgument(longitudes >= 1);
        Preconditions.checkArgument(verticalFovDegrees > 0.0f && verticalFovDegrees <= 180.0f);
        Preconditions.checkArgument(horizontalFovDegrees > 0.0f && horizontalFovDegrees <= 360.0f);
        float verticalFov = (float) Math.toRadians(verticalFovDegrees);
        float horizontalFov = (float) Math.toRadians(horizontalFovDegrees);
        float latitudeStep = verticalFov / latitudes;
        float longitudeStep = horizontalFov / longitudes;
        // One more column than longitudes repeats the seam, so u reaches exactly 1.0 on the last
        // column; 72 longitudes give 73 columns.
        int columns = longitudes + 1;
        // Two vertices per column plus two doubled vertices per band; the default sphere has (73·2
        // + 2)·36 = 5328 vertices, i.e. 15984 position floats and 10656 texture floats.
        int vertexCount = (columns * 2 + 2) * latitudes;
        float[] vertices = new float[vertexCount * 3];
        float[] texCoords = new float[vertexCount * 2];
        int vertexOffset = 0;
        int texOffset = 0;
        for (int row = 0; row < latitudes; row++) {
            float halfVerticalFov = verticalFov / 2.0f;
            // Bands run from -vfov/2 up to +vfov/2, so at 180 degrees they cover -π/2 to π/2.
            float lowerLatitude = row * latitudeStep - halfVerticalFov;
            float upperLatitude = (row + 1) * latitudeStep - halfVerticalFov;
            for (int column = 0; column < columns; column++) {
                for (int side = 0; side < 2; side++) {
                    float latitude;
                    if (side == 0) {
                        latitude = lowerLatitude;
                    } else {
                        latitude = upperLatitude;
                    }
                    float longitudeOffset = column * longitudeStep;
                    double r = radius;
                    // Longitudes span π ± hfov/2, so the middle column lies at π; with lat 0 that
                    // point is (0, 0, -r), and a 360 degree field runs from 0 to 2π.
                    double longitude = longitudeOffset + 3.1415927f - horizontalFov / 2.0f;
                    double sinLongitude = Math.sin(longitude) * r;
                    double lat = latitude;
                    vertices[vertexOffset++] = -(float) (sinLongitude * Math.cos(lat));
                    vertices[vertexOffset++] = (float) (r * Math.sin(lat));
                    vertices[vertexOffset++] = (float) (r * Math.cos(longitude) * Math.cos(lat));
                    // u is the column fraction; v is 0 on the lowest latitude and 1 on the
                    // highest.
                    texCoords[texOffset++] = longitudeOffset / horizontalFov;
                    texCoords[texOffset++] = (row + side) * latitudeStep / verticalFov;
                    // Duplicate the vertex at the start and the end of each strip
                    if (column == 0 && side == 0 || column == longitudes && side == 1) {
                        System.arraycopy(vertices, vertexOffset - 3, vertices, vertexOffset, 3);
                        vertexOffset += 3;
                        System.arraycopy(texCoords, texOffset - 2, texCoords, texOffset, 2);
                        texOffset += 2;
                    }
                }
            }
        }
        // The constructor stores these array references without copying them.
        MeshBuffer meshBuffer = new MeshBuffer(0, vertices, texCoords, 1);
        return new SphereShape(new MeshList(meshBuffer), cullMode);
    }

    public static SphereShape createDefaultSphere(@SphereFlag int cullMode) {
        // Full sphere of radius 50 with 36 bands and 72 columns, each 5 degrees wide.
        return createSphere(50.0f, 36, 72, 180.0f, 360.0f, cullMode);
    }

    public SphereShape(MeshList frontMesh, int cullMode) {
        // Both faces share one list, which makes sameFace true.
        this(frontMesh, frontMesh, cullMode);
    }

    public SphereShape(MeshList frontMesh, MeshList backMesh, @SphereFlag int cullMode) {
        this.frontMesh = frontMesh;
        this.backMesh = backMesh;
        this.cullMode = cullMode;
        // Reference comparison: true only when the same MeshList object was passed for both faces.
        this.sameFace = frontMesh == backMesh;
    }

    ///////////////////////////////////////////////////////////////////////////
    // SphereFlag
    ///////////////////////////////////////////////////////////////////////////

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE_USE})
    @Documented
    public @interface SphereFlag {
    }

    public static final class MeshBuffer {
        public static final int DEFAULT_MODE = 0;
        public final int indexCount;
        public final float[] texCoords;
        public final int primitiveMode;
        public final float[] vertices;

        public MeshBuffer(int primitiveMode, float[] vertices, float[] texCoords, int indexCount) {
            this.primitiveMode = primitiveMode;
            // Requires three position floats for every two texture floats, i.e. equal vertex
            // counts; the long casts keep the products from overflowing int.
            Preconditions.checkArgument(((long) vertices.length) * 2 == ((long) texCoords.length) * 3);
            this.vertices = vertices;
            this.texCoords = texCoords;
            this.indexCount = indexCount;
        }

        public int getVertexCount() {
            return this.vertices.length / 3;
        }
    }

    public static final class MeshList {
        public final MeshBuffer[] meshes;

        public MeshList(MeshBuffer... meshes) {
            // The varargs array is stored as given; getMesh throws for an index outside
            // 0..getMeshCount()-1.
            this.meshes = meshes;
        }

        public MeshBuffer getMesh(int index) {
            return this.meshes[index];
        }

        public int getMeshCount() {
            return this.meshes.length;
        }
    }
}
