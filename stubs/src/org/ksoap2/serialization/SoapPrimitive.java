// Stand-in for the kSOAP2 library (not served by any registry here): a simple result value of a
// SOAP call; toString gives the value's text.
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String value;

	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
