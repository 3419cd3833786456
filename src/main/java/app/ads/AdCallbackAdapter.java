/*
 * Extends o.a with an empty a() override; the constructor ignores its AdManager argument.
 */
package app.ads;

import d.f.b.c.a.o;

public class AdCallbackAdapter extends o.a {
  public AdCallbackAdapter(AdManager adManager) {

  }

  @Override
  public void a() {
  }
}
