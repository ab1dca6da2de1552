package base;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's base activity, behind the splash, gallery and editing screens.
 */
public class BaseActivity extends FragmentActivity {
}
