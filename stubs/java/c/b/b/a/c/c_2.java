// Stand-in for the shrunk ad request class and its builder a_2 (not rebuilt).
package c.b.b.a.c;

import com.google.android.gms.ads.AdRequest;

public class c_2 extends AdRequest {

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
