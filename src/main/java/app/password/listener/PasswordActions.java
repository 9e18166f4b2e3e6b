package app.password.listener;

/**
 * Callbacks for the regenerate, delete and save actions.
 */
public interface PasswordActions {

  public void onRegenerate();

  public void onDelete();

  public void onSave();

}
