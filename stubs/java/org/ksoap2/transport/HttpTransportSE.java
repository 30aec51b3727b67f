// Stand-in for ksoap2's HttpTransportSE (the SOAP library is not served): call(soapAction,
// envelope) POSTs the envelope's body as a SOAP 1.1 message and parses the reply's body into
// envelope.bodyIn. Writing and reading go through Android's own XmlSerializer and XmlPullParser.
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the envelope's body as a SOAP 1.1 POST, then turns the first element inside the reply's
 * Body into a SoapObject whose properties are that element's children. Unlike ksoap2, this stub
 * raises a plain IOException for a SOAP fault, where ksoap2 reports a SoapFault. It also stores
 * each reply value as a String rather than a SoapPrimitive, and it cannot read nested elements,
 * because nextText throws on them.
 */
public class HttpTransportSE {
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = write((SoapObject) envelope.bodyOut, envelope.dotNet);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                envelope.bodyIn = read(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] write(SoapObject body, boolean dotNet) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(bytes, "UTF-8");
        xml.startDocument("UTF-8", null);
        xml.setPrefix("soap", SOAP_ENV);
        xml.startTag(SOAP_ENV, "Envelope");
        xml.startTag(SOAP_ENV, "Body");
        if (dotNet) {
            xml.setPrefix("", body.namespace);
        } else {
            xml.setPrefix("n0", body.namespace);
        }
        xml.startTag(body.namespace, body.name);
        String propertyNamespace = dotNet ? body.namespace : "";
        for (PropertyInfo property : body.properties) {
            xml.startTag(propertyNamespace, property.name);
            xml.text(String.valueOf(property.value));
            xml.endTag(propertyNamespace, property.name);
        }
        xml.endTag(body.namespace, body.name);
        xml.endTag(SOAP_ENV, "Body");
        xml.endTag(SOAP_ENV, "Envelope");
        xml.endDocument();
        return bytes.toByteArray();
    }

    /** The first element in the Body, with each child element as a property holding its text. */
    private static SoapObject read(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG
                    && parser.getName().equals("Body") && SOAP_ENV.equals(parser.getNamespace())) {
                parser.nextTag();
                if (parser.getName().equals("Fault")) {
                    throw new IOException("SOAP fault");
                }
                SoapObject result = new SoapObject(parser.getNamespace(), parser.getName());
                while (parser.nextTag() == XmlPullParser.START_TAG) {
                    PropertyInfo property = new PropertyInfo();
                    property.name = parser.getName();
                    property.value = parser.nextText();
                    property.type = String.class;
                    result.addProperty(property);
                }
                return result;
            }
        }
        return null;
    }
}
