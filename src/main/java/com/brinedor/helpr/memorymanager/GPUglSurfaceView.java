/*
 * A GL surface that asks for an 8-bit RGBA config with no depth or stencil buffer, renders through
 * a GlInfoRenderer, and passes on that renderer's renderer, vendor and version strings.
 */
package com.brinedor.helpr.memorymanager;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GPUglSurfaceView extends GLSurfaceView {

	GlInfoRenderer gpuInfo;

	public GPUglSurfaceView(Context context) {
		super(context);
        setEGLConfigChooser(8,8,8,8,0,0);
        gpuInfo = new GlInfoRenderer(); 
        setRenderer(gpuInfo);
	}

	public String getGPURender() {
		return gpuInfo.getRenderer();
	}
	
	public String getGPUVendor(){
		return gpuInfo.getVendor();
	}
	
	public String getGPUVersion(){
		return gpuInfo.getVersionInfo();
	}
}
