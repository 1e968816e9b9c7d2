package com.elbevik.android4g2.application;

import dalvik.system.DexClassLoader;

public class PatchDexLoader extends DexClassLoader {
	public PatchDexLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
		super(dexPath, optimizedDirectory, dexPath, parent);
	}
}
