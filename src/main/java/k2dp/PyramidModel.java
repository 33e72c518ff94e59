/*
 * Builds M3G scene objects directly in code from inline tables. createPyramid1 and createPyramid2
 * each return a four-vertex, four-triangle mesh with a light grey diffuse material. createLight
 * returns a white omni light. getRoot returns a World that holds a light, a camera with a fixed
 * pose and a background, with that camera active. Each call creates new objects, so separate calls
 * never hand out the same nodes.
 */
package k2dp;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;
import javax.microedition.m3g.World;

final public class PyramidModel {
    
    
    public static Mesh createPyramid1() {
        short[] vertexs = new short[] { 0, -17182, -28376, -32766, -17137, 28376, 32766, -17137, 28376, -137, 17182, 9591 };
        // Four vertices of three 2-byte components, matching the 12 shorts in vertexs.
        VertexArray e0 = new VertexArray(vertexs.length / 3, 3, 2);
        e0.set(0, vertexs.length / 3, vertexs);
        byte[] normals = new byte[] { 0, 4, 126, 109, 5, -63, -109, 4, -63, 0, -126, 0 };

        // Normals use 1-byte components, which M3G maps to about unit range as (2b + 1) / 255, so
        // 126 becomes about 0.99.
        VertexArray e1 = new VertexArray(normals.length / 3, 3, 1);
        e1.set(0, normals.length / 3, normals);

        VertexBuffer vbo = new VertexBuffer();
        // Each stored component is multiplied by the scale and then offset by the matching bias
        // entry, so an x of 32766 becomes 32766 * 2.1E-5 + 1.446E-3, about 0.69.
        vbo.setPositions(e0, 2.1E-005f, new float[]{1.446E-003f, 5.64428E-001f, -2.01521E-001f  });
        vbo.setNormals(e1);

        // Four strips of three indices are four separate triangles, and the index triples cover
        // every choice of three of the four vertices, which closes the solid.
        int[] stripLength = new int[] { 3, 3, 3, 3 };
        int[] stripIndexes = new int[] { 0, 1, 2, 2, 3, 0, 2, 1, 3, 3, 1, 0 };
        TriangleStripArray tsa = new TriangleStripArray(stripIndexes, stripLength);
        PolygonMode pm = new PolygonMode();
        // Without culling, faces are drawn whichever way they face the camera; the winding only
        // decides which side counts as the front for lighting.
        pm.setCulling(PolygonMode.CULL_NONE);
        pm.setShading(PolygonMode.SHADE_SMOOTH);
        pm.setWinding(PolygonMode.WINDING_CCW);
        // With two-sided lighting off, back faces are lit using the front-face normals.
        pm.setTwoSidedLightingEnable(false);
        pm.setLocalCameraLightingEnable(false);
        pm.setPerspectiveCorrectionEnable(false);
        Material m = new Material();
        // Only the diffuse colour is non-black, and shininess 0 removes highlights, so shading
        // comes from the light's diffuse term alone.
        m.setColor(Material.AMBIENT, 0x00000000);
        m.setColor(Material.SPECULAR, 0x00000000);
        m.setColor(Material.DIFFUSE, 0xFFcccccc);
        m.setColor(Material.EMISSIVE, 0x00000000);
        m.setShininess(0.0f);
        // With tracking off, the material's diffuse colour is used instead of per-vertex colours,
        // which lets Pyramid recolour meshes through Material.DIFFUSE.
        m.setVertexColorTrackingEnable(false);
        Appearance a = new Appearance();
        a.setPolygonMode(pm);
        a.setMaterial(m);
        Mesh mesh = new Mesh(vbo, tsa, a);
        // Row-major 4x4 matrix: the upper 3x3 block is the identity and the fourth column holds
        // the translation (-0.247, -0.132, -0.645), so the mesh is only moved, not rotated or
        // scaled.
        float[] fta = new float[] { 1.0f, 0.0f, 0.0f, -0.24701165f, 0.0f, 1.0f, 0.0f, -0.1319896f, 0.0f, 0.0f, 1.0f, -0.6452046f, 0.0f, 0.0f, 0.0f, 1.0f };
        Transform tfx = new Transform();
        tfx.set(fta);
        // Meshes that Pyramid builds from this template's buffers set transforms of their own, so
        // this translation applies only to the returned mesh.
        mesh.setTransform(tfx);
        return mesh;
    }    
    /**
     * Same construction as createPyramid1, with different vertex and normal tables, bias and
     * translation.
     */
    public static Mesh createPyramid2() {
        short[] vertexs = new short[] { 32766, 17137, -28376, 0, 17182, 28376, -32766, 17137, -28376, 137, -17182, -9591 };
        VertexArray e0 = new VertexArray(vertexs.length / 3, 3, 2);
        e0.set(0, vertexs.length / 3, vertexs);
        byte[] normals = new byte[] { -109, -5, 63, 0, -4, -126, 109, -4, 63, 0, 126, 0 };

        VertexArray e1 = new VertexArray(normals.length / 3, 3, 1);
        e1.set(0, normals.length / 3, normals);

        VertexBuffer vbo = new VertexBuffer();
        // The bias is nearly the negation of createPyramid1's, so the positions are placed on the
        // other side of the origin.
        vbo.setPositions(e0, 2.1E-005f, new float[]{ -1.446E-003f, -5.64428E-001f, 2.0152E-001f  });
        vbo.setNormals(e1);

        int[] stripLength = new int[] { 3, 3, 3, 3 };
        int[] stripIndexes = new int[] { 0, 1, 2, 2, 3, 0, 2, 1, 3, 3, 1, 0 };
        TriangleStripArray tsa = new TriangleStripArray(stripIndexes, stripLength);
        PolygonMode pm = new PolygonMode();
        pm.setCulling(PolygonMode.CULL_NONE);
        pm.setShading(PolygonMode.SHADE_SMOOTH);
        pm.setWinding(PolygonMode.WINDING_CCW);
        pm.setTwoSidedLightingEnable(false);
        pm.setLocalCameraLightingEnable(false);
        pm.setPerspectiveCorrectionEnable(false);
        Material m = new Material();
        m.setColor(Material.AMBIENT, 0x00000000);
        m.setColor(Material.SPECULAR, 0x00000000);
        m.setColor(Material.DIFFUSE, 0xFFcccccc);
        m.setColor(Material.EMISSIVE, 0x00000000);
        m.setShininess(0.0f);
        m.setVertexColorTrackingEnable(false);
        Appearance a = new Appearance();
        a.setPolygonMode(pm);
        a.setMaterial(m);
        Mesh mesh = new Mesh(vbo, tsa, a);
        float[] fta = new float[] { 1.0f, 0.0f, 0.0f, -0.22212224f, 0.0f, 1.0f, 0.0f, 0.18525851f, 0.0f, 0.0f, 1.0f, -0.67450494f, 0.0f, 0.0f, 0.0f, 1.0f };
        Transform tfx = new Transform();
        tfx.set(fta);
        mesh.setTransform(tfx);
        return mesh;
    }
    

    
    public static Light createLight() {
        Light l = new Light();
        l.setMode(Light.OMNI);
        // M3G divides the light's intensity by constant + linear * d + quadratic * d squared; with
        // only the linear term set, the factor is 1 / (0.066667 * d), which is 1 at distance 15
        // and 0.5 at 30.
        l.setAttenuation(0.0f, 0.066667f, 0.0f);
        // M3G ignores the top byte of a light colour, so this is plain white.
        l.setColor(0x00FFFFFF);
        l.setIntensity(1.0f);
        // Unlike the mesh matrices, this one has a full rotation block, and its fourth column
        // places the light at (4.08, 1.90, -2.34).
        float[] fta = new float[] { -0.29086465f, -0.7711008f, 0.5663932f, 4.0762453f, 0.95517117f, -0.19988336f, 0.2183912f, 1.8954577f, -0.05518906f, 0.60452473f, 0.79467225f, -2.3403873f, 0.0f, 0.0f, 0.0f, 1.0f };
        Transform tfx = new Transform();
        tfx.set(fta);
        l.setTransform(tfx);
        return l;
    }

    
    
    public static World getRoot() {
        Camera c = new Camera();
        // A full rotation plus a translation of (-0.227, 0.041, -4.165) in the fourth column.
        float[] fta = new float[] { 0.99990475f, 5.8688316E-003f, 1.2490041E-002f, -0.22703212f, 6.1605260E-003f, -0.99970615f, -2.3445282E-002f, 4.139328E-002f, 1.2348774E-002f, 2.3519995E-002f, -0.9996471f, -4.165326f, 0.0f, 0.0f, 0.0f, 1.0f };
        Transform tfx = new Transform();
        tfx.set(fta);
        c.setTransform(tfx);
        // Fixed 4:3 aspect ratio; Pyramid adds and activates a camera of its own with the screen's
        // ratio.
        c.setPerspective(60.0f, 1.3333334f, 0.1f, 100.0f);
        Light l = new Light();
        l.setMode(Light.OMNI);
        l.setAttenuation(0.0f, 0.066667f, 0.0f);
        l.setColor(0x00FFFFFF);
        l.setIntensity(1.0f);
        // Same pose and light settings as createLight.
        fta = new float[] { -0.29086465f, -0.7711008f, 0.5663932f, 4.0762453f, 0.95517117f, -0.19988336f, 0.2183912f, 1.8954577f, -0.05518906f, 0.60452473f, 0.79467225f, -2.3403873f, 0.0f, 0.0f, 0.0f, 1.0f };
        Transform tfx2 = new Transform();
        tfx2.set(fta);
        l.setTransform(tfx2);
        Background b = new Background();
        // The background colour is given as a packed RGB int written in decimal.
        b.setColor(931942);
        short[] vertexs = new short[] { 0, -17182, -28376, -32766, -17137, 28376, 32766, -17137, 28376, -137, 17182, 9591 };
        VertexArray e0 = new VertexArray(vertexs.length / 3, 3, 2);
        e0.set(0, vertexs.length / 3, vertexs);
        byte[] normals = new byte[] { 0, 4, 126, 109, 5, -63, -109, 4, -63, 0, -126, 0 };

        VertexArray e1 = new VertexArray(normals.length / 3, 3, 1);
        e1.set(0, normals.length / 3, normals);

        VertexBuffer vbo = new VertexBuffer();
        vbo.setPositions(e0, 2.1E-005f, new float[]{1.446E-003f, 5.64428E-001f, -2.01521E-001f  });
        vbo.setNormals(e1);

        int[] stripLength = new int[] { 3, 3, 3, 3 };
        int[] stripIndexes = new int[] { 0, 1, 2, 2, 3, 0, 2, 1, 3, 3, 1, 0 };
        TriangleStripArray tsa = new TriangleStripArray(stripIndexes, stripLength);
        PolygonMode pm = new PolygonMode();
        pm.setCulling(PolygonMode.CULL_NONE);
        pm.setShading(PolygonMode.SHADE_SMOOTH);
        pm.setWinding(PolygonMode.WINDING_CCW);
        pm.setTwoSidedLightingEnable(false);
        pm.setLocalCameraLightingEnable(false);
        pm.setPerspectiveCorrectionEnable(false);
        Material m = new Material();
        m.setColor(Material.AMBIENT, 0x00000000);
        m.setColor(Material.SPECULAR, 0x00000000);
        m.setColor(Material.DIFFUSE, 0xFFcccccc);
        m.setColor(Material.EMISSIVE, 0x00000000);
        m.setShininess(0.0f);
        m.setVertexColorTrackingEnable(false);
        Appearance a = new Appearance();
        a.setPolygonMode(pm);
        a.setMaterial(m);
        Mesh mesh = new Mesh(vbo, tsa, a);
        float[] fta2 = new float[] { 1.0f, 0.0f, 0.0f, -0.24701165f, 0.0f, 1.0f, 0.0f, -0.1319896f, 0.0f, 0.0f, 1.0f, -0.6452046f, 0.0f, 0.0f, 0.0f, 1.0f };
        Transform tfx3 = new Transform();
        tfx3.set(fta2);
        mesh.setTransform(tfx3);
        vertexs = new short[] { 32766, 17137, -28376, 0, 17182, 28376, -32766, 17137, -28376, 137, -17182, -9591 };
        e0 = new VertexArray(vertexs.length / 3, 3, 2);
        e0.set(0, vertexs.length / 3, vertexs);
        normals = new byte[] { -109, -5, 63, 0, -4, -126, 109, -4, 63, 0, 126, 0 };

        e1 = new VertexArray(normals.length / 3, 3, 1);
        e1.set(0, normals.length / 3, normals);

        VertexBuffer vbo2 = new VertexBuffer();
        vbo2.setPositions(e0, 2.1E-005f, new float[]{ -1.446E-003f, -5.64428E-001f, 2.0152E-001f  });
        vbo2.setNormals(e1);

        stripLength = new int[] { 3, 3, 3, 3 };
        stripIndexes = new int[] { 0, 1, 2, 2, 3, 0, 2, 1, 3, 3, 1, 0 };
        TriangleStripArray tsa2 = new TriangleStripArray(stripIndexes, stripLength);
        PolygonMode pm2 = new PolygonMode();
        pm2.setCulling(PolygonMode.CULL_NONE);
        pm2.setShading(PolygonMode.SHADE_SMOOTH);
        pm2.setWinding(PolygonMode.WINDING_CCW);
        pm2.setTwoSidedLightingEnable(false);
        pm2.setLocalCameraLightingEnable(false);
        pm2.setPerspectiveCorrectionEnable(false);
        Material m2 = new Material();
        m2.setColor(Material.AMBIENT, 0x00000000);
        m2.setColor(Material.SPECULAR, 0x00000000);
        m2.setColor(Material.DIFFUSE, 0xFFcccccc);
        m2.setColor(Material.EMISSIVE, 0x00000000);
        m2.setShininess(0.0f);
        m2.setVertexColorTrackingEnable(false);
        Appearance a2 = new Appearance();
        a2.setPolygonMode(pm2);
        a2.setMaterial(m2);
        Mesh mesh2 = new Mesh(vbo2, tsa2, a2);
        fta2 = new float[] { 1.0f, 0.0f, 0.0f, -0.22212224f, 0.0f, 1.0f, 0.0f, 0.18525851f, 0.0f, 0.0f, 1.0f, -0.67450494f, 0.0f, 0.0f, 0.0f, 1.0f };
        tfx= new Transform();
        tfx.set(fta2);
        mesh2.setTransform(tfx);
        // The returned world holds the light, this camera and the background, with c active until
        // a caller picks another camera.
        World world = new World();
        world.addChild(l);
        world.addChild(c);
        world.setBackground(b);
        world.setActiveCamera(c);
        return world;
    }
}
