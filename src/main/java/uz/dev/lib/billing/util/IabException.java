/*
 * Checked exception that carries an IabResult; every constructor ends in the (IabResult, cause)
 * one, so the exception message is always the result's message.
 */
package uz.dev.lib.billing.util;

public class IabException extends Exception {
	IabResult result;
	
	public IabException(IabResult r) {
		this(r, null);
	}
	public IabException(int response, String message) {
		this(new IabResult(response, message));
	}
	public IabException(IabResult r, Exception cause) {
		super(r.getMessage(), cause);
		result = r;
	}
	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}
	public IabResult getResult() { return result; }	
}
