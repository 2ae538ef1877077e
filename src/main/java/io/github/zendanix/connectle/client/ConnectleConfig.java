/*
 * Keeps one client setting in a properties file: load fills the static highContrast field and save
 * writes it back. A missing file leaves the default. A read or write IOException is logged, not
 * thrown.
 */
package io.github.zendanix.connectle.client;

import io.github.zendanix.connectle.Connectle;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/** The client's settings, kept in connectle.properties in the game's config folder. */
public final class ConnectleConfig {
	/** Colour-blind friendly tier colours, with the tier number on each banner. */
	public static boolean highContrast;

	private ConnectleConfig() {
	}

	/**
	 * Resolved from the loader's config folder on every call, not cached.
	 */
	private static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve("connectle.properties");
	}

	public static void load() {
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(file())) {
			properties.load(reader);
		} catch (NoSuchFileException e) {
			// Nothing saved yet: the defaults stand.
		} catch (IOException e) {
			Connectle.LOGGER.warn("[Connectle] could not read the config ({})", e.getMessage());
		}
		// Runs even after a failed read: parseBoolean gives false for a missing key or any value
		// but "true" in any case, so highContrast falls back to off.
		highContrast = Boolean.parseBoolean(properties.getProperty("highContrast"));
	}

	public static void save() {
		Properties properties = new Properties();
		properties.setProperty("highContrast", Boolean.toString(highContrast));
		try {
			// The config folder is created first so opening the writer does not fail when it is
			// missing.
			Files.createDirectories(file().getParent());
			try (Writer writer = Files.newBufferedWriter(file())) {
				// store writes the whole property set, replacing the file's previous contents.
				properties.store(writer, "Connectle");
			}
		} catch (IOException e) {
			Connectle.LOGGER.warn("[Connectle] could not save the config ({})", e.getMessage());
		}
	}
}
