/*
 * Keeps one Spring ApplicationContext in a static field; getApplicationContext returns null until
 * setApplicationContext runs, and each later call replaces the stored context.
 */
package com.obritix.utiles.context;

import org.springframework.context.ApplicationContext;

/**
 * Guarda el Application Context de Spring para el codigo estatico que necesita sus beans.
 */
public class AppContext {

	private static ApplicationContext ctx;

	public static void setApplicationContext(ApplicationContext applicationContext) {
		ctx = applicationContext;
	}

	public static ApplicationContext getApplicationContext() {
		return ctx;
	}

}
