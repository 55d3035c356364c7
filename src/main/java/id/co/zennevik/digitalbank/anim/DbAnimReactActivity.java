package id.co.zennevik.digitalbank.anim;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

/**
 * The React page container that DBNavigateModule opens for pushes whose enter type has a custom
 * animation in the environment's navigation animator; DBNavigateModule looks it up by this class.
 */
public class DbAnimReactActivity extends DbBaseReactActivity {
}
