/*
 * Checked exception built from either a message or a wrapped cause, so callers must catch or
 * declare it.
 */
package com.lorlatro.core.logger;

public class NewEntityException extends Exception {

	private static final long serialVersionUID = -8246461619199019263L;

	public NewEntityException(final String message) {
		super(message);
	}

	public NewEntityException(final Throwable throwable) {
		super(throwable);
	}

}
