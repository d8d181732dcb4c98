package com.PELRONEX.beta;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
