/*
 * AppConfigBuilder's build() makes a new AppConfig and copies the builder's level into it; level
 * defaults to 0.
 */
package app.config;

public final class AppConfig {
  public int level;

  public AppConfig() {
  }



  public static AppConfigBuilder newBuilder() {
    return new AppConfigBuilder();
  }

  public static class AppConfigBuilder {
    public int level;
    public String label = "";

    public AppConfig build() {
      AppConfig appConfig = new AppConfig();
      appConfig.level = level;
      return appConfig;
    }

  }
}
