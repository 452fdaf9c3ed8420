/*
 * Moves a finished toggle result onto the UI thread. It runs a ToggleRunnable through the owner
 * activity's runOnUiThread, passing the owner, the reported enabled value, the stored flag and
 * both strings.
 */
package app.ui;

public final class ToggleCallback
        implements BoolCallback {
  public final ProductActions owner;
  public final boolean flag;
  public final String first;
  public final String second;

  public ToggleCallback(ProductActions owner,
                        boolean flag, String first,
                        String second) {
    this.owner = owner;
    this.flag = flag;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onDone(boolean enabled) {
    owner.activity.runOnUiThread(
        new ToggleRunnable(
            owner, enabled, flag, first, second));
  }
}
