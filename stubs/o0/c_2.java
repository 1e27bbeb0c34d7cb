// Stand-in for the ad library's initialisation callback.
package o0;

public interface c_2 {
    void a(b_2 status);
}
