// Stand-in for the old support library's activity base, which no registry serves under this
// name: f().a(b) shows the up arrow on the framework's action bar.
package android.support.v7.a;

import c2.a_2;

public class e extends a_2 {

    public Bar f() {
        return new Bar(G());
    }

    /** The action bar of the screen. */
    public static class Bar {
        private final a_2.Bar bar;

        Bar(a_2.Bar bar) {
            this.bar = bar;
        }

        public void a(boolean showUp) {
            bar.r(showUp);
        }
    }
}
