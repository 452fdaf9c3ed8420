// Stand-in for the Facebook login library's login client (the library is not in this build): c,
// the listener a login's completion is told to, which app callbacks declare they are.
package com.facebook.login;

public class LoginClient {
    public interface c {
    }
}
