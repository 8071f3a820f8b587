/*
 * Plain holder for one app entry: a name, an app URL, an image URL, an icon drawable and a package
 * name. Each field is read and written through a getter and setter with no checks, so any of them
 * may be null.
 */
package com.miverio.photogridmixer.App;

import android.graphics.drawable.Drawable;

public class AppInfo {

	private String appName;
	private String appUrl;
	private String imgUrl;
	/**
	 * icon and packName are package-visible, so classes in this package can also set them
	 * directly.
	 */
	Drawable icon;
	String packName;

	public String getAppName() {
		return appName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public Drawable getIcon() {
		return icon;
	}	
	
	public String getImgUrl() {
		return imgUrl;
	}
	
	public String getPackName() {
		return packName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}	
	
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	public void setPackName(String packName) {
		this.packName = packName;
	}	
}
