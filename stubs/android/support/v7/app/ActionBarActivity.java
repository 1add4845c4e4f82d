// Stand-in for the Android support library's ActionBarActivity, which the registries here do not
// serve: a plain Activity, whose theme gives the action bar.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
