package app.password.listener;

/**
 * Callbacks for the options sheet's theme, rate and share rows.
 */
public interface PasswordActions {

  public void onTheme();

  public void onRateApp();

  public void onShareApp();

}
