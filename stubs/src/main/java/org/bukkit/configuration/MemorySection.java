/* Stand-in for the Bukkit 1.15 API (no registry here serves it): only the members TelvoNor and its host call. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values are nested maps, as YAML gives them; a path walks them by its dot-separated keys. */
public class MemorySection implements ConfigurationSection {
    protected Map<?, ?> map = new LinkedHashMap<>();
    protected ConfigurationSection defaults;

    protected MemorySection() {
    }

    private MemorySection(Map<?, ?> map) {
        this.map = map;
    }

    private Object find(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    /** This section's value when it is of the type, else the default's when that one is, else null. */
    private <T> T get(String path, Class<T> type) {
        Object value = find(path);
        if (!type.isInstance(value) && defaults != null) {
            value = defaults.get(path);
        }
        return type.isInstance(value) ? type.cast(value) : null;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            keys.add(key);
            if (deep && entry.getValue() instanceof Map) {
                for (String child : new MemorySection((Map<?, ?>) entry.getValue()).getKeys(true)) {
                    keys.add(key + "." + child);
                }
            }
        }
        return keys;
    }

    @Override
    public boolean isSet(String path) {
        return find(path) != null;
    }

    @Override
    public Object get(String path) {
        return get(path, Object.class);
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        Number value = get(path, Number.class);
        return value == null ? 0 : value.intValue();
    }

    @Override
    public boolean getBoolean(String path) {
        Boolean value = get(path, Boolean.class);
        return value != null && value;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> strings = new ArrayList<>();
        List<?> list = get(path, List.class);
        if (list != null) {
            for (Object value : list) {
                if (value != null) {
                    // Any non-null element becomes text here; Bukkit keeps only strings and
                    // primitive wrappers, skipping nested lists and maps.
                    strings.add(value.toString());
                }
            }
        }
        return strings;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Map<?, ?> section = get(path, Map.class);
        // The section made here has no defaults, so its reads never fall back to the default file;
        // in Bukkit a subsection uses the root's defaults.
        return section == null ? null : new MemorySection(section);
    }
}
