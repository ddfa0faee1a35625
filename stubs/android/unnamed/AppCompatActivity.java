// Stand-in for the support library's AppCompatActivity: a plain Activity.
package unnamed;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
