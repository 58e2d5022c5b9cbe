// Stand-in for the host's ConfigManager: config interfaces read the values set here, else their defaults.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
	private final Map<String, Object> values = new HashMap<>();

	public void setConfiguration(String group, String key, Object value) {
		values.put(group + "." + key, value);
	}

	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type) {
		String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				return method.invoke(values, args);
			}
			String key = group + "." + method.getAnnotation(ConfigItem.class).keyName();
			// Values come back exactly as stored, without the host's conversion from saved
			// strings.
			return values.containsKey(key) ? values.get(key) : InvocationHandler.invokeDefault(proxy, method, args);
		});
	}
}
