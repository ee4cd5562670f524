// Stand-in for Bukkit's FileConfiguration: path=value lines through java.util.Properties, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Properties;

public class FileConfiguration {

	private final Properties defaults = new Properties();
	private final Properties values = new Properties(defaults);
	private boolean copyDefaults;

	public void addDefault(String path, Object value) {
		defaults.setProperty(path, String.valueOf(value));
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public String getString(String path) {
		return values.getProperty(path);
	}

	public int getInt(String path) {
		// A path with no value or default, or a non-number, throws here. Bukkit's getInt gives the
		// default or 0 instead.
		return Integer.parseInt(getString(path).trim());
	}

	public boolean getBoolean(String path) {
		return Boolean.parseBoolean(getString(path).trim());
	}

	public void load(File file) {
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				values.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void save(File file) {
		Properties saved = new Properties();
		if (copyDefaults) {
			saved.putAll(defaults);
		}
		saved.putAll(values);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			saved.store(out, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
