// Stand-in for the shrunk SOAP client's request/response object (ksoap2's SoapObject): a
// namespace, a name and the property vector d_4.
package d.a.e;

import java.util.Vector;

public class h {
    public final String namespace;
    public final String name;
    public final Vector<g> d_4 = new Vector<>();

    public h(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** The value of property i. */
    public Object d(int i) {
        return d_4.elementAt(i).d;
    }
}
