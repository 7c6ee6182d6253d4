/*
 * Sends debug messages at FINE level to a java.util.logging Logger named after the given class
 * name.
 */
package com.adsdk.core;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JulLogger extends BaseLogger {
	public Logger logger;
	public JulLogger(String className) {
		logger = Logger.getLogger(className);
	}
	@Override
	public void debug(String message) {
		logger.log(Level.FINE, message);
	}
}
