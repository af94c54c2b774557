// Stand-in for the kSOAP2 library (not served by any registry here): writes a SOAP 1.1 request
// envelope for a SoapObject and reads the result out of the reply.
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope {

	public static final int VER11 = 110;

	/** A .NET service takes its parameters untyped, in the method's namespace. */
	public boolean dotNet;

	private SoapObject request;
	private Object response;

	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	public Object getResponse() {
		return response;
	}

	/** The request: the method element in the Body, with one child element per parameter. */
	public String toXml() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body><");
		xml.append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
		for (PropertyInfo p : request.properties) {
			xml.append('<').append(p.name);
			if (!dotNet)
				xml.append(" xsi:type=\"xsd:").append(p.type == int.class ? "int" : "string").append('"');
			xml.append('>').append(escape(String.valueOf(p.value))).append("</").append(p.name).append('>');
		}
		return xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>").toString();
	}

	/**
	 * Reads a reply: Envelope, Body, the method's response element, and in it the result element,
	 * whose text becomes the response. A Fault in the Body is thrown as an IOException.
	 */
	public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		boolean body = false;
		response = null;
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG)
				continue;
			if (parser.getDepth() == 2)
				body = parser.getName().equals("Body");
			else if (body && parser.getName().equals("Fault"))
				throw new IOException("SOAP Fault: " + readFaultString(parser));
			else if (body && parser.getDepth() == 4) {
				response = new SoapPrimitive(parser.nextText());
				return;
			}
		}
	}

	private static String readFaultString(XmlPullParser parser) throws XmlPullParserException, IOException {
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			if (event == XmlPullParser.START_TAG && parser.getName().equals("faultstring"))
				return parser.nextText();
		return "";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
