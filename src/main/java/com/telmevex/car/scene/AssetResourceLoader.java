package com.telmevex.car.scene;

import android.content.res.AssetManager;

import com.threed.jpct.r;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the renderer open named files from the APK's assets.
 */
public class AssetResourceLoader implements r.Loader {

	private final AssetManager assets;

	public AssetResourceLoader(AssetManager assets) {
		this.assets = assets;
	}

	@Override
	public InputStream open(String name) throws IOException {
		return assets.open(name);
	}
}
