// Stand-in for the old support library's activity base, which no registry serves as a jar: the
// same as the newer library's stand-in.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
