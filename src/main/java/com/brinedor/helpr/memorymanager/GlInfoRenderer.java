/*
 * Captures the OpenGL ES renderer, vendor, version and extension strings once a GL surface is
 * created, and hands them out through getters. The strings are read on the GL thread in
 * onSurfaceCreated, so the getters return empty strings until the view has created its surface;
 * the drawing and resize callbacks do nothing.
 */
package com.brinedor.helpr.memorymanager;

import android.opengl.EGLConfig;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

public class GlInfoRenderer implements GLSurfaceView.Renderer {

    private String renderer = "";

    private String vendor = "";

    private String version = "";

    private String extensions = "";

    public void readGlStrings(GL10 gl, EGLConfig config) {
        renderer = gl.glGetString(GL10.GL_RENDERER);
        vendor = gl.glGetString(GL10.GL_VENDOR);
        version = gl.glGetString(GL10.GL_VERSION);
        extensions = gl.glGetString(GL10.GL_EXTENSIONS);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, javax.microedition.khronos.egl.EGLConfig config) {
        readGlStrings(gl, null);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    public String getRenderer() {
        return renderer;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVersionInfo() {
        StringBuilder builder = new StringBuilder();
        // Version and extensions are joined with a single comma.
        builder.append(version).append(",").append(extensions);
        return builder.toString();
    }
}
