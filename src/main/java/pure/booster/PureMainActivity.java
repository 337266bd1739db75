package pure.booster;

/**
 * The launcher: the main screen.
 */
public class PureMainActivity extends BasePageActivity {
    @Override
    protected BasePresenter providePresenter() {
        return new MainPresenter(application);
    }

    @Override
    protected BaseController provideController() {
        return new MainView(this);
    }
}
