/*
 * Pairs a billing response code with a readable message, and treats only code zero as success.
 */
package uz.dev.lib.billing.util;

public class IabResult {
	int response;
	String message;
	
	public IabResult(int r, String msg) {
		response = r;
		// A null or blank message is replaced by the code's description from IabHelper; otherwise
		// that description is appended in parentheses.
		if (msg == null || msg.trim().length() == 0) {
			message = IabHelper.getResponseDesc(r);
		} else {
			message = msg + " (response: " + IabHelper.getResponseDesc(r) + ")";			
		}
	}

	public int getResponse() { return response; }
	public String getMessage() { return message; }
	public boolean isSuccess() { return response == 0; }
	public boolean isFailure() { return !isSuccess(); }
	public String toString() { return "IabResult: " + getMessage(); }
}
