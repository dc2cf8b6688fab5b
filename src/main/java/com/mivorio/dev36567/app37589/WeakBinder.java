/*
 * Binder that holds its target only through a weak reference, so getTarget returns null once the
 * target has been garbage-collected.
 */
package com.mivorio.dev36567.app37589;

import android.os.Binder;

import java.lang.ref.WeakReference;

public final class WeakBinder extends Binder {
	private String tag = "LocalBinder";
	
	private WeakReference target;
	public WeakBinder(Object target) {
		this.target = new WeakReference(target);
	}
	
	public Object getTarget() {
		return target.get();
	}
}
