/*
 * For each adapter class key in the status map passed to a(), formats the adapter's name, its
 * description and the value of status.a() into one line of text.
 */
package app.ads;

import java.util.Map;

public class AdapterStatusLogger implements d.f.b.c.a.s.c_2 {

  public AdapterStatusLogger(AdManager adManager) {

  }

  @Override
  public void a(d.f.b.c.a.s.b_2 initializationStatus) {
    // Check each adapter's status.
    Map<String, d.f.b.c.a.s.a> statusMap =
        initializationStatus.a();

    for (String adapterClass : statusMap.keySet()) {
      d.f.b.c.a.s.a status = statusMap.get(adapterClass);
      String.format(
          "Adapter name: %s, Description: %s, Latency: %d",
          adapterClass, status.getDescription(), status.a());
    }
  }
}
