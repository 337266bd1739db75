/*
 * The launcher screen wires a MainPresenter to a MainView through the page base class. It clears
 * the visible route before the base setup runs, on every creation, including recreation after a
 * configuration change.
 */
package pure.booster;

import android.os.Bundle;

/**
 * The launcher: the main screen.
 */
public class PureMainActivity extends BasePageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A new main screen starts with no exit module visible, whatever an earlier one showed.
        PureBoosterApplication.getInstance().getSession().getNavigator().visible = null;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter providePresenter() {
        return new MainPresenter(application);
    }

    @Override
    protected BaseController provideController() {
        return new MainView(this);
    }
}
