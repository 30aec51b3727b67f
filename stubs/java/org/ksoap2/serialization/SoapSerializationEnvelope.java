// Stand-in for ksoap2's SoapSerializationEnvelope (the SOAP library is not served): bodyOut is the
// body sent, bodyIn the body received, dotNet asks for .NET style (the method's namespace is the
// default one of its parameters).
package org.ksoap2.serialization;

public class SoapSerializationEnvelope {
    /** SOAP 1.1. */
    public static final int VER11 = 110;

    public final int version;
    public Object bodyOut;
    public Object bodyIn;
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }
}
