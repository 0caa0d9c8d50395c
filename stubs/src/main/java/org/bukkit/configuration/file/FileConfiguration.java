// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private final Map<String, Object> values = new HashMap<>();

  /** Reads YAML over the values read before; a null stream reads nothing. */
  public void load(InputStream in) {
    Map<String, Object> map = in == null ? null : new Yaml().load(in);
    if (map != null) {
      values.putAll(map);
    }
  }

  public String getString(String path) {
    Object value = values.get(path);
    return value == null ? null : value.toString();
  }

  public int getInt(String path) {
    Object value = values.get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }
}
