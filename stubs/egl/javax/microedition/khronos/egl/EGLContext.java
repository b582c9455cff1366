package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in for the device's EGL driver, which a JVM has not: getEGL answers an EGL10
 * that finds one config in eglChooseConfig and says true to every other call, so libGDX sees
 * OpenGL ES 2.0. Nothing is drawn.
 */
public abstract class EGLContext {
	
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL.class.getClassLoader(), new Class<?>[] { EGL10.class }, new InvocationHandler() {
		public Object invoke(Object proxy, Method method, Object[] args) {
			if(method.getName().equals("eglChooseConfig"))
				((int[]) args[4])[0] = 1;
			// Every boolean call answers true, others null; Android's EGL asks the driver and can
			// fail.
			return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
		}
	});
	
	public static EGL getEGL() {
		return EGL_INSTANCE;
	}
	
	public abstract GL getGL();
}
