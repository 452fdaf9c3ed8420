// Stand-in for Firebase Installations (shrunk name): b(false) is its registration-or-refresh step.
// No app job rests on it.
package com.google.firebase.installations;

public class a_2 {
    public void b(boolean forceRefresh) {
    }
}
