// Stand-in for the media player's track selection parameters under an app name (own code, written
// from its callers): the value a Player.c listener is told of by S.
package tracks;

public class SelectionParameters {
}
