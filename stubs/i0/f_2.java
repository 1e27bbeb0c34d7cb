// Stand-in for the ad library's ad request; it carries nothing, since nothing is fetched.
package i0;

public class f_2 {

    /** Builds a request. */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
