// Plain stand-in for an unidentified SDK's init(Application) call (named as the app's code calls it; the SDK is not known).
package b.c.a.a;

import android.app.Application;

public class a {

    public static void a(Application application) {
    }
}
