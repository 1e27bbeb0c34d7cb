// Stand-in for the ad library's initialisation status.
package o0;

public class b_2 {
}
