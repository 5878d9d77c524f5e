// Plain stand-in for an unidentified SDK's pre-init call (named as the app's code calls it; the SDK is not known).
package b.c.a.a;

public class d {

    public static void a() {
    }
}
