// Stand-in for ksoap2's PropertyInfo (the SOAP library is not served): a property's name, value
// and type.
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
    public Object value;
    public Object type;
}
