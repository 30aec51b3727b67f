// Stand-in for the shrunk SOAP client's property (ksoap2's PropertyInfo): a name, d value, e type.
package d.a.e;

public class g {
    public String a;
    public Object d;
    public Object e;
}
