/*
 * Unchecked exception with no detail, a message or a wrapped cause, so throwing code need not
 * declare it.
 */
package com.lorlatro.core.logger;

public class SFXTableException extends RuntimeException {

	private static final long serialVersionUID = 1496251439351844211L;

	public SFXTableException() {}

	public SFXTableException(final Throwable throwable) {
		super(throwable);
	}

	public SFXTableException(final String message) {
		super(message);
	}

}
