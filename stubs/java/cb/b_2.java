// Stand-in for the mobile ads SDK's ad listener under the name the code uses.
// a() closed, a(int) failed to load with an error code, c() opened, d() loaded, e() left the app.
package cb;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
