// Stand-in for the shrunk SOAP client's envelope (ksoap2's SoapSerializationEnvelope): b is the
// body sent, a the body received, m asks for .NET style (the method's namespace is the default
// one of its parameters).
package d.a.e;

public class j {
    public final int version;
    public Object b;
    public Object a;
    public boolean m;

    public j(int version) {
        this.version = version;
    }
}
