// Stand-in for ksoap2's SoapObject (the SOAP library is not served): a request or response with a
// namespace, a name and its properties in order.
package org.ksoap2.serialization;

import java.util.Vector;

public class SoapObject {
    public final String namespace;
    public final String name;
    public final Vector<PropertyInfo> properties = new Vector<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo property) {
        properties.addElement(property);
        return this;
    }

    /** The value of property i. */
    public Object getProperty(int i) {
        return properties.elementAt(i).value;
    }
}
