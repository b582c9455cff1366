package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** Test-only stand-in for Android's EGL context, without the native GL that the device has. */
public class EGLContextImpl extends EGLContext {
	
	long mEGLContext;
	
	public EGLContextImpl(long context) {
		mEGLContext = context;
	}
	
	public GL getGL() {
		// Null here; Android's returns the context's GL.
		return null;
	}
}
