package com.telmevex.woo3d.resource;

/**
 * Where a resource is: its path and how it is loaded.
 */
public class ResourceRef {

	public final String path;
	public final Res.LoadType type;

	public ResourceRef(String path, Res.LoadType type) {
		this.path = path;
		this.type = type;
	}
}
