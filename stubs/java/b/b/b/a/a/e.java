// Stand-in for another shrunk ad request class, built from its builder a_2 (not rebuilt).
package b.b.b.a.a;

import com.google.android.gms.ads.AdRequest;

public class e extends AdRequest {

    public static class a_2 {
    }

    public e(a_2 builder) {
    }
}
